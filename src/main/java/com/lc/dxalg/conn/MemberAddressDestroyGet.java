/*
 * Deletes the address whose id is set by the caller. parser always returns an Info with code and
 * message, and the message is also copied into TOAST.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_address/destroy")
public class MemberAddressDestroyGet extends BaseAsyGet<MemberAddressDestroyGet.Info> {

    public MemberAddressDestroyGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String id;


    /**
     * No success check is made here; a missing code reads as 0.
     */
    @Override
    protected MemberAddressDestroyGet.Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST=info.message = jsonObject.optString("message");
        return info;
    }

    /**
     * A non-static inner class, so it is created through the request instance.
     */
    public class Info {
        public int code;
        public String message;
    }


}
