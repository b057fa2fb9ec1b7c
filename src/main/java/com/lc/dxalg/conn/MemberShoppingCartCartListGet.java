/*
 * Turns the cart list response into the flat row list a cart RecyclerView adapter shows. Each shop
 * in the data array becomes a header row followed by its goods rows. Each goods row keeps a
 * reference to that header. The user id is read from stored preferences when the object is built.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.CarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车
 */
@HttpInlet("member_shopping_cart/cart_list")
@HttpFinish(true)
public class MemberShoppingCartCartListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public String user_id;

    public MemberShoppingCartCartListGet(AsyCallBack back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parserData(JSONArray data_arr) {
        List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        // The EmptyItem is always the first row, so a null data array still yields a one-row list.
        list.add(new CarAdapter.EmptyItem());
        if (data_arr != null) {
            for (int i = 0; i < data_arr.length(); i++) {
                JSONObject data_obj = data_arr.optJSONObject(i);
                // Two shops holding one and two goods give Empty, Shop, Good, Shop, Good, Good,
                // Overflow: seven rows.
                CarAdapter.ShopItem shopItem = new CarAdapter.ShopItem();
                shopItem.title = data_obj.optString("title");
                shopItem.shop_id = data_obj.optString("shop_id");
                list.add(shopItem);
                JSONArray list_arr = data_obj.optJSONArray("list");
                if (list_arr != null){
                    for (int j = 0; j < list_arr.length(); j++) {
                        JSONObject good_obj = list_arr.optJSONObject(j);
                        // Passing the header lets each goods row reach the shop it sits under.
                        CarAdapter.GoodItem goodItem = new CarAdapter.GoodItem(shopItem);
                        goodItem.cart_id = good_obj.optString("cart_id");
                        goodItem.goods_id = good_obj.optString("goods_id");
                        goodItem.attr = good_obj.optString("attr");
                        goodItem.number = good_obj.optInt("number");
                        goodItem.price = Float.valueOf(good_obj.optString("price"));
                        goodItem.id = good_obj.optString("id");
                        goodItem.member_id = good_obj.optString("member_id");
                        goodItem.title = good_obj.optString("title");
                        goodItem.thumb_img = "" + good_obj.optString("thumb_img");
                        goodItem.rebate_percentage = good_obj.optString("rebate_percentage");
                        goodItem.spread = good_obj.optString("spread");
                        goodItem.is_vip = good_obj.optInt("is_vip");
                        // A whitespace-only attr string is normalised to an empty string.
                        if (goodItem.attr.trim().equals("")){
                            goodItem.attr = "";
                        }
                        list.add(goodItem);
                    }
                }
            }
            // The closing OverflowItem is appended only when a data array was present.
            list.add(new CarAdapter.OverflowItem());
        }
        return list;
    }

}
