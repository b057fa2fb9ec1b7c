/*
 * Shows a transparent menu pinned to the top of the screen, with share and go-home entries backed
 * by abstract callbacks; every tap, including one on the background, closes it.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.dxalg.R;

public abstract class DetailsMoreDialog extends BaseDialog implements View.OnClickListener{
    public DetailsMoreDialog(Context context) {
        super(context,R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_details_more);
        // The background view is registered too, so a tap outside the two entries matches no case
        // in onClick and simply dismisses.
        findViewById(R.id.details_more_background).setOnClickListener(this);
        findViewById(R.id.details_more_go_home).setOnClickListener(this);
        findViewById(R.id.details_more_share).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.details_more_share:
                share();
                break;
            case R.id.details_more_go_home:
                goHome();
                break;
        }
        dismiss();
    }

    public abstract void share();
    public abstract void goHome();
}
