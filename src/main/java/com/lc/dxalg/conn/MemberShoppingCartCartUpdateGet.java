/*
 * Wraps the cart update call, which carries cart_id, id, number and attr. The user id is filled
 * from stored preferences at construction. The reply is reduced to a code and message pair, and
 * the message is also copied into TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 购物车
 */
@HttpInlet("member_shopping_cart/cart_update")
public class MemberShoppingCartCartUpdateGet extends BaseAsyGet<MemberShoppingCartCartUpdateGet.Info> {
    public String cart_id;
    public String id;
    /**
     * number is held as a String here, unlike the int number in the reduce request.
     */
    public String number;
    public String user_id;
    public String attr;

    public MemberShoppingCartCartUpdateGet(AsyCallBack<Info> back) {
        super(back);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    public static class Info {
        public int code;
        public String message;
    }


    @Override
    protected Info parser(JSONObject response) throws Exception {
        Info info = new Info();
        info.code = response.optInt("code");
        TOAST = info.message = response.optString("message");
        return info;
    }
}
