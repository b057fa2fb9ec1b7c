/*
 * Inflates the home title bar into this RelativeLayout and routes taps on its QR, search and
 * message icons to an OnTitleCallBack. The view registers itself as the click listener for the
 * three icons and for its own root.
 */
package com.lc.dxalg.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页顶部标题栏
 */

@TargetApi(Build.VERSION_CODES.M)
public class HomeTitleView extends RelativeLayout implements View.OnClickListener {

    private View layout;

    private int hight;

    private LinearLayoutManager layoutManager;

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(440);

        View view = LayoutInflater.from(context).inflate(R.layout.view_home_title, this);
        layout = view.findViewById(R.id.home_title_layout);
        // Setting a listener makes the root clickable, so taps on blank parts of the bar are
        // consumed; the root id matches no case below.
        setOnClickListener(this);
        findViewById(R.id.home_title_qr).setOnClickListener(this);
        findViewById(R.id.home_title_search).setOnClickListener(this);
        findViewById(R.id.home_title_message).setOnClickListener(this);
    }

    /**
     * 设置滚动控制器
     *
     * @param layoutManager
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void onScroll() {

    }

    @Override
    public void onClick(View v) {
        // Any exception thrown by a callback is caught and dropped, so the tap just ends.
        try {
            switch (v.getId()) {
                case R.id.home_title_qr:
                    if (null != onTitleCallBack) onTitleCallBack.onQR();
                    break;
                case R.id.home_title_message:
                    if (null != onTitleCallBack) onTitleCallBack.onMessage();
                    break;
                // The search icon reports through onOther.
                case R.id.home_title_search:
                    if (null != onTitleCallBack) onTitleCallBack.onOther();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stays null until setOnTitleCallBack is called; each case checks it first.
     */
    private OnTitleCallBack onTitleCallBack;

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

    public interface OnTitleCallBack {

        void onQR();

        void onMessage();

        void onOther();
    }
}
