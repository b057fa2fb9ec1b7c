/*
 * Requests one page of the member's collected coupons, using the page, time and status fields, and
 * returns paging counters plus one CouponItem per coupon. parserData reads the paging data from
 * the object it is given and maps each element of its data array.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_packet/collect_list")
@HttpFinish(value = true)
public class MemberMyPocketAsyGet extends BaseAsyGet<MemberMyPocketAsyGet.Info> {

    public MemberMyPocketAsyGet(AsyCallBack<MemberMyPocketAsyGet.Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;
    public String time;
    public String status;

    @Override
    protected Info parserData(JSONObject json) {
        Info info = new Info();
        info.total = json.optInt("total");
        info.current_page = json.optInt("current_page");
        info.per_page = json.optInt("per_page");
        JSONArray jsonArray = json.optJSONArray("data");
        if (null != jsonArray) {
            CouponItem couponItem;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                couponItem = new CouponItem();
                couponItem.title = jsonObject.optString("title");
                // content is assigned twice; the item keeps the later value, read from the content
                // key.
                couponItem.content = jsonObject.optString("brokerage");
                // Prices are parsed from text with "0" as the fallback for a missing key, so
                // "12.50" gives 12.5f and an absent key gives 0f; non-numeric text throws
                // NumberFormatException out of parserData.
                couponItem.actual_price = Float.parseFloat(jsonObject.optString("actual_price", "0"));
                couponItem.id = jsonObject.optString("id");
                couponItem.virtual_price = Float.parseFloat(jsonObject.optString("virtual_price", "0"));
                couponItem.content = jsonObject.optString("content");
                couponItem.start_time = jsonObject.optString("start_time");
                couponItem.end_time = jsonObject.optString("end_time");
                info.list.add(couponItem);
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
