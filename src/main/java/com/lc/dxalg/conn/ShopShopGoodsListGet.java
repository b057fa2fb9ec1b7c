/*
 * Loads a shop's goods categories from shop/shop_goods_list and builds the rows of a category
 * menu. The list always starts with a fixed all-goods title whose id is empty. A category with
 * sub-categories becomes a TitleTwoItem, then rows of at most two children, then a divider. A
 * category without sub-categories becomes a TitleOneItem.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ShopClassilyAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop/shop_goods_list")
public class ShopShopGoodsListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {


    public String user_id;

    public ShopShopGoodsListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
        // user_id starts as an empty string rather than null.
        user_id="";
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parserData(JSONArray data) {
        List<AppRecyclerAdapter.Item> list =  new ArrayList<>();

        // The empty id marks the all-goods entry. It is added even when data is null, so the
        // result always has at least one row.
        ShopClassilyAdapter.TitleOneItem titleOneItem  = new ShopClassilyAdapter.TitleOneItem();
        titleOneItem.title="全部商品";
        titleOneItem.id = "";
        list.add(titleOneItem);


        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                JSONArray jsonArray = jsonObject.optJSONArray("classify");
                // Only a non-empty classify array makes the category a heading with child rows.
                if(jsonArray!=null&&jsonArray.length()>0){
                    ShopClassilyAdapter.TitleTwoItem titleTwoItem = new ShopClassilyAdapter.TitleTwoItem();
                    titleTwoItem.id = jsonObject.optString("id");
                    titleTwoItem.parenTid = jsonObject.optString("parenTid");
                    titleTwoItem.title = jsonObject.optString("title");
                    list.add(titleTwoItem);
                    ShopClassilyAdapter.ChildsItem childsItem = new ShopClassilyAdapter.ChildsItem();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(j);
                        ShopClassilyAdapter.ChildsItem.Child child = new ShopClassilyAdapter.ChildsItem.Child();
                        // Each child keeps a reference to its parent heading item.
                        child.titleTwoItem = titleTwoItem;
                        child.id = jsonObject1.optString("id");
                        child.parenTid = jsonObject1.optString("parenTid");
                        child.title = jsonObject1.optString("title");
                        // Children are packed two per row. When the current row already holds two,
                        // it is emitted and a new row starts with this child. For example, 5
                        // children give rows [1,2], [3,4], [5].
                        if (childsItem.list.size() == 2) {
                            list.add(childsItem);
                            childsItem = new ShopClassilyAdapter.ChildsItem();
                            childsItem.list.add(child);
                        } else {
                            childsItem.list.add(child);
                        }
                        // After the last child, the current row is emitted whether full or not,
                        // then a divider. With 2 children, the single full row is added here.
                        if (j == jsonArray.length() - 1) {
                            list.add(childsItem);
                            list.add(new ShopClassilyAdapter.DivisionItem());
                        }
                    }
                }else{

                    // A category with a missing or empty classify array becomes a top-level title
                    // with its own id and parenTid.
                    ShopClassilyAdapter.TitleOneItem item = new ShopClassilyAdapter.TitleOneItem();
                    item.id = jsonObject.optString("id");
                    item.parenTid = jsonObject.optString("parenTid");
                    item.title = jsonObject.optString("title");
                    list.add(item);
                }

            }
        }

        return list;
    }
}
