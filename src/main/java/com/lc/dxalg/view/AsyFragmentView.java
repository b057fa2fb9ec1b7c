/*
 * Supplies a fragment's placeholder screens for the helper library's async page states. The retry
 * page is the no_http layout and reloads on a tap. The loading page plays the loading GIF through
 * Glide. The empty page is built in code: a centred "no data" message on a white full-size
 * RelativeLayout.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.asy.AsyViewDefault;
import com.zcx.helper.view.asy.AsyViewLayout;

public class AsyFragmentView extends AsyViewDefault {

    public AsyFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        View v = View.inflate(getContext(), R.layout.no_http, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        return (ViewGroup) v;
    }

    @Override
    protected ViewGroup onCreateUpload(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        View v = inflater.inflate(com.lc.dxalg.R.layout.dialog_loading, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loadingIv = (ImageView) v.findViewById(com.lc.dxalg.R.id.loading_iv);
        Glide.with(getContext()).load(com.lc.dxalg.R.drawable.loading).asGif().into(loadingIv);
        return (ViewGroup) v;
    }

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        textView.setTextColor(getResources().getColor(R.color.text_black));
        ScaleScreenHelperFactory.getInstance().loadViewSize(textView, 24);
        // A white RelativeLayout centres the message, so the result is a ViewGroup, as the library
        // expects.
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        layout.setGravity(Gravity.CENTER);
        layout.addView(textView);
        return (ViewGroup) layout;
    }
}
