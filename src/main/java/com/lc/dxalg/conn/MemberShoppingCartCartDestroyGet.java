/*
 * Removes the cart entry in id from the shopping cart and hands back the server's code and
 * message.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member_shopping_cart/cart_destroy")
public class MemberShoppingCartCartDestroyGet extends BaseAsyGet<MemberShoppingCartCartDestroyGet.Info> {

    public MemberShoppingCartCartDestroyGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Identifies the cart entry to remove; set by the caller before sending.
     */
    public String id;

    @Override
    protected Info parser(JSONObject jb) throws Exception {
        // Returns an Info for any code, so success is judged by the caller from code; TOAST and
        // message share one string.
        MemberShoppingCartCartDestroyGet.Info info = new MemberShoppingCartCartDestroyGet.Info();
        info.code = jb.optInt("code");
        TOAST = info.message = jb.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
