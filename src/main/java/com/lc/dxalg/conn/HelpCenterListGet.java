/*
 * Fetches the help centre entries and wraps them as HelperCenterItem rows in Info.list, with the
 * message stored in both messgae and TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.HelpCenterListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("config/info_list")
public class HelpCenterListGet extends BaseAsyGet<HelpCenterListGet.Info> {
    public HelpCenterListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) {
        Info tempInfo=new Info();
        TOAST=tempInfo.messgae=t.optString("message");
        // On any code other than 200, Info is still returned, with an empty list; a missing data
        // array also leaves the list empty.
        if (t.optInt("code")==200){
            JSONArray jsonArray = t.optJSONArray("data");
            for (int i=0;jsonArray!=null&&i<jsonArray.length();i++){
                JSONObject temJson = jsonArray.optJSONObject(i);
                HelpCenterListAdapter.HelperCenterItem item = new HelpCenterListAdapter.HelperCenterItem();
                item.title=temJson.optString("title");
                item.id=temJson.optString("id");
                tempInfo.list.add(item);
            }

        }
        return tempInfo;
    }

    public class Info{
        public int code;
        public String messgae;
        /**
         * Each Info starts with its own empty list, so rows accumulate only from this parse.
         */
        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();
    }
}
