/*
 * Looks up express tracking for a courier value and tracking number, and turns the trace entries
 * into LogisticInfoAdapter rows. parser always returns an Info whatever the code, and copies the
 * message into both Info.message and TOAST. Top-level keys such as nu, ischeck, condition, com and
 * state are kept as raw strings.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.LogisticInfoAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/express_view")
@HttpFinish(true)
public class LogisticsGet extends BaseAsyGet<LogisticsGet.Info> {

    public LogisticsGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Courier identifier, paired with express_number to form the lookup.
     */
    public String express_value;
    public String express_number;

    @Override
    protected LogisticsGet.Info parser(JSONObject jsonObject) {
        Info temp = new Info();
        TOAST = temp.message = jsonObject.optString("message");
        temp.nu = jsonObject.optString("nu");
        temp.ischeck = jsonObject.optString("ischeck");
        temp.condition = jsonObject.optString("condition");
        temp.com = jsonObject.optString("com");
        temp.state = jsonObject.optString("state");
        // The response's "status" key is stored in Info.code; this request reads no "code" key.
        temp.code = jsonObject.optString("status");
        // A missing array leaves the list empty. Each entry's "context" maps to the row content
        // and its "time" to the row time, in server order.
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                LogisticInfoAdapter.LogisticInfoItem item = new LogisticInfoAdapter.LogisticInfoItem();
                item.content = object.optString("context");
                item.time = object.optString("time");
                temp.list.add(item);
            }
        }
        return temp;
    }

    public static class Info {
        public String message;
        public String nu;
        public String ischeck;

        public String condition;
        public String com;
        public String state;
        public String code;
        /**
         * Holds LogisticInfoItem rows, typed as AppRecyclerAdapter.Item.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
