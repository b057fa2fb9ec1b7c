/*
 * Posts shop_id to the shop/view inlet and, when the code is 200, maps the whole reply with Gson
 * into nested beans, so the shop is reached as getData().getData().
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * A shop's name and logo by shop id. The whole reply is mapped: data.data holds the shop.
 */
@HttpInlet("shop/view")
public class ShopViewPost extends BaseAsyPost<ShopViewPost.ShopViewBean> {

    public String shop_id;

    public ShopViewPost(String shop_id, AsyCallBack<ShopViewBean> back) {
        super(back);
        this.shop_id = shop_id;
    }

    @Override
    protected ShopViewBean parser(JSONObject json) throws Exception {
        // The reply's message is stored in TOAST before the code is checked, so it is set on
        // failure as well as on success.
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            // Gson fills only the fields the beans declare (title and logo for the shop); other
            // keys in the reply are dropped.
            return new Gson().fromJson(json.toString(), ShopViewBean.class);
        }
        // Any code other than 200 returns null.
        return null;
    }

    public static class ShopViewBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String title;
                private String logo;

                public String getTitle() {
                    return title;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
