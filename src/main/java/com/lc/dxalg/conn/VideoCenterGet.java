/*
 * Requests one page of video entries and converts them to VideoCenterAdapter rows. parser reads
 * total, per_page and current_page from the data object, then maps each element of the nested data
 * array. It returns null when the code is not 200.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.VideoCenterAdapter;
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
@HttpInlet("video/index")
@HttpFinish(true)
public class VideoCenterGet extends AsyGet<VideoCenterGet.Info> {
    public int page =1;
    public VideoCenterGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // TOAST gets the message before the code is checked, so error replies set it as well.
        this.TOAST = t.optString("message");
        if(t.optInt("code") == 200) {
            Info info = new Info();
            /**判断是否存在data里面想要的数据*/
            JSONObject data = t.optJSONObject("data");
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            JSONArray arr = data.optJSONArray("data");
            // Only a missing array is guarded here; an empty one simply makes the loop run zero
            // times, and both give an empty list.
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    VideoCenterAdapter.VideoCenterItem item = new VideoCenterAdapter.VideoCenterItem();
                    item.distribution = obj.optString("title");
                    // The row id comes from video_id, not from an id key.
                    item.id = obj.optString("video_id");
                    item.image = "" + obj.optString("picUrl");
                    // videoUrl is copied alongside the thumbnail so a row can start playback
                    // without a further request.
                    item.videoUrl = "" + obj.optString("videoUrl");

                    info.list.add(item);
                }
            }
            return info;
        }
        // A non-200 code yields null instead of an empty Info.
        return null;
    }


    public static class Info {
        public int total,per_page,current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
