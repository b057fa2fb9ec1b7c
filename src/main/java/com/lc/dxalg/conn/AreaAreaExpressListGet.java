/*
 * Sends a GET to area/area_list and turns the district array of a successful response into
 * ExpressAddressItem rows tagged with level "3". BaseAsyGet.parser passes the "data" array of a
 * code-200 response to parserData, and the resulting list goes to the AsyCallBack given to the
 * constructor.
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
 * Interface:area/area_list
 * Description:区
 */

@HttpInlet("area/area_list")
public class AreaAreaExpressListGet extends BaseAsyGet<List<ExpressAddressAdapter.ExpressAddressItem>> {
    /**
     * 四级id
     */
    public String area_id;

    public AreaAreaExpressListGet(AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>> back) {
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
                // This is the level tag. The province and city variants of this request use "1"
                // and "2".
                item.type = "3";
                item.id = js.optString("area_id");
                item.name = js.optString("area_name");
                result.add(item);
            }
        }
        return result;
    }
}
