/*
 * Implements a price sort header with a name label and two arrow images, driven through a
 * broadcast loop. The callback's setType records a pending type, and its handler commits that type
 * and broadcasts it on an action unique to this view. The view's receiver catches the broadcast
 * and restyles itself through changeView. The receiver is registered only while the view is
 * attached, and the callback must be set before attachment because onAttachedToWindow reads its
 * TYPE.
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

public class PriceView extends LinearLayout {

    /**
     * These codes travel through the callback and the broadcast's "type" extra; DEFAULT shows both
     * arrows off.
     */
    public static final int LITRE = -1;
    public static final int DEFAULT = 0;
    public static final int DROP = 1;
    private TextView name;

    private ImageView litre;
    private ImageView drop;

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_price, this);

        name = (TextView) findViewById(R.id.price_name);
        litre = (ImageView) findViewById(R.id.price_litre);
        drop = (ImageView) findViewById(R.id.price_drop);

        // A click acts only once isSelect is true. It flips away from the last broadcast TYPE:
        // from DROP it goes to LITRE, and from any other value it goes to DROP. Any exception, for
        // example when no callback is set, is swallowed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isSelect) {
                        onPriceCallBack.setType(onPriceCallBack.TYPE == DROP ? LITRE : DROP);
                    }
                } catch (Exception e) {

                }
            }
        });
        // isSelect is still false here, so the view starts out not clickable.
        setClickable(isSelect);

    }

    private boolean isSelect;

    /**
     * Selecting asks the callback for DROP, which reports it through onPriceClick without
     * broadcasting. Deselecting clears isSelect, sets the pending type to DEFAULT when it differs
     * from TYPE, and broadcasts so changeView can restore the off styling.
     */
    public void setSelect(boolean select) {
        try {
            if (select) {
                setClickable(select);
                onPriceCallBack.setType(DROP);
            } else {
                isSelect = select;
                setClickable(select);
                onPriceCallBack.setType(DEFAULT).handler(getContext());
            }
        } catch (Exception e) {
        }
    }


    /**
     * Resets the name and both arrows to their off look, then lights the name and the matching
     * arrow. Only LITRE and DROP set isSelect, which is what lets later clicks toggle.
     */
    public void changeView(int type) {
        name.setTextColor(getResources().getColor(R.color.s72));
        litre.setImageResource(R.mipmap.price_litre_off);
        drop.setImageResource(R.mipmap.price_drop_off);

        switch (type) {
            case LITRE:
                isSelect = true;
                name.setTextColor(getResources().getColor(R.color.main_color));
                litre.setImageResource(R.mipmap.price_litre_on);
                break;
            case DEFAULT:
                break;
            case DROP:
                isSelect = true;
                name.setTextColor(getResources().getColor(R.color.main_color));
                drop.setImageResource(R.mipmap.price_drop_on);
                break;
        }

    }

    private OnPriceCallBack onPriceCallBack;

    /**
     * Gives the callback this view's own broadcast action, so its handler reaches this instance's
     * receiver.
     */
    public void setOnPriceCallBack(final OnPriceCallBack onPriceCallBack) {
        this.onPriceCallBack = onPriceCallBack;
        onPriceCallBack.setAction(filter.getAction(0));
    }

    /**
     * TYPE is the last broadcast type and type the pending one. setType ignores a value equal to
     * TYPE and passes only LITRE or DROP to onPriceClick, while handler copies type into TYPE and
     * broadcasts it.
     */
    public static abstract class OnPriceCallBack {
        private String action;

        void setAction(String action) {
            this.action = action;
        }

        int TYPE;
        int type;

        OnPriceCallBack setType(int type) {
            if (type != TYPE) {
                this.type = type;
                if (type == LITRE || type == DROP) onPriceClick(type);
            }
            return this;
        }

        public abstract void onPriceClick(int whichOne);

        public void handler(Context context) {
            context.sendBroadcast(new Intent(action).putExtra("type", TYPE = type));
        }
    }

    /**
     * The action string is the class name plus a random non-negative int, giving each instance its
     * own action.
     */
    private IntentFilter filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            changeView(intent.getIntExtra("type", DEFAULT));
        }
    };

    /**
     * Registers the receiver, then feeds the current TYPE through it directly so the styling
     * matches right after attaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, filter);
        receiver.onReceive(getContext(), new Intent().putExtra("type", onPriceCallBack.TYPE));
    }

    /**
     * Unregisters the receiver to pair with the registration in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
