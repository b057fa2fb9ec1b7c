/*
 * Fetches one travel item's details from tourism/detail on the server named in @HttpServer. It
 * extends AsyGet directly rather than this package's BaseAsyGet. The caller sets id. On code 200
 * the item becomes one TravelDetailItem whose picture URLs turn into banner entries.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.adapter.TravelDeatilsAdapter;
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

@HttpFinish(true)
@HttpServer("https://www.travel-shop.example/index.php/interfaces/")
@HttpInlet("tourism/detail")
public class TravelDetailsGet extends AsyGet<TravelDetailsGet.Info> {

    public String id;

    public TravelDetailsGet(AsyCallBack<TravelDetailsGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Any code other than 200 returns null instead of an Info.
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject jsonObject2_1 = jsonObject.optJSONObject("item");
            // When item is absent, the Info is still returned with an empty list.
            if (jsonObject2_1 != null) {
                TravelDeatilsAdapter.TravelDetailItem travelDetailItem = new TravelDeatilsAdapter.TravelDetailItem();
                travelDetailItem.id = jsonObject2_1.optString("id");
                // The title field fills distribution, and area fills address.
                travelDetailItem.distribution = jsonObject2_1.optString("title");
                travelDetailItem.address = jsonObject2_1.optString("area");
                travelDetailItem.content = jsonObject2_1.optString("content");
                JSONArray jsonArray2 = jsonObject2_1.optJSONArray("picArr");
                // Each URL in picArr becomes a banner on the detail item in the same order. A
                // missing or empty array leaves the banner list empty.
                if (jsonArray2 != null) {
                    if (jsonArray2.length() > 0) {
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            String url = jsonArray2.optString(i);
                            HomeAdapter.BannerItem.Banner banner = new HomeAdapter.BannerItem.Banner();
                            banner.picUrl = "" + url;
                            travelDetailItem.list.add(banner);
                        }
                    }
                }
                // The list holds at most this one item.
                info.list.add(travelDetailItem);
            }
            return info;
        }
        return null;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
