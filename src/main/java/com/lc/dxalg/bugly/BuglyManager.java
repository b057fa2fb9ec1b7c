/*
 * Sets up Bugly crash reporting and upgrade checks in one static call. Both listeners are assigned
 * to Beta's static fields before Bugly.init runs, so they are in place when an upgrade check
 * reports back.
 */
package com.lc.dxalg.bugly;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class BuglyManager {
    public static void init(final Context context, String appId, boolean isDebug) {
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // A non-null strategy means an upgrade is offered, and UpgradeActivity is started.
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity,
                // such as the Application. A null strategy shows a toast saying the app is already
                // up to date.
                if (strategy != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, UpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort("已经是最新版本");
                }
            }
        };
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
        Bugly.init(context, appId, isDebug);
    }
}
