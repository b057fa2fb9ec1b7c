/*
 * Requests a promotion's details by id and turns its banner array into a single
 * HomeAdapter.BannerItem wrapped in an Info. It overrides parserData, which receives a JSONObject
 * and builds the result from it without reading any code or message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HomeAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("promotion/detail")
@HttpFinish(true)
public class PromotionBannerGet extends BaseAsyGet<PromotionBannerGet.Info> {
    public PromotionBannerGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * An empty string by default, not null.
     */
    public String id = "";
    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        JSONArray bannerArrays = object.optJSONArray("banner");
        // With no banners, the Info's list stays empty instead of holding an empty BannerItem.
        if (bannerArrays==null || bannerArrays.length()<=0){return info;}
        // One BannerItem collects every banner, so three entries give a list of size one that
        // holds three Banners.
        HomeAdapter.BannerItem bannerItem = new HomeAdapter.BannerItem();
        for (int i = 0; i < bannerArrays.length(); i++) {
            JSONObject bannerObject = bannerArrays.optJSONObject(i);
            HomeAdapter.BannerItem.Banner banner = new HomeAdapter.BannerItem.Banner();
            banner.picUrl = bannerObject.optString("img");
            // text_type is stored as skip_type, and text is stored as linkUrl.
            banner.skip_type = bannerObject.optString("text_type");
            banner.linkUrl = bannerObject.optString("text");
            bannerItem.list.add(banner);
        }
        info.list.add(bannerItem);
        return info;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
