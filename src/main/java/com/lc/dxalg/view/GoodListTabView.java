/*
 * Drives a sort bar for a goods list with multiple, volume and price tabs, plus a screen button
 * that opens a price-range popup. Clicks go to an OnScreenCallBack subclass, which runs the
 * matching sort hook. Its handler method then broadcasts the chosen id under an action made for
 * this view, and the receiver here recolours the tabs through changeView. The receiver is
 * registered while the view is attached, and on attach it replays the callback's current ID to
 * restore the highlight. setOnScreenCallBack must be called first, since every path dereferences
 * onScreenCallBack.
 */
package com.lc.dxalg.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GoodListActivity;

import java.util.Random;

public class GoodListTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the sort state shared with the host. ID is the id last committed by handler, id is the
     * one most recently requested, and lastId is the ID saved when the screen filter is applied.
     */
    public static abstract class OnScreenCallBack {
        private PriceView price;
        private String action;
        int ID, id, lastId;

        OnScreenCallBack setAction(String action) {
            this.action = action;
            return this;
        }

        void setPriceView(PriceView priceView) {
            price = priceView;
        }

        /**
         * A request equal to ID does nothing. For example, with ID set to multiple, tapping volume
         * sets id and calls onVolume, while tapping multiple again returns at once. The screen id
         * only saves ID in lastId so that changeView can restore it.
         */
        void setID(int id) {
            if (id != ID) {
                this.id = id;
                switch (this.id) {
                    case R.id.view_good_list_tab_multiple:
                        onMultiple();
                        break;
                    case R.id.view_good_list_tab_volume:
                        onVolume();
                        break;
                    case R.id.view_good_list_tab_screen:
                        lastId = ID;
                        break;
                    case R.id.view_good_list_tab_price_layout:
                        price.setSelect(true);
                        break;
                    default:
                        break;
                }
            }
        }

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onPrice(int type);

        public abstract void onScreen(String min, String max);

        /**
         * Commits the pending id as ID and broadcasts it under the action given by setAction; the
         * tab highlight changes only after this runs.
         */
        public void handler(Context context) {
            ID = id;
            context.sendBroadcast(new Intent(action).putExtra("type", ID));
        }
    }

    private ImageView arrow;
    private TextView multiple, volume;
    private ViewGroup priceLayout, screen;
    private PriceView price;
    /**
     * The action name joins the class name with a random int, so separate instances are unlikely
     * to share broadcasts.
     */
    private IntentFilter filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private int id;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                id = intent.getIntExtra("type", 0);
                if (id == R.id.view_good_list_tab_price_layout)
                    onPriceCallBack.handler(context);
                changeView(id);
            } catch (Exception e) {
            }
        }
    };
    private OnScreenCallBack onScreenCallBack;
    /**
     * Forwards the PriceView sort type to onPrice. With no screen callback, the call is dropped by
     * the catch.
     */
    private PriceView.OnPriceCallBack onPriceCallBack = new PriceView.OnPriceCallBack() {
        @Override
        public void onPriceClick(int type) {
            try {
                onScreenCallBack.onPrice(type);
            } catch (Exception e) {
            }
        }
    };
    private GoodScreenPopup goodScreenPopup;
    private boolean isScreen;

    public GoodListTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_good_list_tab, this);
        arrow = (ImageView) findViewById(R.id.view_good_list_tab_arrow);
        multiple = (TextView) findViewById(R.id.view_good_list_tab_multiple);
        multiple.setOnClickListener(this);
        volume = (TextView) findViewById(R.id.view_good_list_tab_volume);
        volume.setOnClickListener(this);
        priceLayout = (ViewGroup) findViewById(R.id.view_good_list_tab_price_layout);
        priceLayout.setOnClickListener(this);
        screen = (ViewGroup) findViewById(R.id.view_good_list_tab_screen);
        screen.setOnClickListener(this);
        price = (PriceView) findViewById(R.id.view_good_list_tab_price);
        price.setOnPriceCallBack(onPriceCallBack);
    }

    @Override
    public void onClick(View v) {
        try {
            // Every tab except screen goes to setID; the screen tab instead toggles the popup,
            // which is built on first use.
            if (v.getId() != R.id.view_good_list_tab_screen) {
                onScreenCallBack.setID(v.getId());
            } else {
                if (goodScreenPopup == null) {
                    goodScreenPopup = new GoodScreenPopup(getContext(), new GoodScreenPopup.OnGoodScreenCallBack() {
                        @Override
                        public void onReset() {
                            isScreen = false;
                            // setID saves the current ID in lastId before onScreen runs, which
                            // lets changeView put the sort selection back when the screen
                            // broadcast arrives.
                            onScreenCallBack.setID(R.id.view_good_list_tab_screen);
                            onScreenCallBack.onScreen("", "");
                        }

                        @Override
                        public void onGoodScreen(String min, String max) {
                            try {
                                isScreen = true;
                                onScreenCallBack.setID(R.id.view_good_list_tab_screen);
                                onScreenCallBack.onScreen(min, max);
                            } catch (Exception e) {
                            }
                        }
                    });
                    goodScreenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Clears focus from the max field and hides the keyboard. These steps
                            // cast the context to GoodListActivity, so the view's context must be
                            // that activity.
                            goodScreenPopup.getEd().clearFocus();
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(((GoodListActivity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                            ((GoodListActivity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            ((GoodListActivity) getContext()).closeEd();
                            arrow.setImageResource(isScreen ? R.mipmap.price_drop_on : R.mipmap.price_drop_off);
                        }
                    });
                }
                if (goodScreenPopup.isShowing()) {
                    goodScreenPopup.dismiss();
                } else {
                    // The arrow uses the litre icons while the popup is open and the drop icons
                    // once it closes; the on variants mark an applied price range.
                    arrow.setImageResource(isScreen ? R.mipmap.price_litre_on : R.mipmap.price_litre_off);
                    goodScreenPopup.showAsDropDown(this);
                }
            }
        } catch (Exception e) {
        }
    }

    public void changeView(int id) {
        // For multiple or volume, both labels are greyed, the chosen one is highlighted and the
        // price view is deselected. The price layout id greys both labels and leaves the price
        // view as setID left it.
        if (id != R.id.view_good_list_tab_screen) {
            multiple.setTextColor(getResources().getColor(R.color.s72));
            volume.setTextColor(getResources().getColor(R.color.s72));
            switch (id) {
                case R.id.view_good_list_tab_multiple:
                    multiple.setTextColor(getResources().getColor(R.color.main_color));
                    price.setSelect(false);
                    break;
                case R.id.view_good_list_tab_volume:
                    volume.setTextColor(getResources().getColor(R.color.main_color));
                    price.setSelect(false);
                    break;
                default:
                    break;
            }
        } else {
            setTab(screen, isScreen);
            arrow.setImageResource(isScreen ? R.mipmap.price_drop_on : R.mipmap.price_drop_off);
            // Resets ID and id to the value saved before the screen filter, so the screen
            // broadcast does not replace the active sort, and setID still ignores the next tap on
            // that sort.
            onScreenCallBack.ID = onScreenCallBack.id = onScreenCallBack.lastId;
        }
    }

    /**
     * Handles either a TextView or a group whose first child is a TextView. screen is a group, so
     * its cast fails and the fallback colours child 0.
     */
    private void setTab(View view, boolean select) {
        try {
            ((TextView) view).setTextColor(select ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.s72));
        } catch (Exception e) {
            try {
                ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(select ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.s72));
            } catch (Exception e2) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, filter);
        try {
            // Replays the current ID so the highlight survives a detach and re-attach; before
            // setOnScreenCallBack is called, this throws and the exception is ignored.
            receiver.onReceive(getContext(), new Intent(filter.getAction(0)).putExtra("type", onScreenCallBack.ID));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, because unregistering a receiver that
        // is not registered throws.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
        this.onScreenCallBack = onScreenCallBack;
        this.onScreenCallBack.setAction(filter.getAction(0)).setPriceView(price);
    }

    /**
     * Requests the multiple sort and clears the screen flag; when ID already equals multiple,
     * setID skips onMultiple.
     */
    public void refresh() {
        onScreenCallBack.setID(R.id.view_good_list_tab_multiple);
        isScreen = false;
    }
}
