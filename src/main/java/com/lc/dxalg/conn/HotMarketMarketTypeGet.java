/*
 * Parses the hot market type reply into one flat row list: a SkipItem for each data entry, then a
 * HotTypeItem for each type entry. A code other than 200 returns null with the message left in
 * TOAST. A missing array simply adds nothing for its part.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HotAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hot_market/market_type")
@HttpFinish(true)
public class HotMarketMarketTypeGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public HotMarketMarketTypeGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        TOAST=t.optString("message");
        int code=t.optInt("code");
        if (code== 200){
            List<AppRecyclerAdapter.Item>list=new ArrayList<>();
            JSONArray dataArray=t.optJSONArray("data");
            if (dataArray!=null){
                int dataSize=dataArray.length();
                for (int i=0;i<dataSize;i++){
                    JSONObject dataObject=dataArray.optJSONObject(i);
                    // Skip rows set span to 3 and carry a link, a picture and a skip_type taken
                    // from the entry.
                    HotAdapter.SkipItem skipItem = new HotAdapter.SkipItem();
                    skipItem.span=3;
                    skipItem.linkUrl=dataObject.optString("linkUrl");
                    skipItem.picUrl=""+dataObject.optString("picUrl");
                    skipItem.skip_type=dataObject.optString("skip_type");
                    list.add(skipItem);
                }
            }

            JSONArray typeArray = t.optJSONArray("type");
            if (typeArray!=null){
                int typeSize=typeArray.length();
                for (int j=0;j<typeSize;j++){
                    JSONObject typeObject=typeArray.optJSONObject(j);
                    // Type rows set no span and keep only id, title and picture.
                    HotAdapter.HotTypeItem typeItem = new HotAdapter.HotTypeItem();
                    typeItem.id=typeObject.optString("id");
                    typeItem.title=typeObject.optString("title");
                    typeItem.picUrl=""+typeObject.optString("picUrl");
                    list.add(typeItem);
                }
            }
            // Example: 2 data entries and 5 types give 7 rows, with the skip rows first at
            // positions 0 and 1.
            return list;
        }
        return null;
    }
}
