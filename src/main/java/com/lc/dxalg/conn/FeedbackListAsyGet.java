/*
 * Turns a JSON array of feedback types into a list of selectable title rows.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.FeedbackListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("feedback/feedback_list")
public class FeedbackListAsyGet extends BaseAsyGet<FeedbackListAsyGet.Info> {

    public FeedbackListAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray jsonArray) {
        Info msg = new Info();
        JSONObject obj;
        // A null array gives an empty list rather than null, so the callback always receives an
        // Info.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.optJSONObject(i);
                FeedbackListAdapter.FeedbackBeanItem item = new FeedbackListAdapter.FeedbackBeanItem();
                item.title = obj.optString("title");
                // Every row starts unselected, so no default choice is made here and the user must
                // pick one.
                item.isSelect = false;
                msg.list.add(item);
            }
        }
        return msg;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
