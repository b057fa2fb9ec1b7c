/*
 * Shows a confirmation dialog with a caller-given title and two buttons; subclasses supply
 * onAffirm, which runs only for the affirm button, and either button then closes the dialog.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;

public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener{
    public AffirmDialog(Context context,String title) {
        super(context);
        setContentView(R.layout.dialog_affirm);
        ((TextView)findViewById(R.id.affirm_title)).setText(title);
        findViewById(R.id.affirm_affirm).setOnClickListener(this);
        findViewById(R.id.affirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cancel button skips the callback and only reaches dismiss below.
        if(view.getId()==R.id.affirm_affirm){
            onAffirm();
        }
        dismiss();
    }

    public abstract void onAffirm();
}
