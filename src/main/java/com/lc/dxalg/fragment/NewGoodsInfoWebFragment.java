/*
 * Shows a goods detail page in an ItemWebView, with a button that scrolls back to the top.
 * onActivityCreated sets the view up for fitted, non-zoomable, uncached pages with JavaScript,
 * then loads the URL from the "str" argument. Network images stay blocked while the page loads and
 * are unblocked by the inner client in onPageFinished, so text appears before pictures. The
 * lifecycle overrides pause, resume and destroy the WebView along with the fragment.
 */
package com.lc.dxalg.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.ItemWebView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

public class NewGoodsInfoWebFragment extends AppV4Fragment{
    @BoundView(value = R.id.new_wv_detail)
    public ItemWebView wv_detail;
    @BoundView(R.id.new_detail_go_top)
    public ImageView gotop;
    private WebSettings webSettings;
    @Override
    protected int layoutId() {
        return R.layout.fragment_new_item_info_web;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // wv_detail is used here without a null check, so the layout must contain new_wv_detail as
        // an ItemWebView.
        webSettings = wv_detail.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true); //缩放至屏幕的大小
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //  渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Above API 21 https pages can load http images but not http scripts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不显示网络图像
        webSettings.setBlockNetworkImage(true);
        // Showing zoom controls has no visible effect here, because built-in zoom and zoom support
        // are turned off below.
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件,若为false，则该WebView不可缩放
        webSettings.setSupportZoom(false);//独立判断是否支持缩放
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // The page URL is expected under the key "str"; without an arguments bundle, nothing
            // is loaded.
            String str = mArgs.getString("str");
            wv_detail.loadUrl(str);
            Log.e("newGoodsInfo--weburl--", str);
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
            // pauseTimers affects every WebView in the process, and resumeTimers in onResume
            // undoes it.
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
            wv_detail.destroy();
        }
        super.onDestroy();
    }
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks each link navigation as handled, so clicking a link leaves the
            // current page in place.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (wv_detail != null) {
                // This runs after every finished page load and lifts the image block set in
                // onActivityCreated.
                webSettings.setBlockNetworkImage(false);
            }
        }
    }
}
