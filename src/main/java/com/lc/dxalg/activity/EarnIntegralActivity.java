/*
 * Shows the earn-points page. One request loads the daily sign-in status, the reward and the rule
 * list into a header plus a list. Tapping the unsigned header view sends a sign-in request; on
 * code 200 it switches the header to the signed state and notifies the IntegraActivity and
 * MyFragment callbacks, ignoring any that are missing. Pull-to-refresh re-runs the status request,
 * and loading more is disabled.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.EarnIntegralAdapter;
import com.lc.dxalg.conn.MemberSignIndexGet;
import com.lc.dxalg.conn.SignUpGet;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

/**
 * 赚取积分
 */
public class EarnIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.earn_integral_xrecycler)
    private XRecyclerView recyclerView;

    @BoundView(isClick = true, value = R.id.earnintegral_nosign)
    private ViewGroup nosign;//未签到

    @BoundView(R.id.earnintegral_yessign)
    private TextView yessign;//已签到

    @BoundView(R.id.earnintegral_sign_integral)
    private TextView sign_number;//签到奖励积份

    private EarnIntegralAdapter earnIntegralAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_earn_integral);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("赚取积分");

        recyclerView.setAdapter(earnIntegralAdapter = new EarnIntegralAdapter(context));
        recyclerView.setLayoutManager(earnIntegralAdapter.verticalLayoutManager(context));
        //布局赋予head
        recyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) this.getLayoutInflater().inflate(R.layout.item_earnintergal_title, null))));
        // Paging is off; onLoadMore only closes the indicator, because the rule list comes whole
        // from one request.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the first request, and onEnd closes both indicators
                // afterwards.
                memberSignIndexGet.execute(this);
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });
        memberSignIndexGet.execute(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.earnintegral_nosign:
                // Each tap creates a new SignUpGet, so repeated taps send repeated requests.
                new SignUpGet(new AsyCallBack<SignUpGet.Info>() {
                    @Override
                    public void onSuccess(String toast, int type, Object o, SignUpGet.Info info) throws Exception {
                        UtilToast.show(toast);
                        // Only code 200 flips the header to signed and triggers the points and
                        // profile refresh callbacks.
                        if (info.code == 200) {
                            nosign.setVisibility(View.GONE);
                            yessign.setVisibility(View.VISIBLE);
                            try {
                                IntegraActivity.IntergalChangeCallBack callBack = (IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class);
                                callBack.integralCallBack();
                            } catch (Exception e) {
                            }
                            try {
                                MyFragment.CallBakc callback = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                callback.onMyCollectionGoods();
                            } catch (Exception e) {

                            }
                        } else {
                            UtilToast.show(toast);
                        }
                    }
                }).execute(this);
                break;
        }
    }


    private MemberSignIndexGet memberSignIndexGet = new MemberSignIndexGet(new AsyCallBack<MemberSignIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberSignIndexGet.Info info) throws Exception {
            // Status 0 means not yet signed and shows the reward; for example, sign_integral 5 is
            // shown as "+5".
            if (info.status == 0) {
                nosign.setVisibility(View.VISIBLE);
                yessign.setVisibility(View.GONE);
                sign_number.setText("+" + info.sign_integral);
            } else {
                nosign.setVisibility(View.GONE);
                yessign.setVisibility(View.VISIBLE);
            }
            // The rule list is replaced on every successful load, including refreshes.
            earnIntegralAdapter.setList(info.ruleList);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are closed in onEnd so the list stops spinning whatever the
            // request's outcome.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


}
