/*
 * Submits a lottery-prize order with its shipping address to draw/generating_order; parser reduces
 * the reply to code and message, as the auction variant does.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生成订单
 */
@HttpInlet("draw/generating_order")
public class ConfirmLotteryContextGet extends BaseAsyGet<ConfirmLotteryContextGet.Info> {

    public String address_name;//姓名

    public String address_phone;//电话

    public String address_area;//所在地区

    public String address_site;//地址详情

    public String order_id;//抽奖订单

    /**
     * The address fields and order_id are not set here and remain null until assigned.
     */
    public ConfirmLotteryContextGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonRoot) throws Exception {
        Info info = new Info();
        info.code=jsonRoot.optInt("code");
        info.message=TOAST=jsonRoot.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;

    }
}
