/*
 * Sends a GET to brand/brand_type and returns brand groups. Each group becomes a Brands holding
 * its id, its picUrl and a nested list of BrandItem tiles from brand_list. BaseAsyGet passes the
 * "data" array of a code-200 response here. A data object would instead go to the object overload,
 * which is not overridden and gives null.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.BrandAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌街--弹窗
 */
@HttpFinish(true)
@HttpInlet("brand/brand_type")
public class BrandBrandTypeGet extends BaseAsyGet<List<BrandBrandTypeGet.Brands>> {
	
	public BrandBrandTypeGet(AsyCallBack<List<BrandBrandTypeGet.Brands>> back) {
        super(back);
    }

    @Override
    protected List<Brands> parserData(JSONArray array) {
        List<Brands> list = new ArrayList<>();
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                Brands b = new Brands();
                JSONObject js = array.optJSONObject(i);
                b.id = js.optString("id");
                // A missing picUrl becomes an empty string.
                b.picUrl = "" + js.optString("picUrl");
                JSONArray brand_list = js.optJSONArray("brand_list");
                // A group without brand_list keeps an empty inner list but is still added.
                if (null != brand_list) {
                    for (int j = 0; j < brand_list.length(); j++) {
                        JSONObject brand = brand_list.optJSONObject(j);
                        BrandAdapter.BrandItem brandItem = new BrandAdapter.BrandItem();
                        // A missing picUrl becomes an empty string here too.
                        brandItem.picUrl = "" + brand.optString("picUrl");
                        brandItem.shop_id = brand.optString("shop_id");
                        b.list.add(brandItem);
                    }
                }
                list.add(b);
            }
        }
        return list;
    }

    public static class Brands implements Serializable {
        public String id;
        public String picUrl;
        /**
         * This is never set from the JSON. It starts false and is left for the caller to toggle.
         */
        public boolean isSelect;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
