/*
 * Fetches one page of the user's coupons and turns the reply into an Info holding per-status
 * counts, paging numbers and a list of CouponItem rows for a recycler adapter. The caller sets
 * status, time and page before the request goes out, and parser then reads the JSON reply. A code
 * of 200 yields a filled Info and any other code yields null, while the server message is copied
 * into TOAST in both cases.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_coupon/collect_list")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
public class CouponListGet extends AsyGet<CouponListGet.Info> {

    /**
     * user_id: 用户id ,
     * status: 类型 ,
     * time: 日期 ,
     * page: 页码
     */

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String status = "";
    public String time = "";
    /**
     * Defaults to the first page; the paging numbers the server sends back are kept separately in
     * Info.
     */
    public int page = 1;

    public CouponListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // A success reply is expected to carry a stat object: optJSONObject gives null when it
            // is absent, and the reads that follow would then throw inside parser.
            JSONObject json = object.optJSONObject("stat");
            Info.Stat stat = new Info.Stat();
            stat.unused = json.optString("unused");
            stat.been_used = json.optString("been_used");
            stat.stale = json.optString("stale");
            info.stat = stat;

            json = object.optJSONObject("data");
            info.total = json.optInt("total");
            info.per_page = json.optInt("per_page");
            info.current_page = json.optInt("current_page");

            JSONArray jsonArray = json.optJSONArray("data");
            // A missing data array leaves list empty rather than failing, so a 200 reply with no
            // rows still returns a usable Info with counts and paging.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.optJSONObject(i);
                    CouponItem cih = new CouponItem();
                    cih.title = json.optString("title");
                    cih.content = json.optString("brokerage");
                    // The "0" fallback applies only when the key is absent; a present but
                    // non-numeric value makes parseFloat throw NumberFormatException, which leaves
                    // parser through its throws clause.
                    cih.actual_price = Float.parseFloat(json.optString("actual_price", "0"));

                    cih.id = json.optString("id");

                    cih.virtual_price = Float.parseFloat(json.optString("virtual_price", "0"));
                    cih.content = json.optString("content");
                    cih.start_time = json.optString("start_time");
                    cih.end_time = json.optString("end_time");
                    cih.is_coupon_type = json.optInt("is_coupon_type");
                    cih.goods_id = json.optString("goods_id");
                    info.list.add(cih);
                }
            }
            return info;
        }

        return null;
    }

    public static class Info {

        public Stat stat;
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public static class Stat {
            public String unused;
            public String been_used;
            public String stale;
        }
    }
}
