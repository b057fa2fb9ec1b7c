/*
 * Shows the merchant application screen chosen by the "status" intent extra. Status 0 shows the
 * application form in scroll_view. Status 1, 2 and 3 hide the form and show the ll_base panel with
 * an approved, rejected or pending message.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;

public class ShopRuZhuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to 6 when the extra is missing. Both 6 and any other value outside 0 to 3 match no
     * branch, leaving both views as the layout inflates them.
     */
    private int status = 6;
    private String reason;
    @BoundView(value = R.id.cong_xin_shenhe_btn, isClick = true)
    Button cong_xin_shenhe_btn;
    @BoundView(value = R.id.reason_img)
    ImageView reason_img;
    @BoundView(value = R.id.title_tv)
    TextView title_tv;
    @BoundView(value = R.id.reason_tv)
    TextView reason_tv;
    @BoundView(value = R.id.scroll_view_ss)
    ScrollView scroll_view;
    @BoundView(value = R.id.ll_base)
    LinearLayout ll_base;
    @BoundView(value = R.id.sjrz_wykd, isClick = true)
    private RelativeLayout wykd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read before setContentViewAsy, so they are ready when onAsyLayoutInit
        // runs.
        status = intent.getIntExtra("status", 6);
        reason = intent.getStringExtra("reason");
        setContentViewAsy(R.layout.activity_shop_dprz);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("商家入驻");
        if (status == 0) {//未申请入驻
            scroll_view.setVisibility(View.VISIBLE);
            ll_base.setVisibility(View.GONE);
        } else if (status == 1) {//申请通过
            scroll_view.setVisibility(View.GONE);
            ll_base.setVisibility(View.VISIBLE);
            reason_img.setImageResource(R.mipmap.audit_success);
            title_tv.setText("恭喜您!");
            reason_tv.setText("审核成功");
        } else if (status == 2) {//申请未通过
            scroll_view.setVisibility(View.GONE);
            ll_base.setVisibility(View.VISIBLE);
            // Only the rejected state reveals the retry button.
            cong_xin_shenhe_btn.setVisibility(View.VISIBLE);
            reason_img.setImageResource(R.mipmap.auditfail);
            title_tv.setText("审核失败!");
            reason_tv.setText("很抱歉审核失败");
        } else if (status == 3) {//申请处于待审核的状态
            scroll_view.setVisibility(View.GONE);
            ll_base.setVisibility(View.VISIBLE);
            reason_img.setImageResource(R.mipmap.auditing);
            title_tv.setText("正在审核中!");
            reason_tv.setText("请耐心等待");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Retry swaps the result panel for the application form on the same screen, without
        // restarting the activity.
        if (i == R.id.cong_xin_shenhe_btn) {//重新审核
            scroll_view.setVisibility(View.VISIBLE);
            ll_base.setVisibility(View.GONE);
        } else if (i == R.id.sjrz_wykd) {//完善开店
            context.startActivity(new Intent(context, CompleteShopActivity.class));
        }
    }
}
