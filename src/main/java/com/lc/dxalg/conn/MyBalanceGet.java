/*
 * Fetches the member's wallet summary through the BaseAsyPost base. It copies payment password
 * flag, balance, coupon and red packet totals, actual amount and points into an Info whose fields
 * all stay strings.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member/my_balance")
public class MyBalanceGet extends BaseAsyPost<MyBalanceGet.Info> {
    public String user_id;

    public MyBalanceGet(AsyCallBack<Info> callBack) {
        super(callBack);
        user_id = BaseApplication.BasePreferences.readUid();
    }

    /**
     * This constructor takes an explicit user id instead of the stored uid.
     */
    public MyBalanceGet(String user_id, AsyCallBack<Info> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected Info parserData(JSONObject data_obj) {
        Info info = new Info();
        info.pay_pass = data_obj.optString("pay_pass");
        info.balance = data_obj.optString("balance");
        info.coupon_total = data_obj.optString("coupon_total");
        info.red_total = data_obj.optString("red_total");
        info.actual_amount = data_obj.optString("actual_amount");
        info.integral = data_obj.optString("integral");
        return info;
    }

    public static class Info {
        public String pay_pass;
        public String balance;
        public String coupon_total;
        public String red_total;
        public String actual_amount;
        public String integral;
    }

}
