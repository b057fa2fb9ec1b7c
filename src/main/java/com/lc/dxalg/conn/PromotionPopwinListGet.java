/*
 * Queries promotion/pro_goods for one goods id and maps the returned array into
 * PromotionDialogItems. It shares that inlet with PromotionGoodListGet but overrides parserData
 * with a JSONArray parameter instead of parsing a whole object.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.PromotionDialogAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("promotion/pro_goods")
@HttpFinish(true)
public class PromotionPopwinListGet extends BaseAsyGet<PromotionPopwinListGet.Info> {
    public PromotionPopwinListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String goods_id;
    @Override
    protected Info parserData(JSONArray array) {
        Info info = new Info();
        // Each array element becomes one item, so an empty array gives an Info with an empty list.
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemObject = array.optJSONObject(i);
            PromotionDialogAdapter.PromotionDialogItem item = new PromotionDialogAdapter.PromotionDialogItem();
            item.title = itemObject.optString("title");
            // thumb_img is stored as picUrl, while id and title keep their names.
            item.picUrl = "" + itemObject.optString("thumb_img");
            item.id = itemObject.optString("id");
            info.list.add(item);
        }

        return info;
    }

    /**
     * Info is an inner, non-static class, so each instance holds a reference to the enclosing
     * request object.
     */
    public class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }



}
