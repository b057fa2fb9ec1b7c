/*
 * Dialog-style activity that presents the upgrade from Beta.getUpgradeInfo and drives its
 * download. Tapping the action button calls Beta.startDownload and relabels the button from the
 * returned task's status. A registered download listener keeps that label current until onDestroy
 * unregisters it. When upgradeType is 2, the dismiss controls end the whole process instead of
 * just closing the dialog.
 */
package com.lc.dxalg.bugly;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    private TextView tvInfo, tvMsg, titleTv, nextUpdateTv, tvUpdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_version);

        ImageView deleteIv = findViewById(R.id.new_version_delete);
        tvInfo = (TextView) findViewById(R.id.new_version_ver1);
        tvMsg = (TextView) findViewById(R.id.new_version_ver2);
        titleTv = findViewById(R.id.update_title_tv);
        nextUpdateTv = findViewById(R.id.new_version_next_tv);
        tvUpdata = (TextView) findViewById(R.id.new_version_updata);

        // Beta.getUpgradeInfo is read fresh each time and assumed non-null. BuglyManager opens
        // this screen only after its listener receives a non-null strategy.
        tvInfo.setText("v" + Beta.getUpgradeInfo().versionName);
        titleTv.setText("发现新版本 v" + Beta.getUpgradeInfo().versionName);
        tvMsg.setText(Beta.getUpgradeInfo().newFeature);
        //弹框明天在升级
        if (Beta.getUpgradeInfo().upgradeType == 2) {
            nextUpdateTv.setText("退出应用");
        } else {
            nextUpdateTv.setText(R.string.next_update);
        }
        tvUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                // A status of 2, which updateBtn labels 暂停, closes the dialog immediately after
                // the call.
                if (task.getStatus() == 2) {
                    finish();
                }
            }
        });
        nextUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System.exit(0) follows finish so that the app stops entirely. In the other
                // branch the download is cancelled before the dialog closes.
                if (Beta.getUpgradeInfo().upgradeType == 2) {
                    finish();
                    System.exit(0);
                } else {
                    Beta.cancelDownload();
                    finish();
                }
            }
        });
        // The close icon behaves exactly like the secondary button.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Beta.getUpgradeInfo().upgradeType == 2) {
                    finish();
                    System.exit(0);
                } else {
                    Beta.cancelDownload();
                    finish();
                }
            }
        });
        // Each callback only refreshes the button label; unregistering in onDestroy stops updates
        // reaching a finished activity.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                updateBtn(task);
            }
        });
    }

    // Sets the button text from the download task status
    private void updateBtn(DownloadTask task) {
        // Statuses 0, 4 and 5 share the 开始下载 label. Any unlisted status leaves the current text
        // unchanged.
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                tvUpdata.setText("开始下载");
                break;
            case 1:
                tvUpdata.setText("安装");
                break;
            case 2:
                tvUpdata.setText("暂停");
                break;
            case 3:
                tvUpdata.setText("继续下载");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }
}
