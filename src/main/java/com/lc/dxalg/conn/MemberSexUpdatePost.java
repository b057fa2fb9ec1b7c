/*
 * Sends a new sex value for the stored user and yields the reply's data text when the server
 * reports code 200.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member/sex_update")
public class MemberSexUpdatePost extends BaseAsyPost<String> {

    public MemberSexUpdatePost(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Read from stored preferences once, when the request object is built.
     */
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String sex;

    @Override
    protected String parser(JSONObject root) throws Exception {
        TOAST = root.optString("message");
        // Returns the data text for code 200 and null for any other code; the message goes to
        // TOAST in both cases.
        return root.optInt("code") == 200 ? root.optString("data") : null;
    }
}
