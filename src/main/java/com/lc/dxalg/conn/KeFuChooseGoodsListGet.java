/*
 * Requests a page of a shop's goods for the customer-service goods picker and parses it into an
 * Info of paging counters and GoodItem rows. The public fields hold the filters the caller sets
 * before sending, and most of them default to empty strings. parserData receives a JSON object
 * whose top level already carries total, per_page, current_page and the "data" array, so it does
 * not check a response code.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @explain 客服选择上架商品
 */
@HttpInlet("shop/goods_list")
@HttpFinish(true)
@HttpCache(name = "max-stale")
public class KeFuChooseGoodsListGet extends BaseAsyGet<KeFuChooseGoodsListGet.Info> {
    public KeFuChooseGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }
    public int page;
    //商家分类ID
    public String parenTid = "";
    //是否包邮：0不包邮，1包邮
    public String freight_type = "";
    //商品名称
    public String title = "";
    //最低价
    public String low_price = "";
    //最高价
    public String high_price = "";
    /**
     * transaction_volume销量排行  price价格 create_time创建时间
     */
    public String order = "";
    /**
     * Not read anywhere in this class.
     */
    public boolean isForm;
    /**
     * asc升序   desc降序
     */
    public String rank = "";
    //只返回获取有活动的商品列表
    public String promotion = "";
    //用户是否登录
    public String user_id = "";
    /**
     * The result is never null: a missing or empty "data" array yields an Info with zero-filled
     * counters from optInt and an empty list.
     */
    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info getA = new Info();
        getA.total = jsonObject.optInt("total");
        getA.per_page = jsonObject.optInt("per_page");
        getA.current_page = jsonObject.optInt("current_page");
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                GoodItem item = new GoodItem();
                // optString never returns null, so the string concatenation leaves the value
                // unchanged.
                item.thumb_img = "" + object.optString("thumb_img");
                item.id = object.optString("id");
                item.sale_number = object.optString("sale_number");
                item.rebate_percentage = object.optString("rebate_percentage");//返利
                item.title = object.optString("title");
                item.price = object.optString("price");
                getA.list.add(item);
            }
        }
        return getA;
    }

    public static class Info {
        public int total;
        public int current_page;
        public int per_page;
        /**
         * Created as BaseArrayList rather than a plain ArrayList, so every Info starts with its
         * own list instance.
         */
        public List<AppRecyclerAdapter.Item> list = new BaseArrayList();
    }

}
