/*
 * Shows the app's version and links to the help center, the user agreement, the privacy policy and
 * an update check. The update check sends the installed integer version code through the reusable
 * UpdateVersionGet request. A reply code of 200 or 401 starts the download service with the
 * returned data; any other code reports the app as current.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.UpdateVersionGet;
import com.lc.dxalg.utils.NetUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.service.UpdataService;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener
{

    @BoundView(R.id.aboutus_tv_versionocde)
    private TextView versionocde;

    @BoundView(value = R.id.aboutus_helpcenter, isClick = true)
    private ViewGroup helpcenter;

    @BoundView(value = R.id.aboutus_checkupdate, isClick = true)
    private ViewGroup checkupdate;

    @BoundView(value = R.id.aboutus_user, isClick = true)
    private ViewGroup user;
    @BoundView(value = R.id.aboutus_agreement, isClick = true)
    private ViewGroup agreenment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_about_us);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState)
    {
        setTitleName("关于我们");

        // UtilApp.versionName() supplies the displayed name, while the update check sends the
        // numeric code from getVersionCode.
        versionocde.setText("当前版本号 : " + UtilApp.versionName());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.aboutus_helpcenter://帮助中心
                startVerifyActivity(HelpCenterActivity.class);
                break;
            case R.id.aboutus_user://用户协议
                WebActivity.launchActivity(context, "用户协议", "https://www.shop.example/index.php/interfaces/Agreement/user_agreement");
                break;
            case R.id.aboutus_agreement://隐私权政策
                WebActivity.launchActivity(context, "隐私权政策", "https://www.shop.example/index.php/interfaces/Agreement/shuoming");
                break;
            case R.id.aboutus_checkupdate://检查更新
                // Taps that NetUtils.isFastClick flags as too quick are ignored, so one press does
                // not fire the update request twice.
                if (NetUtils.isFastClick())
                    return;

                // The request object is shared across taps, so versions is set again before each
                // execute.
                update.versions = getVersionCode(this);
                update.execute(context);
                break;
        }
    }

    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>()
    {
        @Override
        public void onSuccess(String toast, int stats, Object s, final UpdateVersionGet.Info info) throws Exception
        {
            UtilToast.show(toast);

            // Both 200 and 401 count as a newer build being available. For example, code 401 shows
            // "开始下载" and starts the download, while code 0 shows "已是最新版本".
            if (200 == info.code || info.code == 401) {
                UtilToast.show("开始下载");
                UpdataService.StartService(new UpdataService.CallBack() {
                    @Override
                    public void onCallBack(UpdataService updataService) {
                        // info.data is passed to the service together with the app name read from
                        // resources.
                        updataService.updata(info.data, context.getResources().getString(R.string.app_name));
                    }
                });
            }else {
                UtilToast.show("已是最新版本");
            }
        }

        @Override
        public void onFail(String toast, int stats) throws Exception
        {
            // Every failed request is reported as a network problem, whatever its actual cause.
            UtilToast.show("请检查您的网络连接");
        }
    });

    //获取版本号
    public String getVersionCode(Context ctx) {
        // The version stays empty if the package lookup throws, and the update request then sends
        // an empty version.
        String versionCode = "";
        PackageManager mPackageManager = ctx.getPackageManager();
        try {
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(ctx.getPackageName(), 0);
            // The integer versionCode is turned into a string because the request field takes
            // text.
            versionCode = mPackageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
