/*
 * Fetches one page of the user's collections, either products or shops as chosen by type_id, and
 * turns each entry into the matching adapter item. The same Info carries paging fields read from
 * the reply object. Its list holds only CollectGoodItem rows or only CollectShopItem rows,
 * depending on type_id.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.CollectGoodAdapter;
import com.lc.dxalg.adapter.CollectShopAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏-我的列表
 */
@HttpInlet("member_collect/collect_list")
public class MemberCollectCollectListGet extends BaseAsyGet<MemberCollectCollectListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type_id;
    /**
     * Defaults to the first page.
     */
    public int page = 1;


    /**
     * type_id must be non-null, because parserData calls equals on it whenever the data array has
     * entries.
     */
    public MemberCollectCollectListGet(String type, AsyCallBack<Info> back) {
        super(back);
        this.type_id = type;
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();

        // Paging fields are read before the empty check, so an empty page still reports total and
        // current_page.
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");

        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return info;
        }

        // type_id 为 "1" 时是商品，否则是店铺
        if (type_id.equals("1")) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject good = jsonArray.optJSONObject(i);
                // Goods items are built one per array element, in reply order.
                CollectGoodAdapter.CollectGoodItem collectGoodItem = new CollectGoodAdapter.CollectGoodItem(null);
                collectGoodItem.thumb_img = good.optString("thumb_img") + "";
                collectGoodItem.collect_id = good.optString("collect_id");
                collectGoodItem.member_id = good.optString("member_id");
                collectGoodItem.type_id = good.optString("type_id");
                collectGoodItem.list_id = good.optString("list_id");
                collectGoodItem.id = good.optString("id");
                collectGoodItem.sale_number = good.optString("sale_number");
                collectGoodItem.title = good.optString("title");
                // price is parsed to a float, so each product entry needs a numeric price string;
                // for example, "12.50" becomes 12.5f.
                collectGoodItem.price = Float.valueOf(good.optString("price"));
                collectGoodItem.rebate_percentage = good.optString("rebate_percentage");
                info.list.add(collectGoodItem);
            }
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject shop = jsonArray.optJSONObject(i);
                CollectShopAdapter.CollectShopItem item = new CollectShopAdapter.CollectShopItem(null);
                // Shop rows keep a logo and collect_number instead of a price and a sale count.
                item.logo = shop.optString("logo") + "";
                item.collect_id = shop.optString("collect_id");
                item.type = shop.optString("type");
                item.member_id = shop.optString("member_id");
                item.type_id = shop.optString("type_id");
                item.list_id = shop.optString("list_id");
                item.id = shop.optString("id");
                item.collect_number = shop.optString("collect_number");
                item.title = shop.optString("title");
                info.list.add(item);
            }
        }

        return info;

    }

    /**
     * Unlike the auction lists, total, per_page and current_page are filled here.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
