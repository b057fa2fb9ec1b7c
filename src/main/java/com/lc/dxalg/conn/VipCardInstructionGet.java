/*
 * Fetches the member card instructions for the stored user and binds the entire reply to
 * VipCardInstructionResult with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.VipCardInstructionResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_ship_card/instructions")
public class VipCardInstructionGet extends BaseAsyGet<VipCardInstructionResult> {

    /**
     * The uid is read from preferences at construction time.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public VipCardInstructionGet(AsyCallBack<VipCardInstructionResult> back) {
        super(back);
    }

    @Override
    protected VipCardInstructionResult parser(JSONObject t) throws Exception {
        // Gson ignores reply keys that have no matching field in the result class.
        return new Gson().fromJson(t.toString(),VipCardInstructionResult.class);
    }
}
