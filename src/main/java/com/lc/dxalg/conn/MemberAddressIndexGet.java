/*
 * Fetches a page of the user's saved shipping addresses and maps each one to a
 * ManageAddressAdapter.AreaItem. parserData receives an object whose top level already holds
 * total, current_page, per_page and the "data" array, so no response code is checked here. The
 * result is always a non-null Info.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_address/index")
public class MemberAddressIndexGet extends BaseAsyGet<MemberAddressIndexGet.Info> {

    public MemberAddressIndexGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Captured when the object is constructed, so it keeps the uid stored at that time.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Named pager, not page, and it starts at 1.
     */
    public int pager = 1;

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray array = jsonObject.optJSONArray("data");
        // A missing array gives an empty list, while the counters are still filled and default to
        // 0.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ManageAddressAdapter.AreaItem item = new ManageAddressAdapter.AreaItem();
                item.id = object.optString("id");
                item.area_id = object.optString("area_id");
                item.template_id = object.optString("template_id");
                item.phone = object.optString("phone");
                item.area_info = object.optString("area_info");
                // status is kept as a raw string from the server.
                item.status = object.optString("status");
                item.address = object.optString("address");
                item.name = object.optString("name");
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * Serializable. Every entry in list is an AreaItem, and the whole Info serializes only if
     * AreaItem is serializable too.
     */
    public static class Info implements Serializable {
        public int total;
        public int current_page;
        public int per_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }


}
