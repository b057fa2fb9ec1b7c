/*
 * Fetches one page of sale items, filtered by parenTid and page, and turns it into RushItem rows
 * for a recycler adapter. parserData copies total, per_page and current_page from the object it is
 * given, then builds one row per entry of its data array.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.RushItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:   获取分类列表 item
 */
@HttpInlet("sale/sale_list")
public class SaleSaleListGet  extends BaseAsyGet<SaleSaleListGet.Info> {
    /**
     * parenTid defaults to empty, and page starts at the first page.
     */
    public String parenTid = "";
    public int page = 1;
    public SaleSaleListGet(AsyCallBack<Info> back) {
        super(back);
    }
    @Override
    protected Info parserData(JSONObject content) {
        Info info = new Info();

        info.total = content.optInt("total");
        info.per_page = content.optInt("per_page");
        info.current_page = content.optInt("current_page");
        JSONArray array = content.optJSONArray("data");
        // A missing data array yields an Info with an empty list rather than null.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                RushItem item = new RushItem();
                item.goods_id = object.optString("goods_id");
                // Prices are swapped between names: oldprice takes the reply's price field, and
                // price takes sale_price below.
                item.oldprice = object.optString("price");
                item.status = object.optString("status");
                item.parenTid = object.optString("parenTid");
                item.title = object.optString("title");
                item.sale_number = object.optString("sale_number");
                item.price= object.optString("sale_price");
                item.thumb_img = "" + object.optString("thumb_img");
                item.rebate_percentage = object.optString("rebate_percentage");
                info.list.add(item);
            }
        }
        return info;
    }
    public static class Info {
        public int total;
        public int per_page;
        public int current_page ;
        /**
         * The list is a BaseArrayList typed as adapter Items, so the RushItem rows can be passed
         * to an AppRecyclerAdapter.
         */
        public List<AppRecyclerAdapter.Item> list = new BaseArrayList();
    }
}
