// Stand-in for the unavailable com.zcx.helper library: runs doHandler() on a background thread
// as soon as it is made, then doComplete(result) on the UI thread.
package com.zcx.helper.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class UtilAsyHandler<T> {

    public UtilAsyHandler() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = doHandler();
                } catch (RuntimeException e) {
                    Log.e("UtilAsyHandler", "doHandler failed", e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        doComplete(result);
                    }
                });
            }
        }, "UtilAsyHandler").start();
    }

    protected abstract T doHandler();

    protected abstract void doComplete(T result);
}
