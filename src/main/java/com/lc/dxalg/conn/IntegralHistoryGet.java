/*
 * Parses one page of integral goods records into RecordShopItem entries, with the paging numbers
 * alongside. page starts at 1, and user_id is read from preferences when the request object is
 * created.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.RecordHistoryAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("integral_goods/goods_list")
public class IntegralHistoryGet extends BaseAsyGet<IntegralHistoryGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public IntegralHistoryGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        // An empty object yields an Info with zero paging values and an empty list, the same
        // result as a response without data.
        if (jsonObject.length() > 0) {
            info.total = jsonObject.optInt("total");
            info.per_page = jsonObject.optInt("per_page");
            info.current_page = jsonObject.optInt("current_page");
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject j1 = jsonArray.optJSONObject(i);
                    RecordHistoryAdapter.RecordShopItem j2 = new RecordHistoryAdapter.RecordShopItem();
                    j2.id = j1.optString("id");
                    j2.title = j1.optString("title");
                    j2.picUrl = ""+j1.optString("picUrl");
                    j2.express_value = j1.optString("express_value");
                    j2.status = j1.optString("status");
                    j2.create_time = j1.optString("create_time");
                    j2.tracking_number = j1.optString("tracking_number");
                    j2.number = j1.optString("number");
                    j2.integral = j1.optString("integral");
                    info.list.add(j2);
                }
            }
        }
        return info;
    }
    /**
     * Info is a non-static inner class, so each instance keeps a reference to its
     * IntegralHistoryGet and can only be created through one, as parserData does.
     * IntegralDetailsListGet uses a static nested Info instead.
     */
    public class Info {
        public int total, current_page, per_page;
        /**
         * Filled in response order, one RecordShopItem per data element, with every field copied
         * as a string and "" for absent keys.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
