/*
 * Shows a web page whose address and heading come from the launching intent's "url" and "title"
 * extras, with a progress bar and a check for failed loads. The WebViewClient and WebChromeClient
 * share the loadError flag: the chrome client sets it from the page title, and the view client
 * reads it when a page finishes to decide whether to hide the WebView. One particular link is
 * intercepted to open CompleteShopActivity instead of being loaded.
 */
package com.lc.dxalg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;

@SuppressLint("SetJavaScriptEnabled")
public class ShopInfoUpDateActivity extends BaseActivity {
    @BoundView(R.id.messagedetail_webview)
    private WebView webView;
    @BoundView(R.id.title_name)
    private TextView title;
    @BoundView(R.id.progressBar1)
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        title.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));

        WebSettings webSettings = webView.getSettings();


        webSettings.setBuiltInZoomControls(false);

        //取消图片加载阻塞，加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDisplayZoomControls(false);

        //关闭缩放
        webSettings.setSupportZoom(false);

        //启用支持javascript  交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Together these honour the page's viewport settings and start zoomed out so the content
        // width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //取消滚动
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigating to this exact address does not load it; CompleteShopActivity is
                // opened and the WebView steps back to its previous page. Every other address
                // loads inside this same WebView. Returning true tells WebView the app has handled
                // the navigation itself.
                if(url.equals("http://shop.example/index.php/interfaces/member_message/ruzhu1.html")){
                    context.startActivity(new Intent(context,CompleteShopActivity.class));
                    webView.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Touch is disabled while a page loads; onPageFinished turns it back on only if no
                // error was flagged.
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadError) {

                    webView.setEnabled(true);
                } else {

                    webView.setEnabled(false);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Marks the load as failed, so onPageFinished keeps the WebView disabled and
                // hidden rather than re-enabling it.
                loadError = true;
                webView.setVisibility(View.GONE);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it at that value, so 40 shows it
                // 40 percent full.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing "error" in any letter case, such as "404 Error", flags the
                // load as failed. Any other title, including an empty one, clears the flag, so a
                // later good page resets the state.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }
            }
        });

        // Loads the URL again now that both clients are attached, so their progress, title and
        // error callbacks apply to this load.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Written by onReceivedTitle and onReceivedError above and read by onPageFinished. It stays
     * false until one of those callbacks sets it.
     */
    private boolean loadError = false;

    private WebChromeClient wvcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onBack(View view) {
        super.onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOveg: ", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
