/*
 * Requests one page of the news list and turns the reply into an Info holding that page's items
 * and its paging numbers. The caller sets page (starting at 1) and may replace user_id. The parser
 * copies message into TOAST, checks code, and maps each entry of data.data into a NewsCenterItem,
 * putting title into distribution and create_time into time.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.NewsCenterAdapter;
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

@HttpInlet("news/index")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class NewsCenterGet extends AsyGet<NewsCenterGet.Info> {
    public NewsCenterGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Read from stored preferences once, when the request object is built, so a later change of
     * user needs a new instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Set before the code check, so the server message is kept for failing replies as well.
        TOAST = object.optString("message");
        // Any code other than 200, including a missing code read as 0, returns null.
        if (object.optInt("code")==200){
            Info info = new Info();
            JSONObject dataObject = object.optJSONObject("data");
            // total, per_page and current_page fall back to 0 when the reply leaves them out.
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");

            JSONArray array = dataObject.optJSONArray("data");
            // A missing or empty array still returns an Info with its paging numbers filled and an
            // empty list.
            if (array == null || array.length() <= 0) {
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject listObject = array.optJSONObject(i);
                    NewsCenterAdapter.NewsCenterItem item = new NewsCenterAdapter.NewsCenterItem();
                    item.id = listObject.optString("id");
                    item.distribution = listObject.optString("title");
                    item.image = "" + listObject.optString("picUrl");
                    item.time = listObject.optString("create_time");
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
