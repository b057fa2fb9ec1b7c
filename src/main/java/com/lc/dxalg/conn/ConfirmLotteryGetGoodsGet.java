/*
 * Confirms receipt of a lottery order at draw/confirmation, using the order id passed in, and
 * reports back code and message.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 确认收货
 */
@HttpInlet("draw/confirmation")
public class ConfirmLotteryGetGoodsGet extends BaseAsyGet<ConfirmLotteryGetGoodsGet.Info> {

    public String order_id;//抽奖订单

    public ConfirmLotteryGetGoodsGet(String order_id,AsyCallBack<Info> back) {
        super(back);
        this.order_id=order_id;
    }

    @Override
    protected Info parser(JSONObject jsonRoot) throws Exception {
        Info info = new Info();
        // A missing code becomes 0; the message is copied into TOAST as well as into Info.
        info.code=jsonRoot.optInt("code");
        info.message=TOAST=jsonRoot.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;

    }
}
