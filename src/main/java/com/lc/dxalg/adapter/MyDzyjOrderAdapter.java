/*
 * Shows a user's orders as grouped rows: a shop header, the order's goods, and a bottom bar with
 * item count, total and action buttons, each registered as an item/view pair on the cart-style
 * base adapter. Bottom-bar actions use request objects held by the adapter and shared by all rows;
 * each request is executed with the affected OrderShopItem or OrderBottomItem as fromObj, which
 * its callback casts back to reach that order. Confirm, refund and detail-screen payment either
 * restatus the order in place, when status is "all", or remove it. Cancel removes it outright.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.DzjyOrderDetailsActivity;
import com.lc.dxalg.activity.GoodsEvaluateActivity;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.ShouYinActivity;
import com.lc.dxalg.conn.MemberOrderOrderCancelGet;
import com.lc.dxalg.conn.MemberOrderOrderConfirmGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.DzjyOrderFunctionBar;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

public class MyDzyjOrderAdapter extends AppCarAdapter {
    /**
     * Cancel request shared by every row; onCancel fills its fields before each execute. On
     * success the order passed as fromObj is removed from the list, a toast confirms, and the
     * MyFragment callback is told.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object fromObj, Object data) throws Exception {
            deleteShopItem((OrderShopItem)fromObj);
            UtilToast.show("订单取消成功");
            try {
                // Any exception from looking up or calling the MyFragment callback is caught and
                // ignored, so the removal and toast already done still stand.
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            }catch (Exception e){}
        }

        @Override
        public void onFail(String error, int errorCode) throws Exception {
            // On failure only the server's error text is shown and the list is left unchanged.
            UtilToast.show(error);
        }
    });
    /**
     * Confirm-receipt request. On success the OrderShopItem passed as fromObj goes through goEvaluate,
     * which restatuses or removes it.
     */
    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object fromObj, Object data) throws Exception {
            goEvaluate( (OrderShopItem)fromObj);
        }
    });

    public MyDzyjOrderAdapter(Context context) {
        super(context);

        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }
    /**
     * 我的  当前订单状态
     */
    public String status = "all";

    /**
     * Only "all" keeps orders in place on a status change; goRefund, goTake and goEvaluate delete
     * the order for any other value, so set this to the filter the list was loaded with before
     * actions run.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Serializable so the whole order can travel as an Intent extra, as onEvaluate does. status
     * holds the code read by statusString, and price is the order total shown in the bottom bar
     * and sent to checkout.
     */
    public static class OrderShopItem extends ShopItem implements Serializable {
        public String id;
        public String shop_title;
        public String thumb_img;
        public String status;
        public String shop_order_number;
        public String member_id;
        public float price;
        public String shop_id;
        public String express_value;
        public String express_number;

    }

    /**
     * Bottom row tied to its order through shopItem, which the bottom view and the balance
     * callback cast back to OrderShopItem.
     */
    public static class OrderBottomItem extends BottomItem {
        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }

    }

    /**
     * Balance lookup run by onPay; on success it opens the checkout screen with the order number,
     * joined goods ids, total, and the returned balance and pay_pass, then notifies MyFragment.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object fromObj, MyBalanceGet.Info data) throws Exception {
            // fromObj is the OrderBottomItem given to execute in onPay, and its shopItem is the
            // order being paid.
            OrderShopItem orderShopItem = (OrderShopItem) ((OrderBottomItem) fromObj).shopItem;
            String goods_id = "";
            // Appends each goods id followed by a comma, so ids 12 and 34 give "12,34,".
            for (int i = 0;i<orderShopItem.goods.size();i++){
                OrderGoodItem goodItem = (OrderGoodItem) orderShopItem.goods.get(i);
                goods_id = goods_id + goodItem.goods_id + ",";
            }
            // Strips the last comma, turning "12,34," into "12,34"; with no goods the string stays
            // empty and is left alone.
            if (goods_id.length() > 1){
                goods_id = goods_id.substring(0,goods_id.length() - 1);
            }
            // The total goes as its float text, so 99.5f is sent as "99.5".
            ShouYinActivity.StartActivity(context,orderShopItem.shop_order_number,goods_id,orderShopItem.price + "",data.balance,data.pay_pass);
            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            }catch (Exception e){}
        }
    });
    /**
     * Bottom bar of one order: item count, formatted total, and a function bar whose buttons act
     * on that order.
     */
    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        /**
         * 共计（？）件商品  合计：
         */
        @BoundView(R.id.my_order_bottom_count)
        private TextView count;
        /**
         * ￥（？）
         */
        @BoundView(R.id.my_order_bottom_total)
        private TextView total;

        @BoundView(R.id.my_order_bottom_function)
        private DzjyOrderFunctionBar orderFunctionBar;

        /**
         * Kept so the button callbacks can reach the adapter's shared requests and helpers.
         */
        private MyDzyjOrderAdapter myOrderAdapter;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyDzyjOrderAdapter) adapter;
        }

        @Override
        public void load(final Context context, final AppCarAdapter adapter, final OrderBottomItem orderBottomItem, boolean isLast) {
            final OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;

            // Also stores this order's item count in the static countNumber, so that field holds
            // the count of whichever bottom row was bound last.
            this.count.setText("共" + (countNumber = orderBottomItem.count) + "件商品" + "  " + "合计:");

            this.total.setText("¥" + UtilFormat.getInstance().formatPrice(orderShopItem.price));

            // The bar gets the raw status code and a fresh callback on every bind, so a recycled
            // row acts on the order it shows now.
            orderFunctionBar.setType(orderShopItem.status);
            orderFunctionBar.setOnOrderFunctionCallBack(new DzjyOrderFunctionBar.OnOrderFunctionCallBack() {

                @Override
                public void onCancel() {
                    // The shared request's fields are overwritten before each execute, so they
                    // always carry the values of the row tapped last.
                    myOrderAdapter.memberOrderOrderCancelGet.shop_id = orderShopItem.member_id;
                    myOrderAdapter.memberOrderOrderCancelGet.order_number = orderShopItem.shop_order_number;
                    myOrderAdapter.memberOrderOrderCancelGet.execute(context,orderShopItem);
                }

                @Override
                public void onLogistics() {
                        // The count comes from the bottom item and the image from the order's
                        // thumbnail; express fields are passed as they are.
                        context.startActivity(new Intent(context, LogisticsInfoActivity.class).
                                putExtra("number", orderBottomItem.count).
                                putExtra("picUrl", orderShopItem.thumb_img).
                                putExtra("express_value",orderShopItem.express_value).
                                putExtra("express_number",orderShopItem.express_number));

                }

                @Override
                public void onTake() {
                    // Only the order number is set on the shared confirm request before it runs.
                    myOrderAdapter.memberOrderOrderConfirmGet.order_number = orderShopItem.shop_order_number;
                    // orderShopItem is passed as fromObj so goEvaluate can update or remove this
                    // order.
                    myOrderAdapter.memberOrderOrderConfirmGet.execute(context,orderShopItem);
                }

                @Override
                public void onEvaluate() {
                    // The whole order is passed serialized under the ShopItem key.
                    context.startActivity(new Intent(context, GoodsEvaluateActivity.class).putExtra("ShopItem", orderShopItem));
                }

                // Pay first fetches the balance; the bottom item goes as fromObj so myBalanceGet's
                // callback can find its order.
                @Override
                public void onPay() {
                    //去付款
                    myOrderAdapter.myBalanceGet.execute(context,orderBottomItem);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_bottom_dzjy;
        }
    }

    /**
     * Header row of one order, showing the shop title and a status label.
     */
    public static class OrderShopView extends ShopViewHolder<OrderShopItem> {
        /**
         * 店铺名
         */
        @BoundView(R.id.order_my_shop_view_title)
        private TextView title;
        /**
         * 状态
         */
        @BoundView(R.id.order_my_shop_view_state)
        private TextView state;

        public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final Context context, AppCarAdapter adapter, final OrderShopItem orderShopItem, boolean isLast) {
            title.setText(orderShopItem.shop_title);
            state.setText(statusString(orderShopItem.status,orderShopItem.express_number));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header opens the shop page, except for orders whose shop title
                    // equals this fixed literal.
                    if (!orderShopItem.shop_title.equals("大宗交易")) {
                        ShopDetailsActivity.StartActivity(context, orderShopItem.shop_id);
                    }
                }
            });
        }

        /**
         * Maps status codes to label text: 0 awaiting payment, 1 awaiting shipment, 2 awaiting
         * receipt, 3 awaiting review, 6 to 11 review and refund stages. Codes -1, 4, 5 and any
         * unlisted code give an empty string; a null status throws NullPointerException from the
         * string switch.
         */
        public String statusString(String status,String express_number) {
            String type = "";
            switch (status) {
                case "-1":
                    break;
                case "0":
                    type = "待付款";
                    break;
                case "1":
                    type = "待发货";
                    break;
                case "2":
                    type = "待收货";
                    break;
                case "3":
                    type = "待评价";
                    break;
                case "4":
                    break;
                case "5":
                    break;
                case "6":
                    type = "审核中";
                    break;
                case "7":
                    type = "审核成功";
                    break;
                case "8":
                    type = "审核失败";
                    break;

                case "9":
                    type = "退货中";
                    break;

                case "10":
                    type = "退款成功";
                    break;


                case "11":
                    type = "退款失败";
                    break;
            }

            return type;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_shop;
        }
    }

    /**
     * One good inside an order; tapping it opens the order details screen, whose callbacks update
     * this order in the list.
     */
    public static class OrderGoodView extends GoodViewHolder<OrderGoodItem> {
        /**
         * 商品名
         */
        @BoundView(R.id.my_order_good_name)
        private TextView name;
        /**
         * 内容
         */
        @BoundView(R.id.my_order_good_content)
        private TextView content;
        /**
         * x（？）
         */
        @BoundView(R.id.my_order_good_number)
        private TextView number;
        /**
         * ￥（？）
         */
        @BoundView(R.id.my_order_good_price)
        private TextView price;
        /**
         * 商品图片
         */
        @BoundView(R.id.my_order_good_image)
        private ImageView image;

        private MyDzyjOrderAdapter myOrderAdapter;

        public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyDzyjOrderAdapter) adapter;
        }


        @Override
        public void load(final Context context, final AppCarAdapter adapter, final OrderGoodItem orderGoodItem, final boolean isLast) {
            // The good's shopItem is its parent order, which the details callbacks below act on.
            final OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
            this.name.setText(orderGoodItem.title);
            // An empty or null attr shows the no-attribute text instead.
            this.content.setText("属性分类：" + (TextUtils.isEmpty(orderGoodItem.attr) ? "无属性" : orderGoodItem.attr));
            this.number.setText("x" + orderGoodItem.number);
            this.price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price))));
            GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only onPay, onRefund and onTake go through the adapter's status helpers and
                    // notify MyFragment.
                    DzjyOrderDetailsActivity.StartActivity(context, orderShopItem, new DzjyOrderDetailsActivity.OnOrderDetailsCallBack() {
                        @Override
                        public void onPay() {
                            // Payment done in details moves the order to code 1, awaiting
                            // shipment, through goTake.
                            myOrderAdapter.goTake(orderShopItem);
                        }

                        @Override
                        public void onCancel() {
                            // Cancel in details only removes the row; no cancel request is sent
                            // from here and MyFragment is not notified.
                            myOrderAdapter.deleteShopItem(orderShopItem);
                        }

                        @Override
                        public void onRefund() {
                            // A refund moves the order to code 6, under review.
                            myOrderAdapter.goRefund(orderShopItem);
                        }

                        @Override
                        public void onLogistics() {
                            // An order without items does not open logistics.
                            if(orderShopItem.bottomItem.count != 0) {
                                // Unlike the bottom bar, the image and express fields come from
                                // the good here, while the count still comes from the order's
                                // bottom item.
                                context.startActivity(new Intent(context, LogisticsInfoActivity.class).
                                        putExtra("number", orderShopItem.bottomItem.count).
                                        putExtra("picUrl", orderGoodItem.thumb_img).
                                        putExtra("express_value",orderGoodItem.express_value).
                                        putExtra("express_number",orderGoodItem.express_number));
                            }
                        }

                        @Override
                        public void onTake() {
                            // Receipt confirmed in details moves the order to code 3, awaiting
                            // review.
                            myOrderAdapter.goEvaluate(orderShopItem);
                        }

                        // Evaluation from the details screen changes nothing in this list.
                        @Override
                        public void onEvaluate() {

                        }
                    });
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_good;
        }
    }

    /**
     * Static, so it is shared by all adapter instances; in this code it is written only by
     * OrderBottomView.load.
     */
    public static int countNumber = 0;

    /**
     * In the "all" tab the order stays with code 6 and accounting() is called; in any other tab it
     * is deleted. Either way MyFragment is notified, and any exception from that is swallowed.
     */
    private void goRefund(OrderShopItem shopItem){
        //修改状态，或者删除
        if (status.equals("all")){
            shopItem.status = "6";
            accounting();
        }else {
            deleteShopItem(shopItem);
        }

        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        }catch (Exception e){}
    }

    /**
     * Same pattern as goRefund, but the order keeps code 1.
     */
    private void goTake(OrderShopItem shopItem){
        //修改状态，或者删除
        if (status.equals("all")){
            shopItem.status = "1";
            accounting();
        }else {
            deleteShopItem(shopItem);
        }

        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        }catch (Exception e){}
    }

    /**
     * Same pattern with code 3. It is reached both from the confirm request's success and from the
     * details screen's onTake.
     */
    private void goEvaluate(OrderShopItem shopItem){
        //修改状态，或者删除
        if (status.equals("all")){
            shopItem.status = "3";
            accounting();
        }else {
            deleteShopItem(shopItem);
        }

        try {
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        }catch (Exception e){}
    }

    /**
     * Declares onSucceed on top of AppCallBack; it is non-static, so instances need an enclosing
     * adapter.
     */
    public abstract class MyOrderWXCallBack implements AppCallBack {

        public abstract void onSucceed();

    }

}
