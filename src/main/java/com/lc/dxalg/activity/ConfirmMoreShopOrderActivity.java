/*
 * Shows a confirm-order screen for goods from several shops, keeps its payable total up to date,
 * and builds the order JSON that is sent before payment. The first order data arrives as a
 * serialized Info in the launching Intent and is loaded into ConfirmOrderAdapter. Each time the
 * adapter finishes its accounting, the total label is recomputed from every shop's bottom item
 * minus the chosen platform coupon. Picking a coupon or coming back from address selection reloads
 * the data through MemberOrderOrderAffirmGet with the current cart, goods, address and coupon.
 * Submitting gathers the consignee and every shop into one JSON object, sends it with
 * MyBalanceGet, and on success opens ShouYinActivity.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ConfirmOrderAdapter;
import com.lc.dxalg.conn.MemberOrderOrderAffirmGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多商品确认支付界面
 */
public class ConfirmMoreShopOrderActivity extends BaseActivity {
    @BoundView(R.id.confirm_order_recycler_view)
    private RecyclerView recyclerView;

    private MemberOrderOrderAffirmGet.Info currentInfo;             //服务器返回当前订单json解析，如果有多商品订单数据会有多个list
    @BoundView(R.id.confirm_order_submit)
    private TextView submitTv;
    @BoundView(R.id.confirm_order_total)
    private TextView total;
    private String cart_id;                                         //多商品id
    @BoundView(R.id.confirm_order_bottom_bar)
    private View bottom_bar;

