/*
 * Shows the wallet screen: one balance request fills four tappable rows and a one-card pager, and
 * each row, or the right title action, opens its own screen through startVerifyActivity. onCreate
 * starts the layout asynchronously and fires the balance request right away. onAsyLayoutInit sets
 * the title texts and registers onBalanceCallback, whose onBalance re-runs the same request
 * object. Every successful response overwrites pay_pass and rebuilds the card list from scratch.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CardPagerAdapter;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.entity.WalletCard;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class NewMyWalletActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.new_mywallet_viewpager)
    private ViewPager viewPager;
    private CardPagerAdapter cardPagerAdapter;

    @BoundView(isClick = true, value = R.id.new_mywallet_ll_commision)
    private LinearLayout commision;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_coupon)
    private LinearLayout coupon;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_redpocket)
    private LinearLayout redpacket;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_jf)
    private LinearLayout integral;

    /**
     * Holds pay_pass from the most recent successful balance response; it stays "0" until the
     * first success arrives.
     */
    private String pay_pass = "0";

    /**
     * This one list object backs every CardPagerAdapter the activity creates, so it is emptied and
     * refilled on each response rather than replaced.
     */
    private List<WalletCard> list = new ArrayList<>();

    /**
     * A single request instance is shared by onCreate and onBalance. Its success handler writes
     * into child index 2 of each row, so every row layout must keep a TextView at that position.
     */
    private MyBalanceGet memberMyListAsyGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            pay_pass = info.pay_pass;

            ((TextView) commision.getChildAt(2)).setText("¥" + info.actual_amount);//佣金
            ((TextView) coupon.getChildAt(2)).setText(info.coupon_total + "张");
            ((TextView) redpacket.getChildAt(2)).setText(info.red_total + "个");
            ((TextView) integral.getChildAt(2)).setText(info.integral);

            // Clearing first keeps the pager at exactly one card after repeated refreshes, instead
            // of adding a card per response.
            list.clear();
            list.add(new WalletCard("1", info.actual_amount));
            // A fresh adapter is set on every response, so the pager is rebuilt rather than
            // notified of a change.
            viewPager.setAdapter(cardPagerAdapter = new CardPagerAdapter(NewMyWalletActivity.this, list));
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_new_my_wallet);
        memberMyListAsyGet.execute(NewMyWalletActivity.this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的钱包");
        setRightName("明细");

        // Registering this callback is what lets a later onBalance call reload the balance without
        // recreating the activity.
        setAppCallBack(new onBalanceCallback());
    }

    /**
     * Its only method runs the same request object again; the success handler then repopulates the
     * rows and the pager.
     */
    public class onBalanceCallback implements AppCallBack {
        public void onBalance() {
            memberMyListAsyGet.execute(NewMyWalletActivity.this);
        }
    }

    @Override
    public void onRightClick(View rightView) {
        startVerifyActivity(MyWalletDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one row id to its target screen; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.new_mywallet_ll_commision:
                //佣金
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.new_mywallet_ll_coupon:
                //优惠券
                startVerifyActivity(CouponActivity.class);
                break;
            case R.id.new_mywallet_ll_redpocket:
                //红包
                startVerifyActivity(RedPacketActivity.class);
                break;
            case R.id.new_mywallet_ll_jf:
                //积分
                startVerifyActivity(IntegraActivity.class);
                break;
        }
    }
}
