/*
 * Fetches the list of express carriers and turns each one into an ExpressBean row with its name,
 * code and id.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ExpressListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_order/logistics")
public class ExpressListGet extends BaseAsyGet<ExpressListGet.Info> {

    public ExpressListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject json) {
        JSONArray jsonArray;
        JSONObject jo;
        if (json.optInt("code") == 200) {
            Info msg = new Info();
            jsonArray = json.optJSONArray("data");
            // A 200 reply without a data array returns an empty Info rather than null, so null
            // means only that the code was not 200.
            if (jsonArray == null) {
                return msg;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                jo = jsonArray.optJSONObject(i);
                ExpressListAdapter.ExpressBean bean = new ExpressListAdapter.ExpressBean();
                bean.name = jo.optString("name");
                bean.code = jo.optString("code");
                bean.id = jo.optString("id");
                msg.list.add(bean);
            }
            return msg;
        }
        // No message is copied to TOAST in this parser, whatever the code.
        return null;
    }

    /**
     * A non-static inner class, so each Info keeps a reference to the request object that built
     * it.
     */
    public class Info {
        public int code;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
