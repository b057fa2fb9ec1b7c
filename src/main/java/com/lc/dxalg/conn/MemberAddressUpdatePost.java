/*
 * Sends an edit of one saved shipping address. Parser returns an empty Info when the reply code is
 * 200, and null otherwise.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改收货地址
 */
@HttpInlet("member_address/update")
public class MemberAddressUpdatePost extends BaseAsyPost<MemberAddressUpdatePost.Info> {

    /**
     * Filled from readUid when the object is built, so a request made after a login change needs a
     * new instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String name;
    public String phone;
    public String area_info;
    public String area_id;
    public String address;

    public String status;


    public MemberAddressUpdatePost(AsyCallBack<MemberAddressUpdatePost.Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        // The message is stored before the code check, so it is kept on failure too.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return info;
        } else {
            return null;
        }

    }

    public class Info {

    }
}
