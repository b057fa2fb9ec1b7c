/*
 * Provides the bar for selecting all browsed items, with a checkbox and a cancel button. It
 * inflates its layout into itself and sends checkbox changes and cancel taps to an
 * OnBrowsingAllCallBack. Every check change also notifies the callback that the application holds
 * for MyFragment. Both calls run inside try blocks that ignore any exception, so the bar does
 * nothing if no callback has been set.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.view.AppCheck;

public class BrowsingAllBarView extends LinearLayout implements View.OnClickListener {

    private OnBrowsingAllCallBack onBrowsingAllCallBack;
    private CheckView             check;

    public BrowsingAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates view_browsing_all_bar with this view as its parent, so that the following
        // lookups find the bar's children.
        LayoutInflater.from(context).inflate(com.lc.dxalg.R.layout.view_browsing_all_bar, this);
        findViewById(com.lc.dxalg.R.id.browsing_all_bar_check_layout).setOnClickListener(this);
        findViewById(com.lc.dxalg.R.id.browsing_all_bar_cancel).setOnClickListener(this);
        check = (CheckView) findViewById(com.lc.dxalg.R.id.browsing_all_bar_check);
        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean check) {
                // The two calls share one try block. If onBrowsingAllCallBack is unset, the
                // exception stops the MyFragment notification as well.
                try {
                    onBrowsingAllCallBack.onCheckChange(check);
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lc.dxalg.R.id.browsing_all_bar_check_layout:
                // A tap on the surrounding layout flips the checkbox, which in turn fires the
                // change listener set up in the constructor.
                check.setCheck(!check.isCheck());
                break;
            case com.lc.dxalg.R.id.browsing_all_bar_cancel:
                try {
                    onBrowsingAllCallBack.onCancel();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Sets the checkbox from outside using the two-argument form with false, whereas a tap flips
     * it through setCheck(boolean).
     */
    public void setCheck(boolean check) {
        this.check.setCheck(check, false);
    }

    public void setOnBrowsingAllCallBack(OnBrowsingAllCallBack onBrowsingAllCallBack) {
        this.onBrowsingAllCallBack = onBrowsingAllCallBack;
    }

    public interface OnBrowsingAllCallBack {
        void onCheckChange(boolean check);

        void onCancel();
    }
}
