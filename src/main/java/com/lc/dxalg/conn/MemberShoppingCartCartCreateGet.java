/*
 * Adds goods to the shopping cart with the fields below as request parameters, and hands back the
 * server's code and message.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member_shopping_cart/cart_create")
public class MemberShoppingCartCartCreateGet extends BaseAsyGet<MemberShoppingCartCartCreateGet.Info> {

    public MemberShoppingCartCartCreateGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * attr starts as "" while the other fields start null; user_id is not prefilled here, so
     * callers set it.
     */
    public String id, attr = "", price, sale, user_id, limited_status,number;

    @Override
    protected Info parser(JSONObject jb) throws Exception {
        // Returns an Info for any code, so callers check code themselves; TOAST and message hold
        // the same text.
        MemberShoppingCartCartCreateGet.Info info = new MemberShoppingCartCartCreateGet.Info();
        info.code = jb.optInt("code");
        TOAST = info.message = jb.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
