/*
 * Parses one page of bulk-trade goods into paging numbers and a BaseArrayList of GoodItem rows.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("da_zong/goods_list")
public class DzjyGoodsListGet extends BaseAsyGet<DzjyGoodsListGet.Info> {
    /**
     * Starts at the first page; the server's current_page from the reply is stored separately in
     * Info.
     */
    public int page = 1;

    public DzjyGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject json) {
        Info msg = new Info();
        msg.total = json.optInt("total");
        msg.per_page = json.optInt("per_page");
        msg.current_page = json.optInt("current_page");
        JSONArray jsonArray = json.optJSONArray("data");
        // A missing or empty data array leaves list empty, while the paging numbers read above are
        // still set.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.optJSONObject(i);
                GoodItem item = new GoodItem();
                item.thumb_img = "" + jo.optString("thumb_img");
                item.id = jo.optString("id");
                item.sale_number = jo.optString("sale_number");
                item.title = jo.optString("title");
                item.price = jo.optString("price");
                item.rebate_percentage = jo.optString("rebate_percentage");//	返利比例
                // The flag passed with each item is true only for the last element of the page; in
                // a 10-item page that is index 9.
                msg.list.add(item, (i == jsonArray.length() - 1));
            }
        }
        return msg;
    }

    public static class Info {
        public int total;//	总页数	number
        public int per_page;//	每页数量	number
        public int current_page;//	当前页码	number
        public BaseArrayList list = new BaseArrayList();
    }
}
