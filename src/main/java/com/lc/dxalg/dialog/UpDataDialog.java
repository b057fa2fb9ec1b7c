/*
 * Shows a centered dialog that cannot be cancelled, listing update items in a RecyclerView and
 * offering two buttons. Both buttons close the dialog. The update button first tries to open a
 * package's detail page in a specific app store, if that store is installed. Otherwise it opens a
 * web page with a plain ACTION_VIEW intent. isAvilible decides which path runs by scanning the
 * installed package list.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.UpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpDataDialog extends BaseDialog implements View.OnClickListener{

    private RecyclerView recyclerView;
    private UpdateAdapter updateAdapter;
    private TextView after;
    private TextView updata;

    public UpDataDialog(Context context, List<UpdateAdapter.UpdataItem> list) {
        super(context);
        setContentView(R.layout.dialog_updata);
        getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps do not close the dialog, so onClick's dismiss() is the
        // only way out.
        setCancelable(false);
        recyclerView = (RecyclerView) findViewById(R.id.updata_recy);
        after = (TextView) findViewById(R.id.updata_tv_after);
        updata = (TextView) findViewById(R.id.updata_tv_updata);

        findViewById(R.id.updata_tv_updata).setOnClickListener(this);
        findViewById(R.id.updata_tv_after).setOnClickListener(this);

        updateAdapter=new UpdateAdapter(context);
        recyclerView.setAdapter(updateAdapter);
        recyclerView.setLayoutManager(updateAdapter.verticalLayoutManager(this.getContext()));
        // The raw List cast drops the element type before the items are handed to setList.
        updateAdapter.setList((List) list);
    }

    @Override
    public void onClick(View v) {
        // Both buttons fall through to dismiss() after the switch, so the "after" button only
        // closes the dialog.
        switch (v.getId()){
            case R.id.updata_tv_updata:
                intit_getClick();
                break;
            case R.id.updata_tv_after:
                break;
        }
        dismiss();
    }

    private void intit_getClick() {

        String pkg = "com.lc.distribution.project";
        String storePkg = "com.tencent.android.qqdownloader";

        // The market intent is pinned to the store package and carries FLAG_ACTIVITY_NEW_TASK. The
        // web fallback has no flag and no try/catch around startActivity.
        if (isAvilible(getContext(), storePkg)) {
            launchAppDetail(getContext(), pkg, storePkg);
        } else {

            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.lc.distribution.project");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        }
    }

    public void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty appPkg returns without doing anything. Any exception from startActivity,
            // such as when nothing handles the intent, is caught and only printed.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Setting the package limits the intent to that store app. With an empty marketPkg,
            // the system chooses any app that handles market URIs.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK lets startActivity work when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Collects every visible package name, then matches them by exact string with contains().
        // A null package list gives false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

}
