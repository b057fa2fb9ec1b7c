/*
 * Loads one page of the user's refund records and flattens each record into a shop header row, one
 * row per good and a bottom row with prices, all in a single list. The goods rows and the bottom
 * row are built around their record's header, and a record with no goods leaves no rows at all.
 * Paging figures from the reply sit beside the list so callers can tell whether another page
 * exists.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.ChangRefundRecordAdapter;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "member_order/order_refund_record")
public class MemberOrderOrderRefundRecordGet extends BaseAsyGet<MemberOrderOrderRefundRecordGet.Info> {

    public MemberOrderOrderRefundRecordGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Page number to request; set by the caller before sending.
     */
    public int page;
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberOrderOrderRefundRecordGet.Info parserData(JSONObject jb) {
        Info info = new Info();
        info.total = jb.optInt("total");
        info.per_page = jb.optInt("per_page");
        info.current_page = jb.optInt("current_page");
        JSONArray jarr = jb.optJSONArray("data");
        if (jarr != null) {
            for (int i = 0; i < jarr.length(); i++) {
                JSONObject jb_data = jarr.optJSONObject(i);
                ChangRefundRecordAdapter.OrderShopItem orderShopItem = new ChangRefundRecordAdapter.OrderShopItem();
                // Header rows start selected, as do their goods rows below.
                orderShopItem.isSelect = true;
                orderShopItem.id = jb_data.optString("id");
                orderShopItem.create_time = jb_data.optString("create_time");
                orderShopItem.shop_id = jb_data.optString("shop_id");
                // Order number and status come from the nested memberOrder object, not from the
                // record itself.
                orderShopItem.order_number = jb_data.optJSONObject("memberOrder").optString("order_number");
                orderShopItem.status = jb_data.optJSONObject("memberOrder").optString("status");
                orderShopItem.shop_title = jb_data.optString("shop_title");
                info.list.add(orderShopItem);
                JSONArray goodsList = jb_data.optJSONArray("goodsList");
                // Goods and bottom rows are only added when goodsList holds at least one entry.
                if (goodsList != null && goodsList.length() > 0) {
                    for (int k = 0; k < goodsList.length(); k++) {
                        JSONObject jb_goods = goodsList.optJSONObject(k);
                        OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                        orderGoodItem.isSelect = true;
                        orderGoodItem.goods_id = jb_goods.optString("goods_id");
                        orderGoodItem.title = jb_goods.optString("title");
                        orderGoodItem.thumb_img = "" + jb_goods.optString("thumb_img");
                        orderGoodItem.number = jb_goods.optInt("number");
                        // The price comes from goods_price here; a missing or non-numeric value
                        // makes Float.valueOf throw NumberFormatException.
                        orderGoodItem.price = Float.valueOf(jb_goods.optString("goods_price"));
                        orderGoodItem.attr = jb_goods.optString("attr");
                        orderGoodItem.rebate_percentage = jb_goods.optString("rebate_percentage");
                        orderGoodItem.evaluate_status = jb_goods.optString("evaluate_status");
                        info.list.add(orderGoodItem);
                    }

                    // Placed after the last good of its record; its price and goods_price are read
                    // at record level.
                    ChangRefundRecordAdapter.OrderBottomItem orderBottomItem = new ChangRefundRecordAdapter.OrderBottomItem(orderShopItem);
                    orderBottomItem.price = jb_data.optString("price");
                    orderBottomItem.goods_price = jb_data.optString("goods_price");
                    info.list.add(orderBottomItem);

                } else {
                    // Withdraws the header added above, so records A with two goods and B with
                    // none yield A's header, two goods rows and A's bottom row only.
                    info.list.remove(orderShopItem);
                }

            }
        }
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public int total, per_page, current_page;
    }
}
