/*
 * Builds the recommended goods screen. On the first page, unless isShow is set, it adds a banner
 * row and a category tab row, starting with a selected "全部" tab that has an empty id, plus a
 * secondary tab row. It then always adds that page's goods from goods_list, or an empty-state row
 * when the page has none. Paging counts go into Info. A non-200 code returns null after the
 * message has been stored in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

// 推荐商品
@HttpInlet("shop_goods/goods_recommend")
public class NewRecommendListGet extends BaseAsyGet<NewRecommendListGet.Info> {
    public String goods_type;
    public int page;
    /**
     * Setting isShow to true skips banners and tabs even on page 1, so only goods rows are
     * returned.
     */
    public boolean isShow = false;

    public NewRecommendListGet(AsyCallBack<Info> callback) {
        super(callback);
        this.page = 1;
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {
        TOAST = response.optString("message");
        int code = response.optInt("code");
        if (code == 200) {
            Info info = new Info();
            info.code = response.optInt("code");
            // page below 2 means page 1. Later pages append goods only, so the header rows are not
            // repeated.
            if (page < 2 && !isShow) {
                JSONArray banner_list_arr = response.optJSONArray("banner_list");
                if (banner_list_arr != null) {
                    // All banners are collected into a single HotBannerItem row rather than one
                    // row each.
                    HotTypeListAdapter.HotBannerItem hotBannerItem = new HotTypeListAdapter.HotBannerItem();
                    for (int i = 0; i < banner_list_arr.length(); i++) {
                        JSONObject banner_list_obj = banner_list_arr.optJSONObject(i);
                        HotTypeListAdapter.HotBannerItem.Banner banner = new HotTypeListAdapter.HotBannerItem.Banner();
                        banner.linkUrl = banner_list_obj.optString("linkUrl");
                        banner.picUrl = "" + banner_list_obj.optString("picUrl");
                        banner.skip_type = banner_list_obj.optString("skip_type");
                        hotBannerItem.list.add(banner);
                    }
                    info.list.add(hotBannerItem);
                }

                JSONArray goods_type_arr = response.optJSONArray("goods_type");
                if (goods_type_arr != null) {
                    ClassilyTabItem classilyTabItem = new ClassilyTabItem();
                    // 添加第一个“全部” //
                    ClassilyItem classilyItem0 = new ClassilyItem();
                    classilyItem0.id = "";
                    classilyItem0.title = "全部";
                    classilyItem0.parenTid = "";
                    classilyItem0.isSelect = true;
                    classilyTabItem.list.add(classilyItem0);

                    for (int i = 0; i < goods_type_arr.length(); i++) {
                        ClassilyItem classilyItem = new ClassilyItem();
                        JSONObject goods_type_arr_obj = goods_type_arr.optJSONObject(i);
                        classilyItem.id = goods_type_arr_obj.optString("id");
                        classilyItem.title = goods_type_arr_obj.optString("title");
                        classilyItem.parenTid = goods_type_arr_obj.optString("parenTid");

                        // 添加二级分类
                        JSONArray classify_arr = goods_type_arr_obj.optJSONArray("classify");
                        if (classify_arr != null) {
                            for (int j = 0; j < classify_arr.length(); j++) {
                                JSONObject classify_obj = classify_arr.optJSONObject(j);
                                ClassilyItem classilyItem2 = new ClassilyItem();
                                classilyItem2.id = classify_obj.optString("id");
                                classilyItem2.title = classify_obj.optString("title");
                                classilyItem2.parenTid = classify_obj.optString("parenTid");
                                classilyItem.list.add(classilyItem2);
                            }
                        }

                        classilyTabItem.list.add(classilyItem);

                    }
                    info.list.add(classilyTabItem);

                    // The secondary tab row is added only when a goods_type array was present.
                    info.list.add(new HotTypeListAdapter.ClassilyTabTwoItem());
                }
            }


            JSONObject goods_list = response.optJSONObject("goods_list");
            info.current_page = goods_list.optInt("current_page");
            info.per_page = goods_list.optInt("per_page");
            info.total = goods_list.optInt("total");

            JSONArray newHotJjList = goods_list.optJSONArray("data");
            if (newHotJjList != null) {
                // goodsSize holds the count for this page only, unlike total, which covers all
                // pages.
                info.goodsSize = newHotJjList.length();
                if (info.goodsSize > 0) {
                    for (int i = 0; i < newHotJjList.length(); i++) {
                        JSONObject newhotjj_obj = newHotJjList.optJSONObject(i);
                        GoodItem goodItem = new GoodItem();
                        goodItem.id = newhotjj_obj.optString("id");
                        goodItem.title = newhotjj_obj.optString("title");
                        goodItem.sale_number = newhotjj_obj.optString("sale_number");
                        goodItem.price = newhotjj_obj.optString("price");
                        goodItem.thumb_img = "" + newhotjj_obj.optString("thumb_img");
                        goodItem.rebate_percentage = newhotjj_obj.optString("rebate_percentage");
                        // The second argument is true only for the last goods item on the page.
                        info.list.add(goodItem, i == (newHotJjList.length() - 1));
                    }
                } else {
                    // An empty goods array yields one empty-state row with a fixed message and
                    // image. A missing array adds neither goods nor that row.
                    EmptyItemData emptyItemData = new EmptyItemData();
                    emptyItemData.emptyMessage = "商品空空如也~";
                    emptyItemData.emptyImgId = R.mipmap.empty_iv_2;
                    info.list.add(emptyItemData);
                }


            }
            return info;
        }
        return null;
    }


    /**
     * Like MyLotteryGet.Info, this is a non-static inner class tied to the request instance that
     * created it.
     */
    public class Info {
        public BaseArrayList list = new BaseArrayList();
        public int code;
        public int total;// 总数
        public int per_page;// 每页条数
        public int current_page;// 当前页数
        public int goodsSize;// 当前页商品数
    }

}
