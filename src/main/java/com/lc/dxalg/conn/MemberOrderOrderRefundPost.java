/*
 * Submits an after-sales refund request for one order, carrying type, cause, explanation, amount,
 * an optional tracking number and proof images in picArr, and hands back the server's code and
 * message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet(value = "member_order/order_refund")
public class MemberOrderOrderRefundPost extends BaseAsyPostForm<MemberOrderOrderRefundPost.Info> {

    public MemberOrderOrderRefundPost(AsyCallBack<MemberOrderOrderRefundPost.Info> asyCallBack) {
        super(asyCallBack);
    }

    public String order_number; // 订单编号
    public String type; // 售后类型
    public String cause; // 退款原因
    public String explain; // 退款说明
    public String amount; // 退款金额
    /**
     * Starts as an empty list, so callers add files to it instead of assigning a new list.
     */
    public List<File> picArr = new ArrayList<>(); // 退款凭证
    /**
     * Read from stored preferences once, when the request object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String tracking_number; // 快递编号

    @Override
    protected String fieldKey(String fileFieldNameHost, int index) {
        return index + "";
    }

    @Override
    protected Info parser(JSONObject jb) throws Exception {
        MemberOrderOrderRefundPost.Info info = new MemberOrderOrderRefundPost.Info();
        info.code = jb.optInt("code");
        TOAST = info.message = jb.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
