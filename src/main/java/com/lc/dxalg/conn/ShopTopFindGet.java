/*
 * Fetches a shop's header data from shop/top_find and maps it to a single
 * ShopDetailsAdapter.TitleItem. The constructor reads user_id from stored preferences and sets
 * shop_id to empty, so the caller assigns shop_id before sending.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/top_find")
public class ShopTopFindGet extends BaseAsyGet<ShopDetailsAdapter.TitleItem> {

    public String shop_id;
    public String user_id;

    public ShopTopFindGet(AsyCallBack<ShopDetailsAdapter.TitleItem> back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();
        shop_id = "";
    }

    @Override
    protected ShopDetailsAdapter.TitleItem parser(JSONObject jsonObject) throws Exception {
        // The message is stored before the code check, so it is kept on failure too.
        TOAST=jsonObject.optString("message");
        // For code 200, the fields of data are copied one to one into a new TitleItem.
        if (jsonObject.optInt("code") == 200) {
            JSONObject jsonObject1_2 = jsonObject.optJSONObject("data");
            ShopDetailsAdapter.TitleItem titleItem = new ShopDetailsAdapter.TitleItem();
            titleItem.create_time = jsonObject1_2.optString("create_time");
            titleItem.type = jsonObject1_2.optString("type");
            titleItem.logo = ""+jsonObject1_2.optString("logo");
            titleItem.phone = jsonObject1_2.optString("phone");
            titleItem.web_qq = jsonObject1_2.optString("web_qq");
            // optInt yields 0 when collect_number is missing or not numeric.
            titleItem.collect_number = jsonObject1_2.optInt("collect_number");
            titleItem.title = jsonObject1_2.optString("title");
            titleItem.name = jsonObject1_2.optString("name");
            titleItem.description = jsonObject1_2.optString("description");
            titleItem.banner = ""+jsonObject1_2.optString("banner");
            titleItem.collect_state = jsonObject1_2.optString("collect_state");
            titleItem.business_licence = jsonObject1_2.optString("business_licence");
            titleItem.trading_permit = jsonObject1_2.optString("trading_permit");
            titleItem.top_banner = jsonObject1_2.optString("top_banner");
            titleItem.banner_id = jsonObject1_2.optString("banner_id");
            titleItem.template_id = jsonObject1_2.optString("template_id");
            titleItem.right_img_two = jsonObject1_2.optString("right_img_two");
            titleItem.left_img = jsonObject1_2.optString("left_img");// 模板图片

            titleItem.right_img_one = jsonObject1_2.optString("right_img_one");// 模板图片
            titleItem.right_one_id = jsonObject1_2.optString("right_one_id");
            return titleItem;
        }
        // Any code other than 200 falls through to the base parser with the full response.
        return super.parser(jsonObject);
    }

}
