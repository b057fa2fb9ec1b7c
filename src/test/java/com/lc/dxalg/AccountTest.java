/*
 * Drives account screens through the app's tabs under Robolectric. Each test sets the server's
 * replies with json before acting, then types into fields and clicks views. It checks the last
 * recorded request's parameters, the saved login in BaseApplication.BasePreferences, toasts, and
 * which activities finish or start next. server.last returns null when a path was never requested,
 * which is how the tests prove that a local check stopped a request.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.activity.AboutUsActivity;
import com.lc.dxalg.activity.AccountSecurityActivity;
import com.lc.dxalg.activity.BoundPhoneActivity;
import com.lc.dxalg.activity.ChangeLoginPswActivity;
import com.lc.dxalg.activity.ChangePhoneActivity;
import com.lc.dxalg.activity.EditNicknameActivity;
import com.lc.dxalg.activity.HelpCenterActivity;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.PersonalInfoActivity;
import com.lc.dxalg.activity.ResetPasswordActivity;
import com.lc.dxalg.activity.RetrievePasswordActivity;
import com.lc.dxalg.activity.SettingActivity;
import com.lc.dxalg.conn.WeChatLoginGet;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Log in, WeChat log-in and bind phone, register, password, personal info, settings. */
public class AccountTest extends AppTest {

    /**
     * Success body with an empty data object, for calls whose reply content the tests never read.
     */
    private static final String OK = "{\"code\":200,\"message\":\"操作成功\",\"data\":{}}";

