/*
 * Base GET request for the shop interfaces host. It unwraps the common code, message and data
 * envelope, then hands "data" to whichever parserData overload matches its JSON type.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://www.shop.example/index.php/interfaces/")
public class BaseAsyGet<T> extends AsyGet<T> {
    public BaseAsyGet(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    protected T parser(JSONObject json) throws Exception {
        // message goes into TOAST for every code, so a failed call still carries the server's
        // text.
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            // getJSONObject throws when data is an array or is missing, so the catch retries it as
            // an array. If that also throws, the exception leaves parser.
            try {
                return parserData(json.getJSONObject("data"));
            } catch (Exception e) {
                return parserData(json.getJSONArray("data"));
            }
        }
        // Any code other than 200 gives a null result.
        return null;
    }

    /**
     * Subclasses override the overload that matches their payload. The default returns null.
     */
    protected T parserData(JSONObject data) {
        return null;
    }

    protected T parserData(JSONArray data) {
        return null;
    }
}
