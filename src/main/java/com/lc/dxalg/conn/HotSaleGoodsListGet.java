/*
 * Turns the array handed to parserData into GoodItem rows inside Info.list, one per element in
 * array order; parenTid starts empty and is left for the caller to set.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hot_sale/goods_list")
@HttpFinish(true)
public class HotSaleGoodsListGet extends BaseAsyGet<HotSaleGoodsListGet.Info> {
    public String parenTid="";

    public HotSaleGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray array) {
        Info info=new Info();
        // A null array returns an Info with an empty list rather than null.
        if (array!=null){
            int size=array.length();
            for (int i=0;i<size;i++){
                JSONObject goodsObject=array.optJSONObject(i);
                GoodItem goodItem=new GoodItem();
                goodItem.id=goodsObject.optString("id");
                goodItem.title=goodsObject.optString("title");
                goodItem.price=goodsObject.optString("price");
                goodItem.thumb_img=""+goodsObject.optString("thumb_img");
                goodItem.sale_number=goodsObject.optString("sale_number");
                goodItem.rebate_percentage=goodsObject.optString("rebate_percentage");
                // Each GoodItem carries id, title, price, thumbnail, sale count and rebate
                // percentage.
                info.list.add(goodItem);
            }
        }
        return info;
    }

    /**
     * Info holds only the row list; this parser reads no paging numbers.
     */
    public static class Info{
        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();
    }
}
