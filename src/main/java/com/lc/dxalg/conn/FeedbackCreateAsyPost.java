/*
 * Posts a feedback entry made of a type, content and contact, and returns the reply code with the
 * server message put in TOAST.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("feedback/feedback_create")
public class FeedbackCreateAsyPost extends BaseAsyPost<FeedbackCreateAsyPost.Info> {

    /**
     * type: 类型 ,
     * content: 内容 ,
     * contact: 联系方式
     */

    public	String	type	=	"";
    public	String	content	=	"";
    public	String	contact	=	"";

    public FeedbackCreateAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected FeedbackCreateAsyPost.Info parser(JSONObject jsonObject) throws Exception {
        // An Info is returned for every reply, so callers must judge success from code.
        Info msg = new Info();
        msg.code = jsonObject.optInt("code");
        TOAST = jsonObject.optString("message");
        return msg;
    }


    public static class Info {
        public int code;
        public String message;

    }
}
