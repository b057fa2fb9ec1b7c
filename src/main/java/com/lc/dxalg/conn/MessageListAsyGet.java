/*
 * Parses one page of the member message list. The total, per_page and current_page counts are read
 * from the data object, and each message becomes a MessageBeanItem row. An empty or missing array
 * leaves the list empty.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MessageListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_message/message_list")
public class MessageListAsyGet extends BaseAsyGet<MessageListAsyGet.Info> {
    /**
     * user_id starts empty and is replaced in the constructor by the stored uid. page stays empty
     * until the caller sets it.
     */
    public String user_id = "";
    public String page = "";

    public MessageListAsyGet(AsyCallBack<Info> callBack) {
        super(callBack);
        user_id = BaseApplication.BasePreferences.readUid();
    }
    @Override
    protected MessageListAsyGet.Info parserData(JSONObject data_obj) {
        MessageListAsyGet.Info info = new MessageListAsyGet.Info();
        info.total = data_obj.optInt("total");
        info.per_page = data_obj.optInt("per_page");
        info.current_page = data_obj.optInt("current_page");
        JSONArray data_arr = data_obj.optJSONArray("data");
        if (data_arr != null && data_arr.length() > 0) {
            for (int i = 0; i < data_arr.length(); i++) {
                JSONObject data_obj1 = data_arr.optJSONObject(i);
                MessageListAdapter.MessageBeanItem item = new MessageListAdapter.MessageBeanItem();
                item.id = data_obj1.optString("id");
                item.content = data_obj1.optString("content");
                item.create_time = data_obj1.optString("create_time");
                item.title = data_obj1.optString("title");
                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
