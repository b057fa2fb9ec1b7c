/*
 * Creates a shipping address for the stored user from the name, phone, area and address fields set
 * by the caller. parser reduces the reply to code and message, and puts the message into TOAST as
 * well.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_address/create")
public class MemberAddressCreatePost extends BaseAsyPost<MemberAddressCreatePost.Info> {

    public MemberAddressCreatePost(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Read from preferences when the object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String name;
    public String phone;
    public String area_id;
    public String area_info;
    public String address;
    public String status;


    /**
     * Returns an Info whatever the code, so callers must check Info.code themselves.
     */
    @Override
    protected MemberAddressCreatePost.Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST=info.message = jsonObject.optString("message");
        return info;
    }

    /**
     * A non-static inner class, created through the request instance in parser.
     */
    public class Info {
        public int code;
        public String message;
    }


}
