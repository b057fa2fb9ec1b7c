/*
 * Tab strip for a shop page with four tabs and an embedded ScreenOneView filter bar that is shown
 * only on the all-items tab. Tab clicks go to the static OnTabCallBack, whose setTabId dispatches
 * to onHome, onAll, onSales or onNew; the subclass then calls handler, which commits the tab in a
 * static field and broadcasts. The Receiver, registered while attached, reads that committed tab.
 * If it is the all tab, the Receiver commits the filter bar's pending choice, then redraws the tab
 * highlights. Filter bar events are forwarded to the same static callback.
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
import com.zcx.helper.receiver.AppReceiver;

/**
 * 店铺详情窗口
 */
public class ShopDetailsTabView extends LinearLayout implements View.OnClickListener {

    private ViewGroup home, all, sales, news;
    private ScreenOneView screen;
    /**
     * Field initializers, including onScreenCallBack below, run before the constructor body, so
     * both are assigned when the constructor uses them.
     */
    private Receiver receiver = new Receiver();

    public ShopDetailsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shop_details_tab, this);
        home = (ViewGroup) findViewById(R.id.shop_details_tab_home);
        home.setOnClickListener(this);
        all = (ViewGroup) findViewById(R.id.shop_details_tab_all);
        all.setOnClickListener(this);
        sales = (ViewGroup) findViewById(R.id.shop_details_tab_sales);
        sales.setOnClickListener(this);
        news = (ViewGroup) findViewById(R.id.shop_details_tab_news);
        news.setOnClickListener(this);
        screen = (ScreenOneView) findViewById(R.id.shop_details_screen);
        screen.setOnScreenCallBack(onScreenCallBack);
        // Selects home at start; if no OnTabCallBack is set yet, the exceptions are caught and
        // only the filter bar's pending reset and icon reset take effect.
        onClick(home);
    }

    /**
     * Shared by every instance of this view, its Receiver and the filter-bar forwarding; the host
     * must set it for tabs and filters to report anything.
     */
    public static OnTabCallBack OnTabCallBack;

    @Override
    public void onClick(View v) {
        try {
            // Home and all fall through after resetting the filter bar to the multiple sort, then
            // report the tab; sales and news report directly.
            switch (v.getId()) {
                case R.id.shop_details_tab_all:
                case R.id.shop_details_tab_home:
                    screen.refresh();
                case R.id.shop_details_tab_sales:
                case R.id.shop_details_tab_news:
                    OnTabCallBack.setTabId(v.getId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears every tab and hides the filter bar, then highlights the one matching id; an id that
     * matches no tab, such as the initial 0, leaves all of them cleared.
     */
    private void checkId(int id) {
        setTab(home, false);
        setTab(all, false);
        setTab(sales, false);
        setTab(news, false);
        screen.setVisibility(View.GONE);
        switch (id) {
            case R.id.shop_details_tab_home:
                setTab(home, true);
                break;
            case R.id.shop_details_tab_all:
                setTab(all, true);
                screen.setVisibility(View.VISIBLE);
                break;
            case R.id.shop_details_tab_sales:
                setTab(sales, true);
                break;
            case R.id.shop_details_tab_news:
                setTab(news, true);
                break;
        }
    }

    private void setTab(ViewGroup v, boolean isTrue) {
        try {
            // Expects a TextView as child 0 and an underline view as child 1; any other layout
            // throws and is caught, leaving the tab unchanged or half styled.
            if (isTrue) {
                ((TextView) v.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                v.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) v.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                v.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }

    public static abstract class OnTabCallBack {

        /**
         * Static, so the committed tab is shared by all callback instances; each constructor
         * resets it to 0, so the first setTabId on a new callback dispatches for any real tab id.
         */
        private static int TAB_ID = 0;
        private int tabId;

        public OnTabCallBack() {
            TAB_ID = 0;
        }

        /**
         * Records the tab as pending and dispatches; TAB_ID changes only in handler, so clicking
         * the same tab again before a commit dispatches again.
         */
        void setTabId(int id) {
            if (TAB_ID != id) {
                this.tabId = id;
                switch (tabId) {
                    case R.id.shop_details_tab_home:
                        onHome();
                        break;
                    case R.id.shop_details_tab_all:
                        onAll();
                        break;
                    case R.id.shop_details_tab_sales:
                        onSales();
                        break;
                    case R.id.shop_details_tab_news:
                        onNew();
                        break;
                }
            }
        }

        int getHandler() {
            return TAB_ID;
        }

        public abstract void onHome();

        public abstract void onAll();

        public abstract void onSales();

        public abstract void onNew();


        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int type);

        public void handler(Context context) {
            // Commits the pending tab and broadcasts, and the Receiver then redraws from TAB_ID;
            // e.g. setTabId with the all id followed by handler shows the filter bar and commits
            // its pending choice.
            TAB_ID = tabId;
            SendBroadcast(context);
        }

        public abstract void onForm(boolean isForm);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the broadcast path active only
        // while the view is attached.
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    private static void SendBroadcast(Context context) {
        // The action is the Receiver class string, while registration uses receiver.createAction()
        // from AppReceiver.
        context.sendBroadcast(new Intent(Receiver.class.toString()));
    }

    public class Receiver extends AppReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // When the all tab is committed, the filter bar's pending choice is committed too,
                // which broadcasts to the ScreenOneView so its labels recolour.
                if (OnTabCallBack.getHandler() == R.id.shop_details_tab_all)
                    onScreenCallBack.handler(context);
                checkId(OnTabCallBack.getHandler());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps the base setID and handler from OnScreenCallBack; each hook forwards to the static
     * OnTabCallBack, and a missing one is caught and ignored.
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
        public void onPrice(int type) {
            try {
                OnTabCallBack.onPrice(type);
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

}
