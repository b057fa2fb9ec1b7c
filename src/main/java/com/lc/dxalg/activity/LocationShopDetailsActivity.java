/*
 * Shows one local shop's page: a header loaded once from the shop's top-info request, then a list
 * that switches between the shop's home feed, its goods list and its new-items list as the tab
 * view reports selections. Loading starts at the end of onAsyLayoutInit, which copies the
 * "shop_id" extra into every request object and runs the top-info request. The tab callbacks, the
 * sort callbacks and pull-to-refresh all share the page, type and state fields and reuse the same
 * three list request objects. Each list response either replaces the adapter's list while keeping
 * its header rows (index 0) or appends to it (index 1). Follow state is kept in titleItem,
 * collect_state and the follow button's text, and changes through direct requests, an EventBus
 * event or the intro screen's callback.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.conn.LocationShopTopGet;
import com.lc.dxalg.conn.MemberCollectCollectCreatePost;
import com.lc.dxalg.conn.ShopCollectDelGet;
import com.lc.dxalg.conn.ShopGoodsListGet;
import com.lc.dxalg.conn.ShopIndexInfoGet;
import com.lc.dxalg.conn.ShopNewListGet;
import com.lc.dxalg.dialog.ShopShareDialog;
import com.lc.dxalg.entity.LocationTitleEntity;
import com.lc.dxalg.eventbus.CollectStateEvent;
import com.lc.dxalg.eventbus.ScreenOneViewEvent;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.RecommenTitleItem;
import com.lc.dxalg.utils.Utils;
import com.lc.dxalg.view.LocationScreenOneView;
import com.lc.dxalg.view.LocationShopTabView;
import com.lc.dxalg.view.ShopDetailsTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationShopDetailsActivity extends BaseActivity implements PlatformActionListener, View.OnClickListener {
    /**
     * Static and shared by every instance, so it holds whichever shop was opened last; both
     * StartActivity and onAsyLayoutInit write it.
     */
    public static String shop_id = "";
    @BoundView(R.id.shop_details_recycler_view)
    private XRecyclerView recyclerView;
    private ShopDetailsAdapter shopDetailsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView topBannerImg;
    private EditText searchEt;
    private ImageView logoImg;
    private TextView titleTv;
    private TextView discribtionTv;
    /**
     * Header data filled from the top-info response; it is also passed to the intro screen and
     * read by the follow toggle to decide between follow and unfollow.
     */
    private ShopDetailsAdapter.TitleItem titleItem;
    private TextView collectTv;
    private FrameLayout backLayout;
    private LocationScreenOneView screenOneView;
    private LocationShopTabView locationTabview;
    /**
     * Selects which request refresh and load-more repeat: 0 home feed, 1 goods list, 2 new list;
     * -1 until a tab has been handled, and then refresh and load-more do nothing.
     */
    private int type = -1;
    /**
     * "0" while the home tab is active and "1" once a goods or new list tab or a sort option has
     * been chosen; onMultiple only reloads when it is "1".
     */
    private String state = "0";
    /**
     * Only replaced when the top-info response carries a non-empty web_qq, so an empty value
     * leaves the earlier one in place.
     */
    private String serviceQQ = "";
    public ShopShareDialog shopShareDialog;
    public String shop_name, shoplogo, shop_description;
    public String business_licence = "", trading_permit = "";
    private Object currentInfo;
    private String shop_type = "";
    /**
     * "" means not followed and "1" means followed, matching the values tested in
     * onCollectStateEvent and the follow click.
     */
    private String collect_state = "";
    /**
     * One counter shared by all three list requests; it is reset to 1 whenever the list is
     * replaced and increased only by load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_location_shop_details);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers the object whose onRefresh(user_id) reloads the home feed when type is 0.
        setAppCallBack(new ShopDetailsCallBack());
        // Subscribes to ScreenOneViewEvent and CollectStateEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        titleItem = new ShopDetailsAdapter.TitleItem();
        // Load-more stays off until a home or new-list response reports more pages.
        recyclerView.setLoadingMoreEnabled(false);
        backLayout = (FrameLayout) findViewById(R.id.return_layout);
        searchEt = (EditText) findViewById(R.id.location_search_et);
        topBannerImg = (ImageView) findViewById(R.id.store_top_banner_img);
        logoImg = (ImageView) findViewById(R.id.location_shop_logo_img);
        titleTv = (TextView) findViewById(R.id.location_shop_title_tv);
        discribtionTv = (TextView) findViewById(R.id.location_shop_discribtion_tv);
        collectTv = (TextView) findViewById(R.id.location_shop_collect_tv);
        locationTabview = (LocationShopTabView) findViewById(R.id.location_tabview);
        screenOneView = (LocationScreenOneView) findViewById(R.id.header_shop_details_screen);
        backLayout.setOnClickListener(this);
        collectTv.setOnClickListener(this);
        // The sort bar starts hidden and is shown or hidden only by ScreenOneViewEvent.
        screenOneView.setVisibility(View.GONE);
        screenOneView.setOnScreenCallBack(new LocationScreenOneView.OnScreenCallBack() {
            @Override
            public void onMultiple() {
                // Resets to the first page because every sort option replaces the list; with state
                // "0" nothing is requested, so the home feed is not reloaded as goods.
                page = 1;
                if (state.equals("1")) {
                    shopGoodsListGet.page = page;
                    shopGoodsListGet.rank = "";
                    shopGoodsListGet.order = "";
                    shopGoodsListGet.execute(context);
                }
            }

            @Override
            public void onVolume() {
                page = 1;
                // Sorting by sales count, newest first; setting state to "1" lets a later
                // onMultiple reload in the default order.
                state = "1";
                shopGoodsListGet.page = page;
                shopGoodsListGet.rank = "desc";
                shopGoodsListGet.order = "sale_number";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onBoutique() {
                page = 1;
                state = "1";
                shopGoodsListGet.page = page;
                shopGoodsListGet.rank = "";
                shopGoodsListGet.order = "create_time";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onPrice(int sort) {
                page = 1;
                state = "1";
                shopGoodsListGet.page = page;
                shopGoodsListGet.order = "price";
                // sort 1 asks for ascending price and any other value for descending, for example
                // sort 2 gives "desc".
                shopGoodsListGet.rank = sort == 1 ? "asc" : "desc";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onForm(final boolean isForm) {
                // Switches the adapter's current list layout in place and keeps isForm on the
                // goods request so later goods pages use the same layout; no request is sent.
                final BaseArrayList list = (BaseArrayList) shopDetailsAdapter.getList();
                shopGoodsListGet.isForm = isForm;
                list.form(isForm, new BaseArrayList.OnForm() {
                    @Override
                    public void finish() {
                        shopDetailsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The check uses the untrimmed text, while the keyword sent is trimmed.
                    if (searchEt.getEditableText().toString().length() > 0) {
                        // Reuses this activity's own intent with a new target class, so its
                        // extras, including "shop_id", go along with the new keyword and an empty
                        // "id".
                        context.startActivity(getIntent().setClass(context, ShopClassilyGoodActivity.class).putExtra("keyword", searchEt.getText().toString().trim()).putExtra("id", ""));
                    } else
                        UtilToast.show("请输入搜索关键字");
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the key still runs.
                return false;
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here and kept in shopDetailsAdapter, which every response handler
        // below depends on.
        recyclerView.setAdapter(shopDetailsAdapter = new ShopDetailsAdapter(this, new onItemClick()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The third execute argument arrives as the index in the response callback; 0
                // makes the handler replace the list rather than append.
                switch (type) {
                    case 0:
                        shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                        shopIndexInfoGet.page = page;
                        shopIndexInfoGet.execute(context, false, 0);
                        break;
                    case 1:
                        shopGoodsListGet.page = page;
                        shopGoodsListGet.execute(context, false, 0);
                        break;
                    case 2:
                        shopNewListGet.page = page;
                        shopNewListGet.execute(context, false, 0);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more is increased first and rolled back in the goods and home onFail
                // handlers; for example, a failed request for page 3 sets page back to 2, so the
                // next load-more asks for page 3 again.
                page++;
                switch (type) {
                    case 0:
                        shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                        shopIndexInfoGet.page = page;
                        shopIndexInfoGet.execute(false, 1);
                        break;
                    case 1:
                        shopGoodsListGet.page = page;
                        shopGoodsListGet.execute(context, false, 1);
                        break;
                    case 2:
                        shopNewListGet.page = page;
                        shopNewListGet.execute(context, false, 1);
                        break;
                }
            }
        });
        // The tab view's callback is a static field, so it is set here and cleared in onDestroy;
        // the response handlers call its handler method inside try/catch, which also absorbs a
        // NullPointerException once it is null.
        LocationShopTabView.OnTabCallBack = new LocationShopTabView.OnTabCallBack() {
            @Override
            public void onHome() {
                page = 1;
                state = "0";
                shopIndexInfoGet.page = page;
                shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                // type is still -1 on the first home selection, so false is passed then and true
                // on later ones; type is set only after the call.
                shopIndexInfoGet.execute(context, type != -1);
                type = 0;
            }

            @Override
            public void onAll() {
                page = 1;
                state = "1";
                // Switching tabs resets the goods request to its default layout; the discount
                // filter is cleared here and set to "1" by onSales.
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = page;
                shopGoodsListGet.promotion = "";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onSales() {
                page = 1;
                state = "1";
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = page;
                shopGoodsListGet.promotion = "1";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onBoutique() {

            }

            @Override
            public void onNew() {
                page = 1;
                state = "1";
                shopNewListGet.page = page;
                // The new-list request's user_id takes the shop id straight from the intent extra,
                // unlike the other requests, which get it in the chained assignment below.
                shopNewListGet.user_id = getIntent().getStringExtra("shop_id");
                shopNewListGet.execute(context);
                type = 2;
            }

            @Override
            public void onForm(boolean isForm) {

            }

            @Override
            public void onMultiple() {

            }

            @Override
            public void onVolume() {

            }

            @Override
            public void onPrice(int sort) {

            }
        };
        // Chained assignment: the top-info request, the goods request's user_id, the home request
        // and the adapter all receive the same "shop_id" extra; the new-list request gets it in
        // onNew.
        shopTopFindGet.shop_id =
        shopGoodsListGet.user_id = shopIndexInfoGet.shop_id = shopDetailsAdapter.id = getIntent().getStringExtra("shop_id");
        shop_id = getIntent().getStringExtra("shop_id");
        // The top-info response fills the header and sets shop_type on the home request, so the
        // home feed relies on this request finishing first.
        shopTopFindGet.execute(context, false);
    }

    @Subscribe
    public void onScreenViewEvent(ScreenOneViewEvent event) {
        // The event both shows or hides the sort bar and can ask it to reset its own state.
        screenOneView.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
        if (event.isRefresh) {
            screenOneView.refresh();
        }
    }

    @Subscribe
    public void onCollectStateEvent(CollectStateEvent event) {
        // Only "" and "1" change the button text; any other value leaves it as it is.
        if (event.collect_state.equals("")) {
            collectTv.setText("关注");
        } else if (event.collect_state.equals("1")) {
            collectTv.setText("已关注");
        }
    }

    private ShopGoodsListGet shopGoodsListGet = new ShopGoodsListGet(new AsyCallBack<ShopGoodsListGet.Info>() {
        @Override
        public void onSuccess(String message, int index, ShopGoodsListGet.Info info) throws Exception {
            try {
                // Exceptions are ignored so that a missing tab callback, for example after
                // onDestroy, cannot stop the list from updating.
                LocationShopTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            if (index == 0) {
                // Replaces everything except the header and tab rows with the first page of goods;
                // unlike the home and new lists, the goods list does not change whether load-more
                // is enabled.
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{ShopDetailsAdapter.TitleItem.class, ShopDetailsAdapter.TabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else shopDetailsAdapter.addList(info.list);
        }

        @Override
        public void onFail(String message, int index) throws Exception {
            super.onFail(message, index);
            // Only a failed load-more rolls the page back; a failed refresh keeps page at 1.
            if (index == 1) {
                page--;
            }
        }

        @Override
        public void onEnd(String message, int index) throws Exception {
            // Runs after success or failure and stops both the refresh and load-more indicators.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ShopIndexInfoGet shopIndexInfoGet = new ShopIndexInfoGet(new AsyCallBack<ShopIndexInfoGet.Info>() {
        @Override
        public void onSuccess(String message, int index, ShopIndexInfoGet.Info info) throws Exception {
            try {
                LocationShopTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            // Load-more is enabled only while current_page < last_page and last_page > 0; for
            // example, current 2 of 3 enables it, while 3 of 3 or a last_page of 0 disables it.
            if (info.current_page >= info.last_page || info.last_page <= 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else recyclerView.setLoadingMoreEnabled(true);
            if (index == 0) {
                // Home results clear the adapter first and then keep the recommendation title row
                // along with the header and tab rows.
                shopDetailsAdapter.clear();
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{ShopDetailsAdapter.TitleItem.class, ShopDetailsAdapter.TabItem.class, RecommenTitleItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else shopDetailsAdapter.addList(info.list);
        }

        @Override
        public void onFail(String message, int index) throws Exception {
            super.onFail(message, index);
            if (index == 1) {
                page--;
            }
        }

        @Override
        public void onEnd(String message, int index) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ShopNewListGet shopNewListGet = new ShopNewListGet(new AsyCallBack<ShopNewListGet.Info>() {
        @Override
        public void onSuccess(String message, int index, ShopNewListGet.Info info) throws Exception {
            try {
                LocationShopTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            // Uses the same paging rule as the home feed; this handler has no onFail, so a failed
            // load-more keeps the increased page.
            if (info.current_page >= info.last_page || info.last_page <= 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else recyclerView.setLoadingMoreEnabled(true);
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            currentInfo = info;
            if (index == 0) {
                shopDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{ShopDetailsAdapter.TitleItem.class, ShopDetailsAdapter.TabItem.class,
                                RecommenTitleItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
            } else shopDetailsAdapter.addList(info.list);
        }

        @Override
        public void onEnd(String message, int index) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    private LocationShopTopGet shopTopFindGet = new LocationShopTopGet(new AsyCallBack<LocationTitleEntity>() {
        @Override
        public void onStart(int what) throws Exception {
            // Shows the shared HTTP progress indicator, which onEnd dismisses whether the request
            // succeeds or fails.
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int what, LocationTitleEntity shopTopFindEntity) throws Exception {
            // Any code other than 200 only shows the server message, and the header, tab and
            // shop_type stay unset.
            if (shopTopFindEntity.code == 200) {
                shop_type = shopTopFindEntity.data.type;
                // The home request needs the shop type, so it is copied over before the tab view
                // is told to select tab 0.
                shopIndexInfoGet.shop_type = shop_type;
                try {
                    LocationShopTabView.OnTabCallBack.handler(context);
                    locationTabview.setClickTab(0);
                } catch (Exception e) {
                }
                GlideLoader.getInstance().get(shopTopFindEntity.data.top_banner, topBannerImg);
                GlideLoader.getInstance().get(shopTopFindEntity.data.logo, logoImg);
                titleItem.banner = shopTopFindEntity.data.banner;
                titleItem.logo = shopTopFindEntity.data.logo;
                titleItem.create_time = shopTopFindEntity.data.create_time;
                // The response's top-level collect_state goes into both the header item and the
                // field, and the button text follows it: "" shows the unfollowed label and
                // anything else shows the followed one.
                titleItem.collect_state = collect_state = shopTopFindEntity.collect_state;
                titleItem.phone = shopTopFindEntity.data.phone;
                titleItem.web_qq = shopTopFindEntity.data.web_qq;
                titleItem.collect_number = shopTopFindEntity.data.collect_number;
                titleItem.title = shopTopFindEntity.data.title;
                titleItem.name = shopTopFindEntity.data.name;
                titleItem.description = shopTopFindEntity.data.description;
                titleItem.business_licence = shopTopFindEntity.data.business_licence;
                titleItem.trading_permit = shopTopFindEntity.data.trading_permit;
                collectTv.setText(collect_state.equals("") ? "关注" : "已关注");
                titleTv.setText(shopTopFindEntity.data.title);
                discribtionTv.setText(shopTopFindEntity.data.description);
                // shop_name, shoplogo and shop_description are public fields kept for other code
                // to read.
                shop_name = shopTopFindEntity.data.title;
                shoplogo = shopTopFindEntity.data.logo;
                if (!TextUtils.isEmpty(shopTopFindEntity.data.web_qq)) {
                    serviceQQ = shopTopFindEntity.data.web_qq;
                }
                shop_description = shopTopFindEntity.data.description;
                business_licence = shopTopFindEntity.data.business_licence;
                trading_permit = shopTopFindEntity.data.trading_permit;
                Log.e("执照：", business_licence + "---");
                Log.e("许可证：", trading_permit + "---");
            } else {
                ToastUtils.showShort(shopTopFindEntity.message);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            Http.getInstance().dismiss();
        }
    });

    /**
     * Reloads the first page of the home feed for the given user only while the home tab is
     * active; it does not reset the page field.
     */
    public class ShopDetailsCallBack implements AppCallBack {
        public void onRefresh(String user_id) {
            if (LocationShopDetailsActivity.this.type == 0) {
                shopIndexInfoGet.page = 1;
                shopIndexInfoGet.user_id = user_id;
                shopIndexInfoGet.execute(context);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_layout:
                finish();
                break;
            case R.id.location_shop_collect_tv:
                // The follow toggle runs only in the login callback, so a logged-out user goes
                // through login first.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String toast) {
                        // An empty collect_state means not followed, so the shop is followed with
                        // collect type "2"; otherwise the follow is removed.
                        if (titleItem.collect_state.equals("")) {
                            new MemberCollectCollectCreatePost(getIntent().getStringExtra("shop_id"), "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                @Override
                                public void onSuccess(String toast, int what, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");
                                        // On code 200 the count, button text and both state copies
                                        // are updated together so that the next click takes the
                                        // other branch.
                                        titleItem.collect_number++;
                                        collectTv.setText("已关注");
                                        titleItem.collect_state = collect_state = "1";
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        } else {
                            new ShopCollectDelGet(getIntent().getStringExtra("shop_id"), new AsyCallBack<ShopCollectDelGet.Info>() {
                                @Override
                                public void onSuccess(String toast, int what, ShopCollectDelGet.Info info) throws Exception {
                                    if (info.code == 200) {
                                        titleItem.collect_number--;
                                        collectTv.setText("关注");
                                        titleItem.collect_state =collect_state= "";
                                        UtilToast.show("取消收藏");

                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }
                            }).execute(context);
                        }
                    }
                });
                break;
            case R.id.shop_details_classily:
                startActivity(getIntent().setClass(context, ShopClassilyActivity.class));
                break;
            case R.id.shop_details_contact:
                String url;
                // The app-scheme URL is used when a QQ client is installed and the web chat URL
                // otherwise; the empty-number check below comes after the URL is built.
                if (Utils.isQQClientAvailable(context)) {
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ;
                    Log.e("安装了QQ会直接调用QQ  ", "安装了QQ会直接调用QQ");
                } else {
                    url = "http://wpa.qq.com/msgrd?v=3&uin=" + serviceQQ + "&site=qq&menu=yes";
                }
                if (TextUtils.isEmpty(serviceQQ)) {
                    UtilToast.show("暂无在线客服~，请稍后重试！");
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;

            case R.id.shop_details_intro://店铺信息
                // The intro screen gets the same titleItem; its callback changes the state and
                // count by one and refreshes the adapter, but not the follow button's text.
                ShopIntroActivity.StartActivity(this, titleItem, new ShopIntroActivity.OnCollectCallBack() {
                    @Override
                    public void onCollect(String collect_state) {
                        titleItem.collect_state = collect_state;
                        if (collect_state.equals("1")) {
                            titleItem.collect_number++;
                        } else {
                            titleItem.collect_number--;
                        }
                        shopDetailsAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to PermissionGen, which calls the method annotated with the
        // matching request code, such as callPhone for 89.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        // Takes the phone number from the adapter's TitleItem rather than from this activity's
        // titleItem field.
        shopDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ShopDetailsAdapter.TitleItem>(0) {
            @Override
            public void onItem(ShopDetailsAdapter.TitleItem item) {
                UtilApp.call(item.phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static tab callback so the tab view no longer holds this activity after it is
        // destroyed.
        LocationShopTabView.OnTabCallBack = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void StartActivity(Context context, String shop_id) {
        // The static field is set before the activity starts, and the same id is sent as the
        // "shop_id" extra that onAsyLayoutInit reads.
        LocationShopDetailsActivity.shop_id = shop_id;
        context.startActivity(new Intent(context, LocationShopDetailsActivity.class).putExtra("shop_id", shop_id));
    }

    public class onItemClick implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String flag, Object obj) {
            // No flag is handled, so item clicks reported by the adapter have no effect here.
            switch (flag) {
                case "":
                    break;
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The share callbacks only show a toast for success, failure or cancel.
        UtilToast.show("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("分享取消");
    }
}
