/*
 * Loads the browsing history and flattens it into one recycler list. Each dated group in the reply
 * adds a DateItem header, followed by one GoodItem per product viewed that day. Every GoodItem is
 * constructed with its header DateItem.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.BrowsingHistoryAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 *  浏览历史列表
 */
@HttpFinish(true)
@HttpInlet("member_browse/browse_list")
public class MemberBrowseBrowseList extends BaseAsyGet<MemberBrowseBrowseList.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberBrowseBrowseList(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray array) {
        Info info = new Info();
        // A null array leaves the list empty, with no header and no item added.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object opt = array.optJSONObject(i);
                JSONObject jsonObject = (JSONObject) opt;
                String date = jsonObject.optString("date");
                BrowsingHistoryAdapter.DateItem dateItem = new BrowsingHistoryAdapter.DateItem();
                dateItem.date = date;
                // The header is added before its goods, so the list runs date, goods, next date,
                // goods.
                info.list.add(dateItem);

                // A group with a missing list still contributes its date header, with no rows
                // after it.
                JSONArray list = jsonObject.optJSONArray("list");
                if (list != null) {
                    for (int j = 0; j < list.length(); j++) {
                        Object opt2 = list.optJSONObject(j);
                        JSONObject jsonObject2 = (JSONObject) opt2;
                        // Passing dateItem ties the row to the header just added. For example, two
                        // dates with 3 and 2 goods give 7 entries: header, 3 rows, header, 2 rows.
                        BrowsingHistoryAdapter.GoodItem goofItem = new BrowsingHistoryAdapter.GoodItem(dateItem);
                        goofItem.thumb_img = jsonObject2.optString("thumb_img") + "";
                        goofItem.rebate_percentage = jsonObject2.optString("rebate_percentage");
                        goofItem.title = jsonObject2.optString("title");
                        goofItem.price = jsonObject2.optString("price");
                        goofItem.goods_id = jsonObject2.optString("goods_id");
                        goofItem.member_id = jsonObject2.optString("member_id");
                        goofItem.id = jsonObject2.optString("id");
                        info.list.add(goofItem);
                    }
                }
            }
        }
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
