/*
 * Parses the commission summary from member_brokerage/brokerage_index into an Info of string
 * fields, and carries the stored user id. The constructor passes the callback to BaseAsyGet.
 * parserData then copies each key from the root JSON object into Info, applying only one clamp, on
 * the self commission total.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 佣金首页
 */

@HttpFinish(true)
@HttpInlet("member_brokerage/brokerage_index")
public class CommsitionIndexAsyGet extends BaseAsyGet<CommsitionIndexAsyGet.Info> {

    public CommsitionIndexAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Read once when each instance is built, so an existing request object keeps the id it started
     * with.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected Info parserData(JSONObject jsonRoot) {
        Info info = new Info();
        info.general_income = jsonRoot.optString("general_income");
        info.to_yield = jsonRoot.optString("to_yield");
        info.to_audit = jsonRoot.optString("to_audit");
        info.actual_amount = jsonRoot.optString("actual_amount");
        info.distribution = jsonRoot.optString("distribution");
        // The field name differs from its JSON key, distribution_order_count; optString gives an
        // empty string for any absent key.
        info.distribution_order = jsonRoot.optString("distribution_order_count");
        info.pay_pass = jsonRoot.optString("pay_pass");
        info.distribution_general_income = jsonRoot.optString("distribution_general_income");
        info.distribution_to_yield = jsonRoot.optString("distribution_to_yield");
        info.self_distribution_order = jsonRoot.optString("self_distribution_order");

        String temp = jsonRoot.optString("self_general_income");
        // Negative totals are shown as "0": "-3.50" becomes "0". A missing or non-numeric value
        // makes optDouble return its default of 0, which fails the test, so the raw string is
        // kept.
        if (jsonRoot.optDouble("self_general_income", 0) < 0) {
            temp = "0";
        }
        info.self_general_income = temp;
        info.self_to_yield = jsonRoot.optString("self_to_yield");
        return info;
    }


    /**
     * Non-static inner class, so each Info is tied to an enclosing request instance.
     */
    public class Info {

        public String general_income;       //累计收益
        public String to_yield;			    //待入账收益
        public String to_audit;			    //待同意提取余额
        public String actual_amount;		//余额
        public String distribution;		    //提成比例
        public String distribution_order;   //直属下级-有效订单数量
        public String pay_pass;		        //是否设置提现密码
        public String distribution_general_income;		//直属下级总收益
        public String distribution_to_yield;			//直属下级待入账收益

        public String self_distribution_order;			//我的有效订单
        public String self_general_income;			      //累计提成收益
        public String self_to_yield;                    //待入账提成收益
    }
}
