// Stand-in for the unavailable com.zcx.helper library: a check image that shows one drawable
// when checked and another when not.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class AppCheck extends ImageView {

    private boolean check;

    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {

        void onCheckChange(View v, boolean isChecked);
    }

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(getCheckNo());
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!check);
                }
            });
        }
    }

    protected abstract int getCheckYes();

    protected abstract int getCheckNo();

    /** Whether a tap on the view toggles it by itself. */
    protected boolean getOnClick() {
        return true;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    public void setCheck(boolean check, boolean notifyListener) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
        if (notifyListener && onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }
}
