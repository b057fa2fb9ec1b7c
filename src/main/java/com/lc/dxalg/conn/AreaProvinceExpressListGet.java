/*
 * Sends a GET to area/province_list, which has no parent id field, and turns each province into an
 * ExpressAddressItem tagged with level "1". BaseAsyGet.parser supplies the "data" array of a
 * code-200 response, and the list goes to the callback.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ExpressAddressAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Interface:area/province_list
 * Description:省级
 */

@HttpInlet("area/province_list")
public class AreaProvinceExpressListGet extends BaseAsyGet<List<ExpressAddressAdapter.ExpressAddressItem>> {

	public AreaProvinceExpressListGet(AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>> back) {
        super(back);
    }

    @Override
    protected List<ExpressAddressAdapter.ExpressAddressItem> parserData(JSONArray data) {
        List<ExpressAddressAdapter.ExpressAddressItem> result = new ArrayList<>();

        // There is no null check here. BaseAsyGet only calls this overload with the result of
        // getJSONArray, which throws rather than returning null.
        for (int i = 0; i < data.length(); i++) {
            JSONObject js = data.optJSONObject(i);
            ExpressAddressAdapter.ExpressAddressItem item = new ExpressAddressAdapter.ExpressAddressItem();
            item.id = js.optString("area_id");
            item.name = js.optString("area_name");
            // "1" marks the province level. City rows use "2" and district rows use "3".
            item.type = "1";
            result.add(item);
        }
        return result;
    }
}
