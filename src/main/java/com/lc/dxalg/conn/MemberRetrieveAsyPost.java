package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member/retrieve")
public class MemberRetrieveAsyPost extends BaseAsyPost<MemberRetrieveAsyPost.Info> {

	public MemberRetrieveAsyPost(AsyCallBack<Info> back) {
		super(back);
	}

	public String password;
	public String username;

	@Override
	protected Info parserData(JSONObject jb) {
		MemberRetrieveAsyPost.Info info = new MemberRetrieveAsyPost.Info();
		return info;
	}

	public class Info {
	}
}
