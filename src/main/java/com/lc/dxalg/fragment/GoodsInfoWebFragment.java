/*
 * Loads the page given in the "str" argument into an ItemWebView, with JavaScript on, caching off
 * and zoom off, and ties the view to the fragment lifecycle. Network images stay blocked during
 * the load and are unblocked in onPageFinished, so the text can render first. The client consumes
 * link taps and never follows them.
 */
package com.lc.dxalg.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.dxalg.R;
import com.lc.dxalg.view.ItemWebView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

public class GoodsInfoWebFragment extends AppV4Fragment {


    private LayoutInflater inflater;

    private WebSettings webSettings;
    @BoundView(R.id.wv_detail)
    public ItemWebView wv_detail;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept in a field so the client can unblock images once the page finishes.
        webSettings = wv_detail.getSettings();

        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // LOAD_NO_CACHE fetches every resource from the network on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);//设置WebView是否允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // From API 22 up, compatibility mode lets some insecure content load on HTTPS pages,
            // which is less permissive than always allowing it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLoadsImagesAutomatically(true); //设置是否在WebView内加载图片。

        webSettings.setDefaultTextEncodingName("utf-8");//设置WebView的默认编码。
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置WebView的布局算法的优先级
        webSettings.setBlockNetworkImage(true);//阻止加载WebView中的网络图片资源。
        webSettings.setDisplayZoomControls(true);//设置WebView是否显示屏幕缩放的控制。
        webSettings.setJavaScriptEnabled(true);//设置WebView是否支持JavaScript。

        // With built-in zoom and zoom support both off, the display-zoom setting above has no
        // visible effect.
        webSettings.setBuiltInZoomControls(false);     //设置缩放的  false  设置手指双击手势  false
        webSettings.setSupportZoom(false);


        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded.
        if (null != bundle) {
            String url = bundle.getString("str");
            wv_detail.loadUrl(url);
            Log.e("商品详情weburl--", url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            // pauseTimers is process-wide for all WebViews, so it is paired with resumeTimers in
            // onResume.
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
        // The view is destroyed before super.onDestroy; the null check covers a view that was
        // never bound.
        if (wv_detail != null) {
            wv_detail.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_item_info_web;
    }

    private class GoodsDetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载完成后再加载网络图片
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(false);
            }

        }

        /**
         * Returning true consumes every navigation, so links inside the page do not open.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }
}
