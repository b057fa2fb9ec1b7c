/*
 * Submits a location-shop application made of a shop type, a title, a phone number and document
 * images held as File fields. The response is reduced to its code and message. parser does not
 * check code or set TOAST, so the caller must read Info.code to tell success from failure.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("set_shop/location")
@HttpProgress
public class LocalPavilion_ShopsPost extends BaseAsyPostForm<LocalPavilion_ShopsPost.Info> {

    public LocalPavilion_ShopsPost(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * 0 marks a physical store and 1 a personal store; the two certificate images are required
     * only for type 0.
     */
    public int type;//店铺类型：0实体店，1个人店
    public String title;//店铺的名称、姓名
    /**
     * Stored as a long, so the number must fit the long range and cannot keep leading zeros.
     */
    public long phone;//手机号码
    public File bussiness_file;//营业执照图片（实体店必传）
    public File brand_file;//品牌授权证书/商标证书 （实体店必传）
    public File operator_file_front;//操作人身份证图片（正面）
    public File operator_file_after;//操作人身份证图片（反面）


    /**
     * Always returns a new Info, whatever the code; a missing key gives code 0 and an empty
     * message.
     */
    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info mObject = new Info();
        mObject.code = jsonObject.optInt("code");
        mObject.message=jsonObject.optString("message");
        return mObject;
    }

    public static class Info {

        public int code;

        public String message;

    }
}
