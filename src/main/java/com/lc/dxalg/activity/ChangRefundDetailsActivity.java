/*
 * Loads one refund record by the "order_number" extra and writes its fields into fixed-position
 * child TextViews of a details layout. Depending on the refund type and order_status, it then
 * shows or hides the refund button, the shop return-address block and a "查看物流" right title. The
 * tracking, tracking_number, number and picUrl fields carry data from the response to the
 * logistics screen opened by the right title. The refund button opens RefundActivity with the
 * record id. CallBack.onUpdateExpress lets other code push new tracking values and switch this
 * screen to the returning state.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberOrderOrderRefundViewGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 退款详情activity
 */

public class ChangRefundDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Children are addressed by index: 0 shop, 1 type, 2 amount, 4 refund number, 5 apply time, 6
     * refund time, 7 status and 8 failure reason. The layout's child order must match these
     * positions or the wrong rows get overwritten.
     */
    @BoundView(isClick = true, value = R.id.chang_refund_details_layout)
    private ViewGroup layout;

    @BoundView(R.id.tv_refund_phone)
    private TextView phoneTv;

    @BoundView(R.id.tv_refund_address)
    private TextView addressTv;

    /**
     * Made visible only for a non-"1" type with status "9" and an empty tracking value, so the
     * user sees where to send the goods.
     */
    @BoundView(R.id.refund_address_layout)
    private LinearLayout refundAddressLayout;


    @BoundView(isClick = true, value = R.id.chang_refund_details_refund)
    private TextView refund;
    /**
     * Filled from the response and by CallBack.onUpdateExpress. Both tracking and tracking_number
     * must be non-empty before onRightClick opens the logistics screen.
     */
    public String tracking;
    public String tracking_number;
    public String picUrl;

    /**
     * Keeps "0" until a response arrives, so a tap on the refund button before then sends id "0"
     * to RefundActivity.
     */
    private String id = "0";
    /**
     * number and picUrl are only assigned in the status "9", "10" and "11" branches of the non-"1"
     * type. Otherwise 0 and null are forwarded to the logistics screen.
     */
    private int number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_chang_refund_details);
        setAppCallBack(new CallBack());
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退款详情");
        // The request object is built by a field initializer, so it already exists here. Only its
        // order_number is set before it runs.
        memberOrderOrderRefundViewGet.order_number = getIntent().getStringExtra("order_number");
        memberOrderOrderRefundViewGet.execute(context);
    }

    @BoundView(isClick = false, value = R.id.tv_refund_instructions_str)
    private TextView tv_refund_instructions_str;

    /**
     * The callback runs once the response is parsed and does all screen updates. The layout stays
     * hidden until the end of onSuccess.
     */
    private MemberOrderOrderRefundViewGet memberOrderOrderRefundViewGet = new MemberOrderOrderRefundViewGet(new AsyCallBack<MemberOrderOrderRefundViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, final MemberOrderOrderRefundViewGet.Info info) throws Exception {
            tracking = info.tracking;
            tracking_number = info.tracking_number;
            ((TextView) layout.getChildAt(0)).setText("店铺名称      " + info.shop_title);
            ((TextView) layout.getChildAt(1)).setText("退款类型      " + (info.type.equals("1") ? "退钱" : "退货"));
            ((TextView) layout.getChildAt(2)).setText("退款金额      ¥" + info.amount);
            tv_refund_instructions_str.setText(info.explain);
            ((TextView) layout.getChildAt(4)).setText("退款编号      " + info.order_number);
            ((TextView) layout.getChildAt(5)).setText("申请时间      " + info.create_time);
            ((TextView) layout.getChildAt(6)).setText("退款时间      " + (info.order_status.equals("10") ? info.refund_time : "暂无退款时间"));
            id = info.id;
            // Type "1" means a money-only refund, so the refund button is always hidden. Statuses
            // other than "6", "7", "10" and "11" leave row 7 with its layout default.
            if (info.type.equals("1")) {
                refund.setVisibility(View.GONE);
                if (info.order_status.equals("6")) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      审核中");
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                } else if (info.order_status.equals("10")) {
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                    ((TextView) layout.getChildAt(7)).setText("退款状态      成功");
                } else if (info.order_status.equals("7")) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      成功");
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                } else if (info.order_status.equals("11")) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      失败");
                    // The failure row switches to a bottom-bordered background because the reason
                    // row beneath it is made visible.
                    layout.getChildAt(7).setBackgroundResource(R.drawable.layer_white_solid_e9_bottom);
                    ((TextView) layout.getChildAt(8)).setVisibility(View.VISIBLE);
                    ((TextView) layout.getChildAt(8)).setText("失败原因      " + info.message);
                }
            } else {
                ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                // For any other type, row 8 starts hidden. Only statuses "8" and "11" decide on it
                // again: "8" reveals the reason, and "11" keeps it hidden.
                if (info.order_status.equals("6")) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      审核中");
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                } else if (info.order_status.equals("7") && tracking.equals("")==true) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      审核成功");
                    refund.setVisibility(View.VISIBLE);
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                } else if (info.order_status.equals("8")) {
                    ((TextView) layout.getChildAt(7)).setText("退款状态      失败");
                    layout.getChildAt(7).setBackgroundResource(R.drawable.layer_white_solid_e9_bottom);
                    ((TextView) layout.getChildAt(8)).setVisibility(View.VISIBLE);
                    ((TextView) layout.getChildAt(8)).setText("失败原因      " + info.message);
                } else if (info.order_status.equals("9")) {
                   // Example: with status "9" and tracking "", the button and the shop address and
                   // phone are shown. With a tracking value, both are hidden and the logistics
                   // title appears instead.
                   if(TextUtils.isEmpty(tracking)){
                       refund.setVisibility(View.VISIBLE);
                       refundAddressLayout.setVisibility(View.VISIBLE);
                       addressTv.setText(info.shop_refund_address);
                       phoneTv.setText(info.shop_tel);
                   }else{
                       setRightName("查看物流");
                       refund.setVisibility(View.GONE);
                       refundAddressLayout.setVisibility(View.GONE);
                   }
                    ((TextView) layout.getChildAt(7)).setText("退款状态      退货中");
                    number = info.number;
                    picUrl = info.thumb_img;
                } else if (info.order_status.equals("10")) {
                    // If either tracking field is non-empty, the button is hidden. The logistics
                    // title needs both fields to be non-empty.
                    if (!TextUtils.isEmpty(tracking_number) || !TextUtils.isEmpty(tracking)) {
                        if (!TextUtils.isEmpty(tracking_number) && !TextUtils.isEmpty(tracking)) {
                            setRightName("查看物流");
                        }
                        refund.setVisibility(View.GONE);
                    }
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                    ((TextView) layout.getChildAt(7)).setText("退款状态      成功");
                    number = info.number;
                    picUrl = info.thumb_img;
                } else if (info.order_status.equals("11")) {
                    ((TextView) layout.getChildAt(8)).setVisibility(View.GONE);
                    ((TextView) layout.getChildAt(7)).setText("退款状态      失败");
                    number = info.number;
                    picUrl = info.thumb_img;
                    if (!TextUtils.isEmpty(tracking) && !TextUtils.isEmpty(tracking_number)) {//已填物流信息
                        setRightName("查看物流");
                    }
                }
            }
            // Revealed only after every row is filled, so half-filled placeholder text is never
            // shown.
            layout.setVisibility(View.VISIBLE);
        }
    });

    @Override
    public void onRightClick(View view) {
        // Checks both fields again because the status "9" branch sets the title when only tracking
        // is non-empty. In that case the tap does nothing.
        if (!TextUtils.isEmpty(tracking) && !TextUtils.isEmpty(tracking_number)) {//已填物流信息
            startActivity(new Intent(ChangRefundDetailsActivity.this, LogisticsInfoActivity.class)
                    .putExtra("number", number)
                    .putExtra("picUrl", picUrl)
                    .putExtra("express_value", tracking)
                    .putExtra("express_number", tracking_number)
            );
        }
    }

    public static void StartActivity(Context context, String order_number) {
        context.startActivity(new Intent(context, ChangRefundDetailsActivity.class).putExtra("order_number", order_number));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chang_refund_details_refund:
                startActivity(new Intent(ChangRefundDetailsActivity.this, RefundActivity.class)
                        .putExtra("id", id));
                break;
        }
    }

    public class CallBack implements AppCallBack {
        /**
         * Stores the new tracking values first, so a later tap on the right title passes the check
         * in onRightClick. It then shows the returning state and hides the refund button.
         */
        public void onUpdateExpress(String tracking, String tracking_number) {
            ChangRefundDetailsActivity.this.tracking = tracking;
            ChangRefundDetailsActivity.this.tracking_number = tracking_number;
            ((TextView) layout.getChildAt(7)).setText("退款状态      退货中");
            setRightName("查看物流");
            refund.setVisibility(View.GONE);
        }
    }

}
