/*
 * Fetches one page of the seller's auction orders, optionally filtered by status, and turns each
 * JSON entry into a MyAuctionOrderAdapter.AcutionOrderObligationItem for a recycler list. The
 * caller sets page and status, and parserData copies every field as a string. Items are appended
 * in the order the array gives them.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MyAuctionOrderAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 卖家-我的竞拍-我的订单
 */
@HttpFinish(true)
@HttpInlet("auction/order_list")
public class MemberAuctionOrderMyOrderGet extends BaseAsyGet<MemberAuctionOrderMyOrderGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
  public int page;
  /**
   * Defaults to an empty string rather than null.
   */
  public String status = "";


    public MemberAuctionOrderMyOrderGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray jsonArray) {
        Info info = new Info();

        // A null or empty array yields an Info with an empty list, so an empty page looks the same
        // as no data.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return info;
        }
        // Entries are read with optString, so a missing key becomes an empty string rather than an
        // error.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject opt = jsonArray.optJSONObject(i);
            MyAuctionOrderAdapter.AcutionOrderObligationItem item = new MyAuctionOrderAdapter.AcutionOrderObligationItem();
            item.address_phone = opt.optString("address_phone");
            item.order_number = opt.optString("order_number");
            item.picUrl = opt.optString("picUrl")+"";
            item.status = opt.optString("status");
            item.way = opt.optString("way");
            item.express_number = opt.optString("express_number");
            item.member_id = opt.optString("member_id");
            item.id = opt.optString("id");
            item.address_area = opt.optString("address_area");
            item.title = opt.optString("title");
            item.price = opt.optString("price");
            item.express_value = opt.optString("express_value");
            item.express_name = opt.optString("express_name");
            item.address_name = opt.optString("address_name");
            item.goods_id = opt.optString("goods_id");
            item.address_site = opt.optString("address_site");
            info.list.add(item);
        }

        return info;
    }

    /**
     * parserData never fills total, per_page or current_page, so they stay 0 and only list is
     * populated.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
