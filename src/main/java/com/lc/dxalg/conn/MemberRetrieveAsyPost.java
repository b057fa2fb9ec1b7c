/*
 * Sends a username with a new password; the parser returns an empty Info that carries no data.
 */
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
		// Returns a fresh empty Info whatever the parsed object holds.
		return new MemberRetrieveAsyPost.Info();
	}

	public class Info {
	}
}
