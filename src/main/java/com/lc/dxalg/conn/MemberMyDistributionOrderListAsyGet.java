/*
 * Fetches one page of orders for the current member's distribution view and returns paging
 * counters plus one row item per order. parserData reads total, current_page and per_page from the
 * object it is given and wraps each element of its data array in a DistributionOrderItem. The list
 * is typed as AppRecyclerAdapter.Item, so those rows can be handed straight to a recycler adapter.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_distribution/distribution_order_view")
public class MemberMyDistributionOrderListAsyGet extends BaseAsyGet<MemberMyDistributionOrderListAsyGet.Info> {

    public MemberMyDistributionOrderListAsyGet(AsyCallBack<MemberMyDistributionOrderListAsyGet.Info> back) {
        super(back);
    }

    /**
     * member_id defaults to the stored uid at construction, while user_id is left null for the
     * caller to fill.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String user_id;
    public String page;

    @Override
    protected MemberMyDistributionOrderListAsyGet.Info parserData(JSONObject json) {
        Info info = new Info();
        info.total = json.optInt("total");
        info.current_page = json.optInt("current_page");
        info.per_page = json.optInt("per_page");
        JSONArray list = json.optJSONArray("data");
        // Without a data array the list stays empty, but the paging numbers are still set, with
        // missing ones as 0 from optInt.
        if (null != list) {
            DistributionOrderLsitAdapter.DistributionOrderItem item;
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.optJSONObject(i);
                item = new DistributionOrderLsitAdapter.DistributionOrderItem();
                item.brokerage = jsonObject.optString("brokerage");
                item.order_number = jsonObject.optString("order_number");
                item.member_id = jsonObject.optString("member_id");
                item.create_time = jsonObject.optString("create_time");
                item.pay_time = jsonObject.optString("pay_time");
                item.price = jsonObject.optString("price");
                item.shop_order_number = jsonObject.optString("shop_order_number");
                item.status = jsonObject.optString("status");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int current_page;
        public int per_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
