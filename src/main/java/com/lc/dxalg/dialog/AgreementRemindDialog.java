/*
 * Works the same four-way routing as the agreement dialog but over its own layout and ids: the
 * accept and cancel texts call onAffirm and onCancle, and the two extra texts call onUserAgreement
 * and onPrivacy. Nothing here dismisses the dialog, so each subclass decides in its callbacks
 * whether it stays open.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;

public abstract class AgreementRemindDialog extends BaseDialog implements View.OnClickListener{
    private TextView ageenmentTv1,ageenmentTv2;
    private TextView cancleTv,affirmTv;

    public AgreementRemindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_remind_layout);
        ageenmentTv1 = findViewById(R.id.agreement_remind_tv1);
        ageenmentTv2 = findViewById(R.id.agreement_remind_tv2);
        cancleTv = findViewById(R.id.agreement_remind_cancel);
        affirmTv = findViewById(R.id.agreement_remind_agreement);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        ageenmentTv1.setOnClickListener(this);
        ageenmentTv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four agreement_remind ids registered in the constructor reach this switch; each
        // triggers one callback and the dialog is left showing.
        switch (v.getId()){
            case R.id.agreement_remind_agreement:
                onAffirm();
                break;
            case R.id.agreement_remind_cancel:
                onCancle();
                break;
            case R.id.agreement_remind_tv1:
                onUserAgreement();
                break;
            case R.id.agreement_remind_tv2:
                onPrivacy();
                break;
        }
    }

    public abstract void onAffirm();
    public abstract void onCancle();
    public abstract void onUserAgreement();
    public abstract void onPrivacy();
}
