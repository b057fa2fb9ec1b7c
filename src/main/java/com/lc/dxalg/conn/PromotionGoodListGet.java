/*
 * Loads the goods and coupons of a promotion for the current user into one Serializable Info. The
 * parser keeps code and message whatever the code is and reads coupon_num. Each goods_list entry
 * becomes a GoodItem whose impression tags are split on commas, and each coupon entry becomes a
 * PromontionCouponItem. Goods go into a BaseArrayList and coupons into a plain list.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.PromontionCouponItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("promotion/pro_goods")
@HttpFinish(true)
public class PromotionGoodListGet extends BaseAsyGet<PromotionGoodListGet.Info> {
    public PromotionGoodListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Read from preferences when the request object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Identifies the goods whose promotion is loaded. It is null until the caller sets it.
     */
    public String goods_id;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // There is no code check here. Code and message are copied for the caller to test, and
        // parsing continues either way.
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = object.optString("message");
        JSONObject dataObject = object.optJSONObject("data");
        // Taken from the reply as it is, so it can differ from the number of coupons parsed below.
        // It is 0 when absent.
        info.coupon_num = dataObject.optInt("coupon_num");
        // optJSONArray returns null when goods_list is missing or not an array, so the
        // null check below leaves the list empty.
        JSONArray goodsList = dataObject.optJSONArray("goods_list");
        if (goodsList!=null && goodsList.length()>0){
            for (int i = 0; i < goodsList.length(); i++) {
                JSONObject itemObject = goodsList.optJSONObject(i);
                GoodItem item = new GoodItem();
                item.id = itemObject.optString("id");
                item.title = itemObject.optString("title");
                item.price = itemObject.optString("price");
                item.thumb_img = "" + itemObject.optString("thumb_img");
                item.sale_number = itemObject.optString("sale_number");
                // The impression string becomes tags: "a,b" gives two tags, "a" gives one and an
                // empty string gives none.
                String impletions = itemObject.optString("impression");
                if (!TextUtils.isEmpty(impletions)){
                    // A value without a comma is added whole, with no split.
                    if (!impletions.contains(",")){
                        item.impletionList.add(impletions);
                    }else {
                        String[] str = impletions.split(",");
                        for (int j = 0; j < str.length; j++) {
                            item.impletionList.add(str[j]);
                        }
                    }
                }
                // The flag is true only for the last goods entry. With three entries it is false,
                // false, then true.
                info.list.add(item,i==goodsList.length()-1);
            }
        }
        // A missing coupon array leaves couponList empty and keeps the parsed goods list.
        JSONArray couponList = dataObject.optJSONArray("coupon");
        if (couponList!=null && couponList.length()>0){
            for (int i = 0; i < couponList.length(); i++) {
                JSONObject couponObject = couponList.optJSONObject(i);
                PromontionCouponItem couponItem = new PromontionCouponItem();
                couponItem.id = couponObject.optString("id");
                couponItem.title = couponObject.optString("title");
                couponItem.actual_price = couponObject.optString("actual_price");
                couponItem.virtual_price = couponObject.optString("virtual_price");
                couponItem.number = couponObject.optString("number");
                // Read as an int, so an absent status becomes 0.
                couponItem.receive_status = couponObject.optInt("receive_status");
                info.couponList.add(couponItem);
            }
        }
        return info;
    }

    public static class Info implements Serializable {
        /**
         * Goods are added here together with a flag that marks the last one.
         */
        public BaseArrayList list = new BaseArrayList();
        public List<PromontionCouponItem> couponList = new ArrayList<>();
        public int coupon_num;
        public int code;
        public String message;
    }
}
