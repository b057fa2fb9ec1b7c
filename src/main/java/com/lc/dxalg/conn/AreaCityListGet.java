/*
 * Sends the area/city_list GET and parses each city into this class's own Info of area_id and
 * area_name. BaseAsyGet.parser forwards the "data" array of a code-200 response here, and the list
 * reaches the callback.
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
 * Interface:area/city_list
 * Description:地址表市级
 */

@HttpInlet("area/city_list")
public class AreaCityListGet extends BaseAsyGet<List<AreaCityListGet.Info>> {
    /**
     * 三级id
     */
    public String area_id;

    public AreaCityListGet(AsyCallBack<List<AreaCityListGet.Info>> back) {
        super(back);
    }

    @Override
    protected List<AreaCityListGet.Info> parserData(JSONArray data) {
        List<AreaCityListGet.Info> result = new ArrayList<>();
        // A null array produces an empty list, not null.
        if (null != data) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject js = data.optJSONObject(i);
                AreaCityListGet.Info item = new AreaCityListGet.Info();
                item.area_id = js.optString("area_id");
                item.area_name = js.optString("area_name");
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Serializable id and name pair, filled directly from the JSON keys with the same names.
     */
    public static class Info implements Serializable {
        public String area_id;
        public String area_name;
    }
}