    /**
     * Per-shop sum of number times charges for each good, reset for every shop in onClick and
     * written into that shop's JSON.
     */
    public double charges;
    private String coupon_id = "";      //优惠券
    /**
     * Platform coupon amount; it is subtracted once from the summed total and is also sent with
     * every reload request.
     */
    private float coupon_price;    //优惠券金额
    private double total_price;
    /**
     * Scratch value reused for each bottom item during accounting; it holds only the stacked
     * freight extra for that item.
     */
    private float renew_price;
    /**
     * Scratch value reused for each shop during submission; it holds base freight plus any stacked
     * extra.
     */
    private float finalFreight;
    /**
     * Delivery type from the last reload; the value "3" disables the submit button.
     */
    private String dis_type = "";
    private String shop_total = "";
    /**
     * Static, so it is shared by every instance and keeps the last value read from an Intent.
     */
    public static String shop_id;
    private String address_id;
    /**
     * Enabled background of the submit button, saved before it is greyed out so it can be put
     * back.
     */
    private Drawable submitBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are used only from onAsyLayoutInit onward, not here.
        setContentViewAsy(R.layout.activity_confirm_order);
    }

    @Override
    public void onAsyLayoutInit(final Bundle savedInstanceState) {
        setTitleName("确认订单");
        // Its onRefreshOrderData stores the chosen address and reloads the order.
        setAppCallBack(new ConfirmAddressCallBack());
        currentInfo = (MemberOrderOrderAffirmGet.Info) getIntent().getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        // If reading the extra throws, the empty catch leaves shop_id with its previous static
        // value.
        try {
            shop_id = getIntent().getStringExtra("shop_id");

        } catch (Exception e) {
        }

        cart_id = getIntent().getStringExtra("cart_id");
        goods_id = getIntent().getStringExtra("goods_id");

        // The adapter is assigned to the field inside the expression, so the next line can use it;
        // item clicks go to onClickListen.
        recyclerView.setAdapter(confirmOrderAdapter = new ConfirmOrderAdapter(this, new onClickListen()));
        recyclerView.setLayoutManager(confirmOrderAdapter.verticalLayoutManager(this));
        // Runs after the adapter finishes accounting and redraws the total from the current bottom
        // items.
        confirmOrderAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                    @Override
                    public void onItemList(List<OrderBottomItem> items) {
                        float sum = 0;
                        for (int i = 0; i < items.size(); i++) {
                            final OrderBottomItem bottomItem = items.get(i);
                            // Reset for each item, so an item whose freight is not stacked adds
                            // nothing extra.
                            renew_price = 0;

                            // Stacked freight charges renew_price for each unit beyond the first,
                            // and once when count is 1 or less. For example, renew_price 2 with
                            // count 3 gives 4, and count 1 gives 2.
                            if (bottomItem.freight_type == 2) {//叠加运费
                                if (bottomItem.count > 1) {
                                    renew_price = bottomItem.renew_price*(bottomItem.count-1);
                                } else {
                                    renew_price = bottomItem.renew_price;
                                }
                            }

                            // Example: total 100, coupon 10, red packet 5, discount 3, freight 6
                            // and renew 4 give 100-10-5-3+6+4 = 92.
                            sum += bottomItem.total - bottomItem.couponItem.actual_price - bottomItem.packetItem.actual_price - bottomItem.total_discount_price + bottomItem.freight + renew_price;
                        }
                        // The platform coupon is taken off the grand sum once, not once per shop.
                        double total = sum - coupon_price;

                        // The shown total never drops below 0.01. For example, a sum of 8 with a
                        // coupon of 10 shows 0.01. shop_total keeps the unfloored sum.
                        if (total <= 0) total = 0.01;
                        // shop_total is what the coupon picker receives, the sum before the
                        // platform coupon.
                        shop_total = UtilFormat.getInstance().formatPrice(sum);
                        // This label text, with ¥ removed, later becomes the price passed to the
                        // cashier screen.
                        ConfirmMoreShopOrderActivity.this.total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total)));
                        // The list and the bottom bar become visible only after accounting has
                        // run.
                        recyclerView.setVisibility(View.VISIBLE);
                        bottom_bar.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
        // With no Info in the Intent, the adapter list is not set.
        if (currentInfo != null) confirmOrderAdapter.setList(currentInfo.list);
        // Static flag for the address screen; it is set to 1 here and set back to 0 in onDestroy.
        AddressSelectionActivity.adressIdType = 1;
    }

    private class onClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object item) {
            // Only the coupon tag is handled; any other tag does nothing.
            switch (tag) {
                case "优惠券"://选择优惠券
                    // The picker gets the sum before the platform coupon, not the floored total.
                    ShopCouponActivity.StartActivity(context, shop_total, new ShopCouponActivity.OnShopCouponCallBack() {
                        @Override
                        public void onShopCoupon(CouponItem itemDataBean) {
                            coupon_id = itemDataBean.id;
                            coupon_price = itemDataBean.actual_price;
                            // Reloads the order with the new coupon id and price, showing progress
                            // and passing is_single 0.
                            getListData(true, 0);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Reads the consignee item first, then all shop items inside its callback, so the shop JSON is
     * added to the same data object.
     */
    public void onClick(View v) {
        try {
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>(0) {
                // Kept in the callback object so the nested shop callback can keep adding to it.
                private JSONObject data = new JSONObject();

                @Override
                public void onItem(OrderConsigneeItem item) {
                    try {
                        // With no address id, only a toast is shown and nothing is sent.
                        if (item.id == null || item.id.equals("")) {
                            UtilToast.show("请选择收货地址");
                            return;
                        }
                        data.put("user_id", BaseApplication.BasePreferences.readUid());
                        JSONObject object = new JSONObject();
                        object.put("name", item.name);
                        object.put("phone", item.phone);
                        object.put("area_info", item.area_info);
                        object.put("address", item.address);
                        data.put("address", object);
                    } catch (Exception e) {
                    }

                    // Runs even if building the address JSON above failed, because that catch is
                    // empty.
                    confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                        @Override
                        public void onItemList(List<OrderShopItem> items) {
                            try {
                                JSONArray array = new JSONArray();
                                // Collects every goods id across all shops, comma-separated; the
                                // trailing comma is removed after the loop.
                                String goodid = "";
                                for (int i = 0; i < items.size(); i++) {
                                   final OrderShopItem item = items.get(i);
                                    // 单个店铺出错时跳过该店铺继续处理
                                    try {
                                        JSONObject dataBean = new JSONObject();
                                        dataBean.put("title", item.title);
                                        dataBean.put("shop_id", item.shop_id);

                                        // The cast assumes each shop's bottomItem is an
                                        // OrderBottomItem; otherwise the shop's catch skips that
                                        // shop.
                                        final OrderBottomItem bottomItem = (OrderBottomItem) item.bottomItem;

                                        dataBean.put("coupon_id", item.coupon_id);
                                        dataBean.put("coupon_price", UtilFormat.getInstance().formatPrice(Float.valueOf(item.coupon_price)));
                                        dataBean.put("red_packet_id", bottomItem.packetItem.id);
                                        dataBean.put("red_packet_price", UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.packetItem.actual_price)));
                                        dataBean.put("total_discount_price", item.subtotal_discount_price + "");

                                        // Same stacking rule as in accounting, but with base
                                        // freight included. For example, freight 6, renew_price 2
                                        // and count 3 give 6+4 = 10.
                                        if (bottomItem.freight_type == 2) {//叠加运费
                                            if (bottomItem.count > 1) {
                                                finalFreight = bottomItem.renew_price*(bottomItem.count-1) + bottomItem.freight;
                                            } else {
                                                finalFreight = bottomItem.renew_price + bottomItem.freight;
                                            }
                                        }else {
                                            finalFreight = bottomItem.freight;
                                        }

                                        dataBean.put("freight", UtilFormat.getInstance().formatPrice(Float.valueOf(finalFreight)));
                                        // Shop price is total minus coupon and red packet plus
                                        // freight; the discount goes separately as
                                        // total_discount_price.
                                        dataBean.put("price", UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.total - bottomItem.couponItem.actual_price - bottomItem.packetItem.actual_price  + finalFreight)));
                                        dataBean.put("message", bottomItem.message);
                                        JSONArray array1 = new JSONArray();
                                        charges=0;
                                        for (int i1 = 0; i1 < item.goods.size(); i1++) {
                                            final OrderGoodItem orderGoodItem = (OrderGoodItem) item.goods.get(i1);
                                            // The id is added before the good's own try, so it
                                            // stays in goodid even if that good's JSON fails.
                                            goodid += orderGoodItem.goods_id + ",";
                                            try {
                                                JSONObject obj = new JSONObject();
                                                obj.put("goods_id", orderGoodItem.goods_id);
                                                // A blank attribute, or the literal text "null", is
                                                // sent as an empty string.
                                                if(TextUtils.isEmpty(orderGoodItem.attr)||orderGoodItem.attr.equals("null")){
                                                    orderGoodItem.attr = "";
                                                }
                                                Log.e("onItemList: ",orderGoodItem.attr );
                                                obj.put("attr", orderGoodItem.attr);
                                                obj.put("number", orderGoodItem.number);
                                                obj.put("charges", orderGoodItem.charges);
                                                // A charges string that is not numeric adds nothing
                                                // for this good.
                                                try {
                                                    charges+=(orderGoodItem.number*Float.valueOf(orderGoodItem.charges));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // A non-numeric price throws here, and the catch
                                                // below leaves this good out of the shop's list.
                                                obj.put("price", UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));

                                                obj.put("member_id", orderGoodItem.member_id);
                                                obj.put("title", orderGoodItem.title);
                                                if (orderGoodItem.thumb_img.contains("")) {
                                                    orderGoodItem.thumb_img = orderGoodItem.thumb_img.replace("", "").trim(); //去除首尾空格
                                                }
                                                obj.put("thumb_img", orderGoodItem.thumb_img);
                                                obj.put("rebate_percentage", orderGoodItem.rebate_percentage);
                                                obj.put("limited_status", orderGoodItem.limited_status);
                                                obj.put("original_price", orderGoodItem.price);
                                                obj.put("discount", orderGoodItem.discount);
                                                obj.put("discount_price", orderGoodItem.total_discount_price);
                                                array1.put(obj);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        dataBean.put("charges", charges);
                                        dataBean.put("list", array1);
                                        array.put(dataBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The same array object is put on every pass, so after the
                                    // loop it holds every shop that was built.
                                    data.put("shop", array);
                                }
                                data.put("user_id", BaseApplication.BasePreferences.readUid());
                                if (goodid.length() > 0) {
                                    goodid = goodid.substring(0, goodid.length() - 1);
                                }
                                // Also stores the joined ids in goods_id, which later reloads and
                                // the cashier extra use.
                                data.put("goods_id", goods_id = goodid);
                                Log.e("data-json =", data.toString());
                                // Sends the whole order as a JSON string, with progress shown;
                                // success opens the cashier.
                                myBalanceGet.execute(ConfirmMoreShopOrderActivity.this, true, data.toString());
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址选择返回回调
     */
    public class ConfirmAddressCallBack implements AppCallBack {
        public void onRefreshOrderData(String addressId) {
            Log.e("购物车返回ID=", addressId);
            address_id = addressId;
            // Reloads with the new address and the current coupon, showing progress.
            getListData(true, 0);

        }
    }

    private ConfirmOrderAdapter confirmOrderAdapter;
    private String goods_id;

    /**
     * Copies the current cart, goods, address and coupon into the shared request before executing
     * it, so every reload sends the latest selections.
     */
    private void getListData(boolean isProgress, int is_single) {
        memberOrderOrderAffirmGet.cart_id = cart_id;
        memberOrderOrderAffirmGet.goods_id = goods_id;
        memberOrderOrderAffirmGet.address_id = address_id;
        memberOrderOrderAffirmGet.coupon_id = coupon_id;
        memberOrderOrderAffirmGet.coupon_price = coupon_price;
        memberOrderOrderAffirmGet.execute(isProgress, is_single);
    }

    private MemberOrderOrderAffirmGet memberOrderOrderAffirmGet = new MemberOrderOrderAffirmGet(new AsyCallBack<MemberOrderOrderAffirmGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderAffirmGet.Info info) throws Exception {
            // Replaces the order held from the Intent with the server's newest data.
            ConfirmMoreShopOrderActivity.this.currentInfo = info;
            dis_type = info.dis_type;
            if (dis_type.equals("3")) {
                // The background is saved only while the button is still enabled, so a second
                // disable does not store the grey drawable.
                if (submitTv.isClickable()) submitBg = submitTv.getBackground();
                submitTv.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bb)));
                submitTv.setClickable(false);
                // Shows the server's reason, or a default message when it is empty.
                UtilToast.show(TextUtils.isEmpty(info.dis_cause) ? "暂不支持配送" : info.dis_cause);
            } else if (!submitTv.isClickable()) {
                submitTv.setBackgroundDrawable(submitBg);
                submitTv.setClickable(true);
            }
            confirmOrderAdapter.setList(currentInfo.list);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, MyBalanceGet.Info info) throws Exception {
            // Keys is the raw result object cast to String; price is the shown total without ¥.
            startActivity(new Intent(ConfirmMoreShopOrderActivity.this, ShouYinActivity.class)
                    .putExtra("Keys", (String) obj)
                    .putExtra("price", total.getText().toString().replace("¥", ""))
                    .putExtra("balance", info.balance)
                    .putExtra("passType", info.pay_pass)
                    .putExtra("goods_id", goods_id));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");

        }
    });

    @Override
    protected void onDestroy() {
        // Resets the static flag that onAsyLayoutInit set, so later address screens do not see 1.
        AddressSelectionActivity.adressIdType = 0;
        super.onDestroy();
    }
}
