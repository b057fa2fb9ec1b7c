/*
 * Builds the left-hand goods type list from a JSON array, one ClassilyItem per entry carrying its
 * id and title.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("goods_type/left_list")
public class GetCouponListGet extends BaseAsyGet<ClassilyTabItem> {
    public GetCouponListGet(AsyCallBack<ClassilyTabItem> back) {
        super(back);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray array) {
        ClassilyTabItem object = new ClassilyTabItem();
        JSONObject jo;
        // A null array gives an empty list; no extra leading entry is added, so the first server
        // item comes first.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                jo = array.optJSONObject(i);
                ClassilyItem item = new ClassilyItem();
                item.id = jo.optString("id");
                // parenTid is set to an empty string for every item rather than being left null.
                item.parenTid = "";
                item.title = jo.optString("title");

                object.list.add(item);
            }
        }
        return object;
    }
}
