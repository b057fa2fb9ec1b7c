/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): a GET request; the
 * parameters go into the query string (see AsyHttp).
 */
package com.zcx.helper.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class AsyGet<T> extends AsyHttp<T> {

    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    String target(String url, List<Param> params, boolean encode) throws IOException {
        String query = form(params, encode);
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    @Override
    String send(HttpURLConnection connection, List<Param> params, boolean encode) throws IOException {
        connection.setRequestMethod("GET");
        return read(connection);
    }
}
