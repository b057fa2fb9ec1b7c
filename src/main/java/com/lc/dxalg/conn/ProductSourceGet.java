/*
 * Fetches one page of product-source entries and returns an Info with the paging totals and one
 * ProductSourceItem per entry. Each item carries the title, trace id, picture URL and video URL.
 * The caller sets page, starting at 1.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ProductSourceAdapter;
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

@HttpInlet("product/index")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class ProductSourceGet extends AsyGet<ProductSourceGet.Info> {
    public ProductSourceGet(AsyCallBack<Info> back) {
        super(back);
    }

    public int page = 1;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Kept in TOAST before the code check, so a failing reply can still show its message.
        TOAST = object.optString("message");
        if (object.optInt("code")==200){
            Info info = new Info();
            JSONObject dataObject = object.optJSONObject("data");
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");
            JSONArray array = dataObject.optJSONArray("data");
            // Only a missing array returns early. An empty array just skips the loop, with the
            // same empty list.
            if (array==null){
                return info;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.optJSONObject(i);
                ProductSourceAdapter.ProductSourceItem item = new ProductSourceAdapter.ProductSourceItem();
                item.distribution = itemObject.optString("title");
                // The item id comes from trace_id, not from an id field.
                item.id = itemObject.optString("trace_id");
                item.image = "" + itemObject.optString("picUrl");
                item.videoUrl = itemObject.optString("videoUrl");
                info.list.add(item);
            }

            return info;
        }
        // Any code other than 200, including a missing code read as 0, returns null.
        return null;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
