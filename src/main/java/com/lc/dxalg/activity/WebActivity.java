/*
 * Shows a web page from the url extra, with the title extra in the header. The page loads once the
 * content view is set. A shared loading dialog opens when each page starts. It is dismissed on
 * finish, on an error or when a title arrives. The loadError flag is raised by an error callback
 * or by a title containing "error", and onPageFinished uses it to decide whether the page stays
 * usable or is hidden.
 */
package com.lc.dxalg.activity;

import android.content.Context;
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
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;

public class WebActivity extends BaseActivity {

    @BoundView(R.id.title_name)
    private TextView title;
    @BoundView(R.id.helpcenter_list_webview)
    private WebView webView;

    /**
     * Set by onReceivedError or by an error-looking title, and cleared by any other title.
     */
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_web1);
        // Bound fields are used right after setContentView here, not in onAsyLayoutInit as in the
        // other screens.
        title.setText(this.getIntent().getStringExtra("title"));
        Log.e("onCreate: ", this.getIntent().getStringExtra("url"));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverng: ", url);
                // Every link is loaded inside this WebView rather than handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog opens and the view is disabled until the page finishes.
                Http.getInstance().show(WebActivity.this);
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
                webView.getSettings().setBlockNetworkImage(false);
                // A page stays usable only if no error was flagged; nothing here makes the view
                // visible again once it is hidden.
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
                loadError = true;
                webView.setVisibility(View.GONE);
                Http.getInstance().dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Http.getInstance().dismiss();
                // A title such as "404 Error" lowercases to contain "error" and flags the page,
                // while a title such as "Help" clears the flag.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }

            }
        });
        webView.loadUrl(this.getIntent().getStringExtra("url"));

    }

    @Override
    public void onBack(View view) {

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this
            // one.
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

        if (webView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Callers pass the header title and the address to open.
     */
    public static void launchActivity(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }
}
