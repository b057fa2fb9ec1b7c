/*
 * Base POST request for the shop interfaces host. It stores the message in TOAST and, on code 200,
 * passes the "data" object to parserData.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

@HttpServer("https://www.shop.example/index.php/interfaces/")
public class BaseAsyPost<T> extends AsyPost<T> {
    public BaseAsyPost(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    protected T parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            // optJSONObject returns null when data is missing or is not an object, so overrides
            // may receive null.
            return parserData(json.optJSONObject("data"));
        }
        return null;
    }

    protected T parserData(JSONObject data) {
        return null;
    }
}
