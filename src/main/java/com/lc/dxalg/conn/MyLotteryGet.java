/*
 * Parses one page of the member's lottery orders into MyLotteryItem rows plus paging counts. The
 * status filter defaults to an empty string and the user id comes from stored preferences.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.MyLotteryAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 我的抽奖

@HttpFinish(true)
@HttpInlet("draw/order_list")
public class MyLotteryGet extends BaseAsyGet<MyLotteryGet.Info> {
    public String user_id;
    public String status;
    public MyLotteryGet(AsyCallBack callBack) {
        super(callBack);
        this.user_id = BaseApplication.BasePreferences.readUid();
        this.status = "";
    }


    @Override
    protected Info parserData(JSONObject data_obj) {
        Info info = new Info();
        // A null data object gives an Info with zero counts and an empty list instead of failing.
        if (data_obj != null){
            info.total = data_obj.optInt("total");
            info.per_page = data_obj.optInt("per_page");
            info.current_page = data_obj.optInt("current_page");

            JSONArray data_arr = data_obj.optJSONArray("data");
            // Every prize order field is copied as a string, including status and level, so
            // callers compare string values.
            if (data_arr != null && data_arr.length() > 0) {
                for (int i = 0; i < data_arr.length(); i++) {
                    JSONObject data_item_obj = data_arr.optJSONObject(i);
                    MyLotteryAdapter.MyLotteryItem item = new MyLotteryAdapter.MyLotteryItem();
                    item.phone = data_item_obj.optString("phone");
                    item.area_info = data_item_obj.optString("area_info");
                    item.picUrl = "" + data_item_obj.optString("picUrl");
                    item.status = data_item_obj.optString("status");
                    item.member_id = data_item_obj.optString("member_id");
                    item.id = data_item_obj.optString("id");
                    item.title = data_item_obj.optString("title");
                    item.level = data_item_obj.optString("level");
                    item.express_value = data_item_obj.optString("express_value");
                    item.express_name = data_item_obj.optString("express_name");
                    item.address = data_item_obj.optString("address");
                    item.name = data_item_obj.optString("name");
                    item.goods_id = data_item_obj.optString("goods_id");
                    item.create_time = data_item_obj.optString("create_time");
                    item.tracking_number = data_item_obj.optString("tracking_number");
                    info.list.add(item);
                }
            }

        }
        return info;
    }
    /**
     * Info is a non-static inner class, so each instance holds a reference to the request object
     * that built it.
     */
    public class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
