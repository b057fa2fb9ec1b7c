/*
 * Loads one page of red packets for the stored user, sending price and page, and turns each entry
 * in data into a CouponItem row. Paging figures are copied beside the list so callers can tell
 * whether more pages exist.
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

@HttpFinish(true)
@HttpInlet(value = "member_order/red_packet_list")
public class MemberOrderRedPacketListGet extends BaseAsyGet<MemberOrderRedPacketListGet.Info> {

    public MemberOrderRedPacketListGet(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Sent with the request as a float.
     */
    public float price;
    /**
     * Page number to request; set by the caller before sending.
     */
    public int page;
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberOrderRedPacketListGet.Info parserData(JSONObject jb) {
        Info info = new Info();
        // Each optInt gives 0 when its key is missing, so an empty reply reads as page 0 of 0.
        info.total = jb.optInt("total");
        info.per_page = jb.optInt("per_page");
        info.current_page = jb.optInt("current_page");
        JSONArray jarr = jb.optJSONArray("data");
        // A missing data array leaves the list empty while the paging figures are kept.
        if (jarr != null) {
            for (int i = 0; i < jarr.length(); i++) {
                JSONObject jb_data = jarr.optJSONObject(i);
                CouponItem couponItem = new CouponItem();
                couponItem.title = jb_data.optString("title");
                couponItem.content = jb_data.optString("brokerage");
                // The "0" default makes a missing actual_price parse to 0.0f; a non-numeric value
                // still throws NumberFormatException.
                couponItem.actual_price = Float.parseFloat(jb_data.optString("actual_price","0"));
                couponItem.id = jb_data.optString("id");
                // Same fallback as actual_price: missing gives 0.0f and non-numeric text throws.
                couponItem.virtual_price = Float.parseFloat(jb_data.optString("virtual_price","0"));
                couponItem.content = jb_data.optString("content");
                couponItem.start_time = jb_data.optString("start_time");
                couponItem.end_time = jb_data.optString("end_time");
                info.list.add(couponItem);
            }
        }
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total, per_page, current_page;
    }
}
