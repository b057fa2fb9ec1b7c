/*
 * Abstract screen that shows one web page under a title bar. Subclasses supply both values through
 * getTitleName and getUrl, which onCreate reads after it configures the WebView. Http's show is
 * called before the load starts, and its dismiss is called from the WebViewClient when the page
 * finishes.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.http.Http;

public abstract class RegulationsActivity extends BaseActivity {


    private WebView webView;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_regulations);
        title = findViewById(R.id.title_name);
        webView =  findViewById(R.id.regulation_webview);
        // The settings are applied before loadUrl, so they are in effect for the first load.
        WebSettings localWebSettings = this.webView.getSettings();
        // 设置WebView是否使用其内置的变焦机制，该机制结合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        localWebSettings.setBuiltInZoomControls(false);
        // 设置WebView是否自动加载图片，默认true
        localWebSettings.setLoadsImagesAutomatically(true);
        // 设置是否显示WebView屏幕缩放控制器
        localWebSettings.setDisplayZoomControls(false);
        // 设置WebView是否支持JavaScript
        localWebSettings.setJavaScriptEnabled(true);
        // 设置WebView是否支持变焦
        localWebSettings.setSupportZoom(false);
        // 启用插件
        localWebSettings.setPluginState(WebSettings.PluginState.ON);
        // 支持viewport元标签指定的宽度
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true); //屏幕自适应
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setHorizontalScrollBarEnabled(false);//水平不显示

        title.setText(getTitleName());

        // The WebViewClient is installed before loadUrl, so onPageFinished is called for this load
        // and pairs its dismiss with this show.
        Http.getInstance().show(this);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
            }
        });
        
        
        webView.loadUrl(getUrl());
        // getUrl is called a second time here, so a subclass should return the same value on every
        // call.
        Log.e("onCreate: ",getUrl());
    }

    /**
     * The back action finishes the activity directly and does not step back through the WebView's
     * page history.
     */
    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Called once from onCreate and shown in the title bar.
     */
    public abstract String getTitleName();
    /**
     * The page address loaded into the WebView and also logged.
     */
    public abstract String getUrl();
}
