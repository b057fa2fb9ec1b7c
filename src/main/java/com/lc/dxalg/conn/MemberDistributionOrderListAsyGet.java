/*
 * Fetches one page of distribution orders for the current user, filtered by type, and builds a
 * DistributionOrderItem per entry with order, commission and buyer details. parserData reads
 * paging fields from the object it is given and fills the list from that object's data array. Info
 * is static and is also returned by MemberDistributionOrderOrderListAsyGet.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分销-订单列表
 * **/
@HttpFinish(true)
@HttpInlet("member_distribution/distribution_order_list")
public class MemberDistributionOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderListAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type;
    /**
     * page is a String here, unlike the int page of the auction lists.
     */
    public String page;

    public MemberDistributionOrderListAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {

        Info info = new Info();
        // Paging is read before the array, so it is set even when data is missing.
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray opt = jsonObject.optJSONArray("data");
        // With no data array, the result has paging values and an empty list.
        if (opt != null) {
            for (int i = 0; i < opt.length(); i++) {
                // Each element is expected to be a JSON object, since its fields are read straight
                // from opt1.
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
                if (opt1.optString("avatar").contains("http:")){
                    item.avatar = opt1.optString("avatar");
                }else {
                    item.avatar = opt1.optString("avatar") + "";
                }
                item.nickname = opt1.optString("nickname");
                item.referrals_id = opt1.optString("referrals_id");
                item.level = opt1.optString("level");

                info.list.add(item);
            }
        }

        return info;

    }

    /**
     * Static, so another request class can create it directly, as
     * MemberDistributionOrderOrderListAsyGet does.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
