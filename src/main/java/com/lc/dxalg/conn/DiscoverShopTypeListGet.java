/*
 * Builds the shop category tab list from a JSON array, putting a selected "全部分类" entry with an
 * empty id ahead of the server's categories.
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
@HttpInlet("discover_shop/type_list")
public class DiscoverShopTypeListGet extends BaseAsyGet<ClassilyTabItem> {
    public DiscoverShopTypeListGet(AsyCallBack<ClassilyTabItem> back) {
        super(back);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray jsonArray) {
        ClassilyTabItem msg = new ClassilyTabItem();
        JSONObject obj;
        // A null array gives an empty list with no leading all-categories entry, while an empty
        // array gives just that single entry.
        if (jsonArray != null) {
            ClassilyItem item = new ClassilyItem();
            item.id = "";
            item.title = "全部分类";
            item.isSelect = true;

            msg.list.add(item);

            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.optJSONObject(i);
                ClassilyItem bean = new ClassilyItem();
                bean.id = obj.optString("id");
                bean.title = obj.optString("title");
                // Only the leading entry starts selected, so exactly one item is selected when the
                // list is first built.
                bean.isSelect = false;
                msg.list.add(bean);
            }
        }
        return msg;
    }
}
