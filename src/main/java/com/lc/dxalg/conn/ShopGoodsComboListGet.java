/*
 * Loads a goods combo for one shop and shapes it as an Info extending
 * MemberOrderOrderAffirmGet.Info. That Info holds the combo and total prices, a selected shop
 * entry, and one selected goods row per item with its attribute groups. parser works on the full
 * reply and returns null whenever code is not 200, so callers treat null as failure. Every goods
 * row is built with the shared orderShopItem and copies its shop_id.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

//获取商品套餐
@HttpFinish(true)
@HttpInlet("shop_goods/combo_list")
public class ShopGoodsComboListGet extends BaseAsyGet<ShopGoodsComboListGet.Info> {
    public ShopGoodsComboListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String combo_id;//套餐ID
    public String shop_id;
    public String shop_title;

    @Override
    protected ShopGoodsComboListGet.Info parser(JSONObject jsonObject) throws Exception {
        // A null result means the request failed. For example, a reply with code 500 returns null
        // even if it has data.
        if(jsonObject.optInt("code") == 200){
            Info info = new Info();

            JSONObject pricerJsonObj = jsonObject.optJSONObject("combo");
            if(pricerJsonObj != null){
                // Float.valueOf parses the strings, so "99.50" becomes 99.5. An empty or
                // non-numeric value throws NumberFormatException out of parser. A missing combo
                // object leaves both prices at 0.
                info.price.combo_price = Float.valueOf(pricerJsonObj.optString("combo_price"));
                info.price.total = Float.valueOf(pricerJsonObj.optString("total"));
            }
            JSONObject shopJsonObj = jsonObject.optJSONObject("shop");
            if(shopJsonObj != null){
                // The shop item created with Info is filled and marked selected here, and the
                // goods rows below share it.
                OrderShopItem orderShopItem = info.orderShopItem;
                orderShopItem.isSelect = true;
                orderShopItem.shop_id = shopJsonObj.optString("shop_id");
                orderShopItem.title = shopJsonObj.optString("shop_title");
            }
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if(jsonArray != null){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    // Each row is tied to the shared shop item. member_id later copies its
                    // shop_id, which stays unset by this code when the shop object is missing.
                    OrderGoodItem item = new OrderGoodItem(info.orderShopItem);
                    item.isSelect = true;
                    item.goods_id = object.optString("id");
                    item.title = object.optString("title");
                    // Every combo item starts selected with quantity 1 and charges of "0.00", at
                    // the price parsed from the reply.
                    item.number = 1;
                    item.price = Float.valueOf(object.optString("price"));
                    // Both image fields take the reply's thumb_img.
                    item.thumb_img = "" + object.optString("thumb_img");
                    item.order_thumb_img = object.optString("thumb_img");
                    item.rebate_percentage = object.optString("rebate_percentage");
                    item.charges = "0.00";
                    item.member_id = info.orderShopItem.shop_id;
                    item.attr = object.optString("attr");
                    // Each goods_attr entry becomes one GoodAttributeEntity named by its title,
                    // with one Attribute per string in its list. For example, a group titled Color
                    // with ["Red","Blue"] yields one entity with two attributes.
                    JSONArray attrArray = object.optJSONArray("goods_attr");
                    if (attrArray != null) {
                        for (int j = 0; j < attrArray .length(); j++) {
                            JSONObject attrObject = attrArray .optJSONObject(j);
                            GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();
                            goodAttributeEntity.title=attrObject.optString("title");

                            JSONArray valueArray = attrObject.optJSONArray("list");
                            if (valueArray != null) {
                                for (int k = 0; k < valueArray.length(); k++) {
                                    GoodAttributeEntity.Attribute ga = new GoodAttributeEntity.Attribute();

                                    ga.attribute = valueArray.optString(k);
                                    goodAttributeEntity.list.add(ga);
                                }
                            }
                            item.list.add(goodAttributeEntity);
                        }
                    }

                    info.list.add(item);
                }
            }
            return info;
        }else{
            return null;
        }

    }

    /**
     * Info and its Price are both Serializable, so the whole result, prices included, can be
     * serialized.
     */
    public static class Info extends MemberOrderOrderAffirmGet.Info  implements Serializable {
        public Info.Price price = new Info.Price();
        public OrderShopItem orderShopItem = new OrderShopItem();
        public static class Price implements Serializable{
            public float total;
            public float combo_price;

        }
    }
}
