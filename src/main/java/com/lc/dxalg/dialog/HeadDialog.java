package com.lc.dxalg.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lc.dxalg.R;

/**
 * Bottom sheet asking where a new photo comes from: camera or album. The sheet closes before
 * the choice is handed on; cancel only closes it.
 */
public abstract class HeadDialog extends BaseDialog implements View.OnClickListener {

    public HeadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_head);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.head_camera).setOnClickListener(this);
        findViewById(R.id.head_album).setOnClickListener(this);
        findViewById(R.id.head_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.head_camera) {
            onCamera();
        } else if (v.getId() == R.id.head_album) {
            onAlbum();
        }
    }

    protected abstract void onCamera();

    protected abstract void onAlbum();
}
