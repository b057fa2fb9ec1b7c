/*
 * Hosts the app's four-tab main screen. A NavigationManager's change callback recolours the tab
 * icons and labels, and onClick picks the fragment to show; the last two tabs are gated behind a
 * login check. On each resume it reads the clipboard and posts any text carrying the coupon marker
 * as a coupon token, and a successful reply opens a dialog whose buttons clear the clipboard. A
 * location listener registered in onCreate and removed in onDestroy writes each fix into
 * preferences. Layout setup also checks for upgrades, may open a chat connection, sends a
 * timestamped event and stores the member nickname, and back presses go through a two-second
 * double-press exit.
 */
package com.lc.dxalg.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.UpdateAdapter;
import com.lc.dxalg.conn.CopyCouponInfoPost;
import com.lc.dxalg.conn.MemberMyListAsyGet;
import com.lc.dxalg.conn.QuickHandGet;
import com.lc.dxalg.dialog.CouponTokenDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.CopyCouponResult;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.ClassilyFragment;
import com.lc.dxalg.fragment.HomeFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.location.LocationModular;
import com.lc.dxalg.utils.Utils;
import com.tencent.bugly.beta.Beta;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack;
import com.zcx.helper.http.AsyCallBack;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.navigation_home)
    private ViewGroup home;
    @BoundView(isClick = true, value = R.id.navigation_classily)
    private ViewGroup classily;
    @BoundView(isClick = true, value = R.id.navigation_car)
    private ViewGroup car;
    @BoundView(isClick = true, value = R.id.navigation_my)
    private ViewGroup my;
    /**
     * Static, so the manager built by the latest onAsyLayoutInit is reachable from other classes
     * without an activity reference; onClick and NavigationCallBack both switch fragments through
     * it.
     */
    public static NavigationManager navigationManager;
    public List<UpdateAdapter.UpdataItem> list = new ArrayList<>();
    private QuickHandGet quickHandGet;

    final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the coupon dialog when the screen stops, so it is not left open in the
        // background; onResume checks the clipboard again on return.
        if (couponTokenDialog != null && couponTokenDialog.isShowing()) {
            couponTokenDialog.dismiss();
        }
    }

    /**
     * Recreated for every successful coupon lookup; null until the first one.
     */
    private CouponTokenDialog couponTokenDialog;
    /**
     * Assigned in onResume; clearClipboard depends on it, which holds because the dialog that
     * calls it only opens after a resume-triggered lookup.
     */
    private ClipboardManager clipboardManager;
    private String coupon_token;

    @Override
    protected void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String c = null;
        // Any failure here, such as getPrimaryClip returning null or an item without text, is
        // caught and leaves c null, which the emptiness check below skips.
        try {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            c = item.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(TextUtils.isEmpty(c))) {
            // Only clipboard text containing the share marker phrase is treated as a coupon share;
            // other copied text is ignored.
            if (c.contains("￥，到【示例商城】即可查看")) {
                Log.e("剪切板==: ", c);
                // The trimmed result of Utils.splitData, with the ￥ sign as both delimiters,
                // becomes the token posted to the server; the reply goes to couponInfoPost's
                // success callback further down.
                String s = Utils.splitData(c, "￥", "￥").trim();
                couponInfoPost.coupon_token = s;
                couponInfoPost.execute(false);
            }
        }
    }

    public void clearClipboard() {
        // Overwrites the clip with empty plain text so the next onResume finds an empty string and
        // does not post the same token again.
        ClipData clipData = ClipData.newPlainText("", "");
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_navigation);
        // Removed again in onDestroy.
        BaseApplication.locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
    }

    @Override
    public void onAsyLayoutInit(Bundle view) {

        Beta.checkUpgrade();

        // The chat connection is attempted only when both a stored uid and a token exist, and only
        // in the app's main process, found by comparing the package name with the name of the
        // current process id.
        if (!TextUtils.isEmpty(BaseApplication.BasePreferences.readUid()) &&
                !TextUtils.isEmpty(BaseApplication.BasePreferences.getToken())) {
            if (context.getApplicationInfo().packageName.equals(BaseApplication.getProcessName(android.os.Process.myPid()))) {
                RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        Log.e("LoginActivity", "--onTokenIncorrect");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("onSuccess: ", "连接上了");
                        RongIM.getInstance().disconnect();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("LoginActivity", "--ErrorCode" + errorCode.getMessage());
                    }
                });
            }

        }

        // Builds the fragment switcher over the navigation_content container; fragments are added
        // in the order home, classify, car, my, so positions 0 to 3 in the callback match that
        // order.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.navigation_content);
        navigationManager.setOnNavigationChangeCallBack(new OnNavigationChangeCallBack() {
            @Override
            public void onNavigationChange(Object fragment, int position) {
                // Every tab is first reset to its plain icon and the ae colour, then the one at
                // the new position gets its selected icon and the main colour; a position outside
                // 0 to 3 leaves all tabs plain.
                checkTab(home, R.mipmap.navigation_home, getResources().getColor(R.color.ae));
                checkTab(classily, R.mipmap.navigation_classily, getResources().getColor(R.color.ae));
                checkTab(car, R.mipmap.navigation_car, getResources().getColor(R.color.ae));
                checkTab(my, R.mipmap.navigation_my, getResources().getColor(R.color.ae));

                switch (position) {
                    case 0:
                        checkTab(home, R.mipmap.navigation_home_select, getResources().getColor(R.color.main_color));
                        break;
                    case 1:
                        checkTab(classily, R.mipmap.navigation_classily_select, getResources().getColor(R.color.main_color));
                        break;
                    case 2:
                        checkTab(car, R.mipmap.navigation_car_select, getResources().getColor(R.color.main_color));
                        break;
                    case 3:
                        checkTab(my, R.mipmap.navigation_my_select, getResources().getColor(R.color.main_color));
                        break;
                }
            }

            // Assumes each tab layout holds the icon as child 0 and the label as child 1.
            private void checkTab(ViewGroup viewGroup, int res, int color) {
                ((ImageView) viewGroup.getChildAt(0)).setImageResource(res);
                ((TextView) viewGroup.getChildAt(1)).setTextColor(color);
            }
        });

        navigationManager.addFragment(HomeFragment.class, ClassilyFragment.class, CarFragment.class, MyFragment.class);

        setAppCallBack(new NavigationCallBack());
        // Selects the home tab at start-up through the same path as a user click, which also fires
        // the highlight callback.
        onClick(home);

        long timeMillis = System.currentTimeMillis();
        Log.e("时间==", timeMillis + "");

        // quickHandGet already exists because the instance initializer at the end of the class
        // runs during construction; event type 1 is sent with the current time in milliseconds and
        // the reply is ignored.
        quickHandGet.event_type = 1;
        quickHandGet.event_time = String.valueOf(timeMillis);
        quickHandGet.execute();

        // Fetches the member profile and stores its nickname in preferences; other outcomes fall
        // to AsyCallBack's own handling.
        new MemberMyListAsyGet(new AsyCallBack<MemberMyListAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int what, MemberMyListAsyGet.Info info) throws Exception {
                super.onSuccess(toast, what, info);
                BaseApplication.BasePreferences.savename(info.nickname);
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_home:
                navigationManager.show(HomeFragment.class);
                break;
            case R.id.navigation_classily:
                navigationManager.show(ClassilyFragment.class);
                break;
            case R.id.navigation_car:
                // The car and my fragments are shown only from the login callback of
                // LoginRegisterActivity.CheckLoginStartActivity, so those tabs switch only when
                // that helper reports a login.
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String name) {
                        navigationManager.show(CarFragment.class);
                    }
                });
                break;
            case R.id.navigation_my:
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String name) {
                        navigationManager.show(MyFragment.class);
                    }
                });
                break;
        }
    }

    /**
     * Registered through setAppCallBack so other parts of the app can switch tabs here; each
     * method routes through onClick, so the login checks still apply.
     */
    public class NavigationCallBack implements AppCallBack {

        public void onHome() {
            onClick(home);
        }

        public void onCar() {
            onClick(car);
        }

        public void onMy() {
            onClick(my);
        }

        public void onExit() {
            // On exit, the car and my fragments are added to the manager again.
            navigationManager.addFragment(CarFragment.class, MyFragment.class);
        }
    }


    /**
     * Returns the installed package's versionCode as a string, for example 12 becomes "12", or an
     * empty string if the package lookup fails.
     */
    public String getVersionCode(Context context) {
        String versionCode = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();  // Press back twice to exit.
        }
        return false;
    }

    /**
     * Static, so the flag is shared by every instance of this activity; the timer thread clears
     * it.
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        // The first press sets the flag and shows a toast; a second press within 2000 ms finds it
        // set and calls appExit, otherwise the timer resets it and cancels itself.
        if (!isExit) {
            isExit = true;  // Prepare for exiting
            ToastUtils.showShort("再按一次退出" + context.getResources().getString(R.string.app_name));
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;  // Cancel for exiting
                    tExit.cancel();
                }
            }, 2000);  // If back is not pressed again within 2 seconds, reset the flag.
        } else {
            BaseApplication.INSTANCE.appExit();
        }
    }


    private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack = new LocationModular.OnLocateionChangeCallBack() {
        @Override
        public void onLocationChange(AMapLocation aMapLocation) {
            // Latitude and longitude are stored as decimal strings, together with the address and
            // city text of the fix.
            BaseApplication.BasePreferences.saveLat(String.valueOf(aMapLocation.getLatitude()));
            BaseApplication.BasePreferences.saveLng(String.valueOf(aMapLocation.getLongitude()));
            BaseApplication.BasePreferences.saveAddress(aMapLocation.getAddress());
            BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());
            Log.e("onLocationChange: ", "aMapLocation.getAddress():" + aMapLocation.getAddress() + "aMapLocation.getCity():" + aMapLocation.getCity() + "aMapLocation.getCountry():" + aMapLocation.getCountry());
        }

        // Location errors are ignored, so the stored values from the last good fix stay in place.
        @Override
        public void onLocationError(AMapLocation aMapLocation) {

        }
    };

    @Override
    protected void onDestroy() {

        // Unregisters before super.onDestroy so the application-wide location module stops calling
        // back into this destroyed activity.
        BaseApplication.locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);
        super.onDestroy();
    }

    private CopyCouponInfoPost couponInfoPost = new CopyCouponInfoPost(new AsyCallBack<CopyCouponResult>() {
        @Override
        public void onSuccess(String toast, int what, final CopyCouponResult result) throws Exception {
            // Only a reply code of 200 opens the dialog; any other code leaves the clipboard
            // untouched, so the same token is posted again on the next resume.
            if (result.code == 200) {
                couponTokenDialog = new CouponTokenDialog(context, result.data.picUrl, result.data.title) {
                    @Override
                    public void onAffirm() {
                        // Clears the clipboard before opening CopyCouponWelfareActivity with the
                        // returned coupon data.
                        clearClipboard();
                        startActivity(new Intent(context, CopyCouponWelfareActivity.class).putExtra("coupon_info", result.data));
                    }

                    @Override
                    public void onClose() {
                        clearClipboard();
                    }
                };
                couponTokenDialog.show();
            }

        }
    });

    {
        // Instance initializer that runs during construction, so quickHandGet is ready before
        // onAsyLayoutInit uses it; its success handler does nothing.
        quickHandGet = new QuickHandGet(new AsyCallBack<BaseModel>() {
            @Override
            public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {

            }
        });
    }
}
