package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;

/**
 * Log-out confirmation on the confirm layout. The buttons only call onTrue or onCancle; closing
 * the dialog is left to them.
 */
public abstract class ExitDialog extends BaseDialog implements View.OnClickListener {

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_affirm);
        ((TextView) findViewById(R.id.affirm_title)).setText("确定要退出登录吗？");
        findViewById(R.id.affirm_affirm).setOnClickListener(this);
        findViewById(R.id.affirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.affirm_affirm) {
            onTrue();
        } else {
            onCancle();
        }
    }

    protected abstract void onTrue();

    protected abstract void onCancle();
}
