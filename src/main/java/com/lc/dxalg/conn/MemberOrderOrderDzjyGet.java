/*
 * Fetches one order's details and flattens them into the row list a recycler adapter shows, in
 * this order: a logistics row, a consignee row, a shop header, one row per good, then a bottom
 * totals row. The shop header object is handed to every goods row and to the bottom row, and it
 * takes its shop_order_number from the logistics row. While the goods are read, the logistics row
 * also gathers the total item count and a thumbnail. Info.status repeats the top-level status so
 * callers can branch on it without scanning the list.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DzjyOrderDetailsAdapter;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "member_order/order_view")
@HttpFinish(true)
public class MemberOrderOrderDzjyGet extends BaseAsyGet<MemberOrderOrderDzjyGet.Info> {

    public MemberOrderOrderDzjyGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    public String order_number;
    /**
     * Read once at construction from stored preferences; reassign it if the user changes before
     * sending.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberOrderOrderDzjyGet.Info parserData(JSONObject jb) {
        Info info = new Info();
        info.status = jb.optString("status");
        DzjyOrderDetailsAdapter.OrderLogisticsItem orderLogisticsItem = new DzjyOrderDetailsAdapter.OrderLogisticsItem();
        orderLogisticsItem.status = jb.optString("status");
        orderLogisticsItem.express_name = jb.optString("express_name");
        orderLogisticsItem.pay_time = jb.optString("pay_time");
        orderLogisticsItem.express_number = jb.optString("express_number");
        orderLogisticsItem.express_name = jb.optString("express_name");
        orderLogisticsItem.express_value = jb.optString("express_value");
        orderLogisticsItem.shop_order_number = jb.optString("shop_order_number");
        // Added first so it heads the list, before consignee, shop and goods rows.
        info.list.add(orderLogisticsItem);

        OrderConsigneeItem orderConsigneeItem = new OrderConsigneeItem();
        orderConsigneeItem.phone = jb.optString("address_phone");
        orderConsigneeItem.name = jb.optString("address_name");
        orderConsigneeItem.address = jb.optString("address_site");
        orderConsigneeItem.area_info = jb.optString("address_area");
        info.list.add(orderConsigneeItem);
        OrderShopItem orderShopItem = new OrderShopItem();
        orderShopItem.title = jb.optString("shop_title");
        orderShopItem.shop_id = jb.optString("shop_id");
        // Copied from the logistics row parsed above rather than read from the reply again.
        orderShopItem.shop_order_number = orderLogisticsItem.shop_order_number;
        info.list.add(orderShopItem);

        JSONArray jarr_goods = jb.optJSONArray("goods");
        // When goods is missing no goods rows are added, but the shop header and the bottom row
        // still are.
        if (jarr_goods != null) {
            for (int i = 0; i < jarr_goods.length(); i++) {
                JSONObject jb_good = jarr_goods.optJSONObject(i);
                OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                orderGoodItem.goods_id = jb_good.optString("goods_id");
                orderGoodItem.attr = jb_good.optString("attr");
                orderGoodItem.number = jb_good.optInt("number");
                // Sums counts across all goods; goods with counts 2 and 3 raise it by 5.
                orderLogisticsItem.number = orderLogisticsItem.number + orderGoodItem.number;
                // A missing or non-numeric price makes Float.valueOf throw NumberFormatException,
                // which ends the whole parse.
                orderGoodItem.price = Float.valueOf(jb_good.optString("price"));
                orderGoodItem.title = jb_good.optString("title");
                // Chained assignment: each good overwrites the logistics thumbnail, so it ends
                // with the last good's image.
                orderGoodItem.thumb_img = orderLogisticsItem.thumb_img = "" + jb_good.optString("thumb_img");
                orderGoodItem.rebate_percentage = jb_good.optString("rebate_percentage");
                info.list.add(orderGoodItem);
            }
        }
        // Built around the same shop header the goods rows reference; it carries status, price,
        // freight, coupon and red packet amounts but no discount_price.
        DzjyOrderDetailsAdapter.OrderBottomItem orderBottomItem = new DzjyOrderDetailsAdapter.OrderBottomItem(orderShopItem);
        orderBottomItem.status = jb.optString("status");
        orderBottomItem.price = jb.optString("price");
        orderBottomItem.freight = jb.optString("freight");
        orderBottomItem.coupon_price = jb.optString("coupon_price");
        orderBottomItem.red_packet_price = jb.optString("red_packet_price");
        info.list.add(orderBottomItem);
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public String status;
    }

}
