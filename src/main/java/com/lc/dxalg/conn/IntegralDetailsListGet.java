/*
 * Parses one page of integral detail records. The paging numbers come from the top-level object,
 * and each element of its data array becomes an IntegralDetailsItem in Info.list. user_id is read
 * from preferences at construction, while type and page start as null.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.IntegralDetailsAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("integral_goods/integral_detail")
public class IntegralDetailsListGet extends BaseAsyGet<IntegralDetailsListGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type,page;
    public IntegralDetailsListGet(AsyCallBack<IntegralDetailsListGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j1 = jsonArray.optJSONObject(i);
                IntegralDetailsAdapter.IntegralDetailsItem integralDetailsItem = new IntegralDetailsAdapter.IntegralDetailsItem();
                integralDetailsItem.title = j1.optString("title");
                integralDetailsItem.id = j1.optString("id");
                integralDetailsItem.type_id = j1.optString("type_id");
                integralDetailsItem.integral = j1.optString("integral");
                integralDetailsItem.create_time = j1.optString("create_time");
                info.list.add(integralDetailsItem);
            }
        }
        return info;
    }

    public static class Info {
        public int total, current_page, per_page;
        /**
         * Holds only IntegralDetailsItem entries, one per data element, in response order.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
