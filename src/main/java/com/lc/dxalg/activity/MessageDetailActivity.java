/*
 * Shows a titled web page whose title and address come from the launching intent. While a page
 * loads the WebView is disabled and the shared Http progress is shown; it is dismissed when the
 * page finishes, fails or reports a title. loadError is raised by a load error or by a page title
 * containing "error", and onPageFinished reads it to either re-enable the view or hide it.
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

public class MessageDetailActivity extends BaseActivity {

    @BoundView(R.id.messagedetail_webview)
    private WebView webView;
    @BoundView(R.id.title_name)
    private TextView title;
    /**
     * Set by onReceivedError or by an "error" page title and reset by any other title;
     * onPageFinished hides the view while it is true.
     */
    private boolean loadError = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        title.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        Log.e("onCreate: ", getIntent().getStringExtra("url"));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView and returns true so the system does
                // not hand it to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Http.getInstance().show(MessageDetailActivity.this);
                // Disabled while loading; onPageFinished re-enables it only when no error was
                // flagged.
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
                if (!loadError)
                    webView.setEnabled(true);
                else {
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
                // Case-insensitive, so a title such as "Error 404" flags the page as failed; an
                // empty or null title clears the flag.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }

            }
        });
    }
    @Override
    public void onBack(View v) {
        // The toolbar back action closes the screen like the system back key.
        super.onBackPressed();
    }

}
