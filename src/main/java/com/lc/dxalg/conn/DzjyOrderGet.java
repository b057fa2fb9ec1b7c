/*
 * Loads the user's bulk-trade orders, filtered by title and status, and flattens each order into
 * recycler rows: a shop header, one row per ordered good, then a footer holding the total
 * quantity. The goods rows and the footer each take the header in their constructors, so all rows
 * of one order share that header object. An empty JSON object yields null, and anything else
 * yields an Info with paging numbers and the flat list.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MyDzyjOrderAdapter;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("da_zong/my_order")
public class DzjyOrderGet extends BaseAsyGet<DzjyOrderGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String title = "";
    public String status = ""; //状态

    /**
     * Takes a raw AsyCallBack, so the callback's type parameter is not checked against Info at
     * compile time.
     */
    public DzjyOrderGet(AsyCallBack back) {
        super(back);
    }

    /**
     * Has no initializer, so it is 0 unless the caller sets it.
     */
    public int page;

    @Override
    protected Info parserData(JSONObject json) {
        Info msg = new Info();
        if (json.length() > 0) {
            msg.total = json.optInt("total");
            msg.per_page = json.optInt("per_page");
            msg.current_page = json.optInt("current_page");

            JSONArray array = json.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    json = array.optJSONObject(i);
                    MyDzyjOrderAdapter.OrderShopItem osi = new MyDzyjOrderAdapter.OrderShopItem();
                    osi.isSelect = true;

                    osi.id = json.optString("id");
                    osi.member_id = json.optString("member_id");
                    osi.shop_id = json.optString("shop_id");
                    osi.shop_order_number = json.optString("shop_order_number");
                    // optString returns an empty string for a missing key, and Float.valueOf then
                    // throws NumberFormatException, as it does for any non-numeric price.
                    osi.price = Float.valueOf(json.optString("price"));
                    osi.express_number = json.optString("express_number");
                    osi.express_value = json.optString("express_value");
                    osi.status = json.optString("status");
                    // Every order is expected to carry a shop object; optJSONObject returns null
                    // when it is absent, and this call would then throw.
                    osi.shop_title = json.optJSONObject("shop").optString("title");
                    osi.express_number = json.optString("express_number");
                    osi.express_value = json.optString("express_value");
                    // The header is added before its goods are known, and it is removed again
                    // below when the order has no attached goods.
                    msg.list.add(osi);

                    JSONArray jsonArray = json.optJSONArray("member_order_attached");
                    MyDzyjOrderAdapter.OrderBottomItem obi = new MyDzyjOrderAdapter.OrderBottomItem(osi);
                    if (jsonArray != null && jsonArray.length() > 0) {

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo = jsonArray.optJSONObject(j);

                            OrderGoodItem ogb = new OrderGoodItem(osi);
                            ogb.isSelect = true;
                            ogb.goods_id = jo.optString("goods_id");
                            ogb.title = jo.optString("title");
                            // Each good's image is also written into the header, so the header
                            // ends up holding the last good's image.
                            ogb.thumb_img = osi.thumb_img = "" + jo.optString("thumb_img");
                            ogb.number = jo.optInt("number");
                            // The footer count is the sum of quantities; goods with numbers 2 and
                            // 3 give a count of 5.
                            obi.count += ogb.number;
                            ogb.price = Float.valueOf(jo.optString("price"));
                            ogb.attr = jo.optString("attr");

                            ogb.status = jo.optString("status");
                            ogb.rebate_percentage = jo.optString("rebate_percentage");
                            ogb.evaluate_status = jo.optString("evaluate_status");
                            ogb.express_number = osi.express_number;
                            ogb.express_value = osi.express_value;

                            msg.list.add(ogb);
                        }
                        msg.list.add(obi);
                    } else {
                        // An order without attached goods leaves no rows at all: no header, no
                        // goods and no footer.
                        msg.list.remove(osi);
                    }
                }
            }
            return msg;
        }
        return null;
    }

    /**
     * A non-static inner class, so each Info keeps a reference to its request object.
     */
    public class Info {

        public int total;//	总页数	number
        public int per_page;//	每页数量	number
        public int current_page;//	当前页码	number
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
