/*
 * Fetches one page of limited-time hot goods and builds a list for a rush-sale adapter. A
 * RushGoodListAdapter.NewRimeItem goes first in the list, followed by one RushItem per goods
 * entry. parser copies the message into TOAST and fills the Info only when code is 200; any other
 * code returns null. The paging counters and a countdown value come from the same response.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.RushGoodListAdapter;
import com.lc.dxalg.recycler.item.RushItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 爆款限时-商品列表
 */
@HttpInlet("Limited/ceshi")
@HttpFinish(true)
public class LimitedLimitedGoodsListGet extends BaseAsyGet<LimitedLimitedGoodsListGet.Info> {

    public LimitedLimitedGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Together with type_id, these are the request's inputs; parser does not read them.
     */
    public int page;

    public String type_id;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        Info info = null;
        if (jsonObject.optInt("code") == 200) {
            info = new Info();
            // The list of a new Info is already empty, so this clear removes nothing.
            info.list.clear();
            // Seconds times 1000 in int arithmetic, for example limit_time 3600 becomes 3600000.
            // The result is stored in current_time, and end_time is left at 0.
            info.current_time = jsonObject.optInt("limit_time") * 1000;
            JSONObject dataObject = jsonObject.optJSONObject("data");
            RushGoodListAdapter.NewRimeItem newRimeItem = new RushGoodListAdapter.NewRimeItem();

            // The header item goes in before any goods, so goods rows start at index 1 and
            // list.size() is one more than the number of goods.
            info.list.add(newRimeItem);
            // dataObject has no null check, so a 200 response without "data" throws out of parser.
            info.total = dataObject.optInt("total");
            info.per_page = dataObject.optInt("per_page");
            info.current_page = dataObject.optInt("current_page");
            JSONArray jsonArray = dataObject.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    RushItem recycleItem = new RushItem();
                    recycleItem.parenTid = object.optString("parenTid");
                    recycleItem.goods_id = object.optString("goods_id");
                    recycleItem.price = object.optString("price");
                    recycleItem.id = object.optString("id");
                    recycleItem.title = object.optString("title");
                    // The server's goods_price is the original price, and price is the rush price.
                    recycleItem.oldprice = object.optString("goods_price");
                    recycleItem.thumb_img = "" + object.optString("thumb_img");
                    recycleItem.rebate_percentage = object.optString("rebate_percentage");
                    recycleItem.create_time = object.optLong("create_time");
                    recycleItem.end_time = object.optLong("end_time");
                    recycleItem.describe = object.optString("describe");
                    recycleItem.number = object.optInt("number");
                    recycleItem.purchase_number = object.optInt("purchase_number");
                    info.list.add(recycleItem);
                }
            }

        }
        return info;
    }

    /**
     * A non-static inner class, so it can only be created through an instance of the enclosing
     * request, as parser does.
     */
    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int current_page;
        public int per_page;
        public int end_time;
        public int current_time;
    }
}
