/*
 * Shows an agreement prompt and routes taps on its four text views to four abstract callbacks:
 * accept calls onAffirm, cancel calls onCancle, and the two extra texts call onUserAgreement and
 * onPrivacy. Nothing in onClick closes the dialog, so a subclass that wants it gone has to call
 * dismiss in its callback.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;

public abstract class AgreementDialog extends BaseDialog implements View.OnClickListener {
    private TextView ageenmentTv1,ageenmentTv2;
    private TextView cancleTv,affirmTv;

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_layout);
        ageenmentTv1 = findViewById(R.id.agreement_tv1);
        ageenmentTv2 = findViewById(R.id.agreement_tv2);
        cancleTv = findViewById(R.id.agreement_cancel);
        affirmTv = findViewById(R.id.agreement_agreement);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        ageenmentTv1.setOnClickListener(this);
        ageenmentTv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each registered id maps to exactly one callback; an id not listed does nothing, and no
        // case dismisses the dialog.
        switch (v.getId()){
            case R.id.agreement_agreement:
                onAffirm();
                break;
            case R.id.agreement_cancel:
                onCancle();
                break;
            case R.id.agreement_tv1:
                onUserAgreement();
                break;
            case R.id.agreement_tv2:
                onPrivacy();
                break;
        }
    }

    public abstract void onAffirm();
    public abstract void onCancle();
    public abstract void onUserAgreement();
    public abstract void onPrivacy();
}
