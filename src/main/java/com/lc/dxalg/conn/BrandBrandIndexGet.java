/*
 * Sends a GET to brand/brand_index for brands filtered by letter and paged by page. parser
 * bypasses BaseAsyGet's envelope handling and always returns an Info. The paging numbers and brand
 * tiles come from data, and the header brands come from the top-level tj_brand array. code is
 * copied into Info but never checked, so a failed call yields zero counts and empty lists.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.adapter.BrandAdapter;
import com.lc.dxalg.recycler.item.HeaderBrandItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌街
 */
@HttpFinish(true)
@HttpInlet("brand/brand_index")
public class BrandBrandIndexGet extends BaseAsyGet<BrandBrandIndexGet.Info> {
	
	public String letter;//搜索品牌
	/**
	 * Defaults to the first page.
	 */
	public int page = 1;//加载页
    public BrandBrandIndexGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = object.optString("message");
        JSONObject data = object.optJSONObject("data");
        if (data == null) {
            // An empty object replaces a missing data, so the optInt reads below give 0 instead of
            // failing. For example, total, per_page, current_page and last_page all become 0.
            data = new JSONObject();
        }
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        info.last_page = data.optInt("last_page");
        // The brand rows are nested one level deeper, in data.data.
        JSONArray array = data.optJSONArray("data");
        // tj_brand sits beside data at the top level, not inside it.
        JSONArray tjList = object.optJSONArray("tj_brand");

        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject js = array.optJSONObject(i);
                BrandAdapter.BrandItem brandItem = new BrandAdapter.BrandItem();
                brandItem.shop_id = js.optString("shop_id");
                // A missing picUrl becomes an empty string.
                brandItem.picUrl = "" + js.optString("picUrl");
                info.list.add(brandItem);
            }
        }
        // Header brands are kept in headerList, separate from the paged list.
        if (tjList != null && tjList.length() > 0) {
            for (int i = 0; i < tjList.length(); i++) {
                JSONObject js = tjList.optJSONObject(i);
                HeaderBrandItem brandItem = new HeaderBrandItem();
                brandItem.shop_id = js.optString("shop_id");
                brandItem.name = js.optString("name");
                brandItem.picUrl = js.optString("picUrl");
                info.headerList.add(brandItem);
            }
        }
        return info;
    }

    public static class Info {
        public int code;
        public String message;
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        /**
         * Holds BrandItem entries under the adapter's generic Item type.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public ArrayList<HeaderBrandItem> headerList = new ArrayList<>();
    }

}
