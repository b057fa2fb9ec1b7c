/*
 * Fetches a page of live-broadcast entries and maps each one to a LivingAdapter.LiviingItem for a
 * recycler list. Unlike most requests here, it extends the library's AsyGet directly and names its
 * own server base with @HttpServer. parser copies the message into TOAST and returns null for any
 * code other than 200.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.LivingAdapter;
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

@HttpInlet("broadcast/index")
@HttpServer("https://www.shop.example/index.php/interfaces/")
@HttpFinish(true)
public class LivingGet extends AsyGet<LivingGet.Info> {

    public LivingGet(AsyCallBack<LivingGet.Info> back) {
        super(back);
    }

    /**
     * Starts at 1 and is set by the caller before each request; parser does not read it.
     */
    public int page=1;

    @Override
    protected LivingGet.Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        LivingGet.Info info = null;
        if (jsonObject.optInt("code") == 200) {
            info = new LivingGet.Info();
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // A 200 response without "data" returns an empty, non-null Info with zero counters,
            // instead of throwing.
            if (dataObject == null) {
                return info;
            }
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");
            JSONArray jsonArray = dataObject.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    LivingAdapter.LiviingItem liviingItem = new LivingAdapter.LiviingItem();
                    // broadcast_id becomes the item id, and the title is stored in the item's
                    // distribution field.
                    liviingItem.id = object.optString("broadcast_id");
                    liviingItem.distribution = object.optString("title");
                    // Concatenating with an empty string has no effect on the result, because
                    // optString never returns null.
                    liviingItem.image = "" + object.optString("picUrl");
                    liviingItem.videoUrl = object.optString("videoUrl");
                    info.list.add(liviingItem);
                }
            }
        }
        return info;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int current_page;
        public int per_page;
    }
}
