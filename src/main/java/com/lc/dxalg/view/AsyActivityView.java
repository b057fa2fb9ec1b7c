/*
 * Supplies an activity's three placeholder screens for the helper library's async page states. The
 * retry page reloads on a tap, the loading page plays an animated GIF, and the empty page shows an
 * image and a text. Each page is stretched to fill its parent before the library receives it. The
 * empty page's image and text views are kept in fields so that callers can change them later
 * through the two setters.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.asy.AsyView;
import com.zcx.helper.view.asy.AsyViewDefault;
import com.zcx.helper.view.asy.AsyViewLayout;

@AsyView(upload = false)
public class AsyActivityView extends AsyViewDefault {


    public AsyActivityView(Context context, AttributeSet attrs) {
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

    /**
     * The empty page's image and text views. They are null until onCreateNothing has run.
     */
    private ImageView iv;
    private TextView  tv;

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        View v = View.inflate(getContext(), R.layout.empty_http, null);
        iv = (ImageView) v.findViewById(R.id.empty_iv);
        tv = (TextView) v.findViewById(R.id.empty_tv);
        v.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        return (ViewGroup) v;
    }

    /**
     * Does nothing while the empty page has not been built yet.
     */
    public void setIvId(int id) {
        if (iv != null) {
            iv.setImageResource(id);
        }
    }

    public void setTvText(String tvText) {
        if (tv != null) {
            tv.setText(tvText);
        }
    }

}
