/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): a POST request with a
 * form-urlencoded body, or a multipart body when a parameter is a file (see AsyHttp).
 */
package com.zcx.helper.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class AsyPost<T> extends AsyHttp<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    String send(HttpURLConnection connection, List<Param> params, boolean encode) throws IOException {
        if (hasFiles(params)) {
            String boundary = "----AsyPost" + System.nanoTime();
            return post(connection, "multipart/form-data; boundary=" + boundary, multipart(params, boundary));
        }
        return post(connection, "application/x-www-form-urlencoded; charset=UTF-8", form(params, true).getBytes("UTF-8"));
    }
}
