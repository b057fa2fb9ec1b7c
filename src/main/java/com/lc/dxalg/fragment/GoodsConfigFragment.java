/*
 * Shows the web page whose address arrives in the "str" argument inside an ItemWebView, and
 * pauses, resumes and destroys the view along with the fragment. Its client swallows link taps, so
 * the view stays on the loaded page.
 */
package com.lc.dxalg.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.BaseActivity;
import com.lc.dxalg.view.ItemWebView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

public class GoodsConfigFragment extends AppV4Fragment {

    public BaseActivity activity;

    @BoundView(R.id.wv_detail)
    public ItemWebView wv_detail;

    public ListView lv_config;
    private WebSettings webSettings;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webSettings = wv_detail.getSettings();
        // The comparison is strict, so mixed HTTP content on HTTPS pages is allowed only from API
        // 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the view stays blank.
        if (null != bundle) {
            wv_detail.loadUrl(bundle.getString("str"));

            Log.e("商品规格weburl: ", bundle.getString("str"));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            // pauseTimers acts on every WebView in the process, not just this one, so it has to be
            // paired with resumeTimers in onResume.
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
            webSettings.setBlockNetworkImage(false);

        }

        /**
         * Returning true tells the WebView the app has handled the URL, so clicked links are not
         * followed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }
}
