/*
 * Fetches a page of the member's orders and flattens them into one recycler list. For each order
 * it adds a shop header item, then one OrderGoodItem per attached goods row, then an
 * OrderBottomItem that sums the goods quantities. An order without goods rows has its header
 * removed again, so it adds nothing to the list. Each goods row gets the order's express data
 * copied onto it, and an empty response object yields null rather than an empty Info.
 */
package com.lc.dxalg.conn;

import android.util.Log;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/my_order")
@HttpFinish(value = true)
public class MemberOrderMyOrderGet extends BaseAsyGet<MemberOrderMyOrderGet.Info> {

    public MemberOrderMyOrderGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String title = "";
    public String status = "";
    public int page;

    @Override
    protected Info parserData(JSONObject json) {
        // Inside this method Info names the local variable, so Info.total and Info.list below are
        // fields of this instance, not static members.
        Info Info = new Info();
        // A non-empty object returns an Info even if the rows array is missing; only {} gives
        // null.
        if (json.length() > 0) {
            Info.total = json.optInt("total");
            Info.per_page = json.optInt("per_page");
            Info.current_page = json.optInt("current_page");
            JSONArray array = json.optJSONArray("data");
            if (null != array && array.length() > 0) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.optJSONObject(j);
                    MyOrderAdapter.OrderShopItem item = new MyOrderAdapter.OrderShopItem();
                    item.isSelect = true;
                    item.id = jsonObject.optString("id");
                    item.member_id = jsonObject.optString("member_id");
                    item.shop_id = jsonObject.optString("shop_id");
                    item.shop_order_number = jsonObject.optString("shop_order_number");
                    // Float.valueOf on optString means a missing price ("") throws
                    // NumberFormatException out of parserData.
                    item.price = Float.valueOf(jsonObject.optString("price"));
                    item.express_number = jsonObject.optString("express_number");
                    item.express_value = jsonObject.optString("express_value");
                    item.status = jsonObject.optString("status");
                    item.shop_title=jsonObject.optJSONObject("shop").optString("title");
                    item.express_number = jsonObject.optString("express_number");
                    item.express_value = jsonObject.optString("express_value");
                    JSONObject refund = jsonObject.optJSONObject("refund");
                    // refundType on Info is reset for each order, so after the loop it holds the
                    // last order's value; item.refundType keeps each order's own copy, which is ""
                    // when there is no refund object.
                    Info.refundType = "";
                    if (refund != null) {
                         Info.refundType = refund.optString("type");
                    }
                    item.refundType = Info.refundType;
                    Log.e("shopitem_refundType", Info.refundType + "-----");
                    Info.list.add(item);
                    JSONArray items = jsonObject.optJSONArray("member_order_attached");

                    // The bottom item is created before the goods loop so that quantities can be
                    // added to it as each row is read.
                    MyOrderAdapter.OrderBottomItem bottomItem = new MyOrderAdapter.OrderBottomItem(item);
                    if (null != items && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject items_json = items.optJSONObject(i);
                            OrderGoodItem item_item = new OrderGoodItem(item);
                            item_item.isSelect = true;
                            item_item.goods_id = items_json.optString("goods_id");
                            item_item.title = items_json.optString("title");
                            // Chained assignment: every row overwrites the header's thumbnail, so
                            // it ends as the last goods row's image.
                            item.thumb_img = item_item.thumb_img = "" + items_json.optString("thumb_img");
                            // number is stored on the row and added to count in one step, so rows
                            // with 2 and 3 add 5.
                            bottomItem.count += item_item.number = items_json.optInt("number");
                            item_item.price = Float.valueOf(items_json.optString("price"));
                            item_item.attr = items_json.optString("attr");
                            item_item.status = items_json.optString("status");
                            item_item.rebate_percentage = items_json.optString("rebate_percentage");
                            item_item.evaluate_status = items_json.optString("evaluate_status");
                            item_item.express_number = item.express_number;
                            item_item.express_value = item.express_value;
                            Info.list.add(item_item);
                        }
                        // For an order with two goods rows, the list grows by header, row, row,
                        // bottom.
                        Info.list.add(bottomItem);
                    } else {
                        // Removes the header added above, since an order without goods rows
                        // contributes neither a header nor a bottom item to the list.
                        Info.list.remove(item);
                    }
                }

            }
            return Info;
        }
        return null;
    }

    public class Info {
        public int total;
        public int current_page;
        public int per_page;
        public String refundType = "";
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