    /** Whether a fragment of that type is shown. */
    private static boolean visible(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps a tab in the navigation activity and returns the login screen that this tap is expected
     * to start while logged out.
     */
    private LoginRegisterActivity loginScreen(NavigationActivity nav, int tab) {
        click(nav, tab);
        return next(nav, LoginRegisterActivity.class);
    }

    /** The my tab asks for a login; the request carries the typed phone and password. */
    @Test
    public void loginFromMyTabSavesUidAndOpensMyTab() throws Exception {
        // The reply's user_id 42 and username are the values later expected in the saved
        // preferences.
        json("member/login", "{\"code\":200,\"message\":\"登录成功\",\"data\":{\"user_id\":\"42\",\"avatar\":\"a.png\",\"username\":\"13800000000\"}}");
        NavigationActivity nav = tabs();
        LoginRegisterActivity login = loginScreen(nav, R.id.navigation_my);
        type(root(login), R.id.login_username, "13800000000");
        type(root(login), R.id.login_password, "abc123");
        click(login, R.id.login_login);
        assertEquals("13800000000", server.last("member/login").param("username"));
        assertEquals("abc123", server.last("member/login").param("password"));
        // The uid comes from the reply's user_id, not from anything typed.
        assertEquals("42", BaseApplication.BasePreferences.readUid());
        assertEquals("13800000000", BaseApplication.BasePreferences.readUsername());
        assertTrue(login.isFinishing());
        // After login the tab that asked for it is shown.
        assertTrue(visible(nav, MyFragment.class));
    }

    @Test
    public void loginRejectsShortPhoneAndServerRefusalKeepsLoggedOut() throws Exception {
        // The refusal is queued up front, but the seven-digit phone must fail on the device
        // without ever reaching it.
        json("member/login", "{\"code\":400,\"message\":\"密码错误\"}");
        NavigationActivity nav = tabs();
        LoginRegisterActivity login = loginScreen(nav, R.id.navigation_car);
        type(root(login), R.id.login_username, "1380000");
        type(root(login), R.id.login_password, "abc123");
        click(login, R.id.login_login);
        assertEquals("请输入正确的手机号", toast());
        // No request at all proves the phone check runs before sending.
        assertNull(server.last("member/login"));

        type(root(login), R.id.login_username, "13800000000");
        click(login, R.id.login_login);
        // The server's own message is toasted on a non-200 code.
        assertEquals("密码错误", toast());
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertFalse(login.isFinishing());
        // After a refused login the uid stays empty, the login screen stays open, and the car tab
        // that asked for it is not shown.
        assertFalse(visible(nav, CarFragment.class));
    }

    /** WeChat log-in reaches the ShareSDK stand-in, which reports failure; the bind screen works as the code starts it. */
    @Test
    public void weChatLoginReportsMissingClientAndBindPhoneLogsIn() throws Exception {
        NavigationActivity nav = tabs();
        LoginRegisterActivity login = loginScreen(nav, R.id.navigation_my);
        click(login, R.id.login_retrieve_wx);
        // Without a package named com.tencent.mm the app stops before authorising.
        assertEquals("请先安装微信", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with that name through the shadow package manager gets the tap past
        // the install check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(login, R.id.login_retrieve_wx);
        assertEquals("授权失败", toast());
        // A failed authorisation makes no server call.
        assertNull(server.last("we_chat/obtain"));

        json("We_chat/obtain_zhuce", "{\"code\":200,\"message\":\"绑定成功\",\"data\":{\"user_id\":\"77\"}}");
        WeChatLoginGet.Info info = new WeChatLoginGet.Info();
        info.code = 403;
        info.unionid = "union-1";
        info.nickname = "微信用户";
        info.sex = "1";
        // The bind screen is started directly with an Info extra, as the log-in code passes it.
        BoundPhoneActivity bound = start(BoundPhoneActivity.class, new Intent(login, BoundPhoneActivity.class).putExtra("info", info));
        type(root(bound), R.id.boundphone_appusername, "13900000000");
        type(root(bound), R.id.boundphone_apppassword, "pw1234");
        click(bound, R.id.boundphone_sure);
        // ShopRequest fails the test here if the bind request was never sent.
        ShopRequest r = new ShopRequest(server.last("We_chat/obtain_zhuce"));
        assertEquals("union-1", r.p("unionid"));
        assertEquals("13900000000", r.p("tel"));
        assertEquals("pw1234", r.p("password"));
        assertEquals("77", BaseApplication.BasePreferences.readUid());
        // A successful bind starts the navigation activity.
        nextIntent(bound, NavigationActivity.class);
    }

    /** Register tab, code button counts down, register logs in. */
    @Test
    public void registerSendsCodeCountsDownAndLogsIn() throws Exception {
        // The code reply carries the phone and code 1234, which the typed code is later checked
        // against.
        json("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"phone\":\"13700000000\",\"code\":\"1234\"}}");
        json("member/register", "{\"code\":200,\"message\":\"注册成功\",\"data\":{\"user_id\":\"88\"}}");
        NavigationActivity nav = tabs();
        LoginRegisterActivity login = loginScreen(nav, R.id.navigation_my);
        click(login, R.id.login_register_register);
        settle(login);
        View root = root(login);
        type(root, R.id.register_phone, "13700000000");
        TextView getCode = root.findViewById(R.id.register_get_verification);
        clickText(root, "获取验证码");
        // Registration asks for its code with type "reg"; the password retrieval flow uses "find".
        assertEquals("reg", server.last("member/get_code").param("type"));
        assertEquals("13700000000", server.last("member/get_code").param("phone"));
        assertFalse(getCode.isEnabled());
        // The button is disabled at once and shows the start of its countdown, 60s.
        assertEquals("60s", getCode.getText().toString());

        type(root, R.id.register_verification, "1234");
        type(root, R.id.register_password, "abc123");
        click(login, R.id.register_register);
        // With the agreement box unticked, registration is refused with a toast and no request.
        assertEquals("请阅读并同意《用户协议》", toast());
        assertNull(server.last("member/register"));

        click(login, R.id.regist_agree_checkbox);
        click(login, R.id.register_register);
        assertEquals("1234", server.last("member/register").param("code"));
        assertEquals("abc123", server.last("member/register").param("password"));
        // Successful registration saves the reply's user_id 88, closes the login screen and shows
        // the my tab.
        assertEquals("88", BaseApplication.BasePreferences.readUid());
        assertTrue(login.isFinishing());
        assertTrue(visible(nav, MyFragment.class));
    }

    /** Forgot password, code check, reset with both fields. */
    /** My tab > login > 找回密码. */
    private RetrievePasswordActivity retrieveScreen() {
        // Opens the login screen from the my tab, taps 找回密码 and returns the retrieval screen
        // started by that tap.
        LoginRegisterActivity login = loginScreen(tabs(), R.id.navigation_my);
        click(login, R.id.login_retrieve_password);
        return next(login, RetrievePasswordActivity.class);
    }

    @Test
    public void retrieveChecksCodeThenResetSendsNewPassword() throws Exception {
        json("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"phone\":\"13600000000\",\"code\":\"5678\"}}");
        json("member/retrieve", OK);
        RetrievePasswordActivity retrieve = retrieveScreen();
        type(root(retrieve), R.id.retrieve_password_username, "13600000000");
        click(retrieve, R.id.retrieve_password_next);
        // Next is refused until a code has been requested.
        assertEquals("请先获取验证码", toast());
        clickText(root(retrieve), "获取验证码");
        assertEquals("find", server.last("member/get_code").param("type"));
        type(root(retrieve), R.id.retrieve_password_verification, "0000");
        click(retrieve, R.id.retrieve_password_next);
        // 0000 differs from the reply's 5678, so the app rejects it without asking the server.
        assertEquals("验证码错误", toast());
        type(root(retrieve), R.id.retrieve_password_verification, "5678");
        click(retrieve, R.id.retrieve_password_next);

        ResetPasswordActivity reset = next(retrieve, ResetPasswordActivity.class);
        type(root(reset), R.id.reset_password_password, "newpw1");
        type(root(reset), R.id.reset_password_repassword, "newpw2");
        clickText(root(reset), "确定");
        assertEquals("两次输入的密码不一致", toast());
        // Mismatched passwords are rejected before any request.
        assertNull(server.last("member/retrieve"));
        type(root(reset), R.id.reset_password_repassword, "newpw1");
        clickText(root(reset), "确定");
        // The phone typed on the retrieval screen reaches the reset request as username.
        assertEquals("13600000000", server.last("member/retrieve").param("username"));
        assertEquals("newpw1", server.last("member/retrieve").param("password"));
        assertTrue(reset.isFinishing());
        // Success closes both the reset and the retrieval screen.
        assertTrue(retrieve.isFinishing());
    }

    @Test
    public void aCodeForOnePhoneDoesNotResetAnother() throws Exception {
        json("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"phone\":\"13600000000\",\"code\":\"5678\"}}");
        RetrievePasswordActivity retrieve = retrieveScreen();
        type(root(retrieve), R.id.retrieve_password_username, "13600000000");
        clickText(root(retrieve), "获取验证码");
        // Changing the phone after fetching the code makes the app act as if no code was
        // requested.
        type(root(retrieve), R.id.retrieve_password_username, "13700000000");
        type(root(retrieve), R.id.retrieve_password_verification, "5678");
        click(retrieve, R.id.retrieve_password_next);
        assertEquals("请先获取验证码", toast());
        // started returns null here because no reset screen was launched.
        assertNull(started(retrieve, ResetPasswordActivity.class));
    }

    private PersonalInfoActivity personalInfo() throws Exception {
        // sex "1" in this reply is shown as 男; the test later expects "2" to show as 女.
        json("member/info", "{\"code\":200,\"message\":\"ok\",\"data\":{\"avatar\":\"http://127.0.0.1:1/a.png\",\"nickname\":\"老王\",\"sex\":\"1\"}}");
        // The profile request carries the uid 5 passed to myTab, as the first check of the next
        // test shows.
        return next(myTab("5", R.id.my_avatar), PersonalInfoActivity.class);
    }

    /** Info shown from the server; sex, nickname and avatar changes sent. */
    @Test
    public void personalInfoShowsProfileAndUpdatesSexNicknameAvatar() throws Exception {
        json("member/sex_update", "{\"code\":200,\"message\":\"修改成功\",\"data\":\"2\"}");
        json("member/nickname_update", "{\"code\":200,\"message\":\"修改成功\",\"data\":\"\"}");
        json("member/avatar_update", "{\"code\":200,\"message\":\"上传成功\",\"data\":\"http://127.0.0.1:1/b.png\"}");
        PersonalInfoActivity info = personalInfo();
        assertEquals("5", server.last("member/info").param("user_id"));
        assertEquals("老王", text(root(info), R.id.personal_info_nickname));
        assertEquals("男", text(root(info), R.id.personal_info_sex));

        click(info, R.id.personal_info_edit_sex);
        // Choosing 女 in the dialog sends sex 2 and updates the shown value.
        click(dialog().findViewById(R.id.sex_woman));
        assertEquals("2", server.last("member/sex_update").param("sex"));
        assertEquals("女", text(root(info), R.id.personal_info_sex));

        click(info, R.id.personal_info_edit_nickname);
        EditNicknameActivity edit = next(info, EditNicknameActivity.class);
        assertEquals("老王", text(root(edit), R.id.edit_nickname_name));
        type(root(edit), R.id.edit_nickname_name, "abc");
        click(edit, R.id.title_right_name);
        // "abc" is rejected locally as the wrong length, while the four-character "新的昵称" is
        // accepted.
        assertEquals("昵称长度有误", toast());
        type(root(edit), R.id.edit_nickname_name, "新的昵称");
        click(edit, R.id.title_right_name);
        assertEquals("新的昵称", server.last("member/nickname_update").param("nickname"));
        // The new nickname appears on the info screen and the edit screen closes.
        assertEquals("新的昵称", text(root(info), R.id.personal_info_nickname));
        assertTrue(edit.isFinishing());

        // Avatar flow: the album choice starts ACTION_PICK, the test answers with a file URI of a
        // temporary photo, and the app then starts a crop.
        clickText(root(info), "头像");
        click(dialog().findViewById(R.id.head_album));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes bytes to the crop's EXTRA_OUTPUT file, because that file is what gets
        // uploaded.
        Files.write(new File(out.getPath()).toPath(), new byte[]{4, 5});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Lets queued main-looper work run so the upload request is recorded before the checks.
        idle();
        // The upload's picUrl parameter is the crop output file's name.
        assertEquals(new File(out.getPath()).getName(), server.last("member/avatar_update").param("picUrl"));
        assertEquals("上传成功", toast());
    }

    private SettingActivity settings() {
        // The saved username is the phone later shown as the current one on the change-phone
        // screen.
        BaseApplication.BasePreferences.saveUsername("13800000000");
        // myTab logs in as uid 5 and taps 设置 on the my tab.
        return next(myTab("5", R.id.my_setting), SettingActivity.class);
    }

    /** Change login password: checks, then the request; success asks to log in again. */
    @Test
    public void changeLoginPasswordChecksFieldsThenLogsOut() throws Exception {
        json("member/update_pass", "{\"code\":200,\"message\":\"修改成功\"}");
        SettingActivity settings = settings();
        click(settings, R.id.setting_security);
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        click(security, R.id.accountsecurity_changeloginpsw);
        ChangeLoginPswActivity change = next(security, ChangeLoginPswActivity.class);
        type(root(change), R.id.changeloginpsw_oldpsw, "old123");
        type(root(change), R.id.changeloginpsw_newpsw, "new123");
        type(root(change), R.id.changeloginpsw_affirmpsw, "new124");
        click(change, R.id.changeloginpsw_ok);
        // Mismatched new passwords are caught before the request.
        assertEquals("新密码与确认密码不一致", toast());
        assertNull(server.last("member/update_pass"));
        type(root(change), R.id.changeloginpsw_affirmpsw, "new123");
        click(change, R.id.changeloginpsw_ok);
        assertEquals("old123", server.last("member/update_pass").param("password"));
        assertEquals("new123", server.last("member/update_pass").param("new_pass"));
        assertEquals("5", server.last("member/update_pass").param("user_id"));
        // Success clears the saved uid and opens the login screen with code "1".
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertEquals("1", nextIntent(change, LoginRegisterActivity.class).getStringExtra("code"));
    }

    /** Settings > 账户安全 > 更换手机号, with the server's code 2468 for 13500000000. */
    private ChangePhoneActivity changePhone() throws Exception {
        json("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"phone\":\"13500000000\",\"code\":\"2468\"}}");
        json("member/update_phone", "{\"code\":200,\"message\":\"修改成功\"}");
        SettingActivity settings = settings();
        click(settings, R.id.setting_security);
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        click(security, R.id.accountsecurity_changephone);
        return next(security, ChangePhoneActivity.class);
    }

    @Test
    public void changePhoneNeedsNewCodeThenSendsBothNumbers() throws Exception {
        ChangePhoneActivity change = changePhone();
        // The current phone comes from the username saved by settings.
        assertEquals("13800000000", text(root(change), R.id.changephone_phone));
        type(root(change), R.id.changephone_newphone, "13500000000");
        click(change, R.id.changephone_ok);
        // OK before a code is fetched is refused with a toast.
        assertEquals("请获取新手机号验证码", toast());
        clickText(root(change), "获取验证码");
        assertEquals("13500000000", server.last("member/get_code").param("phone"));
        assertFalse(change.findViewById(R.id.changephone_get_newverification).isEnabled());
        type(root(change), R.id.changephone_newverification, "1111");
        click(change, R.id.changephone_ok);
        // 1111 differs from the reply's 2468, so it is rejected locally.
        assertEquals("新绑定手机号验证码错误", toast());
        type(root(change), R.id.changephone_newverification, "2468");
        click(change, R.id.changephone_ok);
        ShopRequest r = new ShopRequest(server.last("member/update_phone"));
        // The request carries the old phone, the new phone and the new code; success logs out and
        // closes the screen.
        assertEquals("13800000000", r.p("phone"));
        assertEquals("13500000000", r.p("new_phone"));
        assertEquals("2468", r.p("new_code"));
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertTrue(change.isFinishing());
    }

    @Test
    public void changePhoneRefusesANumberEditedAfterItsCode() throws Exception {
        ChangePhoneActivity change = changePhone();
        type(root(change), R.id.changephone_newphone, "13500000000");
        clickText(root(change), "获取验证码");
        // Editing the new number after fetching its code invalidates that code.
        type(root(change), R.id.changephone_newphone, "13600000000");
        type(root(change), R.id.changephone_newverification, "2468");
        click(change, R.id.changephone_ok);
        assertEquals("请获取新手机号验证码", toast());
        assertNull(server.last("member/update_phone"));
        assertFalse(change.isFinishing());
    }

    /** About us: version check (up to date, then a download), and the help centre list and page. */
    @Test
    public void aboutUsChecksVersionAndListsHelpCentre() throws Exception {
        // A reply with code 300 produces the up-to-date toast.
        json("index/check_update", "{\"code\":300,\"message\":\"\"}");
        json("config/info_list", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":\"1\",\"title\":\"如何下单\"},{\"id\":\"2\",\"title\":\"如何退款\"}]}");
        SettingActivity settings = settings();
        click(settings, R.id.setting_aboutus);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        click(about, R.id.aboutus_checkupdate);
        // Only the presence of the versions parameter is checked, not its value.
        assertNotNull(server.last("index/check_update").param("versions"));
        assertEquals("已是最新版本", toast());

        // a newer version starts a download; a second later the double-tap guard lets the tap through
        json("index/check_update", "{\"code\":200,\"message\":\"有新版本\",\"url\":\"http://127.0.0.1:1/app.apk\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(about, R.id.aboutus_checkupdate);
        assertEquals("开始下载", toast());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued, and it uses the URL from the reply.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("http://127.0.0.1:1/app.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        click(about, R.id.aboutus_helpcenter);
        HelpCenterActivity help = next(about, HelpCenterActivity.class);
        // The failure message lists every text on the screen.
        assertTrue(texts(root(help)).toString(), texts(root(help)).contains("如何退款"));
        clickText(root(help), "如何退款");
        Intent page = nextIntent(help, HelpCenterWebActivity.class);
        // Tapping the second entry passes its id "2" to the web page screen.
        assertEquals("2", page.getStringExtra("id"));
        HelpCenterWebActivity web = start(HelpCenterWebActivity.class, page);
        assertEquals("如何退款", text(root(web), R.id.title_name));
        // The web page screen takes its title from the entry and loads a URL ending in id=2.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.helpcenter_list_webview)).getLastLoadedUrl().endsWith("id=2"));
    }

    /** Log out: ExitDialog clears the saved login and returns to the home tab. */
    @Test
    public void logoutClearsSavedLogin() throws Exception {
        // Settings runs as uid 5 with a saved token "t", so clearing each one can be seen.
        SettingActivity settings = settings();
        BaseApplication.BasePreferences.saveToken("t");
        click(settings, R.id.setting_exit);
        click(dialog().findViewById(R.id.affirm_cancel));
        // Cancelling the exit dialog keeps the login.
        assertEquals("5", BaseApplication.BasePreferences.readUid());
        click(settings, R.id.setting_exit);
        click(dialog().findViewById(R.id.affirm_affirm));
        // Confirming the exit dialog clears the uid, username and token, then closes settings.
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertEquals("", BaseApplication.BasePreferences.readUsername());
        assertEquals("", BaseApplication.BasePreferences.getToken());
        assertTrue(settings.isFinishing());
    }

    /** Reads a recorded request that must exist. */
    private static final class ShopRequest {
        /**
         * Request recorded by the test server; the constructor fails the test if it is null, so p
         * never reads from a missing request.
         */
        private final shop.server.ShopServer.Request r;

        ShopRequest(shop.server.ShopServer.Request r) {
            assertNotNull(r);
            this.r = r;
        }

        String p(String name) {
            return r.param(name);
        }
    }
}
