/*
 * Fetches the attribute choices for the goods in id and turns them into a list of groups, each
 * with a title and its option strings. Each entry in goods_attr becomes one GoodAttributeEntity,
 * and each string in its list becomes one Attribute inside it.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.entity.GoodAttributeEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpCache(name = "max-stale")
@HttpInlet(value = "member_shopping_cart/cart_attr")
public class MemberShoppingCartCartAttrGet extends BaseAsyGet<List<GoodAttributeEntity>> {

    public MemberShoppingCartCartAttrGet(AsyCallBack<List<GoodAttributeEntity>> asyCallBack) {
        super(asyCallBack);
    }

    public String id;
    @Override
    protected List<GoodAttributeEntity> parserData(JSONObject jb) {
        List<GoodAttributeEntity> list = new ArrayList<>();
        // A missing goods_attr array gives an empty list rather than null.
        JSONArray jsonArray = jb.optJSONArray("goods_attr");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();
                goodAttributeEntity.title = json.optString("title");
                // When a group has no list array, the group is still added with no options.
                JSONArray jsonArray1 = json.optJSONArray("list");
                if (jsonArray1 != null) {
                    for (int y = 0; y < jsonArray1.length(); y++) {
                        GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
                        // Each option is a plain string; a group {"title":"Size","list":["S","M"]}
                        // gives one entity with two Attributes.
                        attribute.attribute = jsonArray1.optString(y);
                        goodAttributeEntity.list.add(attribute);
                    }
                }
                list.add(goodAttributeEntity);
            }

        }
        return list;
    }
}
