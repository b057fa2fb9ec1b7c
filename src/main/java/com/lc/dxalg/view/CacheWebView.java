/*
 * Provides a WebView that loads links inside itself, with app caching in the application's folder,
 * JavaScript enabled and UTF-8 as the default text encoding. It has pinch zoom without the
 * on-screen zoom buttons and no scroll bars. Network images are blocked from loading by the
 * settings applied here.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.dxalg.BaseApplication;

public class CacheWebView extends WebView {

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each link in this same view, then returns whatever the default
                // WebViewClient returns.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = getSettings();
        // Stores the app cache in the application's own folder, as given by BaseApplication.
        settings.setAppCachePath(BaseApplication.INSTANCE.getAppFolder());
        settings.setAppCacheEnabled(true);//设置允许使用缓存
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        settings.setLoadWithOverviewMode(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Keeps images from being loaded over the network while this flag stays set.
        settings.setBlockNetworkImage(true);
        // Turns on the wide viewport and, together with overview mode, makes pages open zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);//设置运行JavaScript
        settings.setDefaultTextEncodingName("UTF-8");

    }

}
