/*
 * Filter bar with three sort labels, a price sorter and a layout toggle icon, reporting choices to
 * an OnScreenCallBack. A label click only records a pending id in the callback and fires its hook.
 * The highlight changes only when the callback's handler broadcasts the committed id on this
 * view's own action. The receiver, registered while attached, turns that broadcast into
 * changeView. On attach the committed id is replayed so the highlight comes back, while the layout
 * toggle skips this path and flips local state directly.
 */
package com.lc.dxalg.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

import java.util.Random;

/***
 * 筛选
 */
public class ScreenOneView extends LinearLayout implements View.OnClickListener {

    private ImageView from;
    private TextView multiple, volume, boutique;//综合  销量 精品
    private View priceLayout;
    private PriceView price;
    private boolean isForm = false;
    /**
     * The action joins the class name with a random number, so each instance gets only its own
     * broadcasts; the same string is handed to the callback in setOnScreenCallBack.
     */
    private IntentFilter filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        private int id;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The extra holds a view id; a missing extra gives 0, which matches no label, so
                // all three end up grey.
                id = intent.getIntExtra("type", 0);
                // A committed price choice also runs the price callback's handler before the
                // labels are recoloured.
                if (id == R.id.view_screen_one_price_layout)
                    onPriceCallBack.handler(context);
                changeView(id);
            } catch (Exception e) {
            }
        }
    };

    private OnScreenCallBack onScreenCallBack;

    public ScreenOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_screen_one_view, this);
        multiple = (TextView) findViewById(R.id.view_screen_one_multiple);
        multiple.setOnClickListener(this);
        volume = (TextView) findViewById(R.id.view_screen_one_volume);
        volume.setOnClickListener(this);
        boutique = (TextView) findViewById(R.id.view_screen_one_boutique);
        boutique.setOnClickListener(this);
        priceLayout = findViewById(R.id.view_screen_one_price_layout);
        priceLayout.setOnClickListener(this);
        from = (ImageView) findViewById(R.id.view_screen_one_from);
        from.setOnClickListener(this);
        price = (PriceView) findViewById(R.id.view_screen_one_price);
        // onPriceCallBack is declared further down but is already assigned here, because field
        // initializers run before the constructor body.
        price.setOnPriceCallBack(onPriceCallBack);
    }

    @Override
    public void onClick(View v) {
        try {
            // Every id except the toggle icon, including the price layout, goes to the callback,
            // which ignores an id equal to the committed one; with no callback set, the null
            // dereference is caught and the click does nothing.
            if (v.getId() != R.id.view_screen_one_from)
                onScreenCallBack.setID(v.getId());
            else {
                // Example: starting from false, the first tap sends onForm(true) and shows
                // screen_from_list, and the second sends onForm(false) and screen_from.
                isForm = !isForm;
                onScreenCallBack.onForm(isForm);
                from.setImageResource(isForm ? R.mipmap.screen_from_list : R.mipmap.screen_from);
            }
        } catch (Exception e) {
        }
    }

    private PriceView.OnPriceCallBack onPriceCallBack = new PriceView.OnPriceCallBack() {
        @Override
        public void onPriceClick(int type) {
            try {
                onScreenCallBack.onPrice(type);
            } catch (Exception e) {
            }
        }
    };

    public void changeView(int id) {
        // All three labels are greyed first so only the matched one ends up highlighted; the price
        // id matches no case, leaving the labels grey and the price selection as setID left it.
        multiple.setTextColor(getResources().getColor(R.color.s72));
        volume.setTextColor(getResources().getColor(R.color.s72));
        boutique.setTextColor(getResources().getColor(R.color.s72));
        switch (id) {
            case R.id.view_screen_one_multiple:
                multiple.setTextColor(getResources().getColor(R.color.main_color));
                price.setSelect(false);
                break;
            case R.id.view_screen_one_volume:
                volume.setTextColor(getResources().getColor(R.color.main_color));
                price.setSelect(false);
                break;
            case R.id.view_screen_one_boutique:
                boutique.setTextColor(getResources().getColor(R.color.main_color));
                price.setSelect(false);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, filter);
        try {
            // Replays the committed ID through the receiver so a reattached view shows the last
            // choice; before a callback is set this throws and is caught.
            receiver.onReceive(getContext(), new Intent(filter.getAction(0)).putExtra("type", onScreenCallBack.ID));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, since Android throws when
        // unregistering a receiver that is not registered.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
        this.onScreenCallBack = onScreenCallBack;
        // Gives the callback the broadcast action, and the PriceView it selects when the price
        // layout is chosen.
        this.onScreenCallBack.setAction(filter.getAction(0)).setPriceView(price);
    }

    public static abstract class OnScreenCallBack {

        /**
         * ID is the committed selection, compared in setID and broadcast by handler; id is the
         * pending one written by setID. Both start at 0.
         */
        int ID;
        private String action;
        private PriceView price;
        int id;

        OnScreenCallBack setAction(String action) {
            this.action = action;
            return this;
        }

        void setPriceView(PriceView price) {
            this.price = price;
        }

        /**
         * Only records and dispatches: ID stays unchanged until handler runs, so clicking a
         * pending but uncommitted id again dispatches again.
         */
        void setID(int id) {
            if (id != ID) {
                this.id = id;
                switch (id) {
                    case R.id.view_screen_one_multiple:
                        onMultiple();
                        break;
                    case R.id.view_screen_one_volume:
                        onVolume();
                        break;
                    case R.id.view_screen_one_boutique:
                        onBoutique();
                        break;
                    case R.id.view_screen_one_price_layout:
                        price.setSelect(true);
                        break;
                }
            }
        }

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int type);

        /**
         * Commits the pending id and broadcasts it so the owning view recolours; e.g. after setID
         * with the volume id, this sets ID to volume, and a later volume click is ignored.
         */
        public void handler(Context context) {
            ID = id;
            context.sendBroadcast(new Intent(action).putExtra("type", ID));
        }

        public abstract void onForm(boolean isForm);

    }

    public void refresh() {
        // Goes through setID, so onMultiple fires unless multiple is already committed; the label
        // highlight updates only after handler.
        onScreenCallBack.setID(R.id.view_screen_one_multiple);
        from.setImageResource(R.mipmap.screen_from);
        isForm = false;
    }
}
