/*
 * Draws a four-tab bar for a shop page and switches tabs through a static callback and a broadcast
 * round trip. A tap goes to onClick, which for the home and all tabs first posts a refresh
 * ScreenOneViewEvent, then hands the id to the static OnTabCallBack. Its setTabId skips the last
 * committed id and otherwise fires onHome, onAll, onSales or onNew. The subclass then calls
 * handler, which stores the id in the static TAB_ID and broadcasts. Receiver reads that id back,
 * highlights the tab in checkId and posts the screen event, but only while the view is attached.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.eventbus.ScreenOneViewEvent;
import com.zcx.helper.receiver.AppReceiver;

import org.greenrobot.eventbus.EventBus;

public class LocationShopTabView extends LinearLayout implements View.OnClickListener {
    private ViewGroup home;
    private ViewGroup all;
    private ViewGroup sales;
    private ViewGroup news;
    /**
     * Created per view, registered on attach and unregistered on detach, so each attached instance
     * listens once.
     */
    private Receiver receiver = new Receiver();

    /**
     * Static, so every instance of this view shares it; onClick, the receiver and the screen
     * callback all read it, and when it is null their calls throw and the exception is swallowed.
     */
    public static OnTabCallBack OnTabCallBack;

    public LocationShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_location_shop_details_tab, this);

        home = findViewById(R.id.shop_details_tab_home);
        home.setOnClickListener(this);
        all = findViewById(R.id.shop_details_tab_all);
        all.setOnClickListener(this);
        sales = findViewById(R.id.shop_details_tab_sales);
        sales.setOnClickListener(this);
        news = findViewById(R.id.shop_details_tab_news);
        news.setOnClickListener(this);
        // Replays a home tap at construction; if OnTabCallBack is not set yet, the refresh event
        // is still posted but the caught exception skips setTabId.
        onClick(home);
    }

    @Override
    public void onClick(View v) {
        try {
            // The home and all cases have no break, so after posting the refresh event they fall
            // through to setTabId like the other two tabs.
            switch (v.getId()) {
                case R.id.shop_details_tab_home://首页
                case R.id.shop_details_tab_all://全部
                    ScreenOneViewEvent screenOneViewEvent = new ScreenOneViewEvent(true);
                    screenOneViewEvent.isRefresh = true;
                    EventBus.getDefault().post(screenOneViewEvent);
                case R.id.shop_details_tab_sales:
                case R.id.shop_details_tab_news:
                    // Only hands the tapped id on; the highlight changes later, when handler
                    // broadcasts and Receiver calls checkId.
                    OnTabCallBack.setTabId(v.getId());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears all four tabs before lighting one, so a known id highlights exactly one tab and any
     * other value, such as the 0 TAB_ID holds before the first handler call, highlights none and
     * posts no event.
     */
    private void checkId(int actionId) {
        setTab(home, false);
        setTab(all, false);
        setTab(sales, false);
        setTab(news, false);

        // Only the all tab posts ScreenOneViewEvent(true); the other three post false.
        switch (actionId) {
            case R.id.shop_details_tab_home://首页
                setTab(home, true);
                EventBus.getDefault().post(new ScreenOneViewEvent(false));
                break;
            case R.id.shop_details_tab_all://全部
                setTab(all, true);
                EventBus.getDefault().post(new ScreenOneViewEvent(true));
                break;
            case R.id.shop_details_tab_sales://销量
                setTab(sales, true);
                EventBus.getDefault().post(new ScreenOneViewEvent(false));
                break;
            case R.id.shop_details_tab_news://新品
                setTab(news, true);
                EventBus.getDefault().post(new ScreenOneViewEvent(false));
                break;
        }

    }

    /**
     * Expects the tab group's first child to be a TextView and its second the marker view; any
     * other layout throws inside the try and the rest of that tab's styling is skipped.
     */
    private void setTab(ViewGroup viewGroup, boolean isOn) {
        try {
            if (isOn) {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                viewGroup.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.line_white_corner5_bg));
            } else {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.white_90));
                viewGroup.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.line_transparent_corner5_bg));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Base class that the screen owner extends to react to tab changes and to the filter actions
     * forwarded from ScreenOneView.
     */
    public static abstract class OnTabCallBack {
        private int tabId;
        /**
         * Static, so the last committed id is shared by all callbacks of this type rather than
         * held per instance.
         */
        private static int TAB_ID = 0;

        /**
         * Because TAB_ID is static, constructing any new callback also resets the id seen by
         * earlier ones.
         */
        public OnTabCallBack() {
            // a new callback starts with no tab handled yet
            TAB_ID = 0;
        }

        /**
         * Example: with TAB_ID holding the sales id, tapping sales again returns at once; tapping
         * news stores the news id in tabId and calls onNew, while TAB_ID stays on sales until
         * handler runs.
         */
        void setTabId(int actionId) {
            if (TAB_ID == actionId) {
                return;
            }
            this.tabId = actionId;
            switch (actionId) {
                case R.id.shop_details_tab_home://首页
                    onHome();
                    break;
                case R.id.shop_details_tab_all://全部
                    onAll();
                    break;
                case R.id.shop_details_tab_sales://销量
                    onSales();
                    break;
                case R.id.shop_details_tab_news://新品
                    onNew();
                    break;
            }
        }

        /**
         * Returns the id last committed by handler, not the pending tabId.
         */
        int getHandler() {
            return TAB_ID;
        }

        public abstract void onHome();

        public abstract void onNew();

        public abstract void onSales();

        public abstract void onAll();

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int mType);

        public abstract void onForm(boolean isForm);

        /**
         * Commits the pending id and broadcasts so Receiver can restyle the bar; until a subclass
         * calls this, taps fire the on-methods but the highlight never moves and no repeat tap is
         * skipped.
         */
        public void handler(Context context) {
            TAB_ID = tabId;
            SendBroadcast(context);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for the action from createAction; SendBroadcast uses Receiver.class.toString()
        // as its action, so the round trip works only when the two strings are equal.
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Static so the nested callback's handler can call it; the broadcast reaches every receiver
     * registered for that action, including those of other attached instances of this view.
     */
    private static void SendBroadcast(Context context) {
        context.sendBroadcast(new Intent(Receiver.class.toString()));
    }

    /**
     * Forwards ScreenOneView's filter actions to the static OnTabCallBack, swallowing the
     * exception when no callback is set.
     */
    private ScreenOneView.OnScreenCallBack onScreenCallBack = new ScreenOneView.OnScreenCallBack() {
        @Override
        public void onMultiple() {
            try {
                OnTabCallBack.onMultiple();
            } catch (Exception e) {
            }
        }

        @Override
        public void onVolume() {
            try {
                OnTabCallBack.onVolume();
            } catch (Exception e) {
            }
        }

        @Override
        public void onBoutique() {
            try {
                OnTabCallBack.onBoutique();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPrice(int mType) {
            try {
                OnTabCallBack.onPrice(mType);
            } catch (Exception e) {
            }
        }

        @Override
        public void onForm(boolean isForm) {
            try {
                OnTabCallBack.onForm(isForm);
            } catch (Exception e) {
            }
        }

    };

    public class Receiver extends AppReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Branches on the committed TAB_ID; only the all tab does extra work here, calling
                // handler on the screen callback with the receiving context.
                switch (OnTabCallBack.getHandler()) {
                    case R.id.shop_details_tab_home://首页
                        break;

                    case R.id.shop_details_tab_all://全部
                        onScreenCallBack.handler(context);
                        break;

                    case R.id.shop_details_tab_sales://销量
                        break;

                    case R.id.shop_details_tab_news://新品
                        break;
                }
                // Reads TAB_ID again to highlight the committed tab and post its screen event.
                checkId(OnTabCallBack.getHandler());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only type 0 is handled, replaying a home tap; any other value does nothing.
     */
    public void setClickTab(int type) {
        if (type == 0) {
            onClick(home);
        }
    }
}
