/*
 * Shows a confirm-order screen for the order list passed in by intent, keeps a displayed total in
 * step with it, and on click sends the order as JSON to a balance request before opening
 * ShouYinActivity3. onAsyLayoutInit reads the order info, fills the adapter and installs an
 * accounting callback that sums each shop's bottom item into the total bar. ConfirmAddressCallBack
 * takes a chosen address, copies it into the consignee item, gives each shop the new freight and
 * recomputes the same total. onClick reads the consignee item, then the shop items, into one
 * JSONObject, and the success handler forwards the response, the shown total and goods_id.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DzjyConfirmOrderAdapter;
import com.lc.dxalg.adapter.FrightAddressAdapter;
import com.lc.dxalg.conn.MemberOrderOrderAffirmGet;
import com.lc.dxalg.conn.MyBalanceGet;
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

public class DzjyConfirmOrderActivity extends BaseActivity {
    /**
     * All order data lives in this adapter's consignee, shop, good and bottom items, and every
     * read here goes through its getItem callbacks.
     */
    private DzjyConfirmOrderAdapter confirmOrderAdapter;

    @BoundView(R.id.confirm_order_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.confirm_order_total)
    private TextView total;
    /**
     * Comes from the "MemberOrderOrderAffirmGet.Info" extra; when it is null the adapter is never
     * given a list.
     */
    private MemberOrderOrderAffirmGet.Info currentInfo;
    @BoundView(R.id.confirm_order_bottom_bar)
    private View bottom_bar;
    /**
     * Static, so the value outlives this instance and is shared by all of them; it is reassigned
     * from the "shop_id" extra on each layout init.
     */
    public static String shop_id;
    /**
     * Comma-joined good ids built in onClick before the request runs, so the success handler
     * always reads the set from the latest click.
     */
    private String goods_id;
    /**
     * Reset to zero for each shop and added to for that shop's goods, so the value sent per shop
     * covers only its own goods.
     */
    public double charges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set asynchronously; view setup happens in onAsyLayoutInit once it is
        // ready.
        setContentViewAsy(R.layout.activity_confirm_dzjy_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("确认订单");
        // Registers the handler that receives address choices, so onRefresh below can update
        // freight and total.
        setAppCallBack(new ConfirmAddressCallBack());

        currentInfo = (MemberOrderOrderAffirmGet.Info) getIntent().getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        try {
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {

        }

        // The adapter must exist before the accounting callback is set and before setList fills
        // it.
        recyclerView.setAdapter(confirmOrderAdapter = new DzjyConfirmOrderAdapter(this));
        recyclerView.setLayoutManager(confirmOrderAdapter.verticalLayoutManager(this));

        confirmOrderAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                    @Override
                    public void onItemList(List<OrderBottomItem> list) {
                        float tl = 0;

                        for (int i = 0; i < list.size(); i++) {
                            OrderBottomItem item = list.get(i);
                            // Each shop pays its goods total less coupon and red packet, plus
                            // freight; for example 100 - 10 - 5 + 8 gives 93.
                            tl += (item.total - item.couponItem.actual_price - item.packetItem.actual_price + item.freight);
                        }

                        // A sum of zero or below, such as discounts larger than the total, is
                        // shown as 0.01 instead.
                        double price = tl <= 0 ? 0.01 : tl;
                        total.setText("¥" + UtilFormat.getInstance().formatPrice(price));
                        // The list and bottom bar become visible only once a total has been
                        // computed.
                        recyclerView.setVisibility(View.VISIBLE);
                        bottom_bar.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        if (null != currentInfo) {
            confirmOrderAdapter.setList(currentInfo.list);

        }
    }

    public void onClick(View view) {
        try {
            // The request is built in nested callbacks: the consignee item first, then the shop
            // list inside it, so the address is in data before the shops are added.
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>(0) {

                // Held by this callback so the inner shop callback fills the same object.
                private JSONObject data = new JSONObject();

                @Override
                public void onItem(OrderConsigneeItem item) {
                    // If this block throws, the request still goes ahead with whatever address
                    // fields were already put.
                    try {
                        data.put("user_id", BaseApplication.BasePreferences.readUid());
                        JSONObject object = new JSONObject();
                        object.put("phone", item.phone);
                        object.put("address", item.address);
                        data.put("address", object);
                    } catch (Exception e) {

                    }
                    confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                        @Override
                        public void onItemList(List<OrderShopItem> list) {

                            JSONArray array = null;
                            JSONObject cont = null;
                            OrderShopItem orderShopItem = null;
                            JSONObject temJsonObject = null;
                            JSONArray goods_array = null;
                            OrderGoodItem goodItem = null;
                            // Collects ids across all shops, not just one.
                            String status = "";

                            try {
                                array = new JSONArray();
                                for (int i = 0; i < list.size(); i++) {
                                    orderShopItem = list.get(i);

                                    // a shop that fails to build is left out of the request
                                    try {
                                        cont = new JSONObject();
                                        // Shop, coupon, red packet and freight fields are sent as
                                        // fixed "0" strings whatever the bottom item holds.
                                        cont.put("shop_id", "0");
                                        OrderBottomItem orderBottomEntity = (OrderBottomItem) orderShopItem.bottomItem;

                                        cont.put("coupon_id", "0");
                                        cont.put("coupon_price", "0");

                                        cont.put("red_packet_id", "0");
                                        cont.put("red_packet_price", "0");

                                        cont.put("freight", "0");

                                        // Uses the same formula as the shown total but without the
                                        // 0.01 floor, so a shop's price can be zero or negative.
                                        cont.put("price", UtilFormat.getInstance().formatPrice(
                                                orderBottomEntity.total - orderBottomEntity.couponItem.actual_price - orderBottomEntity.packetItem.actual_price + orderBottomEntity.freight));

                                        cont.put("message", orderBottomEntity.message);

                                        // Reset here, per shop, so charges never carry from one
                                        // shop into the next.
                                        charges=0.0;

                                        goods_array = new JSONArray();

                                        Log.e("onItemList: ", "orderShopItem.goods" + orderShopItem.goods.size());

                                        for (int j = 0; j < orderShopItem.goods.size(); j++) {
                                            goodItem = (OrderGoodItem) orderShopItem.goods.get(j);

                                            // a good that fails to build is skipped
                                            try {
                                                // The id is added before any field is parsed. So
                                                // goods_id lists every good reached.
                                                status = status + goodItem.goods_id + ",";

                                                temJsonObject = new JSONObject();
                                                temJsonObject.put("goods_id", goodItem.goods_id);
                                                // An empty attr or the literal text "null" is sent
                                                // as an empty string.
                                                if (TextUtils.isEmpty(goodItem.attr) || goodItem.attr.equals("null")) {
                                                    goodItem.attr = "";
                                                }
                                                Log.e("onItemList: ", goodItem.attr);
                                                temJsonObject.put("attr", goodItem.attr);
                                                temJsonObject.put("number", goodItem.number);
                                                temJsonObject.put("charges", goodItem.charges);
                                                // Non-numeric charges add nothing for this good.
                                                try {
                                                    // For example, 2 of a good with charges "1.5" add
                                                    // 3.0 to the shop's charges.
                                                    charges+=goodItem.number*Float.valueOf(goodItem.charges);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // A price that does not parse throws and drops this
                                                // good from the list, though its id is already in
                                                // status.
                                                temJsonObject.put("price", UtilFormat.getInstance().formatPrice(Float.valueOf(goodItem.price)));
                                                temJsonObject.put("member_id", "0");
                                                temJsonObject.put("title", goodItem.title);
                                                if (goodItem.thumb_img.contains("")){
                                                    goodItem.thumb_img = goodItem.thumb_img.replace("","").trim();
                                                }
                                                temJsonObject.put("thumb_img", goodItem.thumb_img);
                                                temJsonObject.put("rebate_percentage", goodItem.rebate_percentage);
                                                temJsonObject.put("limited_status", goodItem.limited_status);

                                                goods_array.put(temJsonObject);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Holds the sum over this shop's goods that parsed.
                                        cont.put("charges",charges);
                                        cont.put("list", goods_array);
                                        array.put(cont);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Put again on every pass with the same array, so the final
                                    // value holds all built shops; an empty shop list leaves
                                    // "shop" unset.
                                    data.put("shop", array);
                                }
                                // Put again here so user_id is present even if the consignee step
                                // threw after starting.
                                data.put("user_id", BaseApplication.BasePreferences.readUid());
                               // Drops the trailing comma, for example "12,15," becomes "12,15";
                               // an empty status stays empty.
                               goods_id= status.length() > 0 ? status.substring(0, status.length() - 1) : status;
                                data.put("goods_id",goods_id);
                                Log.e("onItemList: ",data.toString());
                                // Sends the assembled JSON; the result arrives in myBalanceGet's
                                // callback below.
                                myBalanceGet.execute(DzjyConfirmOrderActivity.this,true,data.toString());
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
     * Created with the activity, so its callback reads goods_id and the total view of this
     * instance at response time.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object t, MyBalanceGet.Info info) throws Exception {
            // The price passed is the shown total text without "¥", so it carries the 0.01 floor
            // and the latest address freight; the response object t is passed as "Keys".
            startActivity(new Intent(DzjyConfirmOrderActivity.this, ShouYinActivity3.class)
                    .putExtra("Keys",(String)t)
                    .putExtra("price",total.getText().toString().replace("¥", ""))
                    .putExtra("balance",info.balance)
                    .putExtra("passType",info.pay_pass)
            .putExtra("goods_id",goods_id));

        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            // Every failure shows the same message asking the user to check the network
            // connection.
            UtilToast.show("请检查网络连接");
        }
    });

    public class ConfirmAddressCallBack implements AppCallBack {

        /**
         * Applies a chosen address in two passes: consignee fields first, then freight and total
         * over the shop list.
         */
        public void onRefresh(final FrightAddressAdapter.AddressChooseItem addressChooseItem) {
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>() {
                @Override
                public void onItem(OrderConsigneeItem item) {
                    /**
                     * 更新data数据列表的 收货人信息
                     */
                    item.shop_id = item.id = addressChooseItem.id;
                    // These fields are the ones onClick later reads into the request's address
                    // object.
                    item.phone = addressChooseItem.phone;
                    item.area_info = addressChooseItem.area_info;
                    item.address = addressChooseItem.address;
                }
            });
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                @Override
                public void onItemList(List<OrderShopItem> list) {
                    try {
                        OrderShopItem entity = null;
                        OrderBottomItem orderBottomItem = null;
                        float tl = 0;

                        for (int i = 0; i < list.size(); i++) {

                            entity = list.get(i);
                            try {
                                orderBottomItem = (OrderBottomItem) entity.bottomItem;
                                // Every shop gets the freight of the chosen address. If it
                                // fails to parse, the shop keeps its previous freight and still
                                // counts in the total.
                                try {
                                    // The address's price string is parsed as the freight for this
                                    // shop.
                                    orderBottomItem.freight = Float.valueOf(addressChooseItem.price);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Same per-shop formula as the accounting callback, so both paths
                                // show the same total.
                                tl += (orderBottomItem.total - orderBottomItem.couponItem.actual_price - orderBottomItem.packetItem.actual_price + orderBottomItem.freight);

                                // Runs once per shop inside the loop so the bottom items redraw
                                // with the new freight.
                                confirmOrderAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Same 0.01 floor as the accounting callback, so a non-positive sum shows
                        // as 0.01.
                        double price = tl <= 0 ? 0.01 : tl;
                        total.setText("¥" + UtilFormat.getInstance().formatPrice(price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
