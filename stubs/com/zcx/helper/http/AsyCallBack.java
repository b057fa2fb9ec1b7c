/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): the callbacks of one
 * request, all called on the main thread. The 4-argument onSuccess gets the object given to execute and
 * hands on to the 3-argument form.
 */
package com.zcx.helper.http;

public class AsyCallBack<T> {

    public void onStart(int what) throws Exception {
    }

    public void onSuccess(String toast, int what, T t) throws Exception {
    }

    public void onSuccess(String toast, int what, Object object, T t) throws Exception {
        onSuccess(toast, what, t);
    }

    public void onFail(String toast, int what) throws Exception {
    }

    public void onEnd(String toast, int what) throws Exception {
    }

    public void onProgress(long bytesWritten, long totalSize, int progress) throws Exception {
    }
}
