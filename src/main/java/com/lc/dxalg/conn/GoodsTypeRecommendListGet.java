/*
 * Turns the recommend_list reply into the flat row list for the right-hand category adapter. The
 * rows are an optional ad row, a fixed title row, one category cell per data entry, an EmptyText
 * spacer, then one goods row per goods_list entry. Any code other than 200 yields null, after the
 * message has been copied into TOAST. A missing data or goods_list array just omits those rows.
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

@HttpInlet("goods_type/recommend_list")
@HttpCache(name = "max-stale")
public class GoodsTypeRecommendListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public GoodsTypeRecommendListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        TOAST= t.optString("message");
        int code=t.optInt("code");
        if (code==200){
            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
            //广告位
            JSONObject ad_find = t.optJSONObject("ad_find");
            // The ad row is added only when ad_find is an object, so the title row may be first.
            if (ad_find!=null){
                ClassilyRightAdapter.AdverItem adverItem = new ClassilyRightAdapter.AdverItem();
                adverItem.span=3;
                adverItem.skip_type=ad_find.optString("skip_type");
                adverItem.ad_img=ad_find.optString("ad_img");
                adverItem.linkUrl=ad_find.optString("linkUrl");
                list.add(adverItem);
            }
            // This title row has empty id, picUrl and parenTid and is added whatever the reply
            // holds.
            ClassilyRightAdapter.TitleItem titleItem = new ClassilyRightAdapter.TitleItem();
            titleItem.span=3;
            titleItem.id="";
            titleItem.title="为您推荐";
            titleItem.picUrl="";
            titleItem.parenTid="";
            list.add(titleItem);
            JSONArray data = t.optJSONArray("data");
            if (data!=null){
                int dataSize = data.length();
                for (int i=0;i<dataSize;i++){
                    JSONObject   dataObject = data.optJSONObject(i);
                    // Category cells are the only rows here without span set to 3, and the id goes
                    // into classfi_id rather than id.
                    ClassilyRightAdapter.ClassilyItem classilyItem = new ClassilyRightAdapter.ClassilyItem();
                    classilyItem.classfi_id = dataObject.optString("id");
                    classilyItem.title = dataObject.optString("title");
                    classilyItem.picUrl = dataObject.optString("picUrl");
                    classilyItem.parenTid = dataObject.optString("parenTid");
                    list.add(classilyItem);

                }
            }
            // The spacer separates category cells from goods rows and is added even when both
            // lists are empty.
            EmptyText emptyText = new EmptyText();
            emptyText.span=3;
            list.add(emptyText);
            JSONArray goodsArray = t.optJSONArray("goods_list");
            if (goodsArray!=null){
                int goodsSize = goodsArray.length();
                // Example: an ad, 4 categories and 6 goods give 1 + 1 + 4 + 1 + 6 = 13 rows.
                for (int j=0;j<goodsSize;j++){
                    JSONObject jsonObject = goodsArray.optJSONObject(j);
                    NewGoodsListBean newGoodsListBean = new NewGoodsListBean();
                    newGoodsListBean.span=3;
                    newGoodsListBean.id=jsonObject.optString("id");
                    newGoodsListBean.title=jsonObject.optString("title");
                    newGoodsListBean.price=jsonObject.optString("price");
                    newGoodsListBean.thumb_img=jsonObject.optString("thumb_img");
                    newGoodsListBean.sale_number=jsonObject.optString("sale_number");
                    newGoodsListBean.rebate_percentage=jsonObject.optString("rebate_percentage");
                    list.add(newGoodsListBean);
                }
            }
            return list;
        }

        return null;
    }
}
