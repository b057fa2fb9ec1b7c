/*
 * Shows the daily sign-in page: on layout it fetches the member's sign-in status, total points,
 * date and a day list, and renders the list in a seven-column grid. initData maps the loaded
 * status to the button background and clickability, and the sign button sends SignUpGet. A
 * successful sign-up updates the cached info locally rather than fetching it again, then notifies
 * the callback registered for MyFragment.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.SignInAdapter;
import com.lc.dxalg.conn.MemberSignIndexGet;
import com.lc.dxalg.conn.SignUpGet;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SignInActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.sign_in_date)
    private TextView date;
    @BoundView(R.id.sign_in_sign_score)
    private TextView score;
    @BoundView(R.id.sign_in_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.sign_in_signbg)
    private RelativeLayout singbg;
    @BoundView(isClick = true, value = R.id.sign_in_sign)
    private TextView sign;
    @BoundView(R.id.sign_in_sign_integral)
    private TextView integral;
    private SignInAdapter signInAdapter;
    /**
     * Last status from the server; it is null until the index request succeeds, which onClick
     * checks before signing.
     */
    private MemberSignIndexGet.Info currentInfo;


    private MemberSignIndexGet memberSignIndexGet = new MemberSignIndexGet(new AsyCallBack<MemberSignIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberSignIndexGet.Info info) throws Exception {
            // Stored before initData runs, because initData reads every field it shows from
            // currentInfo.
            currentInfo = info;
            initData();
            signInAdapter.setList(info.list);
        }


    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sign_in);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("签到领积分");
        signInAdapter = new SignInAdapter(context);
        recyclerView.setAdapter(signInAdapter);
        recyclerView.setLayoutManager(signInAdapter.gridLayoutManager(context, 7));
        memberSignIndexGet.execute(context);
    }

    private void initData() {
        // Status 0 means not signed today and gives the sign background with a clickable button;
        // any other value shows the signed background and turns clicks off.
        boolean flag = currentInfo.status == 0;
        singbg.setBackgroundResource(flag ? R.mipmap.ljqd : R.mipmap.yqd);
        sign.setClickable(flag);
        score.setText("我的总积分：" + currentInfo.integral);
        date.setText(currentInfo.date);
    }


    private SignUpGet signUpGet = new SignUpGet(new AsyCallBack<SignUpGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SignUpGet.Info info) throws Exception {
            if (info.code == 200) {
                // Updated locally instead of reloaded: status 2 disables the button through
                // initData, and integral grows by the reward, e.g. 100 plus a sign_price of 5
                // shows 105.
                currentInfo.status = 2;
                currentInfo.integral += info.sign_price;
                integral.setText("今日签到+" + info.sign_price);
                initData();
                UtilToast.show("签到成功");
                // The lookup returns whatever MyFragment registered; a failed cast or missing
                // callback is ignored, so the sign-in result still stands.
                try {
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {
                }
            } else {
                UtilToast.show(toast);
            }
        }

    });


    @Override
    public void onClick(View v) {
        // The sign button is the only clickable view. Once today's status has loaded, every click
        // sends a sign-up request.
        if (currentInfo == null) {
            return;
        }
        signUpGet.execute(context);

    }
}
