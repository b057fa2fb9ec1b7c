/*
 * Parses one page of wallet records for the given type into RushItem rows with paging counts. The
 * user id comes from stored preferences, while type and page stay null until the caller sets them.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MyWalletDetailAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 我的钱包列表
@HttpInlet("member_withdraw/withdraw_list")
public class MyWalletDetailsGet extends BaseAsyGet<MyWalletDetailsGet.Info> {

    public String user_id;
    public String type;
    public String page;

    public MyWalletDetailsGet(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parserData(JSONObject data_obj) {
        Info info = new Info();
        info.total = data_obj.optInt("total");
        info.per_page = data_obj.optInt("per_page");
        info.current_page = data_obj.optInt("current_page");
        JSONArray data_arr = data_obj.optJSONArray("data");
        // A missing data array leaves the list empty but keeps the paging counts already read.
        if (data_arr != null){
            for (int i = 0; i < data_arr.length(); i++) {
                JSONObject data_item = data_arr.optJSONObject(i);
                MyWalletDetailAdapter.RushItem item = new MyWalletDetailAdapter.RushItem();
                item.id = data_item.optString("id");
                item.type_id = data_item.optString("type_id");
                item.price = data_item.optString("price");
                item.balance = data_item.optString("balance");
                item.create_time = data_item.optString("create_time");
                info.list.add(item);
            }
        }


        return info;
    }

    public static class Info {
        /**
         * The list is typed to RushItem rather than the generic adapter item used by the other
         * list requests.
         */
        public List<MyWalletDetailAdapter.RushItem> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }

}
