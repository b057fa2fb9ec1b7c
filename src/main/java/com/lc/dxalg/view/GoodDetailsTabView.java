/*
 * Runs a three-tab strip for a product detail screen: introduce, parameter and recommend. The
 * constructor inflates view_good_details_tab and routes clicks on all three groups to onClick.
 * onClick greys every tab, highlights the tapped one and then notifies OnTabCallBack.
 * setOnTabCallBack also resets the strip to its starting state, with introduce highlighted.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

public class GoodDetailsTabView extends LinearLayout implements View.OnClickListener {

    public interface OnTabCallBack {
        void onIntroduce();

        void onParameter();

        void onRecommend();
    }

    private ViewGroup introduce, parameter, recommend;
    private OnTabCallBack onTabCallBack;

    public GoodDetailsTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_good_details_tab, this);
        introduce = (ViewGroup) findViewById(R.id.good_details_tab_introduce);
        introduce.setOnClickListener(this);
        parameter = (ViewGroup) findViewById(R.id.good_details_tab_parameter);
        parameter.setOnClickListener(this);
        recommend = (ViewGroup) findViewById(R.id.good_details_tab_recommend);
        recommend.setOnClickListener(this);
    }

    /**
     * Expects each tab group to hold a TextView at child 0 and an underline view at child 1. The
     * text takes the main_color or s72 colour, and the underline takes the main_color or eight0
     * colour.
     */
    private void setTab(ViewGroup viewGroup, boolean enable) {
        ((TextView) viewGroup.getChildAt(0)).setTextColor(enable ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.s72));
        viewGroup.getChildAt(1).setBackgroundColor(enable ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.eight0));
    }

    @Override
    public void onClick(View v) {
        // All three tabs are cleared first, so only the tapped tab ends up highlighted, whichever
        // was active before.
        setTab(introduce, false);
        setTab(parameter, false);
        setTab(recommend, false);
        switch (v.getId()) {
            case R.id.good_details_tab_introduce:
                setTab(introduce, true);
                // With no callback set, the resulting exception is swallowed, so the highlight
                // still moves but nothing else happens.
                try {
                    onTabCallBack.onIntroduce();
                } catch (Exception e) {
                }
                break;
            case R.id.good_details_tab_parameter:
                setTab(parameter, true);
                try {
                    onTabCallBack.onParameter();
                } catch (Exception e) {
                }
                break;
            case R.id.good_details_tab_recommend:
                setTab(recommend, true);
                try {
                    onTabCallBack.onRecommend();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    public void setOnTabCallBack(OnTabCallBack onTabCallBack) {
        this.onTabCallBack = onTabCallBack;
        setTab(introduce, true);
        setTab(parameter, false);
        setTab(recommend, false);
    }
}
