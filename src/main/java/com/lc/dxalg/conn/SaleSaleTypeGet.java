/*
 * Builds the category tabs: parserData turns the JSON array into a ClassilyTabItem. Its list
 * starts with a synthetic "all" entry, followed by one entry per top-level category, and each
 * category holds its children from classify. Only two levels are read.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:   获取分类tab
 */
@HttpFinish(true)
@HttpInlet("sale/sale_type")
public class SaleSaleTypeGet extends BaseAsyGet<ClassilyTabItem> {
    public SaleSaleTypeGet(AsyCallBack<ClassilyTabItem> back) {
        super(back);
    }
    @Override
    protected ClassilyTabItem parserData(JSONArray content) {
        ClassilyTabItem tabItem = new ClassilyTabItem();
        // A null array yields a tab item with an empty list, without even the "all" entry.
        if (content != null) {
            // The leading entry has an empty id and parenTid and is the only one marked selected,
            // so it starts as the chosen tab. For example, two categories with three and zero
            // children give a list of three entries, and the second entry holds three children.
            ClassilyItem item0 = new ClassilyItem();
            item0.id = "";
            item0.parenTid = "";
            item0.title = "全部";
            item0.isSelect = true;
            tabItem.list.add(item0);// 加全部tab
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.optJSONObject(i);
                ClassilyItem item1 = new ClassilyItem();
                item1.id = object.optString("id");
                item1.parenTid = object.optString("parenTid");
                item1.title = object.optString("title");

                // A category without a classify array keeps an empty child list.
                JSONArray list = object.optJSONArray("classify");
                if (list != null) {
                    for (int k = 0; k < list.length(); k++) {
                        JSONObject obj = list.optJSONObject(k);
                        ClassilyItem item2 = new ClassilyItem();
                        item2.id = obj.optString("id");
                        item2.parenTid = obj.optString("parenTid");
                        item2.title = obj.optString("title");
                        item1.list.add(item2);
                    }
                }
                tabItem.list.add(item1);
            }
        }
        return tabItem;
    }
}
