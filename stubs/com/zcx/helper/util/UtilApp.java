// Stand-in for the unavailable com.zcx.helper library: phone call and version name of the app.
package com.zcx.helper.util;

import android.content.Intent;
import android.net.Uri;

import com.zcx.helper.app.AppApplication;

public final class UtilApp {

    private UtilApp() {
    }

    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.INSTANCE.startActivity(intent);
    }

    public static String versionName() {
        try {
            return AppApplication.INSTANCE.getPackageManager()
                    .getPackageInfo(AppApplication.INSTANCE.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
