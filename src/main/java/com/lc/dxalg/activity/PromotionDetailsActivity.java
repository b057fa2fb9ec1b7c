/*
 * Shows one promotion: a WebView loads the promotion page by id, a RecyclerView lists its goods,
 * and a badge offers its coupons. The promotion arrives as a serialized PromotionItem intent
 * extra, which supplies the title, the page id and goods_id. Each time the WebView starts a page,
 * the goods and coupon request runs for goods_id and the stored user id. The same request runs
 * again on a CouponEvent from EventBus and after login from the coupon badge. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy, and it also handles share
 * results.
 */
package com.lc.dxalg.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.adapter.PromotionAdapter;
import com.lc.dxalg.adapter.PromotionDetailsAdapter;
import com.lc.dxalg.conn.PromotionGoodListGet;
import com.lc.dxalg.dialog.PromotionCouponDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.eventbus.CouponEvent;
import com.lc.dxalg.recycler.item.PromontionCouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromotionDetailsActivity extends BaseActivity implements PlatformActionListener, View.OnClickListener {
    @BoundView(R.id.promotion_details_recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.promotion_details_web_view)
    private WebView webView;
    @BoundView(value = R.id.coupon_layout, isClick = true)
    private FrameLayout couponLayout;
    @BoundView(R.id.coupon_num_tv)
    private TextView couponNumTv;
    private PromotionDetailsAdapter promotionAdapter;
    /**
     * Set by onReceivedError or by a page title containing error, and cleared by any other title.
     * onPageFinished reads it to decide whether the WebView stays visible.
     */
    private boolean loadError = false;
    private ShareDialog shareDialog;//分享模态窗
    private PromotionGoodListGet.Info promotionInfo;
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    private PromotionAdapter.PromotionItem promotionItem;//热点

    private PromotionCouponDialog couponDialog;
    /**
     * Coupons from the latest successful reply. The dialog is built from this list at click time,
     * so it shows whatever the last fetch returned.
     */
    public List<PromontionCouponItem> couponList = new ArrayList<>();
    private PromotionGoodListGet promotionGoodListGet = new PromotionGoodListGet(new AsyCallBack<PromotionGoodListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object object, PromotionGoodListGet.Info info) throws Exception {
            // Only code 200 updates the screen. Any other code leaves the old list and badge in
            // place and shows the server message.
            if (info.code == 200) {
                promotionInfo = info;
                if (info.coupon_num > 0) {
                    couponLayout.setVisibility(View.VISIBLE);
                    // The badge is capped at two digits: 150 shows 99+ and 5 shows 5.
                    if (info.coupon_num > 99) {
                        couponNumTv.setText("99+");
                    } else {
                        couponNumTv.setText(info.coupon_num + "");
                    }

                } else {
                    couponLayout.setVisibility(View.GONE);
                }
                // A separator item goes in front only when there are goods, so an empty reply
                // leaves the list empty.
                if (info.list.size() > 0) {
                    info.list.add(0, new HomeAdapter.LineItem());
                }
                promotionAdapter.setList(info.list);
                couponList = info.couponList;
            } else {

                ToastUtils.showShort(info.message);
            }
        }
    });

    /**
     * An empty string means no logged-in user. It is replaced by the stored uid in onCreate and by
     * the new uid after login.
     */
    private String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        // Paired with the unregister in onDestroy; without that unregister, EventBus would keep
        // holding the finished activity.
        EventBus.getDefault().register(this);
        user_id = BaseApplication.BasePreferences.readUid();

        //是否可以垂直滚动
        webView.setVerticalScrollBarEnabled(false);
        //是否可以水平滚动
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);//加载网络图片
        // Mixed content lets the https page pull passive http resources such as images. It is
        // applied only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setBlockNetworkImage(false);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setDisplayZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        // The caller must put a PromotionItem under this key. If the extra is missing,
        // promotionItem is null and the setTitleName line below throws.
        promotionItem = (PromotionAdapter.PromotionItem) getIntent().getSerializableExtra("PromotionItem");

        setRight1Image(R.mipmap.details_more_share);
        setTitleName(promotionItem.title);
        Log.e("热点weburl== ", "https://www.mall.example/index.php/interfaces/config/promotion_view?id=" + promotionItem.id + "&type=app");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverng: ", url);
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each onPageStarted, including for links followed inside the WebView, sends the
                // goods request again. The WebView stays disabled until onPageFinished decides its
                // state.
                webView.setEnabled(false);
                promotionGoodListGet.goods_id = promotionItem.goods_id;
                promotionGoodListGet.user_id = user_id;
                promotionGoodListGet.execute(context, true);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.getSettings().setBlockNetworkImage(false);
                // An error page is disabled and hidden, which leaves only the goods list on
                // screen.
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
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Http.getInstance().dismiss();
                // Any non-empty title containing error in any letter case, such as Error 404,
                // marks the load as failed.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }
            }
        });
        webView.loadUrl("https://www.mall.example/index.php/interfaces/config/promotion_view?id=" + promotionItem.id + "&type=app");
        // WebView callbacks arrive later on the main thread, so the adapter assigned here already
        // exists when the goods callback calls setList.
        recyclerView.setLayoutManager(new LinearLayoutManager(PromotionDetailsActivity.this));
        recyclerView.setAdapter(promotionAdapter = new PromotionDetailsAdapter(PromotionDetailsActivity.this));
    }

    @Override
    public void onRight1ItemClick(View v) {
        // The shared link is the promotion page without the type parameter, shared with the
        // promotion title. The share result comes back through the PlatformActionListener methods
        // below.
        shareDialog = new ShareDialog(PromotionDetailsActivity.this, "https://www.mall.example/index.php/interfaces/config/promotion_view?id=" + promotionItem.id, "https://www.mall.example/static/interfaces/fenxiang.jpg", promotionItem.title, "", "", false);
        shareDialog.setPlatformActionListener(this);
        shareDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // pauseTimers and resumeTimers act on every WebView in the process, so they are paired
            // with this activity's onPause and onResume.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
        Http.getInstance().dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Http.getInstance().dismiss();
        UtilToast.show("分享失败");
    }


    @Override
    public void onCancel(Platform platform, int i) {
        Http.getInstance().dismiss();
        UtilToast.show("分享取消");
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and any showing coupon dialog is dismissed before
        // super.onDestroy, so the dialog's window is not leaked.
        if (webView != null) {
            webView.destroy();
        }
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CouponEvent refetches goods and coupons with the current user id, which refreshes the
     * badge count and couponList.
     */
    @Subscribe
    public void getCouponListEvent(CouponEvent event) {
        Log.e("刷新优惠券", "%%%%%%%%%%%%%");
        promotionGoodListGet.user_id = user_id;
        promotionGoodListGet.goods_id = promotionItem.goods_id;
        promotionGoodListGet.execute(context, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_layout:
                // A non-empty stored uid counts as logged in. Otherwise the login flow runs; on
                // success it saves the uid and refetches so the coupons reflect the new user, but
                // it does not open the dialog.
                if (!BaseApplication.BasePreferences.readUid().equals("")) {//已登陆

                    couponDialog = new PromotionCouponDialog(context, couponList);
                    couponDialog.show();
                } else {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {

                        @Override
                        public void login(String uid) {

                            user_id = uid;
                            BaseApplication.BasePreferences.saveUid(uid);
                            promotionGoodListGet.goods_id = promotionItem.goods_id;
                            promotionGoodListGet.user_id = user_id;
                            promotionGoodListGet.execute(context, false);
                        }
                    });
                }

                break;
        }
    }
}
