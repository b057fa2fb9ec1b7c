/*
 * Gives picture-capable activities a see-through status bar over the main_color window background,
 * with dark status-bar icons where the platform allows. onCreate sets the base window flags for
 * the API level. When Rom reports an Oppo or MIUI device, it then overwrites the system UI
 * visibility and calls setLightStatusBarIcon to set the icon flag again. Subclasses also inherit a
 * tolerant title setter and a back handler that finishes the activity.
 */
package com.lc.dxalg.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.Rom;
import com.zcx.helper.activity.AppV4PictureActivity;

/**
 * 沉浸式状态栏
 */

public abstract class BasePictureActivity extends AppV4PictureActivity {

    final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setBackgroundDrawableResource(R.color.main_color);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0);

        } else {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        //特殊的机型
        if (Rom.isOppo()|| Rom.isMiui()) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Replaces the whole visibility word, which clears the layout-fullscreen and
            // light-status flags set above; setLightStatusBarIcon then ORs back only the single
            // icon flag for this API level.
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
            setLightStatusBarIcon(true);

        }

    }

    public void setLightStatusBarIcon(boolean lightStatusBarIcon) {

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Read-modify-write, so only one bit changes and every other visibility flag survives; for
        // example, passing false on API 23 clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and leaves the
        // fullscreen-layout bit as it was.
        int oldVis = window.getDecorView().getSystemUiVisibility();
        int newVis = oldVis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBarIcon) {
                newVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newVis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (lightStatusBarIcon) {
                newVis |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            } else {
                newVis &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            }
        }
        window.getDecorView().setSystemUiVisibility(newVis);
    }


    /**设置标题的名字
     * @param titleName*/
    public void setTitleName(String titleName){
        // Any exception is swallowed, so a layout with no title_name view, or with one that is not
        // a TextView, just leaves the title unset.
        try{  ((TextView)findViewById(R.id.title_name)).setText(titleName);}catch (Exception e){}
    }


    public void onBack(View view) {
        finish();
    }
}
