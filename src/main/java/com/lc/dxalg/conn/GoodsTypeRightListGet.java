/*
 * Turns the right_list reply for the category in id into the flat rows of the right-hand adapter.
 * The rows are an optional ad row, then for each data group a title row followed by its classify
 * cells, then an EmptyText spacer and one goods row per goods_list entry. A code other than 200
 * returns null, with the message left in TOAST. id defaults to "1" when the caller sets nothing.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.ClassilyRightAdapter;
import com.lc.dxalg.entity.EmptyText;
import com.lc.dxalg.entity.NewGoodsListBean;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpCache(name = "max-stale")
@HttpInlet("goods_type/right_list")
public class GoodsTypeRightListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public String id="1";

    public GoodsTypeRightListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        TOAST=t.optString("message");
        int code=t.optInt("code");
        if (code==200){
            List<AppRecyclerAdapter.Item> listItem = new ArrayList<>();
            // The ad item is built before the check but added only when ad_find is an object.
            ClassilyRightAdapter.AdverItem adverItem = new ClassilyRightAdapter.AdverItem();
            adverItem.span=3;
            //广告位处理
            JSONObject ad_find = t.optJSONObject(
                    "ad_find");
            if(ad_find!=null){
                adverItem.skip_type = ad_find.optString("skip_type");
                adverItem.ad_img= ""+ad_find.optString("ad_img");
                adverItem.linkUrl=ad_find.optString("linkUrl");
                listItem.add(adverItem);
            }
            JSONArray jsonArray = t.optJSONArray("data");
            // Each group contributes its own TitleItem, unlike the recommend list, which has one
            // fixed title.
            if(jsonArray!=null && jsonArray.length()>0){
                int length = jsonArray.length();
                for (int i=0;i<length;i++){
                    JSONObject item = jsonArray.optJSONObject(i);
                    ClassilyRightAdapter.TitleItem titleItem = new ClassilyRightAdapter.TitleItem();
                    titleItem.span=3;
                    titleItem.id = item.optString("id");
                    titleItem.title = item.optString("title");
                    titleItem.picUrl=""+item.optString("picUrl");
                    titleItem.parenTid=item.optString("parenTid");
                    listItem.add(titleItem);
                    // A group without a classify array still shows its title row.
                    JSONArray classify = item.optJSONArray("classify");
                    if(classify!=null){
                        int classifySize = classify.length();
                        for (int j=0;j<classifySize;j++){
                            JSONObject jsonItem = classify.optJSONObject(j);
                            // Classify cells keep their default span, while titles, ads, the
                            // spacer and goods use 3.
                            ClassilyRightAdapter.ClassilyItem classilyItem = new ClassilyRightAdapter.ClassilyItem();
                            classilyItem.id = jsonItem.optString("id");
                            classilyItem.title = jsonItem.optString("title");
                            classilyItem.picUrl=""+jsonItem.optString("picUrl");
                            classilyItem.parenTid=jsonItem.optString("parenTid");
                            listItem .add(classilyItem);
                        }

                    }
                }
            }
            // The spacer is always added, so even a reply with code 200 and no arrays returns a
            // one-row list.
            EmptyText emptyText = new EmptyText();
            emptyText.span=3;
            listItem.add(emptyText);
            JSONArray goods_list = t.optJSONArray("goods_list");
            if(goods_list!=null){
                int lengthGoods = goods_list.length();
                // Example: an ad, two groups of three cells each and four goods give 1 + 2 × (1 +
                // 3) + 1 + 4 = 14 rows.
                for (int m=0;m<lengthGoods;m++){
                    JSONObject goodsItem = goods_list.optJSONObject(m);
                    NewGoodsListBean newGoodsListBean = new NewGoodsListBean();
                    newGoodsListBean.span=3;
                    newGoodsListBean  .id = goodsItem.optString("id");
                    newGoodsListBean  .title = goodsItem.optString("title");
                    newGoodsListBean  .price = goodsItem.optString("price");
                    newGoodsListBean  .thumb_img = goodsItem.optString("thumb_img");
                    newGoodsListBean  .sale_number = goodsItem.optString("sale_number");
                    newGoodsListBean  .rebate_percentage = goodsItem.optString("rebate_percentage");
                    listItem.add(newGoodsListBean);
                }
            }
            return listItem;
        }
        return null;
    }
}
