/*
 * Records a sign-in through member_sign/create for the user read from stored preferences. It
 * returns the code and, on success, sign_price.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_sign/create")
public class SignUpGet extends BaseAsyGet {
    public String user_id= BaseApplication.BasePreferences.readUid();

    public SignUpGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info=new Info();
        // The message goes only to TOAST; Info.message is left null.
        TOAST=jsonObject.optString("message");
        info.code=jsonObject.optInt("code");
        if(info.code==200){
            // sign_price stays 0 for any code other than 200.
            info.sign_price=jsonObject.optInt("sign_price");
        }
        return info;
    }

    public static class Info{
        public int code;
        public String message;
        public int sign_price;
    }
}
