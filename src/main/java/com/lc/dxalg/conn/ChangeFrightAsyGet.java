/*
 * Sends a GET to shop_goods/charge_freight for a shop_id and freight_id. It returns the freight
 * price, the renewal price and an AddressChooseItem. parser sets TOAST first and returns early
 * with only code on a non-200 response. Otherwise it reads everything from the top-level freight
 * object.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.FrightAddressAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop_goods/charge_freight")
public class ChangeFrightAsyGet extends BaseAsyGet<ChangeFrightAsyGet.Info> {
	
	public String shop_id;
	public String freight_id;
	
    public ChangeFrightAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        TOAST = object.optString("message");
        info.code = object.optInt("code");
        // On this path the prices and addressChooseItem stay null.
        if(info.code != 200){return info;}
        FrightAddressAdapter.AddressChooseItem item = new FrightAddressAdapter.AddressChooseItem();
        // Address fields are copied only when freight holds an ios_address object. Otherwise the
        // item carries just the two prices.
        if(null != object.optJSONObject("freight").optJSONObject("ios_address")) {
            item.id = object.optJSONObject("freight").optJSONObject("ios_address").optString("id");
            item.template_id = object.optJSONObject("freight").optJSONObject("ios_address").optString("template_id");
            item.phone = object.optJSONObject("freight").optJSONObject("ios_address").optString("phone");
            item.area_info = object.optJSONObject("freight").optJSONObject("ios_address").optString("area_info");
            item.address = object.optJSONObject("freight").optJSONObject("ios_address").optString("address");
            item.name = object.optJSONObject("freight").optJSONObject("ios_address").optString("name");
        }
        // Each price is stored on both the item and Info, so either one can be read.
        info.price = item.price = object.optJSONObject("freight").optString("price");
        info.renew_price = item.renew_price = object.optJSONObject("freight").optString("renew_price");
        info.addressChooseItem = item;
        return info;
    }

    public static class Info {
        public int code;
        public FrightAddressAdapter.AddressChooseItem addressChooseItem;
        public String price;
        public String renew_price;
    }
}
