/*
 * Fetches one page of auctions the user is currently selling and builds an AcutionOrderSellingItem
 * for each entry. Title and picture come from a nested goods object. Bid prices, end time and url
 * sit at the top level of each entry.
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
 * 卖家-我的竞拍-我在卖的
 */

@HttpFinish(true)
@HttpInlet("auction/order_selling")
public class MemberAuctionOrderSellingGet extends BaseAsyGet<MemberAuctionOrderSellingGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;

    public MemberAuctionOrderSellingGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray jsonArray) {
        Info info = new Info();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return info;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject opt = jsonArray.optJSONObject(i);
            MyAuctionOrderAdapter.AcutionOrderSellingItem item = new MyAuctionOrderAdapter.AcutionOrderSellingItem();

            item.id = opt.optString("id");
            item.auction_id = opt.optString("auction_id");
            // Count is fixed at "1" for every row rather than read from the reply.
            item.count = "1";
            item.goods_id = opt.optString("goods_id");

            // Each entry is expected to carry a goods object, and title and picUrl are read from
            // it, not from the entry itself.
            item.title = opt.optJSONObject("goods").optString("title");
            item.picUrl = opt.optJSONObject("goods").optString("picUrl") + "";

            // ling, max_price and my_price are copied as plain strings with no number parsing.
            item.ling = opt.optString("ling");
            item.max_price = opt.optString("max_price");
            item.my_price = opt.optString("my_price");


            item.member_id = opt.optString("member_id");
            item.end_time = opt.optString("end_time");
            item.url = opt.optString("url");

            info.list.add(item);
        }

        return info;
    }


    /**
     * As in the order list, only list is filled, and the paging fields stay 0.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
