/*
 * Sends the area/province_list GET and parses each province into this class's own Info of area_id
 * and area_name. The "data" array of a code-200 response arrives through BaseAsyGet.parser.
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
 * Interface:area/province_list
 * Description:省级
 */

@HttpInlet("area/province_list")
public class AreaProvinceListGet extends BaseAsyGet<List<AreaProvinceListGet.Info>> {

	public AreaProvinceListGet(AsyCallBack<List<AreaProvinceListGet.Info>> back) {
        super(back);
    }

    @Override
    protected List<AreaProvinceListGet.Info> parserData(JSONArray data) {
        List<AreaProvinceListGet.Info> result = new ArrayList<>();

        // The loop relies on BaseAsyGet's getJSONArray path, which never passes a null array.
        for (int i = 0; i < data.length(); i++) {
            JSONObject js = data.optJSONObject(i);
            AreaProvinceListGet.Info item = new AreaProvinceListGet.Info();
            item.area_id = js.optString("area_id");
            item.area_name = js.optString("area_name");
            result.add(item);
        }
        return result;
    }

    /**
     * Serializable id and name pair copied straight from the JSON.
     */
    public static class Info implements Serializable {
        public String area_id;
        public String area_name;
    }
}
