/*
 * Requests a shop's home page from shop/index_info and flattens the reply into one ordered list of
 * recycler items for a shop-details screen. The caller sets page, shop_type, user_id and shop_id
 * before sending. parser reads page and shop_type to decide which items to build, so both must
 * hold the values for the current request. Page 0 or 1 adds a header image, a coupon strip,
 * recommended goods and a second image. Every page then appends the paged goods from goods_list.
 * Shop types "2" and "4" gather those goods into one grid item, and any other type adds goods one
 * by one.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.LocationStoreImgItem;
import com.lc.dxalg.recycler.item.NewRecommenTitleItem;
import com.lc.dxalg.recycler.item.NewStoreGoodsListItem;
import com.lc.dxalg.recycler.item.NewStoreRecommendGoodsItem;
import com.lc.dxalg.recycler.item.RecommenTitleItem;
import com.lc.dxalg.recycler.item.ShopRecommendGoodsItem;
import com.lc.dxalg.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop/index_info")
public class ShopIndexInfoGet extends BaseAsyGet<ShopIndexInfoGet.Info> {

    /**
     * Values below 2 add the header sections, and only exactly 1 adds the goods title item. So
     * page 0 gets the headers but no goods title.
     */
    public int page;
    /**
     * parser compares this against "2" and "4" to choose layouts, and any other value takes the
     * default layout. It defaults to empty so the equals calls always have a non-null receiver.
     */
    public String shop_type = "";
    public String user_id;
    public String shop_id;

    public ShopIndexInfoGet(AsyCallBack<ShopIndexInfoGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // The server message is stored before the code check, so it is kept whether or not the
        // request succeeded.
        TOAST = jsonObject.optString("message");
        // Any code other than 200 makes parser return null instead of an Info.
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            // The default colour from Info stays when TextUtil.isNull rejects the server value.
            // The resolved colour is later copied into title, recommend and grid items.
            if(!TextUtil.isNull( jsonObject1.optString("shop_bgcolor"))){
                info.shop_bgcolor = jsonObject1.optString("shop_bgcolor");
            }
            info.left_img = jsonObject1.optString("left_img");
            info.left_id = jsonObject1.optString("left_id");
            info.right_img_one = jsonObject1.optString("right_img_one");
            info.right_one_id = jsonObject1.optString("right_one_id");
            info.right_img_two = jsonObject1.optString("right_img_two");
            info.right_two_id = jsonObject1.optString("right_two_id");
            // The coupon array is read on every page but only turned into items on the first page.
            JSONArray jsonArray = jsonObject1.optJSONArray("coupon");
            // Header sections go in this order: left image, coupons, recommended goods, right
            // image one. Later pages skip them so appended results do not repeat them.
            if (page < 2) {//第一次加载

                if(!TextUtils.isEmpty(info.left_img)){
                    LocationStoreImgItem locationStoreImgItem = new LocationStoreImgItem();
                    locationStoreImgItem.storeImg = info.left_img;
                    info.list.add(locationStoreImgItem);
                }
                if (jsonArray != null && jsonArray.length() > 0) {
                    // All coupons share a single CouponItem row tagged with the shop type. A
                    // missing or empty array adds no row.
                    ShopDetailsAdapter.CouponItem couponItem = new ShopDetailsAdapter.CouponItem();
                    couponItem.type = shop_type;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                        ShopDetailsAdapter.CouponItem.Coupon coupon = new ShopDetailsAdapter.CouponItem.Coupon();
                        coupon.id = jsonObject2.optString("id");
                        coupon.receive_status = jsonObject2.optString("receive_status");
                        coupon.number = jsonObject2.optString("number");
                        coupon.virtual_price = jsonObject2.optString("actual_price");
                        coupon.actual_price = jsonObject2.optString("virtual_price");
                        couponItem.list.add(coupon);
                    }
                    info.list.add(couponItem);
                }
                // Type 4 shops get no recommended section. tj_goods_list is read from the top
                // level of the response, not from data.
                if(!shop_type.equals("4")) {
                    JSONObject jsonObject2 = jsonObject.optJSONObject("tj_goods_list");
                    if (jsonObject2 != null) {
                        JSONArray jsonArray2 = jsonObject2.optJSONArray("data");
                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            // Type 2 puts a title item with the hot-title image before the
                            // recommended goods, and each good also gets describe and the shop
                            // colour. Other types add plain ShopRecommendGoodsItem rows with no
                            // title item.
                            if(shop_type.equals("2")) {
                                NewRecommenTitleItem recommenTitleItem = new NewRecommenTitleItem();
                                recommenTitleItem.back_ground_color = info.shop_bgcolor;
                                recommenTitleItem.titleImgId = R.mipmap.img_store2_hot_title;
                                info.list.add(recommenTitleItem);
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    NewStoreRecommendGoodsItem shopRecommendGoodsItem = new NewStoreRecommendGoodsItem();
                                    JSONObject jsonObject3 = jsonArray2.optJSONObject(i);
                                    shopRecommendGoodsItem.goods_id = jsonObject3.optString("id");
                                    shopRecommendGoodsItem.title = jsonObject3.optString("title");
                                    shopRecommendGoodsItem.price = jsonObject3.optString("price");
                                    shopRecommendGoodsItem.sale_number = jsonObject3.optString("sale_number");
                                    shopRecommendGoodsItem.rebate_percentage = jsonObject3.optString("rebate_percentage");
                                    shopRecommendGoodsItem.thumb_img = jsonObject3.optString("thumb_img");
                                    shopRecommendGoodsItem.tj_img = jsonObject3.optString("tj_img");
                                    shopRecommendGoodsItem.shop_recommend = jsonObject3.optString("shop_recommend");
                                    shopRecommendGoodsItem.describe = jsonObject3.optString("describe");
                                    shopRecommendGoodsItem.back_ground_color = info.shop_bgcolor;
                                    info.list.add(shopRecommendGoodsItem);
                                }
                            }else{
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    ShopRecommendGoodsItem shopRecommendGoodsItem = new ShopRecommendGoodsItem();
                                    JSONObject jsonObject3 = jsonArray2.optJSONObject(i);
                                    shopRecommendGoodsItem.goods_id = jsonObject3.optString("id");
                                    shopRecommendGoodsItem.title = jsonObject3.optString("title");
                                    shopRecommendGoodsItem.price = jsonObject3.optString("price");
                                    shopRecommendGoodsItem.sale_number = jsonObject3.optString("sale_number");
                                    shopRecommendGoodsItem.rebate_percentage = jsonObject3.optString("rebate_percentage");
                                    shopRecommendGoodsItem.thumb_img = jsonObject3.optString("thumb_img");
                                    shopRecommendGoodsItem.tj_img = jsonObject3.optString("tj_img");
                                    shopRecommendGoodsItem.shop_recommend = jsonObject3.optString("shop_recommend");
                                    info.list.add(shopRecommendGoodsItem);
                                }
                            }
                        }
                    }
                }
                // The second image closes the header block and is added only when its URL is
                // non-empty, like the left image.
                if(!TextUtils.isEmpty(info.right_img_one)){
                    LocationStoreImgItem locationStoreImgItem = new LocationStoreImgItem();
                    locationStoreImgItem.storeImg = info.right_img_one;
                    info.list.add(locationStoreImgItem);
                }
            }
            // Paging counters are taken from goods_list on every page, the first included.
            JSONObject jsonObject1_1 = jsonObject.optJSONObject("goods_list");
            info.total = jsonObject1_1.optInt("total");
            info.current_page = jsonObject1_1.optInt("current_page");
            info.per_page = jsonObject1_1.optInt("per_page");
            info.last_page = jsonObject1_1.optInt("last_page");
            JSONArray jsonArray1 = jsonObject1_1.optJSONArray("data");
            if (jsonArray1 != null && jsonArray1.length() > 0) {
                // The section title is added only on page 1 and only when goods exist. Type 4 gets
                // a RecommenTitleItem, type 2 gets a NewRecommenTitleItem with the single-title
                // image and shop colour, and other types get an OverflowItem.
                if (page == 1) {

                    if (shop_type.equals("4")) {
                        info.list.add(new RecommenTitleItem());
                    } else if (shop_type.equals("2")) {
                        NewRecommenTitleItem recommenTitleItem = new NewRecommenTitleItem();
                        recommenTitleItem.back_ground_color = info.shop_bgcolor;
                        recommenTitleItem.titleImgId = R.mipmap.img_store2_single_title;
                        info.list.add(recommenTitleItem);
                    } else {

                        info.list.add(new ShopDetailsAdapter.OverflowItem());
                    }


                }
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject3 = jsonArray1.optJSONObject(i);
                    GoodItem goodItem = new GoodItem();
                    goodItem.thumb_img = "" + jsonObject3.optString("thumb_img");
                    goodItem.id = jsonObject3.optString("id");
                    goodItem.sale_number = jsonObject3.optString("sale_number");
                    goodItem.title = jsonObject3.optString("title");
                    goodItem.rebate_percentage = jsonObject3.optString("rebate_percentage");
                    goodItem.price = jsonObject3.optString("price");

                    // For types 2 and 4, goods accumulate in the one goodsListItem, which is added
                    // once after the loop. For example, 6 goods give one grid item holding 6
                    // entries. Type and colour are reassigned each pass with the same values.
                    if (shop_type.equals("4") || shop_type.equals("2")) {
                        info.goodsListItem.goodItemList.add(goodItem);
                        info.goodsListItem.type = shop_type;
                        info.goodsListItem.back_ground_color = info.shop_bgcolor;
                    } else {
                        // Other types add each GoodItem directly. The flag is true only for the
                        // last good of this page; with 3 goods it is false, false, true.
                        info.list.add(goodItem, i == jsonArray1.length() - 1);
                    }

                }

                if (shop_type.equals("4") || shop_type.equals("2")) {
                    info.list.add(info.goodsListItem);
                }
            }

            return info;
        }
        return null;
    }

    /**
     * Holds the result: list is the ordered item sequence, and the other fields keep raw values
     * from the response.
     */
    public static class Info {
        /**
         * This fallback colour is used when the response gives an empty shop_bgcolor.
         */
        public String shop_bgcolor = "#c5e136";
        public BaseArrayList list = new BaseArrayList();
        public String visitor_volume;
        public String left_img;// 模板图片
        public String left_id;
        public String right_img_one;// 模板图片
        public String right_one_id;
        public String right_img_two;// 模板图片
        public String right_two_id;
        public String right_img_three;// 模板图片
        public String right_three_id;
        public String pc_left_img;
        public int total;
        public int current_page;
        public int per_page;
        public int last_page;

        /**
         * Only types 2 and 4 use this grid item. It is created fresh with each Info, so goods from
         * different responses never share it.
         */
        public NewStoreGoodsListItem goodsListItem = new NewStoreGoodsListItem();

    }
}
