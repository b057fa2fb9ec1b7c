/*
 * Runs a coupon-collecting screen. It loads a coupon list into a RecyclerView that cannot scroll
 * vertically. The user can claim one coupon by tapping its item, or claim every listed coupon at
 * once with one_btn. After either claim succeeds, it reloads page 1 of the list and invokes
 * onMyCollectionGoods on the callback registered for MyFragment. The two tab views only toggle
 * highlight state: the "all" tab is selected at start and when tapped, and the other tab just
 * shows a toast.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.EAdapter;
import com.lc.dxalg.adapter.HomeCouponListAdapter;
import com.lc.dxalg.adapter.NewTogooAdapter;
import com.lc.dxalg.conn.CouponAllGet;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.conn.HomeCouponListGet;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;

public class NewTogooActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView togooRightiv;
    protected LinearLayout allCompon;
    protected LinearLayout sigleCompon;
    protected RecyclerView dataList;
    protected ImageView oneBtn;

    NewTogooAdapter newTogooAdapter;
    /**
     * Holds the last list response; it is null until the first load succeeds, and the one_btn
     * handler relies on that to skip claiming.
     */
    HomeCouponListGet.Info currentInfo;

    /**
     * Each success replaces the adapter's whole contents with the returned beans rather than
     * appending.
     */
    private HomeCouponListGet homeCouponListGet = new HomeCouponListGet(new AsyCallBack<HomeCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, HomeCouponListGet.Info info) throws Exception {
            currentInfo = info;
            newTogooAdapter.replace(currentInfo.homeCouponBeanList);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_togoo);
        setTitleName("领券中心");
        initView();
        // Sets the initial tab state by dimming the second tab and then highlighting "all", the
        // same pair of calls that the all_compon click makes.
        setColorOff(sigleCompon);
        setColor(allCompon);
        // Runs after initView, so newTogooAdapter already exists when the response handler calls
        // replace on it.
        homeCouponListGet.execute(this);
    }

    private void initView() {
        togooRightiv = findViewById(R.id.togoo_rightiv);
        togooRightiv.setOnClickListener(this);
        allCompon = findViewById(R.id.all_compon);
        allCompon.setOnClickListener(this);
        sigleCompon = findViewById(R.id.sigle_compon);
        sigleCompon.setOnClickListener(this);
        dataList = findViewById(R.id.data_list);
        oneBtn = findViewById(R.id.one_btn);
        oneBtn.setOnClickListener(this);
        // Vertical scrolling is turned off on the layout manager itself, so the list never scrolls
        // on its own.
        dataList.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        newTogooAdapter = new NewTogooAdapter(this,new ArrayList<>());
        newTogooAdapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // Casts the adapter item to HomeCouponBean, so the list must hold only that type.
                // The item's id becomes the single coupon_id before the claim request runs.
                couponGetCouponGet.coupon_id = ((HomeCouponListAdapter.HomeCouponBean) newTogooAdapter.get(position)).id;
                couponGetCouponGet.execute(context);
            }
        });
        dataList.setAdapter(newTogooAdapter);
    }

    /**
     * Handles a single-coupon claim. Resetting page to 1 before executing makes the reload fetch
     * the first page again. Any exception from the callback lookup, the cast or the call is
     * swallowed, so it cannot escape the handler after the reload has been issued.
     */
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object object, Object o) throws Exception {
            homeCouponListGet.page = 1;
            homeCouponListGet.execute(NewTogooActivity.this);
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
            }
        }
        // Shows the toast text passed to onEnd, so the server's message is displayed for this
        // claim.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


    /**
     * Handles the bulk claim sent from one_btn, with the same reload-and-notify steps as the
     * single claim.
     */
    private CouponAllGet couponAllGet = new CouponAllGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object s, Object o) throws Exception {
            homeCouponListGet.page = 1;
            homeCouponListGet.execute(NewTogooActivity.this);
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.togoo_rightiv:
                startVerifyActivity(CouponActivity.class);
                break;
            case R.id.all_compon:
                // Re-highlights the "all" tab only; it issues no new request.
                setColorOff(sigleCompon);
                setColor(allCompon);
                break;
            case R.id.sigle_compon:
                UtilToast.show("尽请期待");
                break;
            case R.id.one_btn:
                // Skips the request when no list has loaded yet or the loaded list is empty, so an
                // empty coupon_id is never sent.
                if (currentInfo != null && currentInfo.homeCouponBeanList.size() > 0) {
                    String cuns = "";
                    for (int i = 0; i < currentInfo.homeCouponBeanList.size(); i++) {
                        // The empty-string check puts the first id in without a separator, so ids
                        // "3", "7" and "9" produce "3,7,9".
                        if (cuns.equals("")) {
                            cuns = currentInfo.homeCouponBeanList.get(i).id;
                        } else {
                            cuns += "," + currentInfo.homeCouponBeanList.get(i).id;
                        }
                    }
                    couponAllGet.coupon_id = cuns;
                    couponAllGet.execute(NewTogooActivity.this);
                }
                break;
        }
    }

    /**
     * Assumes child 0 is the label TextView and child 1 is the indicator view; it colours the
     * label and shows the indicator.
     */
    private void setColor(LinearLayout linearLayout) {
        TextView name = (TextView) linearLayout.getChildAt(0);
        name.setTextColor(getResources().getColor(R.color.color_0084));
        linearLayout.getChildAt(1).setVisibility(View.VISIBLE);

    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so switching tabs does not shift the
     * layout.
     */
    private void setColorOff(LinearLayout linearLayout) {
        TextView name = (TextView) linearLayout.getChildAt(0);
        name.setTextColor(getResources().getColor(R.color.s22));
        linearLayout.getChildAt(1).setVisibility(View.INVISIBLE);
    }
}
