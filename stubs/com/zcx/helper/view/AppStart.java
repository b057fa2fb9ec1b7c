// Stand-in for the unavailable com.zcx.helper library: a row of max() stars; stars 0..index are lit.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AppStart extends LinearLayout {

    private final List<ImageView> stars = new ArrayList<>();

    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {

        void onItemSelect(int index);
    }

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < max(); i++) {
            final int index = i;
            ImageView star = new ImageView(context);
            star.setImageResource(selectNo());
            stars.add(star);
            View view = getView(star);
            if (isClick()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect(index);
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onItemSelect(index);
                        }
                    }
                });
            }
            addView(view);
        }
    }

    protected abstract int max();

    protected abstract int selectYes();

    protected abstract int selectNo();

    protected boolean isClick() {
        return true;
    }

    protected View getView(View star) {
        return star;
    }

    public void setSelect(int index) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(i <= index ? selectYes() : selectNo());
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
