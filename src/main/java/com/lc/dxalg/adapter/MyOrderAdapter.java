/*
 * Shows a user's orders as a flat list. Each order becomes a shop header row, one row per ordered
 * good, and a footer row with the item count, the total and an action bar. Rows reach their order
 * through shopItem, and the order reaches its goods and footer through goods and bottomItem.
 * Actions from the footer bar or from OrderDetailsActivity either open another screen or run one
 * of four request objects that all rows share. Order results update the list through goRefund,
 * goTake, goEvaluate or deleteShopItem, and most of them then ask the registered MyFragment and
 * MyOrderActivity callbacks to reload.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ChangRefundActivity;
import com.lc.dxalg.activity.ChangRefundDetailsActivity;
import com.lc.dxalg.activity.GoodsEvaluateActivity;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.activity.OrderDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.ShouYinActivity;
import com.lc.dxalg.conn.MemberOrderOrderCancelGet;
import com.lc.dxalg.conn.MemberOrderOrderConfirmGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.OrderRefundCanclePost;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.lc.dxalg.view.OrderFunctionBar;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

/**
 * The good and footer holders cast their adapter to this class to reach its filter, helpers and
 * shared request objects, so those holders only work under a MyOrderAdapter.
 */
public class MyOrderAdapter extends AppCarAdapter {

    /**
     * The filter the list currently shows, read only when an action finishes. With "all", an
     * acted-on order stays in the list and gets a new status code. With any other value, the order
     * is passed to deleteShopItem. Changing the filter does not rebind any rows.
     */
    public String status = "all";

    public void setStatus(String status) {
        this.status = status;
    }

    public MyOrderAdapter(Context context) {
        super(context);
        // Pairs each row model class with the holder that draws it, so a header, a good and a
        // footer each get their own layout.
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }


    /**
     * One order, used as the header row's model. All three holders and the request callbacks read
     * its fields. status is a numeric code held as text: statusString turns it into a label, and
     * OrderFunctionBar.setType uses it to pick buttons. The class is Serializable because
     * onEvaluate passes the whole order as an Intent extra.
     */
    public static class OrderShopItem extends ShopItem implements Serializable {
        public String id;
        public String shop_order_number;
        public String shop_id;
        public String shop_title;
        public String status;
        public String member_id;
        public String express_number;
        public String express_value;
        public String goods_img;
        public float price;
        public String thumb_img;
        /**
         * Empty by default. Only the value "2" makes undoing a refund ask for confirmation first.
         */
        public String refundType = "";
    }

    /**
     * The footer row of one order. OrderBottomView reads the order back through its shopItem.
     */
    public static class OrderBottomItem extends BottomItem {

        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }


    /**
     * Header row of an order: the shop title, the status label, and a tap target that leads to the
     * shop page.
     */
    public static class OrderShopView extends ShopViewHolder<OrderShopItem> {

        @BoundView(R.id.order_my_shop_view_state)
        private TextView state;
        @BoundView(R.id.order_my_shop_view_title)
        private TextView title;
        @BoundView(R.id.item_shopinfo_layout)
        private LinearLayout titleLayout;

        public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_shop;
        }

