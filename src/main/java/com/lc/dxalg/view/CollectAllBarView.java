/*
 * Bar with a select-all check and a cancel button, reporting both to one OnCollectAllCallBack.
 * Tapping the check row toggles the CheckView, and its change listener forwards the new state,
 * while cancel forwards directly. setCheck sets the state from code through the two-argument
 * CheckView overload with false.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.zcx.helper.view.AppCheck;

public class CollectAllBarView extends LinearLayout implements View.OnClickListener {

    public interface OnCollectAllCallBack {
        void onCancel();

        void onCheckChange(boolean isCheck);
    }

    private CheckView check;
    private OnCollectAllCallBack onCollectAllCallBack;

    public CollectAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_collect_all_bar, this);

        findViewById(R.id.collect_all_bar_check_layout).setOnClickListener(this);
        findViewById(R.id.collect_all_bar_cancel).setOnClickListener(this);

        check = (CheckView) findViewById(R.id.collect_all_bar_check);
        // Both callback calls swallow exceptions, so with no callback set a tap still toggles the
        // check but nothing is reported.
        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean isCheck) {
                try {
                    onCollectAllCallBack.onCheckChange(isCheck);
                } catch (Exception ignored) {

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap anywhere on the row flips the check; the listener above then forwards the
            // change.
            case R.id.collect_all_bar_check_layout:
                check.setCheck(!check.isCheck());
                break;
            case R.id.collect_all_bar_cancel:
                try {
                    onCollectAllCallBack.onCancel();
                } catch (Exception ignored) {

                }
                break;
        }
    }

    /**
     * Uses the overload with a false flag, unlike the one-argument call in onClick; what that flag
     * changes is decided inside CheckView.
     */
    public void setCheck(boolean isCheck) {
        check.setCheck(isCheck, false);
    }

    public void setOnCollectAllCallBack(OnCollectAllCallBack onCollectAllCallBack) {
        this.onCollectAllCallBack = onCollectAllCallBack;
    }
}
