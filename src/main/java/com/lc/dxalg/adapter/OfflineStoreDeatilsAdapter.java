/*
 * Builds an offline store details list from two row kinds: a header bound by
 * OfflineStoreDeatilsView and introduce rows reused from GoodDetailsAdapter. The header shows a
 * banner carousel when the item has banners, then the store name and address. It renders the
 * item's HTML content in an embedded WebView with JavaScript on and zoom off. Network images in
 * that page stay blocked until onPageFinished, and link taps inside the page are consumed, so the
 * page never navigates away from the given content.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.HomeAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

public class OfflineStoreDeatilsAdapter extends AppRecyclerAdapter {

    public OfflineStoreDeatilsAdapter(Context context) {
        super(context);

        addItemHolder(OfflineStoreDeatilsItem.class, OfflineStoreDeatilsView.class);
        addItemHolder(GoodDetailsAdapter.IntroduceItem.class, GoodDetailsAdapter.IntroduceView.class);
    }

    public static class OfflineStoreDeatilsItem extends AppRecyclerAdapter.Item {

        public String id;
        public String distribution;
        public String content;
        public String address;
        /**
         * Banners for the carousel, initialised empty so load can test the size without a null
         * check.
         */
        public List<HomeAdapter.BannerItem.Banner> list = new ArrayList<>();
    }

    public static class OfflineStoreDeatilsView extends ViewHolder<OfflineStoreDeatilsItem> {

        public OfflineStoreDeatilsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.travle_detail_destribution)
        private TextView tv;
        @BoundView(R.id.travle_detail_advert)
        private HomeAdvertView advertView;
        @BoundView(R.id.travel_detail_address)
        private TextView address;
        @BoundView(R.id.item_webview)
        private WebView webView;
        @BoundView(R.id.travel_detail_content)
        private TextView content;
        Handler handler;

        @Override
        public int resourceId() {
            return R.layout.item_offline_store_details;
        }

        @Override
        public void load(int position, final OfflineStoreDeatilsItem item) {
            handler = new Handler();
            // An empty list sets the carousel to GONE, so it takes no space in the header.
            if (item.list.size() > 0) {
                advertView.setVisibility(View.VISIBLE);
                advertView.setItemList(item.list);
            } else {
                advertView.setVisibility(View.GONE);
            }
            tv.setText(item.distribution);
            address.setText(item.address);
            WebSettings webSettings = webView.getSettings();
            // TEXT_AUTOSIZING exists only from KitKat (API 19) on; older releases fall back to
            // NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // Together with the wide viewport, this zooms the page out to fit the view's width
            // when it loads.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);//允许访问文件
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
            // The mixed content mode applies only above API 21.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容https和http
            }
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
            webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Blocks network images during the first load; onPageFinished lifts the block so the
            // images are fetched after the page itself has loaded.
            webSettings.setBlockNetworkImage(true);
            webSettings.setDisplayZoomControls(true);
            //设置WebView属性，能够执行Javascript脚本
            webSettings.setJavaScriptEnabled(true);

            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (webSettings != null) {
                        webSettings.setBlockNetworkImage(false);
                    }
                }

                // Returning true marks every URL as handled by the app, so link taps load nothing
                // and the given content stays shown.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    return true;
                }
            });
            // With a null base URL and a null history URL, the content string is the whole page,
            // loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, item.content, "text/html;charset=utf-8", "utf-8", null);
        }
    }
}
