/*
 * Requests one page of tourism entries and turns the reply into rows for a recycler adapter.
 * parser copies the paging totals from the reply's data object and maps each element of the nested
 * data array to a TravelAdapter.TravelItem. It returns null whenever the code is not 200.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.TravelAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://www.shop-server.example/index.php/interfaces/")
@HttpInlet("tourism/index")
@HttpFinish(true)
public class TravelGet extends AsyGet<TravelGet.Info> {
    public int page =1;
    public TravelGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The message is copied into TOAST before the code check, so failure replies set it too.
        this.TOAST = t.optString("message");
        if(t.optInt("code") == 200) {
            Info info = new Info();
            /**判断是否存在data里面想要的数据*/
            JSONObject data = t.optJSONObject("data");
            // The paging numbers come from the outer data object, while the rows come from the
            // array of the same name nested inside it.
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            JSONArray arr = data.optJSONArray("data");
            // If the array is missing or empty, list stays empty, but Info is still returned with
            // its paging numbers.
            if (arr != null&&arr.length()>0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    TravelAdapter.TravelItem item = new TravelAdapter.TravelItem();
                    item.id = obj.optString("id");
                    // The title is stored in the distribution field, which is where the adapter
                    // item keeps its display text.
                    item.distribution = obj.optString("title");
                    item.image = "" + obj.optString("picUrl");
                    item.address = obj.optString("area");

                    info.list.add(item);
                }
            }
            return info;
        }
        // Any code other than 200 gives null, so callers must check for null before reading Info.
        return null;
    }


    public static class Info {
        public int total,per_page,current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
