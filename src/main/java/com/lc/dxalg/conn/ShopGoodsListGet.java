/*
 * Fetches one page of a shop's goods matching the caller's filters and builds GoodItem rows in a
 * BaseArrayList whose form mode comes from isForm. For a promotion listing, page 1 is preceded by
 * a header line. Info also records last_page, so callers can tell when no further page exists.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

//店铺商品列表
@HttpInlet("shop/goods_list")
@HttpFiltration({})
public class ShopGoodsListGet extends BaseAsyGet<ShopGoodsListGet.Info> {
    public ShopGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }
    public String title = "";
    public String parenTid = "";
    public String freight_type = "";
    public String low_price = "";
    public String high_price = "";
    public String order = "";
    public String rank = "";
    public String promotion = "";
    public String user_id = "";
    // page has no initializer, so it is 0 until the caller sets it, and the header below appears
    // only when it is 1.
    public int page;

    public boolean isForm;
    @Override
    protected Info parserData(JSONObject content) {
        Info info = new Info(isForm);

        info.total = content.optInt("total");
        info.per_page = content.optInt("per_page");
        info.current_page = content.optInt("current_page");
        // last_page is read here as well.
        info.last_page = content.optInt("last_page");

        JSONArray array = content.optJSONArray("data");
        if(array != null && array.length() > 0) {
            // promotion must not be null here. With promotion "1" on page 1 and four goods, the
            // list holds the header followed by four GoodItem rows.
            if(promotion.equals("1") && page == 1){// 添加热词 title
                info.list.add(new ShopDetailsAdapter.LineItem("·以下商品促销·"));//添加title热词
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodItem item = new GoodItem();

                item.thumb_img = "" + object.optString("thumb_img");
                item.id = object.optString("id");
                item.sale_number = object.optString("sale_number");
                item.rebate_percentage = object.optString("rebate_percentage");
                item.title = object.optString("title");
                item.price = object.optString("price");

                // Only the last goods row passes true. The header was added without this flag.
                info.list.add(item,i == array.length() -1);
            }
        }
        return info;
    }
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public BaseArrayList list = new BaseArrayList();

        /**
         * form is applied in the constructor, before parserData adds the header or any row.
         */
        public Info(boolean isForm){
            list.form(isForm);
        }
    }
}
