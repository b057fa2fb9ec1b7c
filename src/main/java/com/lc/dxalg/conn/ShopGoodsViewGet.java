/*
 * Turns the JSON reply of the da_zong/view request into one Info object that the caller gets back.
 * When the reply code is 200, parser reads the data object. On page 1 it also resets the Info and
 * rebuilds the picture, title, evaluation, shop, combo and attribute parts. On every page it
 * appends the goods_list entries to both goods lists. The same Info instance is returned on each
 * call, so pages after the first add to lists built earlier, and any other code yields null.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.adapter.GoodDetailsComboAdapter;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.RushItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("da_zong/view")
public class ShopGoodsViewGet extends BaseAsyGet<ShopGoodsViewGet.Info> {

    public String id;
    public String city;
    /**
     * Read once from preferences when the object is built, not on each parse.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Only the value 1 makes parser clear and rebuild the detail parts; any other value only
     * appends related goods.
     */
    public int page = 1;

    /**
     * Kept across parser calls and returned itself, so a caller holding an earlier result sees it
     * change on later parses.
     */
    private Info info = new Info();

    public ShopGoodsViewGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        // optInt gives 0 when code is missing, so a reply without code also returns null and
        // leaves the Info unchanged.
        if (jsonObject.optInt("code") == 200) {
            JSONObject obj = jsonObject.optJSONObject("data");
            info.collection_status = obj.optString("collection_status");
            if (page == 1) {
                // Evaluation and combo are cleared first because they are only set again when the
                // reply contains them.
                info.evaluateItem = null;
                info.comboItem = null;
                info.goods.clear();
                info.goodcomments.clear();
                JSONArray picArr = obj.optJSONArray("picArr");
                JSONArray goodsAttr = obj.optJSONArray("goods_attr");
                GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
                // With no pictures the AdvertItem is still stored, with an empty list, so the
                // stored picture part is never left null after page 1.
                if (picArr != null && picArr.length() > 0) {

                    for (int i = 0; i < picArr.length(); i++) {
                        GoodDetailsAdapter.AdvertItem.PicItem item = new GoodDetailsAdapter.AdvertItem.PicItem();
                        item.position = i;
                        // Only the first picture gets the video url. For example, three pictures
                        // and a video give position 0 both a picture and a video, and positions 1
                        // and 2 a picture only.
                        if (!TextUtils.isEmpty(obj.optString("video_url"))) {
                            if (i == 0) {
                                item.videoUrl = obj.optString("video_url");
                            }
                        }
                        item.picUrl = "" + picArr.optString(i);
                        advertItem.list.add(item);
                    }
                }
                info.advertItem = advertItem;
                info.imageUrl = "" + obj.optString("picUrl");

                GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();
                titleItem.id = obj.optString("id");
                titleItem.title = obj.optString("title");
                titleItem.member_id = obj.optString("member_id");
                titleItem.type = obj.optString("type");
                titleItem.charges = obj.optString("charges");
                titleItem.sale_number = obj.optString("sale_number");
                titleItem.rebate_percentage = obj.optString("rebate_percentage");
                titleItem.market_price = obj.optString("market_price");
                // Taken from the impression key as an int, 0 when absent.
                titleItem.minBuy = obj.optInt("impression");
                titleItem.price_status = obj.optString("price_status");
                // Only "1" means a plain price. For any other status, including a missing one,
                // special is the shown price and price becomes the old price. For example, status
                // "2", price "99" and special "79" give price "79", oldprice "99" and isFixation
                // true.
                if (titleItem.price_status.equals("1")) {
                    titleItem.price = obj.optString("price");
                    titleItem.isFixation = false;
                } else {
                    titleItem.price = obj.optString("special");
                    titleItem.oldprice = obj.optString("price");
                    titleItem.isFixation = true;
                }

                titleItem.video_url = obj.optString("video_url");
                // The same address text goes to both the title item and the Info.
                titleItem.selfAddress = info.selfAddress = obj.optString("self_address");
                // optString returns the text "null" for a JSON null, so that case is caught by
                // comparing strings and shown as a fixed placeholder.
                if (obj.optString("self_phone").equals("null")) {
                    titleItem.phone = "暂无电话";
                } else {
                    titleItem.phone = obj.optString("self_phone");
                }
                info.titleItem = titleItem;
                JSONObject evaluateObj = obj.optJSONObject("evaluate_info");
                if (evaluateObj != null) {
                    GoodDetailsAdapter.EvaluateItem evaluateItem = new GoodDetailsAdapter.EvaluateItem();
                    evaluateItem.member_id = evaluateObj.optString("member_id");
                    evaluateItem.content = evaluateObj.optString("content");
                    evaluateItem.attr = evaluateObj.optString("attr");
                    evaluateItem.grade = evaluateObj.optInt("grade");
                    evaluateItem.nickname = evaluateObj.optString("nickname");
                    evaluateItem.status = evaluateObj.optString("status");
                    evaluateItem.create_time = evaluateObj.optString("create_time");
                    evaluateItem.id = evaluateObj.optString("id");
                    evaluateItem.avatar = "" + evaluateObj.optString("avatar");
                    // The evaluate value comes from the outer data object, not from evaluate_info.
                    evaluateItem.evaluate = obj.optString("evaluate");
                    info.evaluateItem = evaluateItem;
                }

                GoodDetailsAdapter.ShopItem shopItem = new GoodDetailsAdapter.ShopItem();
                // A null phone is stored empty, so no call is made with the text "null".
                shopItem.phone = obj.optString("self_phone").equals("null") ? "" : obj.optString("self_phone");
               shopItem.web_qq = obj.optString("web_qq");
                info.shopItem = shopItem;
                JSONArray jsonArray = obj.optJSONArray("combo");
                if (jsonArray != null && jsonArray.length() > 0) {
                    GoodDetailsAdapter.ComboItem comboItem = new GoodDetailsAdapter.ComboItem();
                    comboItem.combo_id = obj.optString("combo_id");
                    // The list gets an AddItem between each pair of goods. For example, three
                    // combo goods give five entries: good, add, good, add, good.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        if (i > 0) {
                            comboItem.list.add(new GoodDetailsComboAdapter.AddItem());
                        }
                        GoodDetailsComboAdapter.ComboGoodItem goodItem = new GoodDetailsComboAdapter.ComboGoodItem();
                        goodItem.id = item.optString("id");
                        goodItem.title = item.optString("title");
                        goodItem.thumb_img = "" + item.optString("thumb_img");
                        goodItem.price = item.optString("price");
                        comboItem.list.add(goodItem);
                    }
                    info.comboItem = comboItem;
                }
                if (goodsAttr != null && goodsAttr.length() > 0) {
                    // Cleared only when the reply has attribute groups. Each group keeps its title
                    // and one Attribute per string in its list.
                    info.attrs.clear();
                    for (int i = 0; i < goodsAttr.length(); i++) {
                        JSONObject aObj = goodsAttr.optJSONObject(i);
                        GoodAttributeEntity entity = new GoodAttributeEntity();
                        entity.title = aObj.optString("title");
                        JSONArray atrr = aObj.optJSONArray("list");
                        if (atrr != null && atrr.length() > 0) {
                            for (int j = 0; j < atrr.length(); j++) {
                                GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
                                attribute.attribute = atrr.optString(j);
                                entity.list.add(attribute);
                            }
                        }
                        info.attrs.add(entity);
                    }
                }
            }
            // Read from the top level of the reply rather than from data, and run on every page,
            // so later pages append to what page 1 left.
            JSONObject goodsList = jsonObject.optJSONObject("goods_list");
            if (goodsList != null) {
                JSONArray goodArr = goodsList.optJSONArray("data");
                if (goodArr != null && goodArr.length() > 0) {
                    for (int j = 0; j < goodArr.length(); j++) {
                        JSONObject sub = goodArr.optJSONObject(j);
                        GoodItem goodItem = new GoodItem();
                        goodItem.id = sub.optString("id");
                        goodItem.title = sub.optString("title");
                        goodItem.sale_number = sub.optString("sale_number");
                        goodItem.price = sub.optString("price");
                        goodItem.thumb_img = "" + sub.optString("picUrl");
                        info.goods.add(goodItem);
                        // The same GoodItem objects go into both lists in the same order.
                        info.goodcomments.add(goodItem);
                    }
                }
            }

            return info;
        }
        return null;
    }

    /**
     * Inner, not static, so each Info belongs to a ShopGoodsViewGet instance.
     */
    public class Info {

        public String collection_status;
        public String imageUrl;
        public RushItem rushItem;
        public GoodDetailsAdapter.AdvertItem advertItem;
        public GoodDetailsAdapter.TitleItem titleItem;
        public GoodDetailsAdapter.EvaluateItem evaluateItem;
        public GoodDetailsAdapter.ShopItem shopItem;
        public List<GoodItem> goods = new ArrayList<>();
        public List<GoodItem> goodcomments = new ArrayList<>();
        public List<GoodAttributeEntity> attrs = new ArrayList<>();
        public GoodDetailsAdapter.ComboItem comboItem;
        public String selfAddress;
        public int current_time = 0;
        public int end_time = 0;
    }

}
