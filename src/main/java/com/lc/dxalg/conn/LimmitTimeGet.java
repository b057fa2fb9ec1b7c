/*
 * Fetches the rush-sale time slots and turns each one into a RushTimeAdapter.RushTimeItem.
 * parserData receives the JSON array directly and always returns a non-null Info, even for an
 * empty array. The paging fields of Info are never filled here.
 */
package com.lc.dxalg.conn;

import android.text.format.Time;

import com.lc.dxalg.adapter.RushTimeAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 限时爆款-时间列表
 */
@HttpInlet("Limited/ceshi_time")
@HttpFinish(true)
public class LimmitTimeGet extends BaseAsyGet<LimmitTimeGet.Info> {

    public LimmitTimeGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray array) {
        Info info = new Info();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            RushTimeAdapter.RushTimeItem timeItem = new RushTimeAdapter.RushTimeItem();
            timeItem.id = object.optString("id");
            timeItem.name = object.optString("name");
            // The current hour is read here, but it does not affect any field of timeItem.
            Time mTime = new Time();
            mTime.setToNow();
            int hour = mTime.hour;
            timeItem.start_time = object.optInt("start_time");
            timeItem.end_time = object.optInt("end_time");
            // A status of exactly 1 picks the "抢购中" label. Any other value picks "即将开始", including
            // a missing key, because optInt then returns 0.
            timeItem.state = object.optInt("status") == 1 ? "抢购中" : "即将开始";
            info.list.add(timeItem);
        }
        // The list keeps the server's order of the slots.
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int current_page;
        public int per_page;
    }
}
