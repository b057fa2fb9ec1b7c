/*
 * A centred dialog whose image, when tapped, runs the login check; once the callback supplies a
 * user id, it opens NewTogooActivity and closes itself.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NewTogooActivity;

public class MainActivityDialog  extends BaseDialog {
    public MainActivityDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_main_activity);
        findViewById(R.id.dialog_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while login is checked and is dismissed only from the
                // callback, after the new activity has started.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String user_id) {
                        context.startActivity(new Intent(context, NewTogooActivity.class));
                        MainActivityDialog.this.dismiss();
                    }
                });
            }
        });
    }
}
