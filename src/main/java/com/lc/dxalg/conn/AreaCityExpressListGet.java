/*
 * Sends a GET to area/city_list and turns the city array of a successful response into
 * ExpressAddressItem rows tagged with level "2". BaseAsyGet.parser hands the "data" array of a
 * code-200 response to parserData, and the list goes to the callback passed to the constructor.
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
 * Interface:area/city_list
 * Description:地址表市级
 */

@HttpInlet("area/city_list")
public class AreaCityExpressListGet extends BaseAsyGet<List<ExpressAddressAdapter.ExpressAddressItem>> {
    /**
     * 三级id
     */
    public String area_id;

    public AreaCityExpressListGet(AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>> back) {
        super(back);
    }

    @Override
    protected List<ExpressAddressAdapter.ExpressAddressItem> parserData(JSONArray data) {
        List<ExpressAddressAdapter.ExpressAddressItem> result = new ArrayList<>();
        // A null array produces an empty list, not null.
        if (null != data) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject js = data.optJSONObject(i);
                ExpressAddressAdapter.ExpressAddressItem item = new ExpressAddressAdapter.ExpressAddressItem();
                // This is the level tag. Province rows use "1" and district rows use "3".
                item.type = "2";
                item.id = js.optString("area_id");
                item.name = js.optString("area_name");
                result.add(item);
            }
        }
        return result;
    }
}
