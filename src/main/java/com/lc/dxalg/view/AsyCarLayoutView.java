/*
 * Supplies a second set of placeholder screens for the helper library's async page states, used on
 * car-style pages. Unlike the other variants, the retry page is built in code: a centred message
 * that reloads on a tap, on a white RelativeLayout. The loading page plays the loading GIF through
 * Glide. The empty page comes from its own layout and swallows taps.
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

public class AsyCarLayoutView extends AsyViewDefault {

    public AsyCarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText("网络不太给力\n\n请点击重新加载");
        textView.setTextColor(getResources().getColor(R.color.text_black));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Passes the text view and the value 24 to the scaling helper.
        ScaleScreenHelperFactory.getInstance().loadViewSize(textView, 24);
        // Wraps the message in a white, full-size RelativeLayout that centres it, so the library
        // receives a ViewGroup.
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        layout.setGravity(Gravity.CENTER);
        layout.addView(textView);
        return layout;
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
        View view = inflater.inflate(com.lc.dxalg.R.layout.view_asy_car_nothing, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // View.setOnClickListener marks the view clickable even when the listener is null. Taps on
        // the empty page are therefore consumed here and do not reach the views beneath it.
        view.setOnClickListener(null);
        return (ViewGroup) view;
    }
}
