/*
 * Sends the same area/area_list GET as the express variant, but parses each array element into
 * this class's own Info holding area_id and area_name. BaseAsyGet.parser forwards the "data" array
 * of a code-200 response here, and the list reaches the constructor's callback.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Interface:area/area_list
 * Description:区
 */

@HttpInlet("area/area_list")
public class AreaAreaListGet extends BaseAsyGet<List<AreaAreaListGet.Info>> {
    /**
     * 四级id
     */
    public String area_id;

    public AreaAreaListGet(AsyCallBack<List<AreaAreaListGet.Info>> back) {
        super(back);
    }

    @Override
    protected List<AreaAreaListGet.Info> parserData(JSONArray data) {
        List<AreaAreaListGet.Info> result = new ArrayList<>();
            // data is used without a null check. BaseAsyGet reaches this overload through
            // getJSONArray, which either returns an array or throws.
            for (int i = 0; i < data.length(); i++) {
                JSONObject js = data.optJSONObject(i);
                AreaAreaListGet.Info item = new AreaAreaListGet.Info();
                item.area_id = js.optString("area_id");
                item.area_name = js.optString("area_name");
                result.add(item);
            }
        return result;
    }

    /**
     * Plain serializable pair of the district's id and name, copied straight from the JSON keys.
     */
    public static class Info implements Serializable {
        public String area_id;
        public String area_name;
    }
}
