/*
 * Turns the "index/index" JSON response into one ordered BaseArrayList of section items for
 * HomeAdapter, all built inside parser. The sections go in a fixed order: banners, a fixed icon
 * grid, promotion titles, two advertising blocks with their goods, one ad image, a combined
 * hot-sales and traceability block, a hot-market section gated by a config flag, live broadcasts,
 * shops, and a GuessTitleItem-headed goods list. Sections sit in the list in the order parser
 * appends them, so moving a block in parser moves it in the list. Any response whose code is not
 * 200 yields null instead of an Info.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.adapter.HomeSmallAdapter;
import com.lc.dxalg.entity.NewHomeBannerBean;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.HomeIconItem;
import com.lc.dxalg.recycler.item.HomeStoreImgItem;
import com.lc.dxalg.recycler.item.NewHotBean;
import com.lc.dxalg.recycler.item.ShopItem;
import com.lc.dxalg.recycler.item.TraceabilityBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("index/index")
public class IndexIndexGet extends BaseAsyGet<IndexIndexGet.Info> {
    public IndexIndexGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        // The message is stored before the code check, so it is set even for responses that end in
        // null.
        TOAST = json.optString("message");
        // These four arrays are read in parallel by index in the icon-grid loop, so they must keep
        // the same length. The loop bound comes from title, and a shorter icon, title2 or icon2
        // array would throw ArrayIndexOutOfBoundsException.
        String[] title = {"领券中心", "产品推荐", "积分商城", "新闻中心", "产品溯源", "旅游"};
        String[] title2 = {"店铺街", "签到", "地方馆", "视频中心", "线下体验店", "推广"};
        int[] icon = {R.mipmap.home_item_location, R.mipmap.home_item_cptj, R.mipmap.home_item_integralshop, R.mipmap.home_item_xwzx, R.mipmap.home_item_cpsy, R.mipmap.home_item_ly};
        int[] icon2 = {R.mipmap.home_item_shopstreet, R.mipmap.home_item_sigin, R.mipmap.home_item_location, R.mipmap.home_item_spzx, R.mipmap.home_item_xxtyd, R.mipmap.home_item_makemoney};
        // Only code 200 builds an Info. Anything else, including a missing code that optInt reads
        // as 0, falls through to return null.
        if (json.optInt("code") == 200) {
            Info info = new Info();
            // The multiplication runs in int arithmetic, so it stays exact only for end_time up to
            // 2147483; for example, 1000 becomes 1000000. A missing end_time gives 0.
            info.ceshi = json.optInt("end_time")*1000;
            // All banners go into one BannerItem, which is appended even when banner_list is an
            // empty array, so the list then starts with an empty banner section.
            JSONArray jsonArray = json.optJSONArray("banner_list");
            if (jsonArray != null) {
                HomeAdapter.BannerItem item = new HomeAdapter.BannerItem();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    HomeAdapter.BannerItem.Banner banner = new HomeAdapter.BannerItem.Banner();
                    // Each banner field is copied as a string, and optString gives "" for any key
                    // the entry lacks.
                    banner.linkUrl = object.optString("linkUrl");
                    banner.picUrl = object.optString("picUrl");
                    banner.skip_type = object.optString("skip_type");
                    item.list.add(banner);
                }
                info.list.add(item);
            }
            // The icon grid is fixed in code and always appended, whatever the response holds. It
            // has six columns, each a NewHomeSmallBean with two entries: title[i] with icon[i]
            // first, then title2[i] with icon2[i].
            HomeIconItem iconItem = new HomeIconItem();
            for (int i = 0; i < title.length; i++) {
                HomeSmallAdapter.NewHomeSmallBean bean = new HomeSmallAdapter.NewHomeSmallBean();
                bean.list.add(new NewHomeBannerBean(title[i], icon[i]));
                bean.list.add(new NewHomeBannerBean(title2[i], icon2[i]));
                iconItem.list.add(bean);
            }
            info.list.add(iconItem);
            // As with the banners, all pro_list entries share one SalesItem, and only id and title
            // are kept from each.
            JSONArray jsonArray1 = json.optJSONArray("pro_list");
            if (jsonArray1 != null) {

                HomeAdapter.SalesItem item = new HomeAdapter.SalesItem();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject object = jsonArray1.optJSONObject(i);
                    HomeAdapter.SalesItem.Sales sales = new HomeAdapter.SalesItem.Sales();
                    sales.id = object.optString("id");
                    sales.title = object.optString("title");
                    item.list.add(sales);
                }
                info.list.add(item);
            }
            // Each advertising block can add up to two plain images and one store image, each only
            // when its URL field is a non-empty string. The block's goods follow, and the order of
            // these checks sets their order in the list.
            JSONObject jsonObject = json.optJSONObject("home_index_adv1");
            if (jsonObject != null) {
                if(!TextUtils.isEmpty(jsonObject.optString("picUrl"))){
                    HomeAdapter.ImageItem item1 = new HomeAdapter.ImageItem();
                    item1.picUrl = jsonObject.optString("picUrl");
                    info.list.add(item1);
                }

                if(!TextUtils.isEmpty(jsonObject.optString("picUrl2"))){
                    HomeAdapter.ImageItem item1 = new HomeAdapter.ImageItem();
                    item1.picUrl = jsonObject.optString("picUrl2");
                    info.list.add(item1);
                }

                if(!TextUtils.isEmpty(jsonObject.optString("storePicUrl"))){
                    // Marked "goods", with its id taken from goods_id. The second block below
                    // builds the same item marked "store", with its id taken from shop_id; that is
                    // the only difference between the two blocks' store images.
                    HomeStoreImgItem item1 = new HomeStoreImgItem();
                    item1.status = "goods";
                    item1.type = jsonObject.optString("type");
                    item1.id = jsonObject.optString("goods_id");
                    item1.picUrl = jsonObject.optString("storePicUrl");
                    info.list.add(item1);
                }
                // Each goods entry is appended on its own rather than wrapped in a section item.
                JSONArray jsonArray2 = jsonObject.optJSONArray("goods_list");
                if (jsonArray2 != null && jsonArray2.length() > 0) {
                    for (int j=0;j<jsonArray2.length();j++) {
                        JSONObject object = jsonArray2.optJSONObject(j);
                        GoodItem item2 = new GoodItem();
                        item2.title = object.optString("title");
                        item2.price = object.optString("price");
                        item2.id = object.optString("id");
                        // Both id and goods_id come from the response's "id" field here.
                        item2.goods_id = object.optString("id");
                        item2.thumb_img = object.optString("thumb_img");
                        item2.sale_number = object.optString("sale_number");
                        // The second argument is true only for this block's last goods entry; for
                        // three goods the calls pass false, false, true.
                        info.list.add(item2,j == jsonArray2.length()-1);
                    }
                }
            }

            // Same layout as home_index_adv1 above, except for the store image built below.
            JSONObject jsonObject2 = json.optJSONObject("home_index_adv2");
            if (jsonObject2 != null) {
                if(!TextUtils.isEmpty(jsonObject2.optString("picUrl"))){
                    HomeAdapter.ImageItem item1 = new HomeAdapter.ImageItem();
                    item1.picUrl = jsonObject2.optString("picUrl");
                    info.list.add(item1);
                }

                if(!TextUtils.isEmpty(jsonObject2.optString("picUrl2"))){
                    HomeAdapter.ImageItem item1 = new HomeAdapter.ImageItem();
                    item1.picUrl = jsonObject2.optString("picUrl2");
                    info.list.add(item1);
                }


                if(!TextUtils.isEmpty(jsonObject2.optString("storePicUrl"))){
                    HomeStoreImgItem item1 = new HomeStoreImgItem();
                    item1.status = "store";
                    item1.type = jsonObject2.optString("type");
                    item1.id = jsonObject2.optString("shop_id");
                    item1.picUrl = jsonObject2.optString("storePicUrl");
                    info.list.add(item1);
                }

                JSONArray jsonArray2 = jsonObject2.optJSONArray("goods_list");
                if (jsonArray2 != null && jsonArray2.length() > 0) {
                    for (int j=0;j<jsonArray2.length();j++) {
                        JSONObject object = jsonArray2.optJSONObject(j);
                        GoodItem item2 = new GoodItem();
                        item2.title = object.optString("title");
                        item2.price = object.optString("price");
                        item2.id = object.optString("id");
                        item2.goods_id = object.optString("id");
                        item2.thumb_img = object.optString("thumb_img");
                        item2.sale_number = object.optString("sale_number");
                        info.list.add(item2,j == jsonArray2.length()-1);
                    }
                }
            }
            // Only the first element of ads is used and later entries are ignored; an empty or
            // missing array adds nothing.
            JSONArray jsonArray5 = json.optJSONArray("ads");
            if (jsonArray5 != null&&jsonArray5.length() > 0) {
                HomeAdapter.ImageItem item1 = new HomeAdapter.ImageItem();
                item1.linkUrl = jsonArray5.optJSONObject(0).optString("linkUrl");
                item1.skip_type = jsonArray5.optJSONObject(0).optString("skip_type");
                item1.picUrl = jsonArray5.optJSONObject(0).optString("picUrl");
                info.list.add(item1);
            }

            JSONArray jsonArray3 = json.optJSONArray("hot_sales_list");
            JSONArray jsonArray4 = json.optJSONArray("new_traceability");

            // Hot sales and new traceability records share this single NewHotItem. It is appended
            // even when both arrays are missing, leaving it with two empty lists.
            HomeAdapter.NewHotItem newHotItem = new HomeAdapter.NewHotItem();
            if (jsonArray3 != null) {
                for (int i = 0; i < jsonArray3.length(); i++) {
                    JSONObject object = jsonArray3.optJSONObject(i);
                    NewHotBean bean = new NewHotBean();
                    bean.id = object.optString("id");
                    bean.title = object.optString("title");
                    bean.price = object.optString("price");
                    bean.thumb_img = object.optString("thumb_img");
                    bean.sale_number = object.optString("sale_number");
                    bean.rebate_percentage = object.optString("rebate_percentage");
                    newHotItem.hotlist.add(bean);
                }
            }
            if (jsonArray4 != null) {
                for (int i = 0; i < jsonArray4.length(); i++) {
                    JSONObject object = jsonArray4.optJSONObject(i);
                    TraceabilityBean bean = new TraceabilityBean();
                    // Every traceability field, including sort and create_time, is kept as a
                    // string exactly as the response gives it.
                    bean.trace_id = object.optString("trace_id");
                    bean.title = object.optString("title");
                    bean.picUrl = object.optString("picUrl");
                    bean.describe = object.optString("describe");
                    bean.videoUrl = object.optString("videoUrl");
                    bean.status = object.optString("status");
                    bean.create_time = object.optString("create_time");
                    bean.scan_code = object.optString("scan_code");
                    bean.sort = object.optString("sort");
                    newHotItem.traceabilityList.add(bean);
                }
            }
            info.list.add(newHotItem);

            HomeAdapter.PlateItem item6 = new HomeAdapter.PlateItem();
            JSONArray jsonArray6 = json.optJSONArray("hot_list");

            if (jsonArray6 != null) {
                for (int i = 0; i < jsonArray6.length(); i++) {
                    JSONObject object = jsonArray6.optJSONObject(i);
                    HomeAdapter.PlateItem.HomeColorItem homeColorItem = new HomeAdapter.PlateItem.HomeColorItem();
                    ShopItem shopItem = new ShopItem();
                    shopItem.id = object.optString("id");
                    shopItem.title = object.optString("title");
                    shopItem.description = object.optString("describe");
                    JSONArray jsonArray7 = object.optJSONArray("goods");
                    if (jsonArray7 != null) {
                        for (int j = 0; j < jsonArray7.length(); j++) {
                            GoodItem goodItem = new GoodItem();
                            JSONObject jsonObject1 = jsonArray7.optJSONObject(j);
                            goodItem.id = jsonObject1.optString("id");
                            goodItem.thumb_img = "" + jsonObject1.optString("thumb_img");
                            homeColorItem.list.add(goodItem);
                        }
                    }
                    homeColorItem.shopItem = shopItem;
                    item6.plist.add(homeColorItem);
                }
            }

            JSONObject jsonObject3 = json.optJSONObject("da_zong");

            if (jsonObject3 != null) {
                item6.id = jsonObject3.optString("id");
                item6.pic = "" + jsonObject3.optString("thumb_img");
            }

            JSONArray jsonArray8 = json.optJSONArray("hot_list");
            JSONArray jsonArray9 = json.optJSONArray("type_list");

            JSONObject jsonObject4 =json.optJSONObject("config");

            // The whole hot-market section depends on config.web_hot_market being exactly "Y"; a
            // missing config or any other value skips it. This section re-reads hot_list rather
            // than reusing the entries parsed above.
            if(jsonObject4 != null && jsonObject4.optString("web_hot_market").equals("Y")){
                // The section title appears when at least one of hot_list and type_list has
                // entries, and it is placed before both lists.
                if( (jsonArray8 != null && jsonArray8.length()>0 ) || (jsonArray9 != null&&jsonArray9.length()>0) ){
                    info.list.add(new HomeAdapter.TitleTypeItem("热门市场"));
                }

                // A present but empty hot_list still appends an empty HotHotItem; the same holds
                // for type_list below.
                if(jsonArray8 != null){
                    HomeAdapter.HotHotItem hotHotItem = new HomeAdapter.HotHotItem();
                    for (int i=0;i<jsonArray8.length();i++){
                        // Unlike the other loops, getJSONObject throws a JSONException for a
                        // non-object element, and parser passes that exception to its caller
                        // instead of skipping the entry.
                        JSONObject object = jsonArray8.getJSONObject(i);
                        HomeAdapter.HotHotItem.Hot hot = new HomeAdapter.HotHotItem.Hot();
                        hot.id = object.optString("id");
                        hot.title = object.optString("title");
                        hot.picUrl = object.optString("picUrl");
                        hotHotItem.list.add(hot);
                    }
                    info.list.add(hotHotItem);
                }

                if(jsonArray9 != null){
                    HomeAdapter.HotTypeItem  hotHotItem = new HomeAdapter.HotTypeItem();
                    for (int i=0;i<jsonArray9.length();i++){
                        JSONObject object = jsonArray9.optJSONObject(i);
                        HomeAdapter.HotTypeItem.Type hot = new HomeAdapter.HotTypeItem.Type();
                        hot.id = object.optString("id");
                        hot.title = object.optString("title");
                        hot.picUrl = object.optString("picUrl");
                        hotHotItem.list.add(hot);
                    }
                    info.list.add(hotHotItem);
                }
            }


            // Live broadcasts get a title item and one LiveItem only when the array has entries.
            // Each broadcast's id comes from broadcast_id.
            JSONArray jsonArray7 = json.optJSONArray("broadcast");
            if(jsonArray7 != null&&jsonArray7.length()>0){
                info.list.add(new HomeAdapter.TitleTypeItem("在线直播"));
                HomeAdapter.LiveItem liveItem = new HomeAdapter.LiveItem();
                for (int i=0;i<jsonArray7.length();i++){
                    JSONObject object = jsonArray7.optJSONObject(i);
                    HomeAdapter.LiveItem.Broadcast broadcast = new HomeAdapter.LiveItem.Broadcast();
                    broadcast.id = object.optString("broadcast_id");
                    broadcast.title = object.optString("title");
                    broadcast.picUrl = ""+object.optString("picUrl");
                    broadcast.videoUrl = object.optString("videoUrl");
                    liveItem.list.add(broadcast);
                }
                info.list.add(liveItem);
            }

            // The title is added as soon as shop_list has entries, even if no shop below qualifies
            // to be shown.
            JSONArray jsonArray10 = json.optJSONArray("shop_list");
            if (jsonArray10 != null && jsonArray10.length() > 0) {
                info.list.add(new HomeAdapter.TitleTypeItem("发现好店"));
                for (int k = 0; k < jsonArray10.length(); k++) {
                    JSONObject j1 = jsonArray10.optJSONObject(k);
                    FindShopNewItem findShopItem = new FindShopNewItem();
                    findShopItem.description = j1.optString("description");
                    findShopItem.member_id = j1.optString("member_id");
                    findShopItem.type = j1.optString("type");
                    findShopItem.title = j1.optString("title");
                    findShopItem.type = j1.optString("type");
                    // The shop's logo is taken from the banner field.
                    findShopItem.logo = ""+j1.optString("banner");
                    JSONArray j2 = j1.optJSONArray("goods");
                    // A shop is appended only when it has at least one goods entry; shops without
                    // goods are dropped entirely.
                    if (j2 != null && j2.length() > 0) {
                        for (int k1 = 0; k1 < j2.length(); k1++) {
                            JSONObject object = j2.optJSONObject(k1);
                            FindShopNewItem.HomeFindShopBean goods = new FindShopNewItem.HomeFindShopBean();
                            goods.id = object.optString("id");
                            goods.thumb_img = ""+object.optString("thumb_img");
                            goods.price = object.optString("price");
                            goods.member_id = object.optString("member_id");
                            findShopItem.list.add(goods);
                        }

                        // trailing placeholder entry with id "-1" for the shop
                        FindShopNewItem.HomeFindShopBean goods = new FindShopNewItem.HomeFindShopBean();
                        goods.id = "-1";
                        // The placeholder carries the shop's member_id, so even the last entry of
                        // each shop's list refers to that shop. A shop with two goods ends up with
                        // three entries.
                        goods.member_id = findShopItem.member_id;
                        findShopItem.list.add(goods);

                        info.list.add(findShopItem);
                    }
                }
            }

            // These goods follow a GuessTitleItem and, like the advertising goods, are appended
            // one by one with the last-entry flag.
            JSONArray jsonArray11 = json.optJSONArray("like_list");
            if (jsonArray11 != null && jsonArray11.length() > 0) {
                info.list.add(new HomeAdapter.GuessTitleItem());
                for (int k = 0; k < jsonArray11.length(); k++) {
                    JSONObject j1 = jsonArray11.optJSONObject(k);
                    GoodItem j2 = new GoodItem();
                    j2.id = j1.optString("id");
                    j2.title = j1.optString("title");
                    j2.price = j1.optString("price");
                    j2.goods_id = j1.optString("goods_id");
                    j2.thumb_img = ""+j1.optString("thumb_img");
                    j2.rebate_percentage = j1.optString("rebate_percentage");
                    j2.recommend = j1.optString("recommend");
                    j2.sale_number = j1.optString("sale_number");
                    // trim removes spaces only around the whole string; the comma-separated pieces
                    // keep their own spaces. For " fresh, sweet " the list gets "fresh" and "
                    // sweet".
                    String imp = j1.optString("impression").trim();
                    if(!TextUtils.isEmpty(imp)){
                        if(!imp.contains(",")){
                            j2.impletionList.add(imp);
                        }else {
                            // String.split drops trailing empty pieces, so "a,b," yields two
                            // entries. An empty piece between commas, as in "a,,b", is kept as an
                            // empty string.
                            String[] impItem = imp.split(",");
                            for (int m=0;m<impItem.length;m++){
                                j2.impletionList.add(impItem[m]);
                            }
                        }
                    }
                    info.list.add(j2,k == jsonArray11.length()-1);
                }

            }

            return info;
        }
        // Reached for every non-200 code, so callers get null rather than an empty Info.
        return null;
    }


    // parser fills list with the sections in append order and sets ceshi.
    public static class Info {
        public int current_page, current_time, end_time, total, per_page;
        public BaseArrayList list = new BaseArrayList();
        /**
         * Set by parser to end_time multiplied by 1000.
         */
        public int ceshi;
    }
}
