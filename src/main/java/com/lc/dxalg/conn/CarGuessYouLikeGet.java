/*
 * Sends a GET to member_shopping_cart/cart_related for suggested goods for the stored user. parser
 * replaces BaseAsyGet's envelope handling. On code 200 it builds GoodItem rows from the top-level
 * data array into a BaseArrayList. Otherwise it returns null and leaves TOAST unchanged.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大家都在关注的宝贝
 */
@HttpFinish(true)
@HttpInlet("member_shopping_cart/cart_related")
public class CarGuessYouLikeGet extends BaseAsyGet<CarGuessYouLikeGet.Info> {
	
    public String user_id = BaseApplication.BasePreferences.readUid();


    public CarGuessYouLikeGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) {
        if (object.optInt("code") == 200) {
            Info info = new Info();
            info.code = object.optInt("code");
            // The single assignment stores the message in both Info and TOAST.
            info.message = TOAST = object.optString("message");
            JSONArray array = object.optJSONArray("data");
            // An absent or empty array still returns an Info, with an empty list.
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject js = array.optJSONObject(i);
                    GoodItem item = new GoodItem();
                    // A missing thumb_img becomes an empty string.
                    item.thumb_img = "" + js.optString("thumb_img");
                    item.id = js.optString("id");
                    item.sale_number = js.optString("sale_number");
                    item.title = js.optString("title");
                    item.rebate_percentage = js.optString("rebate_percentage");
                    item.price = js.optString("price");
                    // The flag is true only for the final element. For example, with three items
                    // it goes false, false, true.
                    info.list.add(item, array.length() - 1 == i);
                }
            }
            return info;
        }
        // A non-200 code gives a null result.
        return null;
    }

    public static class Info {
        public int code;
        public String message;
        public BaseArrayList list = new BaseArrayList();
    }
}
