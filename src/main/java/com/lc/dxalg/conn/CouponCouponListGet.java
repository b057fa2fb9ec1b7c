/*
 * Pages through coupon-list requests for a shop. parserData reads the paging counters and turns
 * each element of the "data" array into a CouponItem, appending it to Info.list for a recycler
 * adapter. user_id, shop_id and page are the request inputs, with page starting at 1.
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
@HttpInlet(Conn.INLET_COUPON_COUPON_LIST)
public class CouponCouponListGet extends BaseAsyGet<CouponCouponListGet.Info> {

    /**
     * The uid is read once, when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String shop_id;

    /**
     * Starts at 1. Callers must raise it to fetch later pages.
     */
    public int page = 1;

    public CouponCouponListGet(AsyCallBack<CouponCouponListGet.Info> callBack) {
        super(callBack);
    }

    /**
     * Builds a fresh Info on every call, so items never accumulate across pages inside this
     * object.
     */
    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();
        info.total = t.optInt("total");
        info.per_page = t.optInt("per_page");
        info.current_page = t.optInt("current_page");
        // The response must contain a "data" array. optJSONArray returns null when the key is
        // absent, and the loop calls length() on the result.
        JSONArray jsonArray = t.optJSONArray("data");
        for(int position = 0; position < jsonArray.length(); position ++){
            JSONObject jsonObject = jsonArray.optJSONObject(position);
            CouponItem couponItem = new CouponItem();
            couponItem.title = jsonObject.optString("title");
            couponItem.content = jsonObject.optString("brokerage");
            // A missing key falls back to "0", giving 0.0f. "12.50" parses to 12.5f, while any
            // non-numeric text makes parseFloat throw NumberFormatException, as it does for
            // virtual_price below.
            couponItem.actual_price = Float.parseFloat(jsonObject.optString("actual_price", "0"));
            couponItem.id = jsonObject.optString("id");
            couponItem.virtual_price = Float.parseFloat(jsonObject.optString("virtual_price", "0"));
            couponItem.content = jsonObject.optString("content");
            couponItem.start_time = jsonObject.optString("start_time");
            couponItem.end_time = jsonObject.optString("end_time");
            couponItem.receive_status = jsonObject.optString("receive_status");
            info.list.add(couponItem);
        }
        return info;
    }

    public class Info{

        public int total;
        public int per_page;
        public int current_page;

        /**
         * Typed as the adapter's item type. Each CouponItem added here must therefore be an
         * AppRecyclerAdapter.Item.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }


}
