/*
 * Posts an auction balance check for the stored user, a goods id and a price, and reports back
 * only the reply's code and message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 竞拍保证金判断
 */

@HttpInlet("auction/balance")
public class CurityDepositGet extends BaseAsyPost<CurityDepositGet.Info> {

    /**
     * 用户id
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String goods_id;
    public String price;

    public CurityDepositGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // An Info is returned for every reply, so callers must read code to tell a pass from a
        // refusal; the message also goes to TOAST.
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = TOAST = object.optString("message");
        return info;
    }

    public static class Info {

        public int code;
        public String message;
    }
}