        @Override
        public void load(Context context, final AppCarAdapter appCarAdapter, final OrderShopItem orderShopItem, boolean is) {
            title.setText(orderShopItem.shop_title);
            state.setText(statusString(orderShopItem.status, orderShopItem.express_number));
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored when the shop title is exactly 大宗交易; any other title
                    // opens ShopDetailsActivity with the shop id.
                    if (!orderShopItem.shop_title.equals("大宗交易")) {
                        ShopDetailsActivity.StartActivity(context, orderShopItem.shop_id);
                    }
                }
            });

        }

        /**
         * Maps a status code to its label, for example "9" to 退货中. Codes 4 and 5 and any unknown
         * code fall through to an empty string. A null code throws, because a switch on a String
         * dereferences it.
         */
        public String statusString(String str, String express) {
            String status = "";
            switch (str) {
                case "0":
                    status = "待付款";
                    break;
                case "1":
                    status = "待发货";
                    break;
                case "2":
                    status = "待收货";
                    break;
                case "3":
                    status = "待评价";
                    break;
                case "6":
                    status = "审核中";
                    break;
                case "7":
                    status = "审核成功";
                    break;
                case "8":
                    status = "审核失败";
                    break;
                case "9":
                    status = "退货中";
                    break;
                case "10":
                    status = "退款成功";
                    break;
                case "11":
                    status = "退款失败";
                    break;
            }

            return status;
        }
    }

    /**
     * Shared by every adapter instance and overwritten by each footer's load, so it holds the
     * count of whichever footer bound last.
     */
    public static int countNumber = 0;

    /**
     * One good within an order. Tapping it opens the order's details screen, and that screen's
     * callbacks are mapped back onto this adapter's helpers.
     */
    public static class OrderGoodView extends GoodViewHolder<OrderGoodItem> {

        @BoundView(R.id.my_order_good_image)
        private ImageView image;
        @BoundView(R.id.my_order_good_content)
        private TextView content;
        @BoundView(R.id.my_order_good_name)
        private TextView name;
        @BoundView(R.id.my_order_good_price)
        private TextView price;
        @BoundView(R.id.my_order_good_number)
        private TextView number;

        private MyOrderAdapter myOrderAdapter;

        public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // Kept so the callbacks below can call the adapter's private helpers; nested classes
            // may call them through this reference.
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_good;
        }

        @Override
        public void load(Context context, final AppCarAdapter appCarAdapter, final OrderGoodItem orderGoodItem, boolean is) {
            // The good reaches its order through shopItem. This cast holds only when that field is
            // an OrderShopItem.
            final OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
            name.setText(orderGoodItem.title);
            String contentStr = "属性分类：";
            // TextUtils.isEmpty treats null as empty, so a missing attr leaves just the label.
            if (TextUtils.isEmpty(orderGoodItem.attr)) {
                contentStr += "";
            } else {
                contentStr += orderGoodItem.attr;
            }
            content.setText(contentStr);
            number.setText("x" + orderGoodItem.number);
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price))));

            GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The details screen receives the whole order and reports back which action
                    // was taken there. Each callback below updates this list to match.
                    OrderDetailsActivity.StartActivity(context, orderShopItem, new OrderDetailsActivity.OnOrderDetailsCallBack() {
                        @Override
                        public void onCancel() {
                            // No request is sent from here; the order goes straight to
                            // deleteShopItem.
                            myOrderAdapter.deleteShopItem(orderShopItem);
                        }

                        @Override
                        public void onLogistics() {
                            MyOrderAdapter adapter = (MyOrderAdapter) appCarAdapter;
                            // Logistics opens only when the order's item count is non-zero. The
                            // count it sends is the one of this order's bottom item.
                            if (orderShopItem.bottomItem.count != 0) {
                                context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", orderShopItem.bottomItem.count).putExtra("picUrl", orderGoodItem.thumb_img).putExtra("express_value", orderGoodItem.express_value).putExtra("express_number", orderGoodItem.express_number));
                            }
                        }

                        @Override
                        public void onRefund() {
                            // Under the "all" filter this moves the order to code 6 (审核中);
                            // otherwise the order is removed.
                            myOrderAdapter.goRefund(orderShopItem);
                        }

                        @Override
                        public void onTake() {
                            // Moves the order to code 3 (待评价) under "all", and removes it
                            // otherwise.
                            myOrderAdapter.goEvaluate(orderShopItem);
                        }

                        @Override
                        public void onPay() {
                            // Calls goTake, which moves the order to code 1 (待发货) under "all" and
                            // removes it otherwise.
                            myOrderAdapter.goTake(orderShopItem);
                        }

                        @Override
                        public void onEvaluate() {

                        }

                        @Override
                        public void onUndo() {
                            // The refund application was withdrawn: the list reloads, as after
                            // its own undo.
                            try {
                                MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class);
                                callBakc.onRefreshData();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * Footer of one order: the item count, the order total, and an action bar whose buttons follow
     * the order's status.
     */
    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.my_order_bottom_count)
        private TextView count;
        @BoundView(R.id.my_order_bottom_total)
        private TextView total;
        @BoundView(R.id.my_order_bottom_function)
        private OrderFunctionBar orderFunctionBar;

        private MyOrderAdapter myOrderAdapter;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_bottom;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderBottomItem orderBottomItem, boolean is) {
            final OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
            MyOrderAdapter adapter = (MyOrderAdapter) appCarAdapter;
            countNumber = orderBottomItem.count;
            // For example, a count of 3 shows 共3件商品  合计:.
            count.setText("共" + countNumber + "件商品  合计:");
            // The total is the order's own price, not a sum of its goods' prices.
            total.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)));
            // The bar picks its buttons from the status code, and the callback set next handles
            // whichever button is tapped.
            orderFunctionBar.setType(orderShopItem.status);
            orderFunctionBar.setOnOrderFunctionCallBack(new OrderFunctionBar.OnOrderFunctionCallBack() {
                @Override
                public void onCancel() {
                    // 取消订单
                    myOrderAdapter.memberOrderOrderCancelGet.shop_id = orderShopItem.member_id;
                    // The order itself is the request's payload, so onSuccess gets back and
                    // removes exactly this order.
                    myOrderAdapter.memberOrderOrderCancelGet.order_number = orderShopItem.shop_order_number;
                    // This request object is shared by every footer, so its fields must be set
                    // right before each execute.
                    myOrderAdapter.memberOrderOrderCancelGet.execute(context, orderShopItem);
                }

                @Override
                public void onLogistics() {
                    // 物流
                    context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", orderBottomItem.count).putExtra("picUrl", orderShopItem.thumb_img).putExtra("express_value", orderShopItem.express_value).putExtra("express_number", orderShopItem.express_number));
                }

                @Override
                public void onRefund() {
                    // The second argument picks the kind of refund: "0" here, "1" from
                    // onPoorGoods. On success, goRefund updates the list.
                    ChangRefundActivity.StartActivity(context, "0", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, new ChangRefundActivity.RefundCallBack() {
                        @Override
                        public void onRefund() {
                            myOrderAdapter.goRefund(orderShopItem);
                            try {
                                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                callBakc.onMyCollectionGoods();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                @Override
                public void onPoorGoods() {
                    // 质量问题
                    ChangRefundActivity.StartActivity(context, "1", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, new ChangRefundActivity.RefundCallBack() {
                        @Override
                        public void onRefund() {
                            myOrderAdapter.goRefund(orderShopItem);
                            try {
                                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                callBakc.onMyCollectionGoods();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                @Override
                public void onRefundDetails() {
                    // The refund details screen needs only the order number.
                    ChangRefundDetailsActivity.StartActivity(context, orderShopItem.shop_order_number);
                }

                @Override
                public void onUndoRefund() {
                    // 撤销退款
                    if (orderShopItem.refundType.equals("2")) {
                        new AffirmDialog(context, "您将撤销本次申请，不可再次发起退款，确定继续么？") {
                            @Override
                            public void onAffirm() {
                                // refundCanclePost is shared, so order_number is set just before
                                // execute. On success the list is reloaded, not edited locally.
                                myOrderAdapter.refundCanclePost.order_number = orderShopItem.shop_order_number;
                                myOrderAdapter.refundCanclePost.execute(context, orderShopItem);
                            }
                        }.show();
                    } else {
                        myOrderAdapter.refundCanclePost.order_number = orderShopItem.shop_order_number;
                        myOrderAdapter.refundCanclePost.execute(context, orderShopItem);
                    }
                }

                @Override
                public void onTake() {
                    // 确认收货
                    new AffirmDialog(context, "您确定收到商品了吗？ ") {
                        @Override
                        public void onAffirm() {
                            // On success the confirm handler calls goEvaluate, which moves the
                            // order to code 3 or removes it.
                            myOrderAdapter.memberOrderOrderConfirmGet.order_number = orderShopItem.shop_order_number;
                            myOrderAdapter.memberOrderOrderConfirmGet.execute(context, orderShopItem);
                        }
                    }.show();
                }

                @Override
                public void onEvaluate() {
                    // The whole order travels as a Serializable extra under the key "ShopItem".
                    context.startActivity(new Intent(context, GoodsEvaluateActivity.class).putExtra("ShopItem", orderShopItem));
                }

                @Override
                public void onPay() {
                    // 付款
                    myOrderAdapter.myBalanceGet.execute(context, orderBottomItem);
                }
            });
        }
    }


    /**
     * Shows a submitted refund in the list. Under "all" the order gets code 6 and accounting()
     * runs; otherwise the order goes to deleteShopItem. Each reload call sits in its own try, so a
     * missing or failing callback does not stop the other.
     */
    private void goRefund(OrderShopItem orderShopItem) {
        if (status.equals("all")) {
            orderShopItem.status = "6";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        } catch (Exception e) {
        }

        try {
            MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class);
            callBakc.onRefreshData();
        } catch (Exception e) {

        }
    }

    /**
     * Same steps as goRefund, but the order gets code 1 under "all".
     */
    private void goTake(OrderShopItem orderShopItem) {
        if (status.equals("all")) {
            orderShopItem.status = "1";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        } catch (Exception e) {
        }

        try {
            MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class);
            callBakc.onRefreshData();
        } catch (Exception e) {

        }
    }

    /**
     * Same steps as goRefund, but the order gets code 3 under "all". It is reached both from the
     * confirm request and from the details screen's onTake.
     */
    private void goEvaluate(OrderShopItem orderShopItem) {
        if (status.equals("all")) {
            orderShopItem.status = "3";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        } catch (Exception e) {
        }

        try {
            MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class);
            callBakc.onRefreshData();
        } catch (Exception e) {

        }
    }

    /**
     * Handler for cancelling an order. o is the order passed to execute, and it is removed on
     * success. On failure the response message is shown.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object r) throws Exception {
            MyOrderAdapter.this.deleteShopItem((OrderShopItem) o);
            UtilToast.show("订单取消成功");
            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) {
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Handler for confirming receipt. On success o is the order, and goEvaluate updates or removes
     * it and triggers the reloads.
     */
    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object r) throws Exception {
            goEvaluate((OrderShopItem) o);

        }
    });

    /**
     * Handler for undoing a refund. A response code of 200 makes MyOrderActivity reload the list;
     * any other code shows the response's message.
     */
    private OrderRefundCanclePost refundCanclePost = new OrderRefundCanclePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                try {
                    MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class);
                    callBakc.onRefreshData();
                } catch (Exception e) {

                }
            } else {
                ToastUtils.showShort(baseModel.message);
            }
        }
    });


    public abstract class MyOrderWXCallBack implements AppCallBack {
        public abstract void onSucceed();
    }

    /**
     * After the balance is fetched, this opens the checkout for the order whose footer started the
     * request.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String s, int i, Object bottomItem, MyBalanceGet.Info info) throws Exception {
            MyOrderAdapter.OrderShopItem orderShopItem = (MyOrderAdapter.OrderShopItem) ((OrderBottomItem) bottomItem).shopItem;
            String goodstring = "";
            // Joins the goods ids with commas; for example, ids 12 and 15 give "12,15,".
            for (int k = 0; k < orderShopItem.goods.size(); k++) {
                OrderGoodItem goodItem = (OrderGoodItem) orderShopItem.goods.get(k);
                goodstring = goodstring + goodItem.goods_id + ",";
            }
            // Drops the trailing comma, so "12,15," becomes "12,15". With no goods the string
            // stays empty.
            if(goodstring.length() > 1){
                goodstring = goodstring.substring(0, goodstring.length() - 1);
            }
            // Passes the order number, the joined ids, the price as text, and the balance and
            // pay_pass from the response.
            ShouYinActivity.StartActivity(context, orderShopItem.shop_order_number, goodstring, orderShopItem.price + "", info.balance, info.pay_pass);
            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) {
            }
        }
    });
}
