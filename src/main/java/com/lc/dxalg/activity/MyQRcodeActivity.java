/*
 * Shows a web page for the logged-in user's uid in a WebView and lets the user share that same
 * address. onCreate configures the WebView and attaches a WebViewClient and a WebChromeClient,
 * which share the loadError flag and call show and dismiss on the Http instance around each load,
 * then loads the page. Tapping the title bar's right text builds a share dialog, and its outcome
 * comes back through the three PlatformActionListener callbacks at the end.
 */
package com.lc.dxalg.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.dialog.ShareDialog;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;

public class MyQRcodeActivity extends BaseActivity implements PlatformActionListener {

    private TextView title;
    private ShareDialog shareDialog;
    private WebView webView;
    private TextView share;
    /**
     * Set by onReceivedError or by a page title containing "error", and cleared by any other
     * title; onPageFinished reads it to decide whether the WebView is enabled again.
     */
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        title=(TextView)findViewById(R.id.title_name);
        title.setText("我的二维码");
        webView=(WebView)findViewById(R.id.myqrcode_webview);
        share=(TextView)findViewById(R.id.title_right_name);
        share.setVisibility(View.VISIBLE);
        share.setText("分享");

        // Logs the address that is loaded below and shared in onRightClick; the three copies are
        // built separately, so a change to one must be made to all.
        Log.e("onCreate: ","https://www.mall.example/index.php/mobile/scan_code/qrcode.html?uid="+ BaseApplication.BasePreferences.readUid()+"&act=share");

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The mixed content setting only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked while the page loads; onPageFinished turns this off.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The view is disabled while a page loads; the dismiss calls in onPageFinished
                    // and onReceivedTitle pair with this show.
                    Http.getInstance().show(MyQRcodeActivity.this);
                    webView.setEnabled(false);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Http.getInstance().dismiss();
                    try {
                        webView.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {
                    }
                    // The view is enabled again only if neither the error callback nor the title
                    // check has left loadError set.
                    if (loadError) {
                        webView.setEnabled(false);
                    } else {
                        webView.setEnabled(true);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    loadError = true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    Http.getInstance().dismiss();
                    // For example, a title of "404 Error" lowercases to contain "error" and sets
                    // the flag; an empty or any other title clears it, even if onReceivedError set
                    // it earlier.
                    if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                        loadError = true;
                    } else {
                        loadError = false;
                    }
                }
            });
        } catch (Exception e) {
        }

        webView.loadUrl("https://www.mall.example/index.php/mobile/scan_code/qrcode.html?uid="+ BaseApplication.BasePreferences.readUid()+"&act=share");

    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // A new dialog is built on every tap, with the page address, an image address, a title,
        // two empty strings and false; the listener is set so results reach the callbacks below.
        shareDialog = new ShareDialog(this,
                "https://www.mall.example/index.php/mobile/scan_code/qrcode.html?uid="+ BaseApplication.BasePreferences.readUid()+"&act=share",
                "https://www.mall.example/static/interfaces/fenxiang.jpg",
                "扫码注册会员",
                "",
                "",false);
        shareDialog.show();
        shareDialog.setPlatformActionListener(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each share outcome shows its own toast and also calls dismiss on the Http instance.
        UtilToast.show("分享成功");
        Http.getInstance().dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
        Http.getInstance().dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("取消分享");
        Http.getInstance().dismiss();
    }
}
