/*
 * Fetches the coupons usable for an order, given goods, shop, price and page, and returns them as
 * CouponItem rows. parser reads the full envelope but never rejects it: code and message are
 * copied into Info whatever their value. The caller must therefore check info.code itself.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/coupon_list")
public class MemberOrderCouponListGet extends BaseAsyGet<MemberOrderCouponListGet.Info> {

    public MemberOrderCouponListGet(AsyCallBack<MemberOrderCouponListGet.Info> back) {
        super(back);
    }

    public String goods_id = "";
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String price;
    public String shop_id;
    public int page;

    @Override
    protected Info parser(JSONObject json) throws Exception {
        Info info = new Info();
        info.code = json.optInt("code");
        info.message = json.optString("message");
        JSONArray array = json.optJSONArray("data");
        // A null or empty data array leaves the list empty; current_page, per_page and total are
        // never set here and stay 0.
        if (null != array && array.length() > 0) {
            CouponItem item;
            JSONObject temp;
            for (int i = 0; i < array.length(); i++) {
                temp = array.optJSONObject(i);
                item = new CouponItem();
                item.id = temp.optString("id");
                item.coupon_id = temp.optString("coupon_id");
                item.is_coupon_type = temp.optInt("is_coupon_type");
                item.title = temp.optString("title");
                item.status = temp.optInt("status");
                // A missing price falls back to "0" and parses to 0f, and text such as "5" becomes
                // 5.0f; non-numeric text throws, ending parser with a NumberFormatException.
                item.actual_price = Float.parseFloat(temp.optString("actual_price", "0"));
                item.virtual_price = Float.parseFloat(temp.optString("virtual_price", "0"));
                item.start_time = temp.optString("start_time");
                item.end_time = temp.optString("end_time");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int code;
        public String message = "";
        public int current_page;
        public int per_page;
        public int total;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
