/*
 * Registers a new member with username, verification code and password, and returns the user_id
 * the server reports.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member/register")
public class MemberRegisterPost extends BaseAsyPost<MemberRegisterPost.Info> {

	public MemberRegisterPost(AsyCallBack<Info> back) {
		super(back);
	}

	public String username;
	public String code;
	public String password;

	@Override
	protected Info parserData(JSONObject jb) {
		Info info = new Info();
		// optString gives "" when user_id is absent.
		info.user_id = jb.optString("user_id");
		return info;
	}

	public class Info {
		public String user_id;
	}
}
