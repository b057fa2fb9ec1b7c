/*
 * Sends a GET to member_brokerage/brokerage_detail for the stored user's commission records, paged
 * by page and filtered by type. BaseAsyGet hands the data object of a code-200 response to
 * parserData. parserData reads the paging counts and turns each record in the nested data array
 * into a CommisionDetailItem.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.CommisionDetailAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 佣金记录
 */

@HttpFinish(true)
@HttpInlet("member_brokerage/brokerage_detail")
public class CommisionDetailGet extends BaseAsyGet<CommisionDetailGet.Info> {
	
	public int page;
	/**
	 * This also sets the sign shown on every parsed amount.
	 */
	public int type;
	
    public String user_id = BaseApplication.BasePreferences.readUid();
    public CommisionDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray array = data.optJSONArray("data");
        // A missing record array leaves list empty, while the paging counts are still filled.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject js = array.optJSONObject(i);
                CommisionDetailAdapter.CommisionDetailItem item = new CommisionDetailAdapter.CommisionDetailItem();
                item.title = js.optString("title");
                // The sign comes from the request's type field, not from the record. With type 1,
                // a brokerage of "5.00" becomes "+5.00"; with any other type it becomes "-5.00".
                item.content = (type == 1 ? "+" : "-") + js.optString("brokerage");
                item.create_time = js.optString("create_time");
                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }



}
