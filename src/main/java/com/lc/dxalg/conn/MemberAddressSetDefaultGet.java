/*
 * Sets the address with the given id as the default. parser returns an Info holding only the
 * response code.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_address/set_default")
public class MemberAddressSetDefaultGet extends BaseAsyGet<MemberAddressSetDefaultGet.Info> {

    public MemberAddressSetDefaultGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String id;


    /**
     * The message goes only to TOAST; Info.message stays null, so callers should rely on code.
     */
    @Override
    protected MemberAddressSetDefaultGet.Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST = jsonObject.optString("message");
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
