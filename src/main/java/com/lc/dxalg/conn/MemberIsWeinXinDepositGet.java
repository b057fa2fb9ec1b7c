/*
 * Checks whether the current user has WeChat bound for withdrawals. It returns the reply's code
 * and message, which parser passes through without checking.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 是否绑定了微信
 */

@HttpInlet("member_withdraw/wei_xin")
public class MemberIsWeinXinDepositGet extends BaseAsyGet<MemberIsWeinXinDepositGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberIsWeinXinDepositGet(AsyCallBack<Info> back) {
        super(back);
    }


    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        MemberIsWeinXinDepositGet.Info info = new MemberIsWeinXinDepositGet.Info();
        info.message = jsonObject.optString("message");
        // The message goes into TOAST as well as Info, and Info is returned for any code.
        TOAST = info.message;
        info.code = jsonObject.optInt("code");
        return info;
    }


    public static class Info {
                public String message;
                public int code;
    }
}
