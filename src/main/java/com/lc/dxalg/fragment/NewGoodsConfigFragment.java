/*
 * Shows a web page in a WebView, using the URL passed as the "str" argument, with a button that
 * scrolls back to the top. onActivityCreated sets up the view and starts the load. The pause,
 * resume and destroy overrides keep the WebView in step with the fragment lifecycle. The inner
 * client keeps link navigation from leaving the loaded page and turns network images back on after
 * each page finishes.
 */
package com.lc.dxalg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.BaseActivity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

public class NewGoodsConfigFragment extends AppV4Fragment{
    @BoundView(value = R.id.new_wv_detail)
    public WebView wv_detail;
    public BaseActivity activity;
    @BoundView(R.id.new_detail_go_top)
    public ImageView gotop;
    public ListView lv_config;
    private WebSettings webSettings;
    @Override
    protected int layoutId() {
        return R.layout.fragment_new_item_info_web;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (wv_detail != null) {
            webSettings = wv_detail.getSettings();
            // Always allowing mixed content is applied only above API 21, so an https page can
            // still load http resources.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The client is installed before loadUrl, so it already handles the first page.
            wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
            Bundle mArgs = getArguments();
            if (mArgs != null) {
                // The URL comes from the "str" argument; when there is no arguments bundle,
                // nothing is loaded.
                wv_detail.loadUrl(mArgs.getString("str"));
                Log.e("newGoodsConfig-weburl-2=== ", mArgs.getString("str"));
            }
        }
        gotop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv_detail.scrollTo(0,0);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            // pauseTimers pauses timers for every WebView in the process, not only this one, and
            // resumeTimers in onResume undoes it.
            wv_detail.pauseTimers();
            wv_detail.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wv_detail != null) {
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (wv_detail != null) {
            // The WebView is destroyed before the base class finishes its own teardown, and it
            // must not be used after this.
            wv_detail.destroy();
        }
        super.onDestroy();
    }
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks each link request as handled by the host, so tapping a link in
            // the page loads nothing; loadUrl calls do not pass through here.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (wv_detail != null) {
                webSettings.setBlockNetworkImage(false);
            }
        }
    }

}
