/*
 * Shows an order confirmation screen built from an order info object passed in the intent, works
 * out freight and the payable total, and submits the order. On start it reads goods figures from
 * the intent, fills the adapter with the order's rows plus a trailing order coupon row, and
 * requests freight when a freight id is present. A freight response sets dis_type and the shared
 * freight field, then getTotalPrice copies that freight into every shop's bottom row. The
 * adapter's accounting callback and the address callback each recompute the payable total into
 * shop_total and the total label, and picking a coupon, an address event or an address refresh
 * feed into that same recalculation. onClick assembles a JSON order from the consignee, shop and
 * goods rows and sends it with myBalanceGet, whose success opens ShouYinActivity.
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
import com.lc.dxalg.adapter.ConfirmOrderAdapter;
import com.lc.dxalg.adapter.FrightAddressAdapter;
import com.lc.dxalg.conn.MemberOrderOrderAffirmGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.OrderFreightGet;
import com.lc.dxalg.entity.SingleOrderFreightModel;
import com.lc.dxalg.eventbus.AddressItem;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.BottomCouponItem;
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

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the order's working state in fields shared by its callbacks: the intent figures, the
 * current freight, the chosen order coupon and the last computed totals. The submit step reads
 * these fields.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BoundView(R.id.confirm_order_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.confirm_order_bottom_bar)
    private View bottom_bar;

    @BoundView(R.id.confirm_order_total)
    private TextView total;

    @BoundView(R.id.confirm_order_submit)
    private TextView submitTv;

    private ConfirmOrderAdapter confirmOrderAdapter;
    private MemberOrderOrderAffirmGet.Info currentInfo;
    private BottomCouponItem bottomCouponItem;
    /**
     * Goods id read from the intent and sent with each freight request. It is separate from
     * goods_id, which holds the comma-joined ids collected at submit and is passed to the next
     * screen.
     */
    private String goodsId = "";
    private String goods_id;
    /**
     * Freight id from the intent. When it is empty or absent, no freight request is made at start.
     */
    private String freight_id = "";
    /**
     * Actual price of the coupon chosen in the picker. It is subtracted once from the whole order
     * and is written on every shop record at submit.
     */
    private float coupon_price;
    public String shop_id;
    /**
     * Recomputed for each shop during submit as the sum of number times charges over that shop's
     * goods.
     */
    public double charges;
    /**
     * Formatted payable amount after the order coupon, never below 0.01. Each total recalculation
     * sets it.
     */
    private String shop_total = "";
    /**
     * Formatted amount before the order coupon. It is handed to the coupon picker.
     */
    private String coupon_base_total = "";
    private float finalFreight;
    private int discount;
    /**
     * Discount total from the intent. It is sent unchanged on each shop record and on each goods
     * record.
     */
    private float total_discount_price;
    private float price;
    private float goods_weight;
    private float renew_price;
    private float goods_total_price;
    private float goods_total_weight;
    private int number;
    /**
     * Freight computed from the latest freight response. getTotalPrice copies it into every shop's
     * bottom row.
     */
    float freight;
    private int is_vip;

    /**
     * Rules from the latest successful freight response. It stays null until one arrives.
     */
    private SingleOrderFreightModel.FreightData freightData;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_confirm_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent gets AddressItem posts only
        // while this screen lives.
        EventBus.getDefault().register(this);
        setTitleName("确认订单");
        setAppCallBack(new ConfirmAddressCallBack());
        // Null when the extra is absent. In that case no rows are set on the adapter.
        currentInfo = (MemberOrderOrderAffirmGet.Info) getIntent().getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        // Missing extras fall back to 0 for numbers and null for strings. An exception here leaves
        // any fields not yet read at their defaults and skips the derived totals.
        try {
            shop_id = getIntent().getStringExtra("shop_id");
            goodsId = getIntent().getStringExtra("goods_id");
            freight_id = getIntent().getStringExtra("freight_id");
            number = getIntent().getIntExtra("number", 0);
            price = getIntent().getFloatExtra("price", 0);
            goods_weight = getIntent().getFloatExtra("goods_weight", 0);
            total_discount_price = getIntent().getFloatExtra("total_discount_price", 0);
            // number times price is computed in float and rounded half up to two decimals. For
            // example, 3 at 19.99 gives 59.97. The result is compared with the free-postage amount
            // in the freight response.
            BigDecimal bigDecimal = new BigDecimal(number * price);
            goods_total_price = (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Total weight is rounded the same way, so 4 at 0.25 gives 1.0. notSatisfied uses it
            // for weight-based freight.
            BigDecimal bigDecimal1 = new BigDecimal(goods_weight * number);
            goods_total_weight = (float) bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Log.e("商品数量", number + "--------------");
            Log.e("商品总价", goods_total_price + "--------------");
            Log.e("商品总重", goods_total_weight + "--------------");
            Log.e("总折扣", total_discount_price + "--------------");

        } catch (Exception e) {
        }
        // The item click listener sends clicks on the coupon row to the coupon picker.
        recyclerView.setAdapter(confirmOrderAdapter = new ConfirmOrderAdapter(this, new onClickListen()));
        recyclerView.setLayoutManager(confirmOrderAdapter.verticalLayoutManager(this));
        confirmOrderAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                // Recomputes the payable total from every OrderBottomItem in the adapter.
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                    @Override
                    public void onItemList(List<OrderBottomItem> list) {
                        float all_total = 0;
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            OrderBottomItem item = list.get(i1);
                            // For each shop: goods total minus its coupon and red packet amounts
                            // and its discount, plus its freight. Example: 100 - 10 - 5 - 3 + 8 =
                            // 90.
                            all_total += item.total - item.couponItem.actual_price - item.packetItem.actual_price - item.discount_price + item.freight;
                        }


                        double total1 = all_total;
                        coupon_base_total = UtilFormat.getInstance().formatPrice(total1);
                        // The order coupon comes off the summed shops once. With 90 summed and a
                        // 20 coupon, pay_total is 70.
                        double coupon = coupon_price;
                        double pay_total = total1 - coupon;
                        // A zero or negative result, such as a 100 coupon on a 90 order, is raised
                        // to 0.01, so the amount shown and sent is always positive.
                        if (pay_total <= 0) {
                            pay_total = 0.01;
                        }
                        // shop_total is the whole order's payable amount. It is sent as each
                        // shop's price.
                        shop_total = UtilFormat.getInstance().formatPrice(pay_total);
                        total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(pay_total)));
                        // The list and the bottom bar become visible here, after a total has been
                        // worked out.
                        recyclerView.setVisibility(View.VISIBLE);
                        bottom_bar.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        if (currentInfo != null) {
            // The order coupon row is appended as the last list entry. The coupon picker callback
            // refreshes it by that last position.
            this.bottomCouponItem = new BottomCouponItem();
            currentInfo.list.add(bottomCouponItem);
            confirmOrderAdapter.setList(currentInfo.list);
        }
        // Static flag read elsewhere. It is set to 2 while this screen exists and reset to 0 in
        // onDestroy.
        AddressSelectionActivity.adressIdType = 2;
        // Initial freight request. The freightGet response handler sets freight and refreshes the
        // totals.
        if (!TextUtils.isEmpty(freight_id)) {
            freightGet.shop_id = shop_id;
            freightGet.goods_id = goodsId;
            freightGet.freight_id = freight_id;
            freightGet.execute();
        }

    }

    /**
     * Callback given to setAppCallBack. onRefresh applies a chosen address and uses its price as
     * the freight of every shop.
     */
    public class ConfirmAddressCallBack implements AppCallBack {
        public void onRefresh(final FrightAddressAdapter.AddressChooseItem addressChooseItem) {
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>() {
                @Override
                public void onItem(OrderConsigneeItem item) {
                    // Copies id, phone, area and address but not the name, so submit sends the
                    // name already in the row.
                    item.id = addressChooseItem.id;
                    item.phone = addressChooseItem.phone;
                    item.area_info = addressChooseItem.area_info;
                    item.address = addressChooseItem.address;
                }
            });
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                @Override
                public void onItemList(List<OrderShopItem> list) {
                    try {
                        float all_total = 0;
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            OrderShopItem item = list.get(i1);
                            try {
                                OrderBottomItem bottomItem = (OrderBottomItem) item.bottomItem;
                                // A price that does not parse as a float keeps that shop's
                                // previous freight; the shop is still added.
                                try {
                                    bottomItem.freight = Float.valueOf(addressChooseItem.price);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finalFreight = bottomItem.freight;
                                all_total += bottomItem.total - bottomItem.couponItem.actual_price - bottomItem.packetItem.actual_price - bottomItem.discount_price + finalFreight;

                                // Refreshes the whole list once for each shop, so every bottom row
                                // shows its new freight.
                                confirmOrderAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Uses the same payable-total rule as onAccountingEnd: sum the shops,
                        // subtract the order coupon once, and floor the result at 0.01.
                        double total1 = all_total;
                        coupon_base_total = UtilFormat.getInstance().formatPrice(total1);
                        double coupon = coupon_price;
                        double pay_total = total1 - coupon;
                        if (pay_total <= 0) {
                            pay_total = 0.01;
                        }
                        shop_total = UtilFormat.getInstance().formatPrice(pay_total);
                        total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(pay_total)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Submit handler. When the freight response has set dis_type to 3, it only shows the reason
     * and returns. freightData is non-null then, because dis_type changes only right after
     * freightData is set.
     */
    public void onClick(View view) {
        if (dis_type == 3) {
            if (!TextUtils.isEmpty(freightData.dis_cause)) {
                UtilToast.show(freightData.dis_cause);
            }
            return;
        }
        try {
            // Builds the payload in two nested passes, the consignee row first and then every shop
            // row, and sends it at the end.
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>(0) {
                JSONObject data = new JSONObject();

                @Override
                public void onItem(OrderConsigneeItem item) {
                    try {
                        // An empty or null address id shows a toast and returns before the shop
                        // pass, so nothing is sent.
                        if (item.id == null || item.id.equals("")) {
                            UtilToast.show("请选择收货地址");
                            return;
                        }
                        // Errors while filling the address JSON are swallowed, and the shop pass
                        // still runs.
                        data.put("user_id", BaseApplication.BasePreferences.readUid());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", item.name);
                        jsonObject.put("phone", item.phone);
                        jsonObject.put("area_info", item.area_info);
                        jsonObject.put("address", item.address);
                        data.put("address", jsonObject);
                    } catch (Exception e) {
                    }

                    confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                        @Override
                        public void onItemList(List<OrderShopItem> list) {
                            try {
                                JSONArray shop_array = new JSONArray();
                                // Collects every goods id across all shops, each followed by a
                                // comma.
                                String ids = "";
                                for (int i = 0; i < list.size(); i++) {
                                    OrderShopItem item = list.get(i);
                                    try {
                                        JSONObject json = new JSONObject();
                                        json.put("title", item.title);
                                        json.put("shop_id", item.shop_id);
                                        OrderBottomItem b1 = (OrderBottomItem) item.bottomItem;
                                        // The order-level coupon id and price are written on every
                                        // shop.
                                        json.put("coupon_id", coupon_id);
                                        json.put("coupon_price", UtilFormat.getInstance().formatPrice(Float.valueOf(coupon_price)));
                                        json.put("red_packet_id", b1.packetItem.id);
                                        json.put("red_packet_price", UtilFormat.getInstance().formatPrice(Float.valueOf(b1.packetItem.actual_price)));
                                        // This is the shop's own freight from its bottom row, as
                                        // last set by getTotalPrice or the address callback.
                                        finalFreight = b1.freight;
                                        json.put("freight", UtilFormat.getInstance().formatPrice(Float.valueOf(finalFreight)));
                                        json.put("price", shop_total);
                                        json.put("message", b1.message);
                                        json.put("total_discount_price", total_discount_price);
                                        // Reset for each shop. It sums number * charges over that
                                        // shop's goods. Example: 2 items at "1.5" give 3.0. A
                                        // charges value that does not parse adds nothing for that item.
                                        charges = 0;
                                        JSONArray goods_array = new JSONArray();
                                        for (int i1 = 0; i1 < item.goods.size(); i1++) {
                                            OrderGoodItem item1 = (OrderGoodItem) item.goods.get(i1);
                                            // The id is added before the inner try, so a goods
                                            // item that fails to serialise still adds its id.
                                            ids = ids + item1.goods_id + ",";
                                            try {
                                                JSONObject goods = new JSONObject();
                                                goods.put("goods_id", item1.goods_id);
                                                // An empty attribute, or the literal text null, is
                                                // sent as an empty string.
                                                if (TextUtils.isEmpty(item1.attr) || item1.attr.equals("null"))
                                                    item1.attr = "";
                                                Log.e("onItemList: ", item1.attr);
                                                goods.put("attr", item1.attr);
                                                goods.put("number", item1.number);
                                                goods.put("charges", item1.charges);
                                                try {
                                                    charges += item1.number * Float.valueOf(item1.charges);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // price must parse as a float. If it does not, this
                                                // goods record is left out of goods_array, but its
                                                // charges were already counted.
                                                goods.put("price", UtilFormat.getInstance().formatPrice(Float.valueOf(item1.price)));
                                                goods.put("member_id", item1.member_id);
                                                goods.put("title", item1.title);
                                                if (item1.thumb_img.contains(""))
                                                    item1.thumb_img = item1.thumb_img.replace("", "").trim();
                                                goods.put("thumb_img", item1.thumb_img);
                                                goods.put("rebate_percentage", item1.rebate_percentage);
                                                goods.put("limited_status", item1.limited_status);
                                                goods.put("original_price", item1.price);
                                                goods.put("discount", item1.discount);
                                                goods.put("discount_price", total_discount_price);
                                                goods_array.put(goods);
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }
                                        // Sent as the shop's charges sum, for example 3.0 for two
                                        // items at 1.5.
                                        json.put("charges", charges);
                                        json.put("list", goods_array);
                                        shop_array.put(json);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Puts the same array again on each pass, so after the loop
                                    // the shop key holds every shop that serialised.
                                    data.put("shop", shop_array);
                                }
                                data.put("user_id", BaseApplication.BasePreferences.readUid());
                                // Drops the trailing comma, so 12,15, becomes 12,15. With no goods
                                // the value stays empty.
                                goods_id = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : ids;
                                data.put("goods_id", goods_id);
                                Log.e("json: ", data.toString());
                                // Sends the payload as a string. The success handler then opens
                                // ShouYinActivity.
                                myBalanceGet.execute(ConfirmOrderActivity.this, true, data.toString());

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
     * Freight mode from the last freight response. A value of 3 blocks submission in onClick. It
     * starts at 1, so submission is allowed before any response arrives.
     */
    private int dis_type = 1;

    /**
     * Handles the freight response. Code 200 with data stores the rules and picks freight by
     * dis_type: 1 is free, 2 is free only when its condition is met and otherwise charged through
     * notSatisfied, and 3 is free but blocks submission. Each free or charged path ends in
     * getTotalPrice.
     */
    private OrderFreightGet freightGet = new OrderFreightGet(new AsyCallBack<SingleOrderFreightModel>() {
        @Override
        public void onSuccess(String toast, int code, SingleOrderFreightModel info) throws Exception {

            if (info.code == 200) {
                if (info.data != null) {
                    freightData = info.data;
                    dis_type = info.data.dis_type;
                    if (info.data.dis_type == 1) {
                        freight = 0;
                        getTotalPrice();
                    } else if (info.data.dis_type == 2) {
                        // With is_condition 0 the freight is always charged through notSatisfied.
                        if (info.data.is_condition == 0) {
                            notSatisfied();
                        } else if (info.data.is_condition == 1) {
                            // Rule 1 compares the item count with discount. For example, 2 items
                            // against 3 are charged, while 3 or more are free.
                            if (info.data.discount_postage_rules == 1) {
                                if (Double.valueOf(number) < Double.valueOf(info.data.discount)) {
                                    notSatisfied();
                                } else {
                                    freight = 0;
                                    getTotalPrice();
                                }
                            } else if (info.data.discount_postage_rules == 2) {
                                // Rule 2 compares goods_total_price with discount: 59.97 against
                                // 50 is free, and 40 against 50 is charged. An is_condition or
                                // rule value not handled here leaves freight and the totals as
                                // they were.
                                if (goods_total_price == Float.valueOf(info.data.discount) || goods_total_price > Float.valueOf(info.data.discount)) {
                                    freight = 0;
                                    getTotalPrice();
                                } else {
                                    notSatisfied();
                                }
                            }
                        }
                    } else if (dis_type == 3) {
                        // Changes the submit button's background, sets freight to 0 and shows the
                        // reason. onClick then refuses to submit.
                        submitTv.setBackgroundColor(getResources().getColor(R.color.bb));
                        freight = 0;
                        getTotalPrice();
                        UtilToast.show(info.data.dis_cause);
                    }
                }
            } else {
                // A code other than 200 only shows a toast. freight, freightData and dis_type keep
                // their earlier values.
                UtilToast.show("运费计算失败，请稍后重试");
            }
        }
    });

    /**
     * Works out charged freight from freightData. It is base_amount up to upper_num, plus
     * extend_amount for each whole extend_num_unit above it. Type 1 measures by item count and
     * type 2 by total weight; any other type keeps the current freight and still refreshes the
     * totals.
     */
    private void notSatisfied() {
        if (freightData.type == 1) {
            if (number > freightData.upper_num) {
                // Example: 7 items, upper_num 3, unit 2, extend 5, base 10 gives (7 - 3) / 2 = 2,
                // so freight is 2 * 5 + 10 = 20. Partial units are dropped, so 8 items also give
                // 20.
                float overPlus = ((Float.valueOf(number) - Float.valueOf(freightData.upper_num)) / freightData.extend_num_unit);
                Log.e("余数向下取整-按件", overPlus + "   ----");
                freight = (float) ((Double.valueOf((Math.floor(overPlus))) * Float.valueOf(freightData.extend_amount)) + Float.valueOf(freightData.base_amount));
            } else {
                // At or below upper_num, only the base amount is charged.
                freight = Float.valueOf(freightData.base_amount);
            }
        } else if (freightData.type == 2) {
            if (goods_total_weight > freightData.upper_num) {
                float overPlus = ((Float.valueOf(goods_total_weight) - Float.valueOf(freightData.upper_num)) / freightData.extend_num_unit);
                Log.e("余数向下取整-按种类", overPlus + "   ----");
                // Same rule by weight. 5.5 with upper_num 2, unit 1, extend 4 and base 6 floors
                // 3.5 to 3, giving 3 * 4 + 6 = 18.
                freight = (float) (Double.valueOf((Math.floor(overPlus))) * Float.valueOf(freightData.extend_amount)) + Float.valueOf(freightData.base_amount);
            } else {
                freight = Float.valueOf(freightData.base_amount);
            }
        }
        Log.e("运费", freight + "-------");
        getTotalPrice();
    }


    /**
     * 计算订单总价
     */
    public void getTotalPrice() {

        // Writes the single freight value into every shop's bottom row, then refreshes the list
        // and calls accounting on the adapter for each shop.
        confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
            @Override
            public void onItemList(List<OrderShopItem> list) {
                try {
                    for (int i = 0; i < list.size(); i++) {
                        OrderShopItem item = list.get(i);
                        try {
                            OrderBottomItem bottomItem = (OrderBottomItem) item.bottomItem;

                            // Every shop gets the same freight. It is not split between shops.
                            bottomItem.freight = freight;
                            finalFreight = bottomItem.freight;
                            float total = bottomItem.total;
                            float coupon = bottomItem.couponItem.actual_price;
                            float packet = bottomItem.packetItem.actual_price;
                            float freight = finalFreight;
                            confirmOrderAdapter.notifyDataSetChanged();
                            confirmOrderAdapter.accounting();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This final refresh runs even when the list is empty.
        confirmOrderAdapter.notifyDataSetChanged();
    }


    /**
     * Id of the coupon chosen in the picker. It stays empty until one is chosen and is sent on
     * every shop at submit.
     */
    private String coupon_id = "";

    private class onClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int resId, String title, Object obj) {
            int point = -1;
            // Only the coupon title maps to an action. Any other title leaves point at -1 and
            // nothing happens.
            switch (title) {
                case "优惠券":
                    point = 0;
                    break;
            }
            switch (point) {
                case 0:
                    // The payable amount before the order coupon is passed in so the picker can
                    // judge which coupons apply.
                    ShopCouponActivity.StartActivity(context, coupon_base_total, new ShopCouponActivity.OnShopCouponCallBack() {
                        @Override
                        public void onShopCoupon(CouponItem item) {
                            // Stores the choice in the activity fields used for totals and submit,
                            // and also in the trailing coupon row shown in the list.
                            coupon_id = bottomCouponItem.coupon_id = item.id;
                            coupon_price = bottomCouponItem.coupon_price = item.actual_price;
                            // The coupon row was appended last in onAsyLayoutInit, so refreshing
                            // the last index updates it.
                            confirmOrderAdapter.notifyItemChanged(currentInfo.list.size() - 1);
                            confirmOrderAdapter.accounting();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Submit request handler. Success opens ShouYinActivity with the response object as Keys, the
     * shown total without its currency sign as price, the balance, pay_pass and the joined goods
     * ids.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String Keys, int code, Object obj, MyBalanceGet.Info info) throws Exception {
            startActivity(new Intent(ConfirmOrderActivity.this, ShouYinActivity.class)
                    .putExtra("Keys", (String) obj)
                    .putExtra("price", total.getText().toString().replace("¥", ""))
                    .putExtra("balance", info.balance)
                    .putExtra("passType", info.pay_pass)
                    .putExtra("goods_id", goods_id)
            );
        }

        @Override
        public void onFail(String forUser, int code) throws Exception {
            // A failed request only shows a network toast. The user stays on this screen and can
            // submit again.
            UtilToast.show("请检查网络连接");
        }
    });

    /**
     * Runs on the posting thread. Applies a posted address to the consignee row, including name
     * and template id, then requests freight using the address id as freight_id in place of the
     * intent's freight id.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final AddressItem addressItem) {
        if (addressItem != null) {
            Log.e("收货地址", addressItem.id + "---address" + addressItem.address);
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>() {
                @Override
                public void onItem(OrderConsigneeItem item) {
                    item.id = addressItem.id;
                    item.phone = addressItem.phone;
                    item.area_info = addressItem.area_info;
                    item.address = addressItem.address;
                    item.template_id = addressItem.template_id;
                    item.name = addressItem.name;
                    item.shop_id = shop_id;
                }
            });
            confirmOrderAdapter.notifyDataSetChanged();

            // An address without an id updates the row but asks for no new freight, so the freight
            // stays as it was.
            if (!TextUtils.isEmpty(addressItem.id)) {
                freightGet.shop_id = shop_id;
                freightGet.goods_id = goodsId;
                freightGet.freight_id = addressItem.id;
                freightGet.execute();

            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the static flag set in onAsyLayoutInit and the EventBus registration before the
        // base class teardown runs.
        AddressSelectionActivity.adressIdType = 0;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
