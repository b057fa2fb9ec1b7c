// Stand-in for the unavailable com.zcx.helper library: short toasts shown on the UI thread.
package com.zcx.helper.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public final class UtilToast {

    private UtilToast() {
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text) || AppApplication.INSTANCE == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppApplication.INSTANCE, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
