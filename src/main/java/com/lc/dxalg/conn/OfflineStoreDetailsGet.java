/*
 * Fetches one offline store by id and packs it into an Info holding a single
 * OfflineStoreDeatilsItem. The parser reads the top-level item object and copies title into
 * distribution, area into address and content as it is. Each string in picArr becomes a banner
 * entry in the item's own nested list.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.adapter.OfflineStoreDeatilsAdapter;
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

@HttpInlet("experience/detail")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class OfflineStoreDetailsGet extends AsyGet<OfflineStoreDetailsGet.Info> {
    public OfflineStoreDetailsGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String id;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        if (object.optInt("code")==200){
            Info info = new Info();
            JSONObject itemsObject = object.optJSONObject("item");
            // With code 200 but no item object, an Info with an empty list is returned instead of
            // null.
            if (itemsObject==null){
                return info;
            }
            OfflineStoreDeatilsAdapter.OfflineStoreDeatilsItem item = new OfflineStoreDeatilsAdapter.OfflineStoreDeatilsItem();
            item.id = itemsObject.optString("id");
            item.distribution = itemsObject.optString("title");
            item.address = itemsObject.optString("area");
            item.content = itemsObject.optString("content");
            JSONArray array = itemsObject.optJSONArray("picArr");
            // A missing or empty picArr leaves the item's picture list empty, but the item is
            // still added to the Info.
            if (array==null || array.length()<=0){

            }else {
                for (int j = 0; j < array.length(); j++) {
                    String pciturl = array.optString(j);
                    // Each picture URL is wrapped in a HomeAdapter banner, so a picArr holding two
                    // URLs gives two banners in item.list.
                    HomeAdapter.BannerItem.Banner bannerItem = new HomeAdapter.BannerItem.Banner();
                    bannerItem.picUrl = pciturl;
                    item.list.add(bannerItem);
                }
            }
            info.list.add(item);
            return info;
        }
        // Any code other than 200, including a missing code read as 0, returns null.
        return null;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
