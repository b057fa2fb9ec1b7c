/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): a POST request with a
 * multipart/form-data body; File fields and the elements of List<File> fields become file parts (see
 * AsyHttp and fieldKey).
 */
package com.zcx.helper.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class AsyPostForm<T> extends AsyHttp<T> {

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    String send(HttpURLConnection connection, List<Param> params, boolean encode) throws IOException {
        String boundary = "----AsyPostForm" + System.nanoTime();
        return post(connection, "multipart/form-data; boundary=" + boundary, multipart(params, boundary));
    }
}
