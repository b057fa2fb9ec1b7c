/*
 * Fetches one page of integral-exchange goods and turns the response into an Info that holds the
 * user's integral balance, a shipping address and a paged goods list. parser reads the whole
 * response and copies its message into TOAST. It builds the Info only when code is 200 and returns
 * null for any other code. The address is parsed leniently, but the "data" object is required.
 * Each goods entry becomes an IntergalBean stored in a list typed as AppRecyclerAdapter.Item.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.BaseApplication;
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
 * Description 积分兑换列表
 */

@HttpInlet("integral_goods/integral_list")
@HttpFinish(true)
public class IntergalGet extends BaseAsyGet<IntergalGet.Info> {

    /**
     * Read from preferences once, when the object is constructed, so a request built before the
     * stored uid changes keeps the old value.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public int page;
    public IntergalGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        Info info = null;
        if (jsonObject.optInt("code") == 200) {
            info = new Info();
            Info.AddressBean addressBean = new Info.AddressBean();
            // Chained assignment: the same integral string is written to both Info.integral and
            // AddressBean.myIntergal.
            info.integral = addressBean.myIntergal = jsonObject.optString("integral");
            // If "address" is missing or is not an object, optJSONObject returns null and the
            // first optString call throws. The catch then blanks every field only when the raw
            // "address" value reads as an empty string; otherwise the fields stay null.
            try {
                JSONObject addressObject = jsonObject.optJSONObject("address");
                addressBean.name = addressObject.optString("name");
                addressBean.phone = addressObject.optString("phone");
                addressBean.address = addressObject.optString("address");
                addressBean.area_info = addressObject.optString("area_info");
            } catch (Exception e) {
                if (TextUtils.isEmpty(jsonObject.optString("address"))) {
                    addressBean.area_info = "";
                    addressBean.address = "";
                    addressBean.phone = "";
                    addressBean.name = "";
                }
            }
            info.addressBean = addressBean;
            Info.DateBean commentGet = new Info.DateBean();
            // No null check here, so a 200 response without a "data" object makes parser throw
            // instead of returning an Info.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            commentGet.current_page = dataObject.optInt("current_page");
            commentGet.per_page = dataObject.optInt("per_page");
            commentGet.total = dataObject.optInt("total");
            JSONArray jsonArray = dataObject.optJSONArray("data");
            // A missing inner array leaves the list empty, while the three page counters read
            // above are still set.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    Info.DateBean.IntergalBean item = new Info.DateBean.IntergalBean();
                    item.title = object.optString("title");
                    item.id = object.optString("id");
                    item.number = object.optInt("number");
                    item.picUrl = object.optString("picUrl");
                    item.price = object.optString("price");
                    commentGet.list.add(item);
                }
            }
            info.dateBean = commentGet;
        }
        return info;
    }

    public static class Info {

        public String message;

        public int code;

        public String integral;

        public AddressBean addressBean;

        public DateBean dateBean;

        /**
         * Serializable, and it carries the balance copy in myIntergal alongside the consignee
         * fields.
         */
        public static class AddressBean implements Serializable {

            public String name;
            public String phone;
            public String area_info;
            public String address;
            public String myIntergal;

        }

        /**
         * Paging envelope: current_page, per_page and total come from "data", and list comes from
         * the nested "data" array.
         */
        public static class DateBean {

            public int current_page;
            public int per_page;
            public int total;
            /**
             * Typed as AppRecyclerAdapter.Item, so it can also take item types other than
             * IntergalBean.
             */
            public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

            public static class IntergalBean extends AppRecyclerAdapter.Item implements Serializable {

                public String id;
                public String title;
                public String picUrl;
                public int number;
                public String price;

            }

        }

    }

}
