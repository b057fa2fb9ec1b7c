/*
 * Fetches a page of distribution orders through distribution_order and parses it into the same
 * Info and DistributionOrderItem rows as MemberDistributionOrderListAsyGet. The stored uid goes
 * into member_id, while user_id is left for the caller to set.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分销-订单
 * **/
@HttpInlet("member_distribution/distribution_order")
public class MemberDistributionOrderOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderListAsyGet.Info> {

    /**
     * The logged-in uid is read into member_id when the object is built, and user_id starts null.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String user_id;
    public String type;
    public String page;

    public MemberDistributionOrderOrderListAsyGet(AsyCallBack<MemberDistributionOrderListAsyGet.Info> back) {
        super(back);
    }

    /**
     * Returns the other class's Info type, matching the generic parameter given to BaseAsyGet in
     * the class header.
     */
    @Override
    protected MemberDistributionOrderListAsyGet.Info parserData(JSONObject jsonObject) {

        MemberDistributionOrderListAsyGet.Info info = new MemberDistributionOrderListAsyGet.Info();
        // total, current_page and per_page are read first from the object given, and then the data
        // array fills list.
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray opt = jsonObject.optJSONArray("data");
        // A missing data array gives an empty list, with the paging values still set.
        if (opt != null) {
            for (int i = 0; i < opt.length(); i++) {
                JSONObject opt1 = opt.optJSONObject(i);

                DistributionOrderLsitAdapter.DistributionOrderItem item = new DistributionOrderLsitAdapter.DistributionOrderItem();

                item.distribution_id = opt1.optString("distribution_id");
                item.brokerage = opt1.optString("brokerage");
                item.order_number = opt1.optString("order_number");
                item.member_id = opt1.optString("member_id");
                item.create_time = opt1.optString("create_time");
                item.pay_time = opt1.optString("pay_time");
                item.price = opt1.optString("price");
                item.shop_order_number = opt1.optString("shop_order_number");
                item.status = opt1.optString("status");
                item.id = opt1.optString("id");
                // avatar is copied exactly as returned, with no check on its prefix.
                item.avatar = opt1.optString("avatar");
                item.nickname = opt1.optString("nickname");
                item.referrals_id = opt1.optString("referrals_id");
                item.level = opt1.optString("level");

                info.list.add(item);
            }
        }

        return info;

    }

}
