/*
 * Base screen for the app: it sets up the status bar on create, offers title-bar helpers, and
 * tidies input and popups on back. The title helpers look up fixed view ids and swallow any
 * exception, so on screens whose layout lacks that view the call does nothing. Subclasses register
 * an EditText and a PopupWindow through the setters so onBackPressed can close the keyboard and
 * dismiss the popup. They also override the empty click hooks such as onRightClick.
 */
package com.lc.dxalg.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.view.Rom;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.util.UtilKeyBoard;

/**
 * 基类
 */
public class BaseActivity extends AppV4Activity {

    /**
     * Written as the whole system UI visibility on OPPO and MIUI devices, and toggled in place of
     * the standard light-status-bar flag below API 23.
     */
    final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;

    public EditText editText;
    public PopupWindow popupWindow;

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // From API 23 the status bar is made transparent over the main_color window background,
        // with the light-status-bar flag set; older versions get only a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setBackgroundDrawableResource(R.color.main_color); // 设置底层背景颜色
            View decor = this.getWindow().getDecorView();
            // 全屏布局并使用深色状态栏图标
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0x00000000);
        } else {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On these ROMs the visibility is replaced by the custom flag, which drops the flags set
        // above; setLightStatusBarIcon(true) then adds the light flag back, so on API 23+ the
        // result is 16 | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (Rom.isOppo() || Rom.isMiui()) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
            setLightStatusBarIcon(true);
        }
    }

    public void setLightStatusBarIcon(boolean isLight) {
        Window window = getWindow();
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Reads the current flags and changes a single bit, so other visibility flags survive.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        // API 23+ uses SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; older versions set or clear the custom
        // value 16 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLight) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (isLight) {
                systemUiVisibility |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            } else {
                systemUiVisibility &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            }
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public void setTitleName(String value) {
        try {
            ((TextView) findViewById(R.id.title_name)).setText(value);
        } catch (Exception ignored) {
        }
    }

    public void setRightName(String value) {
        try {
            TextView rightName = (TextView) findViewById(R.id.title_right_name);
            // A null value leaves the right text and its visibility untouched.
            if (value != null) {
                rightName.setText(value);
                rightName.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    public void setRightImage(int value) {
        try {
            ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
            rightImage.setImageResource(value);
            rightImage.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    public void setRight1Image(int value) {
        try {
            ImageView rightImage1 = (ImageView) findViewById(R.id.title_right_image1);
            rightImage1.setImageResource(value);
            rightImage1.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    public void setKeyword(String keyword) {
        try {
            ((EditText) findViewById(R.id.title_keyword)).setText(keyword);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns an empty string when the layout has no keyword field.
     */
    public String getKeyword() {
        try {
            return ((EditText) findViewById(R.id.title_keyword)).getText().toString().trim();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Empty hooks for subclasses; AddEditAddressActivity and AddressSelectionActivity override
     * onRightClick for their save and manage buttons.
     */
    public void onRightItemClick(View v) {
    }

    public void onRight1ItemClick(View v) {
    }

    public void onBack(View v) {
        onBackPressed();
    }

    public void onRightClick(View v) {
    }

    public void onRightMoreClick(View v) {
    }

    /**
     * Before the default back action, this clears the keyword field, hides the keyboard for the
     * window and for the registered EditText, and dismisses the registered popup only if it is
     * showing; an exception in either keyword step is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.title_keyword));
        } catch (Exception ignored) {
        }

        try {
            ((EditText) findViewById(R.id.title_keyword)).setText("");
        } catch (Exception ignored) {
        }

        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }

        if (getEditText() != null)
            UtilKeyBoard.closeKeybord(getEditText());
        if (getPopupWindow() != null)
            if (getPopupWindow() != null && getPopupWindow().isShowing())
                getPopupWindow().dismiss();

        // Any exception from the default back handling is swallowed rather than crashing the
        // screen.
        try {
            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is shared through BaseApplication, so it is dismissed here if it is
        // still showing, which stops it outliving its screen.
        super.onDestroy();
        if (BaseApplication.loadingDialog != null && BaseApplication.loadingDialog.isShowing()) {
            BaseApplication.loadingDialog.dismiss();
        }
    }
}
