/*
 * Shows the details of one shop order. It reads the serialized OrderShopItem extra, requests the
 * order by its shop_order_number, puts a status label in the title bar's right text and hands the
 * item list to the adapter. StartActivity stores the caller's OnOrderDetailsCallBack in a static
 * field, which stays set until the activity finishes.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DzjyOrderDetailsAdapter;
import com.lc.dxalg.adapter.MyDzyjOrderAdapter;
import com.lc.dxalg.conn.MemberOrderOrderDzjyGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DzjyOrderDetailsActivity extends BaseActivity {

    @BoundView(R.id.order_details_recycler_view)
    private RecyclerView recyclerView;

    private MyDzyjOrderAdapter.OrderShopItem currentOrderShopItem;

    /**
     * This is static so StartActivity can set it before the activity exists; onDestroy clears it.
     */
    private static OnOrderDetailsCallBack OnOrderDetailsCallBack;

    private DzjyOrderDetailsAdapter orderDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_details_dzjy);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("订单详情");

        recyclerView.setAdapter(orderDetailsAdapter = new DzjyOrderDetailsAdapter(this));
        recyclerView.setLayoutManager(orderDetailsAdapter.verticalLayoutManager(this));


        // If this extra is absent, the cast gives null and the next line throws, so the screen
        // must be opened through StartActivity.
        currentOrderShopItem = (MyDzyjOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("OrderShopItem");

        memberOrderOrderViewGet.order_number = currentOrderShopItem.shop_order_number;
        memberOrderOrderViewGet.execute(context);
    }

    public abstract class OrderDetailsWXCallBack implements AppCallBack {

        public abstract void onSucceed();

    }

    private MemberOrderOrderDzjyGet memberOrderOrderViewGet = new MemberOrderOrderDzjyGet(new AsyCallBack<MemberOrderOrderDzjyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderDzjyGet.Info info) throws Exception {
            // The raw status code is turned into a label by statusString.
            setRightName(statusString(info.status));

            orderDetailsAdapter.setList(info.list);
        }

    });

    /**
     * Unlisted codes, such as "4" or "5", give an empty label, and both "7" and "10" map to refund
     * success. A null status makes the string switch throw NullPointerException.
     */
    public String statusString(String status) {
        String statusStr = "";
        switch (status) {
            case "11":
                statusStr = "退款失败";
                break;
            case "10":
                statusStr = "退款成功";
                break;
            case "8":
                statusStr = "交易完成";
                break;
            case "7":
                statusStr = "退款成功";
                break;
            case "6":
                statusStr = "审核中";
                break;
            case "9":
                statusStr = "退货中";
                break;
            case "3":
                statusStr = "待评价";
                break;
            case "2":
                statusStr = "待收货";
                break;
            case "1":
                statusStr = "待发货";
                break;
            case "0":
                statusStr = "待付款";
                break;
        }
        return statusStr;

    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only on a real finish, so a destroy caused by recreation keeps
        // it.
        if (isFinishing()) {
            OnOrderDetailsCallBack = null;
        }
        super.onDestroy();
    }

    public static void StartActivity(Context context, MyDzyjOrderAdapter.OrderShopItem orderShopItem, OnOrderDetailsCallBack OnOrderDetailsCallBack) {
        com.lc.dxalg.activity.DzjyOrderDetailsActivity.OnOrderDetailsCallBack = OnOrderDetailsCallBack;
        context.startActivity(new Intent(context, DzjyOrderDetailsActivity.class).putExtra("OrderShopItem", orderShopItem));
    }

    public interface OnOrderDetailsCallBack {

        void onPay();//付款

        void onCancel();//取消

        void onLogistics();//物流

        void onTake();//收货

        void onRefund();//退款

        void onEvaluate();//评价

    }

}
