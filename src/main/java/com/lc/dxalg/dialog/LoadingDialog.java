/*
 * A transparent loading dialog that ignores touches outside itself and plays the loading drawable
 * through Glide whenever it starts.
 */
package com.lc.dxalg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LoadingDialog extends Dialog {

    private ImageView imageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Transparent_Dialog);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) findViewById(R.id.loading_iv);
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getWindow().getDecorView()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart sets the image again each time the dialog is shown, not just once in
        // the constructor.
        Glide.with(getContext()).load(R.drawable.loading).into(imageView);
    }
}
