/*
 * Wraps the cart reduce call. It exposes id, type and number fields and parses the reply into a
 * code and message pair.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 购物车
 */
@HttpInlet("member_shopping_cart/cart_reduce")
public class MemberShoppingCartCartReduceGet extends BaseAsyGet<MemberShoppingCartCartReduceGet.Info> {
    public String id;
    public String type;
    public int number;

    public MemberShoppingCartCartReduceGet(AsyCallBack<Info> back) {
        super(back);
        // number starts at 1, so a caller that leaves it alone uses one unit.
        this.number = 1;
    }


    public static class Info {
        public int code;
        public String message;
    }


    @Override
    protected Info parser(JSONObject response) throws Exception {
        Info info = new Info();
        info.code = response.optInt("code");
        // The same message is stored in Info and in the inherited TOAST field in one chained
        // assignment.
        TOAST = info.message = response.optString("message");
        return info;
    }
}
