/*
 * Sends a GET to auction/bond for a goods_id and the stored user, and reads the bond, the balance
 * and a payment-password flag. parser is overridden, so BaseAsyGet's envelope handling is skipped
 * and TOAST is not set.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/***
 * 保证金
 */
@HttpFinish(true)
@HttpInlet("auction/bond")
public class BondPriceGet extends BaseAsyGet<BondPriceGet.Info> {
	
	public String goods_id;//goods_id
	
    /**
     * Read from preferences when the request object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public BondPriceGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        if(object.optInt("code") == 200) {
            // A pass of "2" maps to pay_pass "0", and any other value, including a missing one,
            // maps to "1". The amounts are read from top-level keys, not from data.
            info.pay_pass = object.optString("pass").equals("2") ? "0" : "1";
            info.balance = object.optString("blance_price");
            info.price = object.optString("bond");
        }
        // A non-200 code still returns an Info, with all fields null.
        return info;
    }

    public static class Info {
        public String pay_pass;
        public String price;
        public String balance;
    }
}
