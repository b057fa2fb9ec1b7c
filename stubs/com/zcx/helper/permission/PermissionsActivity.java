// Stand-in for the unavailable com.zcx.helper library: a see-through activity that asks for
// runtime permissions and calls back only when all of them are granted.
package com.zcx.helper.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.zcx.helper.app.AppApplication;

public class PermissionsActivity extends Activity {

    private static final String PERMISSIONS = "permissions";

    private static final int REQUEST = 1;

    private static PermissionsCallBack pending;

    public interface PermissionsCallBack {

        void onSuccess();
    }

    public static void StartActivity(String[] permissions, PermissionsCallBack callBack) {
        pending = callBack;
        Intent intent = new Intent(AppApplication.INSTANCE, PermissionsActivity.class);
        intent.putExtra(PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.INSTANCE.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(PERMISSIONS);
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23 || granted(permissions)) {
            done(true);
        } else if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST);
        }
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        done(all);
    }

    private void done(boolean success) {
        PermissionsCallBack callBack = pending;
        pending = null;
        finish();
        if (success && callBack != null) {
            callBack.onSuccess();
        }
    }
}
