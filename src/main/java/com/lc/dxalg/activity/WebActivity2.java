/*
 * Shows a web page whose title and start address come from the launching intent's "title" and
 * "url" extras, in a WebView with JavaScript on and zoom off. Each link the page follows passes
 * through shouldOverrideUrlLoading. That method adds the stored user id to two kinds of auction
 * addresses, hands one bond address to SecurityDepositActivity, and loads any other link
 * unchanged. A URL handed back by that activity's callback waits in roomUrl until the next
 * onResume loads it. The client callbacks share loadError, which onPageFinished reads to show or
 * hide the WebView.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;

public class WebActivity2 extends BaseActivity {

    @BoundView(R.id.helpcenter_list_webview)
    private WebView webView;
    @BoundView(R.id.title_name)
    private TextView title;
    @BoundView(R.id.progressBar1)
    private ProgressBar progressBar;

    /**
     * Cleared when a page starts and set by onReceivedError or by a page title containing "error".
     * A later title without "error" clears it again, even after onReceivedError. onPageFinished
     * reads whatever value is left.
     */
    private boolean loadError = false;
    /**
     * URL returned by SecurityDepositActivity's callback; empty means nothing is pending. onResume
     * loads it once and clears it, and each intercepted link also clears it before any new
     * callback can set it.
     */
    private String roomUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_center_web1);

        title.setText(getIntent().getStringExtra("title"));
        Log.e("onCreate: ", getIntent().getStringExtra("url"));

        // Wide viewport with overview mode fits the page width to the screen while zoom stays off;
        // JavaScript may also open windows by itself.
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);//支持viewport标签
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Drops any callback URL still waiting from an earlier deposit flow before this
                // link is handled.
                roomUrl="";
                // The list address is joined with "&", so it is expected to carry a query already;
                // the detail address below is joined with "?". Example: a link ending
                // "spot.html?type=1" becomes "spot.html?type=1&user_id=" plus the stored uid.
                if (url.contains("https://www.shop.example/index.php/interfaces/auction/spot.html")) {
                    url = url + "&user_id=" + BaseApplication.BasePreferences.readUid();
                    view.loadUrl(url);
                    Log.e("shouldOverng1: ", url);
                } else if (url.contains("https://www.shop.example/index.php/interfaces/auction/spot/id")) {
                    url = url + "?user_id=" + BaseApplication.BasePreferences.readUid();
                    view.loadUrl(url);
                    Log.e("shouldOverng2: ", url);
                } else if (url.contains("https://www.shop.example/index.php/mobile/bond/index.html")) {
                    // The text after "goods_id=" is passed as the goods id, e.g. "42" for a link
                    // ending "index.html?goods_id=42". The WebView does not navigate here; the
                    // callback only stores the returned URL for onResume.
                    SecurityDepositActivity.StartActivity(WebActivity2.this, url.split("goods_id=")[1], new SecurityDepositActivity.SecurityCallBack() {
                        @Override
                        public void onSecurity(String url) {
                            roomUrl = url;
                            Log.e("shouldOverng3: ", url);
                        }
                    });
                } else {
                    view.loadUrl(url);
                    Log.e("shouldOverng4: ", url);
                }
                // Returning true on every branch stops the WebView from loading the link itself;
                // each branch that navigates does so through loadUrl.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                loadError = false;
                // Kept disabled while loading; onPageFinished enables it again only when no error
                // was flagged.
                WebActivity2.this.webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Clears any network-image blocking once a page has finished.
                WebActivity2.this.webView.getSettings().setBlockNetworkImage(false);
                if (!loadError) {
                    WebActivity2.this.webView.setEnabled(true);
                    WebActivity2.this.webView.setVisibility(View.VISIBLE);
                } else {
                    WebActivity2.this.webView.setEnabled(false);
                    WebActivity2.this.webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the view at once; onPageFinished then keeps it hidden while the flag is
                // still true.
                loadError = true;
                WebActivity2.this.webView.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it and sets its level, so each
                // new load brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // A title containing "error" in any letter case, e.g. "404 Error", marks the load
                // failed; any other title, empty ones included, clears the flag.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }
            }
        });

        // The first load goes straight to loadUrl and skips shouldOverrideUrlLoading, so the start
        // address gets no user id added.
        webView.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    public void onBack(View view) {
        // Cache mode is switched to no-cache before going back and stays that way for every later
        // load.
        if (webView.canGoBack()) {
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Asks MyFragment's registered callback to refresh collected goods each time this page
            // pauses. Any exception, such as a missing callback or one of another type, is caught
            // and ignored.
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) (BaseApplication.INSTANCE.getAppCallBack(MyFragment.class));
            callBakc.onMyCollectionGoods();
        } catch (Exception e) {
        }
        // 页面暂停
        Log.e("onPause: ", "onPause");
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            // Loads the URL from SecurityDepositActivity a single time, then clears it so later
            // resumes do not load it again.
            if(!TextUtils.isEmpty(roomUrl)) {
                webView.loadUrl(roomUrl);
                roomUrl="";
            }
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // 销毁webView
        if (null != webView) {
            // Releases the WebView before the base class finishes its own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }

}
