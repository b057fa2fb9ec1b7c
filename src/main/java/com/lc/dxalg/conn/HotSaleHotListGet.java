/*
 * Parses one page of hot sale groups, with page starting at 1. Each element of the data array
 * becomes a HotSaleItem whose list holds that group's goods as GoodItem rows. The groups go into
 * Info.list, with the page numbers beside them.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HotSaleAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hot_sale/hot_list")
@HttpFinish(true)
public class HotSaleHotListGet extends BaseAsyGet<HotSaleHotListGet.Info> {
    public int page=1;

    public HotSaleHotListGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info();
        // Paging fields come from the object passed to parserData and read 0 when absent.
        info.total=jsonObject.optInt("total");
        info.per_page=jsonObject.optInt("per_page");
        info.current_page=jsonObject.optInt("current_page");
        JSONArray dataArray=jsonObject.optJSONArray("data");
        if (dataArray!=null){
            int dataSize=dataArray.length();
            for (int i=0;i<dataSize;i++){
                JSONObject dataObject=dataArray.optJSONObject(i);
                HotSaleAdapter.HotSaleItem hotSaleItem=new HotSaleAdapter.HotSaleItem();
                hotSaleItem.id=dataObject.optString("id");
                hotSaleItem.title=dataObject.optString("title");
                JSONArray goodsArray=dataObject.optJSONArray("goods");
                if (goodsArray!=null){
                    int goodsSize=goodsArray.length();
                    for (int j=0;j<goodsSize;j++){
                        JSONObject goodsObject=goodsArray.optJSONObject(j);
                        // Goods here get id, thumbnail, price and rebate percentage only; title
                        // and sale count stay unset.
                        GoodItem goodItem=new GoodItem();
                        goodItem.id=goodsObject.optString("id");
                        goodItem.thumb_img=""+goodsObject.optString("thumb_img");
                        goodItem.price=goodsObject.optString("price");
                        goodItem.rebate_percentage=goodsObject.optString("rebate_percentage");
                        hotSaleItem.list.add(goodItem);
                    }
                }
                // A group is added even when its goods array is missing, leaving it with an empty
                // inner list.
                info.list.add(hotSaleItem);
            }
        }
        // Example: 3 groups with 4, 0 and 2 goods give an Info.list of 3 items holding 6 goods in
        // total.
        return info;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();
        public int current_page;
        public int per_page;
        public int total;
    }
}
