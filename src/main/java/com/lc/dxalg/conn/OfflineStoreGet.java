/*
 * Requests one page of offline stores and returns an Info with the paging totals and one
 * OfflineStoreItem per entry of data.data. Each item takes title into distribution, picUrl into
 * image and area into address. The caller sets page, which starts at 1.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.OfflineStoreAdapter;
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

@HttpInlet("experience/index")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class OfflineStoreGet extends AsyGet<OfflineStoreGet.Info> {
    public OfflineStoreGet(AsyCallBack<Info> back) {
        super(back);
    }

    public int page = 1;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Stored before the code check, so the server message is also available when the request
        // fails.
        TOAST = object.optString("message");
        if (object.optInt("code")==200){
            Info info = new Info();
            JSONObject dataObject = object.optJSONObject("data");
            // The paging numbers read as 0 when absent.
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");
            JSONArray array = dataObject.optJSONArray("data");
            // An absent or empty array returns early, with the paging numbers filled and an empty
            // list.
            if (array==null ||array.length()<=0){
                return info;
            }else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.optJSONObject(i);
                    OfflineStoreAdapter.OfflineStoreItem item = new OfflineStoreAdapter.OfflineStoreItem();
                    item.id = itemObject.optString("id");
                    item.distribution = itemObject.optString("title");
                    item.image = "" + itemObject.optString("picUrl");
                    item.address = itemObject.optString("area");
                    info.list.add(item);
                }
            }
            return info;
        }
        // Any code other than 200 gives null.
        return null;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
