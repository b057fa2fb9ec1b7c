/*
 * Fetches a shop's new arrivals from shop/new_list and turns them into a flat list grouped by
 * date. parserData receives the response's data array. Each entry adds a LineItem header built
 * from its date, followed by one GoodItem per product.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop/new_list")
public class ShopNewListGet extends BaseAsyGet<ShopNewListGet.Info> {

    public int page;
    public String user_id;

    public ShopNewListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * A null array yields an empty Info. The paging fields are not filled here and stay 0.
     */
    @Override
    protected Info parserData(JSONArray data) {
        Info info = new Info();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                // The header wraps the date between dot separators with a fixed suffix. Each date
                // entry gets its header even when its list is missing.
                info.list.add(new ShopDetailsAdapter.LineItem("·" + jsonObject.optString("date") + "本店上新·"));
                JSONArray jsonArray2 = jsonObject.optJSONArray("list");

                if (jsonArray2 != null) {
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject2_4 = jsonArray2.optJSONObject(j);
                        GoodItem goodItem = new GoodItem();
                        goodItem.thumb_img = "" + jsonObject2_4.optString("thumb_img");
                        goodItem.id = jsonObject2_4.optString("id");
                        goodItem.sale_number = jsonObject2_4.optString("sale_number");
                        goodItem.title = jsonObject2_4.optString("title");
                        goodItem.price = jsonObject2_4.optString("price");
                        // The flag is true only for the last good of a date group; a group of 2
                        // passes false, then true.
                        info.list.add(goodItem, j == jsonArray2.length() - 1);
                    }
                }
            }
        }
        return info;
    }

    public static class Info {
        public BaseArrayList list = new BaseArrayList();
        public int total;
        public int current_page;
        public int per_page;
        public int last_page;
    }
}
