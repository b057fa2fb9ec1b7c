/*
 * Sends a flash-sale request for one goods_id to shop_goods/flash_sale. It returns only the result
 * code and passes the message to TOAST.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/flash_sale")
public class TimeRushGet extends BaseAsyGet<TimeRushGet.Info> {

    public String goods_id;

    /**
     * goods_id is supplied at construction instead of being set afterwards.
     */
    public TimeRushGet(String goods_id, AsyCallBack<Info> back) {
        super(back);
        this.goods_id = goods_id;
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        TOAST = jsonObject.optString("message");
        info.code = jsonObject.optInt("code");
        return info;
    }

    /**
     * Info is a non-static inner class, so only a TimeRushGet instance can create it.
     */
    public class Info {
        public String message;
        public int code;

    }
}
