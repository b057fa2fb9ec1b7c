/*
 * QR code scanning screen. The camera preview starts in onResume and its driver is closed in
 * onPause, alongside ScanQRCodeView's own onResume, onPause and onDestroy calls. Camera permission
 * is requested through PermissionGen with request code 100 on every resume. When the permission is
 * granted, onCamera shows the scan line and moves it vertically without end.
 */
package com.lc.dxalg.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.lc.dxalg.R;
import com.lc.dxalg.view.ScanQRCodeView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ScanQRCodeActivity extends BaseActivity {

    @BoundView(R.id.scan_qr_code_view)
    private ScanQRCodeView scanQRCodeView;
    @BoundView(R.id.scan_qr_line)
    private View line;
    private TranslateAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        setTitleName("扫描二维码");

    }

    @Override
    protected void onResume() {
        super.onResume();
        scanQRCodeView.onResume();
        // The preview is started before the permission request is made in the same call.
        scanQRCodeView.getCameraManager().startPreview();

        PermissionGen.needPermission(this,100,
                Manifest.permission.CAMERA
        );
    }

    @Override
    protected void onPause(){
        super.onPause();
        // the animation only exists once the camera permission was granted
        if (animation != null) {
            animation.cancel();
        }
        scanQRCodeView .onPause();
        // The camera driver is closed after the view's own onPause has run.
        scanQRCodeView.getCameraManager().closeDriver();
    }

    @Override
    protected void onDestroy(){
        // The view is destroyed before super.onDestroy.
        scanQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        // Results are forwarded so that PermissionGen can call the method annotated with the
        // matching request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera(){
        // X stays fixed at 90 scaled units. Y moves from 426-144 = 282 to 1006-246 = 760 scaled
        // units.
        animation = new TranslateAnimation(
                ScaleScreenHelperFactory.getInstance().getWidthHeight(90),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(90),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(426-144),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(1006-246)
        );
        animation.setDuration(2000);
        // A repeat count of -1 repeats the animation until onPause cancels it.
        animation.setRepeatCount(-1);
        line.setVisibility(View.VISIBLE);
        line.startAnimation(animation);
        animation.start();
    }
}
