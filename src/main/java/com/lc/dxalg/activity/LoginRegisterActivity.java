/*
 * Hosts login and registration as two fragments in a ViewPager switched by NavigationManager, with
 * the tab header marking the current page. The static CheckLoginStartActivity overloads are the
 * entry points. When no uid is stored, they park the caller's callback in a static field and open
 * this screen; otherwise they call the callback at once with the stored values. The static code
 * value decides what back does: null or "0" just finishes, and any other value first sends
 * NavigationActivity home.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.fragment.LoginFragment;
import com.lc.dxalg.fragment.RegisterFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack;
import com.zcx.helper.util.UtilKeyBoard;

/**
 * 注册/登录界面
 */
public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.login_register_login)
    private ViewGroup login;
    @BoundView(isClick = true, value = R.id.login_register_register)
    private ViewGroup register;

    private NavigationManager navigationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_login_register);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        try {
            // getStringExtra yields null when the launch carried no "code" extra, so this
            // overwrites the static value, and back then simply finishes. Only the third overload
            // adds the extra.
            code = getIntent().getStringExtra("code");
        } catch (Exception ignored) {
        }
        this.navigationManager = NavigationManagerFactory.createV4Pager(this, (ViewPager) findViewById(R.id.login_register_view_pager));
        this.navigationManager.setOnNavigationChangeCallBack(new OnNavigationChangeCallBack() {
            @Override
            public void onNavigationChange(Object o, int page) {
                // Both tabs are cleared first so that exactly one indicator shows. Page 0 is login
                // and page 1 is register, matching the order given to addFragment.
                setTab(login, false);
                setTab(register, false);
                switch (page) {
                    case 0:
                        setTab(login, true);
                        break;
                    case 1:
                        setTab(register, true);
                        break;
                }
            }

            public void setTab(ViewGroup view, boolean is) {
                // Child 1 of each tab group is its indicator, so each tab layout needs at least
                // two children. INVISIBLE keeps the indicator's space so the tab does not shift.
                view.getChildAt(1).setVisibility(is ? View.VISIBLE : View.INVISIBLE);
            }
        });
        this.navigationManager.addFragment(LoginFragment.class, RegisterFragment.class);
        // When show(bundle) returns false, the login fragment is shown by default.
        if (!navigationManager.show(bundle))
            this.navigationManager.show(LoginFragment.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_register_login:
                navigationManager.show(LoginFragment.class);
                break;
            case R.id.login_register_register:
                navigationManager.show(RegisterFragment.class);
                break;
        }
    }

    public static LoginCallBack LoginCallBack;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is dropped only when the activity is really finishing, not when it is
        // destroyed for a configuration change. LoginCallBack2 is not cleared here.
        if (isFinishing()) {
            LoginCallBack = null;
        }
    }

    public static boolean CheckLoginStartActivity(Context context, LoginCallBack2 callBack) {
        // An empty stored uid means no login. In that case the callback is saved and false is
        // returned; otherwise login2 runs now with the stored uid, username and avatar, and the
        // result is true.
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            LoginCallBack2 = callBack;
            Intent intent = new Intent(context, LoginRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        } else {
            callBack.login2(BaseApplication.BasePreferences.readUid(), BaseApplication.BasePreferences.readUsername(), BaseApplication.BasePreferences.readAvatar());
            return true;
        }
    }

    public static boolean CheckLoginStartActivity(Context context, LoginCallBack callBack) {
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            LoginCallBack = callBack;
            // NEW_TASK lets a non-Activity context (the push receiver) start this screen.
            context.startActivity(new Intent(context, LoginRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return false;
        } else {
            callBack.login(BaseApplication.BasePreferences.readUid());
            return true;
        }
    }

    public static boolean CheckLoginStartActivity(Context context, LoginCallBack callBack, String code) {
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            LoginCallBack = callBack;
            // This launch adds no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity. The code
            // is kept both as an intent extra and in the static field.
            context.startActivity(new Intent(context, LoginRegisterActivity.class).putExtra("code", code));
            LoginRegisterActivity.code = code;
            return false;
        } else {
            callBack.login(BaseApplication.BasePreferences.readUid());
            return true;
        }
    }

    public interface LoginCallBack {
        public void login(String uid);
    }

    public interface LoginCallBack2 {
        public void login2(String id, String username, String head);
    }

    public static LoginCallBack2 LoginCallBack2;

    /**
     * Static, so it keeps its value across launches until onAsyLayoutInit or the third overload
     * sets it again.
     */
    public static String code = "0";

    @Override
    public void onBack(View view) {
        // Routes the title-bar back action through the same logic as the hardware back key.
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ", "111111111");
        try {
            // Hides the keyboard attached to the login field; any failure in the lookup or cast is
            // ignored.
            UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.login_username));
        } catch (Exception ignored) {
        }
        try {
            if (code == null) {
                finish();
            } else if (code .equals("0")) {
                finish();
            } else {
                // Any other code sends the app to NavigationActivity's home first.
                // super.onBackPressed still runs afterwards in every branch.
                try {
                    ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
                } catch (Exception ignored) {
                }
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        } catch (Exception ignored) {
        }
        super.onBackPressed();
    }
}
