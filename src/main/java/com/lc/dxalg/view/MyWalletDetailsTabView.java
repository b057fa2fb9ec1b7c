/*
 * Draws a four-tab bar for wallet details and moves its highlight through the same callback and
 * broadcast round trip as the shop tab bar, without posting events. A tap passes the id to the
 * static OnTabCallBack, whose setTabId skips the last committed id and otherwise fires onAll,
 * onRecharge, onDeposit or onConsume. When the subclass calls handler, the id is stored in the
 * static TAB_ID and broadcast. Receiver then reads it back and restyles the tabs in checkId while
 * the view is attached.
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

public class MyWalletDetailsTabView extends LinearLayout implements View.OnClickListener {
    private ViewGroup all;
    private ViewGroup recharge;
    private ViewGroup deposit;
    private ViewGroup consume;
    /**
     * Registered on attach and unregistered on detach.
     */
    private Receiver receiver = new Receiver();

    /**
     * Static and shared by every instance; when it is null, onClick and Receiver throw and the
     * exception is swallowed, so taps and broadcasts have no effect.
     */
    public static OnTabCallBack OnTabCallBack;

    public MyWalletDetailsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_wallet_details_tab, this);

        this.all = (ViewGroup) findViewById(R.id.mywallet_details_tab_all);
        this.all.setOnClickListener(this);
        this.recharge = (ViewGroup) findViewById(R.id.mywallet_details_tab_recharge);
        this.recharge.setOnClickListener(this);
        this.deposit = (ViewGroup) findViewById(R.id.mywallet_details_tab_deposit);
        this.deposit.setOnClickListener(this);
        this.consume = (ViewGroup) findViewById(R.id.mywallet_details_tab_consume);
        this.consume.setOnClickListener(this);
        // Selects the all tab at construction; this reaches a callback only if OnTabCallBack was
        // assigned before the view was inflated.
        onClick(all);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mywallet_details_tab_all:
                case R.id.mywallet_details_tab_consume:
                case R.id.mywallet_details_tab_deposit:
                case R.id.mywallet_details_tab_recharge:
                    // Only passes the id on; the highlight changes after handler broadcasts and
                    // Receiver runs checkId.
                    OnTabCallBack.setTabId(v.getId());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears every tab first, so a known id lights exactly one and the initial TAB_ID of 0 lights
     * none.
     */
    private void checkId(int actionId) {
        setTab(all, false);
        setTab(recharge, false);
        setTab(deposit, false);
        setTab(consume, false);

        switch (actionId) {
            case R.id.mywallet_details_tab_all:
                setTab(all, true);
                break;

            case R.id.mywallet_details_tab_recharge:
                setTab(recharge, true);
                break;

            case R.id.mywallet_details_tab_deposit:
                setTab(deposit, true);
                break;

            case R.id.mywallet_details_tab_consume:
                setTab(consume, true);
                break;
        }

    }

    /**
     * Child 0 must be a TextView and child 1 the marker view; a selected tab colours both
     * main_color, otherwise the text takes s72 and the marker eight0. A mismatched layout throws
     * and the rest of the styling is skipped.
     */
    private void setTab(ViewGroup viewGroup, boolean isOn) {
        try {
            if (isOn) {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }

    public static abstract class OnTabCallBack {
        private int tabId;
        /**
         * Static, so one committed id is shared by every callback of this type, and a new
         * callback's constructor resets it for all of them.
         */
        private static int TAB_ID = 0;

        public OnTabCallBack() {
            // a new callback starts with no tab handled yet
            TAB_ID = 0;
        }

        /**
         * Example: after handler committed the deposit id, tapping deposit again returns at once;
         * tapping consume sets tabId and calls onConsume while TAB_ID still holds deposit.
         */
        void setTabId(int actionId) {
            if (TAB_ID == actionId) {
                return;
            }
            this.tabId = actionId;
            switch (actionId) {
                case R.id.mywallet_details_tab_all:
                    onAll();
                    break;
                case R.id.mywallet_details_tab_recharge:
                    onRecharge();
                    break;
                case R.id.mywallet_details_tab_deposit:
                    onDeposit();
                    break;
                case R.id.mywallet_details_tab_consume:
                    onConsume();
                    break;
            }
        }

        int getHandler() {
            return TAB_ID;
        }

        public abstract void onAll();

        public abstract void onRecharge();

        public abstract void onDeposit();

        public abstract void onConsume();

        /**
         * Commits the pending id and broadcasts; without this call the on-methods fire but the
         * highlight does not move, and repeat taps are not skipped.
         */
        public void handler(Context context) {
            TAB_ID = tabId;
            SendBroadcast(context);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver hears the broadcast only when createAction returns the same string as
        // Receiver.class.toString(), which SendBroadcast uses.
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Delivers to every receiver registered for that action, including those of other attached
     * instances of this view.
     */
    private static void SendBroadcast(Context context) {
        context.sendBroadcast(new Intent(Receiver.class.toString()));
    }

    public class Receiver extends AppReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Every case is empty, so only the checkId call below acts on the committed id.
                switch (OnTabCallBack.getHandler()) {
                    case R.id.mywallet_details_tab_all:
                        break;

                    case R.id.mywallet_details_tab_recharge:
                        break;

                    case R.id.mywallet_details_tab_deposit:
                        break;

                    case R.id.mywallet_details_tab_consume:
                        break;
                }
                checkId(OnTabCallBack.getHandler());
            } catch (Exception e) {
            }
        }
    }

}
