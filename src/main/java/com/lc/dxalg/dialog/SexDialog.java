package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lc.dxalg.R;

/**
 * Bottom sheet to pick the sex: men or woman. The sheet closes before the choice is handed on;
 * cancel only closes it. The server codes are "1" for men and "2" for woman.
 */
public abstract class SexDialog extends BaseDialog implements View.OnClickListener {

    public SexDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.sex_men).setOnClickListener(this);
        findViewById(R.id.sex_woman).setOnClickListener(this);
        findViewById(R.id.sex_cancel).setOnClickListener(this);
    }

    /**
     * Display text of a server sex code: "1" 男, "2" 女, anything else 保密.
     */
    public static String switchSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "保密";
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.sex_men) {
            onMen();
        } else if (v.getId() == R.id.sex_woman) {
            onWoman();
        }
    }

    protected abstract void onMen();

    protected abstract void onWoman();
}
