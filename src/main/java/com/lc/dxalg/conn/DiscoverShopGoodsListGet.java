/*
 * Loads one page of discovered shops for a category, each shop carrying its goods, and builds an
 * Info with paging numbers, a list of FindShopNewItem rows and a banner item. The page field is
 * both a request value and the switch that decides in parser whether the ad banner gets filled. A
 * 200 code yields an Info and anything else yields null, while the message always lands in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.FindShopAdapter;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("discover_shop/goods_list")
public class DiscoverShopGoodsListGet extends BaseAsyGet<DiscoverShopGoodsListGet.Info> {

    public String type_id = "";//	分类id
    public int page = 1;//	页码

    public DiscoverShopGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        JSONArray array;
        if (code == 200) {
            JSONObject obj = jsonObject.optJSONObject("data");
            Info msg = new Info();
            msg.total = obj.optInt("total");
            msg.current_page = obj.optInt("current_page");
            msg.per_page = obj.optInt("per_page");
            array = obj.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    obj = array.optJSONObject(i);
                    FindShopNewItem item = new FindShopNewItem();
                    item.description = obj.optString("description");
                    item.member_id = obj.optString("member_id");
                    item.type = obj.optString("type");
                    item.title = obj.optString("title");
                    item.logo = "" + obj.optString("banner");
                    JSONArray jsonArray = obj.optJSONArray("goods");
                    // A shop whose goods key is missing gets no goods beans and no trailing
                    // marker, while an empty goods array still gets the marker.
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(j);
                            FindShopNewItem.HomeFindShopBean bean = new FindShopNewItem.HomeFindShopBean();
                            bean.id = jsonObject1.optString("id");
                            bean.thumb_img = "" + jsonObject1.optString("thumb_img");
                            bean.member_id = jsonObject1.optString("member_id");
                            bean.price = jsonObject1.optString("price");
                            item.list.add(bean);
                        }
                        // After the real goods, one extra bean with id "-1" and the shop's
                        // member_id is appended, so a shop with 3 goods ends up with 4 entries;
                        // readers of item.list can tell it from real goods by that id.
                        FindShopNewItem.HomeFindShopBean bean = new FindShopNewItem.HomeFindShopBean();
                        bean.id = "-1";
                        bean.member_id = item.member_id;
                        item.list.add(bean);
                    }

                    msg.list.add(item);
                }
            }

            // ad_find is read from the top level of the reply, not from inside data.
            JSONObject ad_find = jsonObject.optJSONObject("ad_find");
            // bannerItem is created on every successful parse, so it is never null for callers,
            // but its fields are filled only for page 1 when ad_find is present; later pages get
            // an empty BannerItem.
            msg.bannerItem = new FindShopAdapter.BannerItem();
            if (page == 1 && ad_find != null) {
                msg.bannerItem.picUrl = "" + ad_find.optString("picUrl");
                msg.bannerItem.linkUrl = ad_find.optString("linkUrl");
                msg.bannerItem.skip_type = ad_find.optString("skip_type");
            }
            return msg;
        }
        return null;
    }

    /**
     * A non-static inner class, so each Info keeps a reference to the request object that built
     * it.
     */
    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int current_page;
        public int per_page;

        public FindShopAdapter.BannerItem bannerItem;
    }
}
