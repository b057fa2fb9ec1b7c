/*
 * Parses the message list for one category into chat-style rows. Each message adds a time row and
 * then a detail row. The detail row's type, heading and extra text are chosen by the type_id the
 * caller set. Unlike several sibling requests, a non-200 code still returns an Info, with that
 * code and an empty list, so the caller must check code.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.NewMessageListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 我的消息
@HttpFinish(true)
@HttpInlet("member_message/message_list")
public class NewMessageGet extends BaseAsyGet<NewMessageGet.Info>{
    public String user_id;
    public String type_id;// 消息分类
    /**
     * page starts at 1 and type_id has no default, so the caller assigns type_id before the reply
     * is parsed.
     */
    public int page;// 页码


    public NewMessageGet(AsyCallBack<Info> callback) {
        super(callback);
        user_id = BaseApplication.BasePreferences.readUid();
        page = 1;
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {
        Info info = new Info();
        info.code = response.optInt("code");
        if (info.code == 200){
            // 解析data
            JSONObject info_data = response.optJSONObject("data");
            if (info_data != null) {
                info.total = info_data.optInt("total");
                info.current_page = info_data.optInt("current_page");
                info.per_page = info_data.optInt("per_page");
                JSONArray data_arr = info_data.optJSONArray("data");
                if (data_arr != null && data_arr.length() > 0) {
                    for (int i = 0; i < data_arr.length(); i++) {
                        JSONObject message_obj = data_arr.optJSONObject(i);
                        // 添加时间标签
                        NewMessageListAdapter.MessageTimeItem messageTimeItem = new NewMessageListAdapter.MessageTimeItem();
                        messageTimeItem.time = message_obj.optString("create_time");
                        info.list.add(messageTimeItem);
                        // 消息详情
                        NewMessageListAdapter.MessageJjItem item = new NewMessageListAdapter.MessageJjItem();
                        // type_id "3" is price-drop notices: the goods id and image come from the
                        // nested shopGoods object and the spread goes into moneyText. Types "1"
                        // and "2" use the message title and id with a fixed source label. Any
                        // other type leaves these fields unset.
                        if (type_id.equals("3")) {
                            item.type = "0";
                            item.typetitle = "降价通知";
                            item.good_id = message_obj.optJSONObject("shopGoods").optString("id");
                            item.pic = "" + message_obj.optJSONObject("shopGoods").optString("thumb_img");
                            item.moneyText = message_obj.optString("spread");

                        } else if (type_id.equals("1")) {
                            item.type = "1";
                            item.typetitle = message_obj.optString("title");
                            item.moneyText = "来自系统消息";
                            item.message_id = message_obj.optString("id");
                        } else if (type_id.equals("2")) {
                            item.type = "2";
                            item.typetitle = message_obj.optString("title");
                            item.moneyText = "来自系统消息";
                            item.message_id = message_obj.optString("id");

                        }

                        // title is set for every type after the branch.
                        item.title = message_obj.optString("title");
                        info.list.add(item);
                    }
                }
            }
        }
        return info;
    }

    public static class Info implements Serializable {
        public int code;// 200请求成功
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;// 当前消息总数
        public int current_page;
        public int per_page;
    }

}
