/*
 * Loads one page of promotions and returns an Info with the paging totals and one PromotionItem
 * per entry. Its parserData receives the data object directly and copies each entry's text fields.
 * When picUrl holds an array, each object in it becomes a GoodItem in the item's nested list.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.PromotionAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("promotion/pro_list")
@HttpFinish(true)
public class PromotionProListGet extends BaseAsyGet<PromotionProListGet.Info> {
    public PromotionProListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * The page to request, starting from 1.
     */
    public int page = 1;
    @Override
    protected Info parserData(JSONObject dataObject) {
        Info info = new Info();
        // The paging fields default to 0 when absent.
        info.total = dataObject.optInt("total");
        info.per_page = dataObject.optInt("per_page");
        info.current_page = dataObject.optInt("current_page");

        JSONArray array = dataObject.optJSONArray("data");
        // A missing data array leaves the list empty while the paging numbers stay set.
        if (array!=null){
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.optJSONObject(i);
                PromotionAdapter.PromotionItem item = new PromotionAdapter.PromotionItem();
                item.id = itemObject.optString("id");
                item.title = itemObject.optString("title");
                item.content = itemObject.optString("content");
                item.goods_id = itemObject.optString("goods_id");
                // picUrl is read twice, once as a string here and once as an array below. If it
                // holds an array, optString gives that array's JSON text. If it holds a string,
                // optJSONArray gives null and the nested list stays empty.
                item.picUrl = itemObject.optString("picUrl");
                item.create_time = itemObject.optString("create_time");
                JSONArray picUrlList = itemObject.optJSONArray("picUrl");
                if (picUrlList!=null && picUrlList.length()>0){
                    for (int j = 0; j < picUrlList.length(); j++) {
                        JSONObject picUrlObject = picUrlList.optJSONObject(j);
                        GoodItem picItem = new GoodItem();
                        // Each picture object maps onto a GoodItem: text goes into id, img into
                        // thumb_img, and text_type keeps its name.
                        picItem.id = picUrlObject.optString("text");
                        picItem.thumb_img = picUrlObject.optString("img");
                        picItem.text_type = picUrlObject.optString("text_type");
                        item.list.add(picItem);
                    }
                }
                // The item is added even when it has no pictures.
                info.list.add(item);
            }
        }

        return info;
    }
    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }





}
