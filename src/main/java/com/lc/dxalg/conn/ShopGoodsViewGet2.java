/*
 * Turns the JSON reply of the shop_goods/view request into one reused Info object for the goods
 * detail screen. When the reply code is 200, parser first reads the collection, unit and price
 * fields, and the discount fields when the price status isn't "3". On page 1 it rebuilds the
 * pictures, the title with its pricing and freight data, the delivery addresses, the evaluation,
 * the shop, the combo and the attributes. On every page it appends goods_list entries that carry
 * the discount values of this parse. Any other reply code yields null and leaves the Info as it
 * was.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;
import android.util.Log;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.FrightAddressAdapter;
import com.lc.dxalg.adapter.GoodDetailsComboAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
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
@HttpInlet("shop_goods/view")
public class ShopGoodsViewGet2 extends BaseAsyGet<ShopGoodsViewGet2.Info> {

    /**
     * Holds the value given to setPrice, and is empty until then.
     */
    public String price = "";

    public ShopGoodsViewGet2(AsyCallBack back) {
        super(back);
    }

    /**
     * This Info is reused across parses. Page 1 starts the goods and address lists afresh, and
     * later pages append related goods.
     */
    private Info info = new Info();

    public String id;
    public String city;
    /**
     * Read from preferences once, when the object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * The value 1 starts the detail rebuild; other pages only append to goods.
     */
    public int page = 1;
    public String shop_id;

    @Override
    protected Info parser(JSONObject jsonObject) {
        if (jsonObject.optInt("code") == 200) {
            JSONObject obj = jsonObject.optJSONObject("data");
            info.collection_status = obj.optString("collection_status");
            info.tj_img = obj.optString("tj_img");
            info.goods_unit = obj.optString("goods_unit");
            // When the status is "3", is_vip and discount keep their old values: the defaults 2
            // and 100 on a first parse, or the values of an earlier parse.
            info.price_status =  obj.optString("price_status");
            if(!info.price_status.equals("3")){
                info.is_vip =  obj.optInt("is_vip");// 1参加折扣 2不参加折扣
                // Unlike is_vip, discount is read from the top level of the reply, not from data.
                info.discount = jsonObject.optInt("discount");
                Log.e("DISCOUNT=", info.discount + "------INFO-------");
            }
            if (page == 1) {
                info.evaluateItem = null;
                info.comboItem = null;
                info.goods.clear();
                // goods and address are cleared so that page 1 doesn't append to a previous
                // product's entries.
                info.address.clear();
                JSONArray picArr = obj.optJSONArray("picArr");
                JSONArray goodsAttr = obj.optJSONArray("goods_attr");
                GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
                if (picArr != null && picArr.length() > 0) {

                    for (int i = 0; i < picArr.length(); i++) {
                        GoodDetailsAdapter.AdvertItem.PicItem item = new GoodDetailsAdapter.AdvertItem.PicItem();
                        item.position = i;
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
                GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();
                // Counts the attribute groups. Without groups the title item keeps its default
                // size.
                if(null !=goodsAttr && goodsAttr.length()>0){
                    titleItem.goods_attr_size = goodsAttr.length();
                }
                // Stored on both the Info and the title item.
                info.inventory = titleItem.inventory = obj.optInt("inventory");
                titleItem.id = obj.optString("id");
                titleItem.tj_img = obj.optString("tj_img");
                titleItem.member_id = obj.optString("member_id");
                // Copied from the Info fields set above, so the title uses this parse's discount,
                // or the kept values when the status is "3".
                titleItem.discount = info.discount;
                titleItem.is_vip = info.is_vip;
                titleItem.goods_unit = info.goods_unit;
                Log.e("ShopGoodsView2折扣值",titleItem.discount+"-----");
                Log.e("is_vip",titleItem.is_vip+"--1参加折扣 2不参加折扣---");
                titleItem.goods_weight = obj.optString("goods_weight");
                // The type is read from the shop object only when data contains one, as in the
                // later shop block.
                if (obj.optJSONObject("shop") != null) {
                    titleItem.type = obj.optJSONObject("shop").optString("type");
                }
                titleItem.title = obj.optString("title");
                titleItem.start_time =  obj.optString("start_time");
                titleItem.end_time =  obj.optString("end_time");
                titleItem.cause =  obj.optString("cause");
                // The Info times come from now_time and limited_time, with 0 when they are absent.
                // They are separate from the title's start_time and end_time strings.
                info.current_time = obj.optInt("now_time", 0);
                info.end_time = obj.optInt("limited_time", 0);
                titleItem.reduction = obj.optString("reduction");
                titleItem.charges = obj.optString("charges");
                titleItem.sale_number = obj.optString("sale_number");
                titleItem.rebate_percentage = obj.optString("rebate_percentage");
                titleItem.market_price = obj.optString("market_price");
                titleItem.big_price=obj.optString("big_price");
                titleItem.small_price=obj.optString("small_price");
                titleItem.price_status = obj.optString("price_status");
                // Same rule as the plain page: only "1" is a plain price, and otherwise special is
                // shown and price becomes oldprice.
                if (titleItem.price_status.equals("1")) {
                    titleItem.price = obj.optString("price");
                    titleItem.isFixation = false;
                } else {
                    titleItem.price = obj.optString("special");
                    titleItem.oldprice = obj.optString("price");
                    titleItem.isFixation = true;
                }

                titleItem.video_url = obj.optString("video_url");
                titleItem.big_marketPrice=obj.optString("big_marketPrice");
                titleItem.small_marketPrice=obj.optString("small_marketPrice");

                titleItem.freight_type = obj.optInt("freight_type");
                titleItem.freight= obj.optString("freight");
                titleItem.renew_price = obj.optString("renew_price");
                // Read from the top level of the reply, and used only when the address list is not
                // empty.
                JSONObject freight = jsonObject.optJSONObject("freight");
                info.titleItem = titleItem;
                // Only a non-empty address array makes the preselected address from
                // freight.ios_address. Its id also becomes the title item's freight_id.
                JSONArray address = jsonObject.optJSONArray("address");
                if (address != null) {
                    if(address.length()>0){
                        FrightAddressAdapter.AddressChooseItem item = new FrightAddressAdapter.AddressChooseItem();
                        item.id = freight.optJSONObject("ios_address").optString("id");
                        item.name = freight.optJSONObject("ios_address").optString("name");
                        item.phone = freight.optJSONObject("ios_address").optString("phone");
                        item.area_info = freight.optJSONObject("ios_address").optString("area_info");
                        item.template_id = freight.optJSONObject("ios_address").optString("template_id");
                        item.address = freight.optJSONObject("ios_address").optString("address");
                        item.isSelect = true;
                        titleItem.freight_id = freight.optJSONObject("ios_address").optString("id");
                        titleItem.addressChooseItem = item;
                    }
                    // This must run after the block above. It marks an entry selected only when
                    // its id matches the preselected address. For example, ios_address id "12" and
                    // entries "10" and "12" leave only the second one selected.
                    for (int i = 0; i < address.length(); i++) {
                        FrightAddressAdapter.AddressChooseItem item = new FrightAddressAdapter.AddressChooseItem();
                        JSONObject sub = address.optJSONObject(i);
                        item.id = sub.optString("id");
                        item.name = sub.optString("name");
                        item.area_info = sub.optString("area_info");
                        item.phone = sub.optString("phone");
                        item.template_id = sub.optString("template_id");
                        item.address = sub.optString("address");
                        item.isSelect = item.id.equals(info.titleItem.addressChooseItem.id);
                        info.address.add(item);
                    }
                }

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
                    evaluateItem.evaluate = obj.optString("evaluate");
                    info.evaluateItem = evaluateItem;
                }

                // The shop title is copied to the title item as well. web_qq comes from data, not
                // from the shop object.
                JSONObject shopData = obj.optJSONObject("shop");
                if (shopData != null) {
                    GoodDetailsAdapter.ShopItem shopItem = new GoodDetailsAdapter.ShopItem();
                    shopItem.logo = "" + shopData.optString("logo");
                    titleItem.shop_title = shopItem.title = shopData.optString("title");
                    shopItem.description = shopData.optString("description");
                    shopItem.phone = shopData.optString("phone");
                    shopItem.web_qq = obj.optString("web_qq");
                    info.shopItem = shopItem;
                }
                JSONArray combo = obj.optJSONArray("combo");
                if (combo != null && combo.length() > 0) {
                    // As in ShopGoodsViewGet: the combo id comes from data, an AddItem between goods.
                    GoodDetailsAdapter.ComboItem comboItem = new GoodDetailsAdapter.ComboItem();
                    comboItem.combo_id = obj.optString("combo_id");
                    // Two combo goods, for example, give three entries: good, AddItem, good.
                    for (int i = 0; i < combo.length(); i++) {
                        if (i > 0) {
                            comboItem.list.add(new GoodDetailsComboAdapter.AddItem());
                        }
                        GoodDetailsComboAdapter.ComboGoodItem goodItem = new GoodDetailsComboAdapter.ComboGoodItem();
                        goodItem.id = combo.optJSONObject(i).optString("id");
                        goodItem.title = combo.optJSONObject(i).optString("title");
                        goodItem.thumb_img = "" + combo.optJSONObject(i).optString("thumb_img");
                        goodItem.price = combo.optJSONObject(i).optString("price");
                        comboItem.list.add(goodItem);
                    }
                    info.comboItem = comboItem;
                }
                // Cleared only when the reply has groups. Each group keeps its title and one
                // Attribute per string in its list.
                if (goodsAttr != null && goodsAttr.length() > 0) {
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
            // Read from the top level and appended on every page. Each good gets this parse's
            // discount and is_vip.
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
                        goodItem.discount = info.discount;
                        goodItem.is_vip = info.is_vip;
                        info.goods.add(goodItem);
                    }
                }
            }

            return info;
        }
        return null;
    }

    /**
     * Inner, not static, so each Info belongs to its ShopGoodsViewGet2 instance.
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
        /**
         * Rebuilt on page 1 from the reply's address array, with selection marks already set.
         */
        public List<FrightAddressAdapter.AddressChooseItem> address = new ArrayList<>();

        public String tj_img;
        /**
         * Stays "1" until a reply sets it. A missing key makes it empty, which counts as not "3".
         */
        public String price_status = "1";
        public int current_time = 0;
        public int end_time = 0;
        /**
         * The default 2 and discount 100 hold until a reply whose status isn't "3" overwrites
         * them.
         */
        public int is_vip = 2;
        public int discount = 100;
        public int inventory;
        public String goods_unit = "";
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
