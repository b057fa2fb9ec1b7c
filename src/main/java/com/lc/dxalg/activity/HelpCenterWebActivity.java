/*
 * Shows one help article in a WebView, titled and selected by the "title" and "id" intent extras;
 * the page URL is a fixed address with the id appended. A shared loadError flag is set by the
 * chrome client when the page title contains "error" and by the view client when an error is
 * received. onPageFinished reads that flag to either enable the view or disable and hide it. A
 * progress dialog is shown at page start and dismissed on finish, on error or when a title
 * arrives. The WebView pauses and resumes with the activity and is destroyed before the activity
 * is torn down.
 */
package com.lc.dxalg.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;

public class HelpCenterWebActivity extends BaseActivity {

    @BoundView(R.id.title_name)
    private TextView title;

    @BoundView(R.id.helpcenter_list_webview)
    private WebView webView;

    /**
     * Set by onReceivedError or by a title containing "error", cleared by any other title, and
     * read in onPageFinished.
     */
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_web);
        title.setText(getIntent().getStringExtra("title"));
        Log.e("onCreate: ", "https://www.shop.example/index.php/interfaces/config/info_view?id=" + getIntent().getStringExtra("id"));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用 JavaScript

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this same WebView; returning true stops the system from
                // handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Http.getInstance().show(HelpCenterWebActivity.this);
                // Input is disabled while loading, and onPageFinished decides whether to re-enable
                // it.
                webView.setEnabled(false);// 加载网页时禁用网页
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                Http.getInstance().dismiss();
                webView.getSettings().setBlockNetworkImage(false);
                if (!loadError) {
                    webView.setEnabled(true);// 加载完成后启用网页
                } else {
                    webView.setEnabled(false);// 加载出错时禁用并隐藏网页
                    webView.setVisibility(View.GONE);
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                loadError = true;// 标记页面加载出错

                webView.setVisibility(webView.GONE);

                Http.getInstance().dismiss();

            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Http.getInstance().dismiss();
                // The check ignores case, so a title such as "404 Error" lowercases to contain
                // "error" and sets the flag. Any other title, including an empty one, clears the
                // flag, including one set earlier by onReceivedError.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;// 标题含 error 视为加载出错
                } else {
                    loadError = false;
                }
            }
        });
        webView.loadUrl("https://www.shop.example/index.php/interfaces/config/info_view?id=" + getIntent().getStringExtra("id"));
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers applies to every WebView in the process, so it is paired with
            // resumeTimers in onResume.
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the activity's own teardown runs.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
