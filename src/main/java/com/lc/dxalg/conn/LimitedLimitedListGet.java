/*
 * Fetches the current limited-time hot-sale list and parses it into an Info holding the time
 * window, paging counters and RushItem rows. parser copies the message into TOAST and returns null
 * unless code is 200. Goods are parsed only while the window in "time" is open. Outside the
 * window, the caller gets a non-null Info with an empty list and zero counters.
 */
package com.lc.dxalg.conn;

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
 * Description 限时爆款-列表
 */
@HttpInlet("limited/limited_list")
@HttpFinish(true)
public class LimitedLimitedListGet extends BaseAsyGet<LimitedLimitedListGet.Info> {

    public LimitedLimitedListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public int page;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        Info info = null;
        if (jsonObject.optInt("code") == 200) {
            info = new Info();
            // When "time" is absent, both times stay 0, and the check below then skips all goods
            // parsing.
            JSONObject o = jsonObject.optJSONObject("time");
            if (o!=null){
                info.current_time = o.optInt("current_time");
                info.end_time = o.optInt("end_time");
            }
            // Parses goods only when both times are non-zero and the window has not closed. For
            // example, current_time 100 and end_time 200 parse the goods, while 200 and 200, or a
            // missing end time, leave the list empty.
            if (info.current_time != 0 && info.end_time != 0 && info.current_time < info.end_time){
                // Inside the window a "data" object is required; without it the next line throws.
                JSONObject dataObject = jsonObject.optJSONObject("data");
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
                        // Unlike the goods-list request, this copies status and a per-item
                        // current_time onto each RushItem.
                        recycleItem.status = object.optString("status");
                        recycleItem.id = object.optString("id");
                        recycleItem.title = object.optString("title");
                        // goods_price is the original price, and price is the sale price.
                        recycleItem.oldprice = object.optString("goods_price");
                        recycleItem.thumb_img = "" + object.optString("thumb_img");
                        recycleItem.rebate_percentage = object.optString("rebate_percentage");
                        recycleItem.create_time = object.optLong("create_time");
                        recycleItem.end_time = object.optLong("end_time");
                        recycleItem.current_time = object.optLong("current_time");
                        recycleItem.describe = object.optString("describe");
                        recycleItem.number = object.optInt("number");
                        recycleItem.purchase_number = object.optInt("purchase_number");
                        info.list.add(recycleItem);
                    }
                }
            }

        }
        return info;
    }

    /**
     * A non-static inner class, so it can only be created through an instance of the enclosing
     * request. Its end_time and current_time echo the window that gated parsing.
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
