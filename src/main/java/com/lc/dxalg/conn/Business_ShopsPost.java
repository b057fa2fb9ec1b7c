/*
 * Sends a form POST to set_shop/companys with a company name, business type, phone and several
 * image files, together with the stored user id. It returns only code and message. BaseAsyPostForm
 * has no envelope parsing, so this parser reads both keys directly and never checks the code.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("set_shop/companys")
@HttpProgress
public class Business_ShopsPost extends BaseAsyPostForm<Business_ShopsPost.Info> {
	
	public String title;//公司名称
	public File picUrl;//logo
	public File trading_permit;//营业执照
	/**
	 * Read from preferences when the request object is built.
	 */
	public String user_id = BaseApplication.BasePreferences.readUid();//用户id
	public int type;//经营类型
	public long phone;//电话
	public File faren_file_after;//法人
	public File operator_file_after;
	public File operator_file_front;
	public File business_licence;

    public Business_ShopsPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // An Info is returned for every code, so callers must test code == 200 themselves.
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
