/*
 * Fetches one page of goods matching the caller's search and filter fields and turns the data
 * array into GoodItem rows in a BaseArrayList. isForm goes to Info's constructor, which sets the
 * list's form mode before parserData adds any row. Each add also flags whether the row is the last
 * of the page.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

//商品列表
@HttpFinish(true)
@HttpInlet("shop_goods/goods_list")
public class ShopGoodsGoodsListGet extends BaseAsyGet<ShopGoodsGoodsListGet.Info> {
    public ShopGoodsGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * Filters default to empty strings, and page starts at 1.
     */
    public String title = "";
    public String goods_id = "";
    public String brand_id = "";
    public String freight_type = "";
    public String low_price = "";
    public String high_price = "";
    public String class_id = "";
    public String order = "";
    public String rank = "";
    public int page = 1;

    public boolean isForm;

    @Override
    protected Info parserData(JSONObject content) {
        ShopGoodsGoodsListGet.Info info = new ShopGoodsGoodsListGet.Info(isForm);

        info.total = content.optInt("total");
        info.per_page = content.optInt("per_page");
        info.current_page = content.optInt("current_page");

        JSONArray array = content.optJSONArray("data");
        // A missing array and an empty array both leave the list empty.
        if(array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodItem item = new GoodItem();

                item.thumb_img = "" + object.optString("thumb_img");
                item.id = object.optString("id");
                item.sale_number = object.optString("sale_number");
                item.title = object.optString("title");
                item.price = object.optString("price");
                item.rebate_percentage = object.optString("rebate_percentage");
                // The flag is true only for the final row. For example, with three rows only i = 2
                // passes true.
                info.list.add(item,i == array.length() -1);
            }
        }
        return info;
    }
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public BaseArrayList list = new BaseArrayList();

        /**
         * form is applied here, so the mode is in place before any row is added.
         */
        public Info(boolean isForm){
            list.form(isForm);
        }
    }
}
