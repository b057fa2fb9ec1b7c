/*
 * Looks up the price, inventory and images for one goods_id under the chosen attr, reading them in
 * parserData from the object it is given.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/attr_gain")
public class ShopGoodsAttrGainGet extends BaseAsyGet<ShopGoodsAttrGainGet.Info> {
    public ShopGoodsAttrGainGet(AsyCallBack<ShopGoodsAttrGainGet.Info> back) {
        super(back);
    }
    public String goods_id;
    public String attr;

    @Override
    protected ShopGoodsAttrGainGet.Info parserData(JSONObject content) {
        ShopGoodsAttrGainGet.Info info = new ShopGoodsAttrGainGet.Info();
        info.price = content.optString("price");
        info.inventory = content.optInt("inventory");
        // A missing images key gives an empty string, so images is never null.
        info.images = "" + content.optString("images");//默认为空

        return info;
    }
    /**
     * Info is a non-static inner class, so each instance belongs to an enclosing
     * ShopGoodsAttrGainGet and is created through one.
     */
    public class Info{
        public String price;
        public String images;
        public int inventory;
    }
}
