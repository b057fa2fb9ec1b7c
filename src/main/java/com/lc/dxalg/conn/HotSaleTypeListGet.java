/*
 * Builds a two-level category tree from a JSON array. Each top-level object becomes a
 * ClassilyItem, and that item's own list holds ClassilyItems made from its classify array. The
 * result is one ClassilyTabItem wrapping the top level, and only its first entry is marked
 * selected.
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
@HttpInlet("hot_sale/type_list")
public class   HotSaleTypeListGet extends BaseAsyGet<ClassilyTabItem> {
    public HotSaleTypeListGet(AsyCallBack<ClassilyTabItem> callBack) {
        super(callBack);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray jsonArray) {
        // A null array returns this empty item rather than null.
        ClassilyTabItem item = new ClassilyTabItem();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                ClassilyItem item1 = new ClassilyItem();
                item1.id = jsonObject1.optString("id");
                item1.parenTid = jsonObject1.optString("parenTid");
                item1.title = jsonObject1.optString("title");
                // Only index 0 is marked, so the first top-level category starts selected; child
                // entries keep isSelect at its default.
                item1.isSelect = i == 0;
                JSONArray jsonArray2 = jsonObject1.optJSONArray("classify");
                // A missing classify array leaves that category with no children, but the category
                // is still added.
                if (jsonArray2 != null) {
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject2 = jsonArray2.optJSONObject(j);
                        ClassilyItem item2 = new ClassilyItem();
                        item2.id = jsonObject2.optString("id");
                        item2.parenTid = jsonObject2.optString("parenTid");
                        item2.title = jsonObject2.optString("title");
                        item1.list.add(item2);
                    }
                }
                item.list.add(item1);
            }
        }
        return item;
    }
}
