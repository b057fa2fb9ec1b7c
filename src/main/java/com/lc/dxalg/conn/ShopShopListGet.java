/*
 * Fetches a page of shops from shop/shop_list using the caller-set page and title, and turns each
 * shop into a FindShopNewItem with its goods previews. parserData receives the response's data
 * object. The paging totals are stored in Info next to the item list.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/shop_list")
public class ShopShopListGet extends BaseAsyGet<ShopShopListGet.Info> {

    public int page;
    public String title;
    public ShopShopListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info();
        // Only total, current_page and per_page are read; Info has no last page field.
        info.total=jsonObject.optInt("total");
        info.current_page=jsonObject.optInt("current_page");
        info.per_page=jsonObject.optInt("per_page");
        JSONArray data=jsonObject.optJSONArray("data");
        // A missing data array leaves the list empty while the paging fields are still set.
        if(data!=null){
            for(int i=0;i<data.length();i++){
                JSONObject item=data.optJSONObject(i);
                FindShopNewItem findShopNewItem=new FindShopNewItem();
                findShopNewItem.description=item.optString("description");
                findShopNewItem.member_id=item.optString("member_id");
                findShopNewItem.type=item.optString("type");
                findShopNewItem.title=item.optString("title");
                // logo is filled from the banner field of the shop.
                findShopNewItem.logo = "" + item.optString("banner");
                JSONArray goods=item.optJSONArray("goods");
                // A shop without a goods array is skipped and never reaches info.list.
                if(goods!=null){
                    for(int j=0;j<goods.length();j++){
                        JSONObject good=goods.optJSONObject(j);
                        FindShopNewItem.HomeFindShopBean homeFindShopBean = new FindShopNewItem.HomeFindShopBean();
                        homeFindShopBean.id = good.optString("id");
                        homeFindShopBean.thumb_img = "" + good.optString("thumb_img");
                        homeFindShopBean.price = good.optString("price");
                        findShopNewItem.list.add(homeFindShopBean);
                    }
                    // Every listed shop ends with an extra entry whose id is -1 and which carries
                    // the shop's member_id instead of product data. For example, 3 goods give 4
                    // entries.
                    FindShopNewItem.HomeFindShopBean homeFindShopBean = new FindShopNewItem.HomeFindShopBean();
                    homeFindShopBean.id = "-1";
                    homeFindShopBean.member_id = findShopNewItem.member_id;
                    findShopNewItem.list.add(homeFindShopBean);
                    info.list.add(findShopNewItem);
                }


            }
        }
        return info;
    }

    /**
     * Info is a non-static inner class, so it is created through a ShopShopListGet instance, as
     * parserData does.
     */
    public class Info{
        public int total;
        public int current_page;
        public int per_page;
        public List<AppRecyclerAdapter.Item> list=new ArrayList<AppRecyclerAdapter.Item>();
    }
}
