/*
 * Shows one shop's storefront: a header item and a tab bar, then a paged product list whose
 * content depends on the selected tab, plus contact, share, call and intro actions. The shop id
 * from the launching intent is copied into every request before the header request runs. The
 * header response fills the adapter with the title and tab items and caches the name, logo,
 * description, QQ number and licence fields. Tab callbacks set up one of three list requests and
 * record the current list in type. The refresh and load-more listener reads type and currentInfo
 * to pick the request and the next page, and each list response keeps the title and tab items
 * while replacing or appending the product rows.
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
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.conn.ShopGoodsListGet;
import com.lc.dxalg.conn.ShopIndexInfoGet;
import com.lc.dxalg.conn.ShopNewListGet;
import com.lc.dxalg.conn.ShopTopFindGet;
import com.lc.dxalg.dialog.ShopShareDialog;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.utils.Utils;
import com.lc.dxalg.view.ShopDetailsTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ShopDetailsActivity extends BaseActivity implements PlatformActionListener  {

    @BoundView(R.id.title_keyword)
    private EditText search;

    @BoundView(R.id.shop_details_recycler_view)
    private XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private ShopDetailsAdapter shopDetailsAdapter;

    //当前列表：0 首页，1 全部商品，2 新品
    private int type = -1;
    /**
     * Holds "0" while home is shown and "1" after any goods, sort or new-product tab; onMultiple
     * only reloads when it is "1".
     */
    private String state = "0";

    /**
     * Static, so StartActivity can set it before the activity exists; onAsyLayoutInit overwrites
     * it from the intent extra, and the new-products request uses it as its user_id.
     */
    public static String shop_id = "";
    public ShopShareDialog shopShareDialog;
    public String shoplogo;
    public String shop_name;
    public String shop_description;
    /**
     * Stays empty unless the header response carries a non-empty QQ number; the contact button
     * checks it before opening a chat.
     */
    private String serviceQQ = "";

    /**
     * The licence and permit values are copied from the header response and stay empty until it
     * arrives.
     */
    public String business_licence = "";
    public String trading_permit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_details);
    }

    /**
     * Entry point for other screens: stores the id in the static field and also passes it as the
     * shop_id extra, which onAsyLayoutInit reads.
     */
    public static void StartActivity(Context context, String shop_id) {

        ShopDetailsActivity.shop_id = shop_id;
        context.startActivity(new Intent(context, ShopDetailsActivity.class).putExtra("shop_id", shop_id));
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setRightName("搜索");
        setAppCallBack(new ShopDetailsCallBack());
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-empty keyword reuses this screen's intent, so the shop_id extra goes
                // along, and adds an empty id so the search is not limited to a category. An empty
                // keyword only shows a toast, and returning false keeps the editor's default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getKeyword().length() > 0) {
                        context.startActivity(getIntent().setClass(context, ShopClassilyGoodActivity.class).putExtra("keyword", getKeyword()).putExtra("id", ""));
                    } else {
                        UtilToast.show("请输入搜索关键字");
                    }
                }
                return false;
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the item click handler; all rows are added later by the request
        // callbacks below.
        recyclerView.setAdapter(shopDetailsAdapter = new ShopDetailsAdapter(this, new onItemClick()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                switch (type) {
                    case 0:
                        shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                        shopIndexInfoGet.page = 1;
                        shopIndexInfoGet.execute(context, false, 0);
                        break;
                    case 1:
                        shopGoodsListGet.page = 1;
                        shopGoodsListGet.execute(context, false, 0);
                        break;
                    case 2:
                        shopNewListGet.page = 1;
                        shopNewListGet.execute(context, false, 0);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                switch (type) {
                    case 0:
                        // currentInfo holds whichever list response arrived last; if it is null or
                        // from another list the cast throws, and the catch just stops the
                        // spinners.
                        try {
                            ShopIndexInfoGet.Info info = (ShopIndexInfoGet.Info) currentInfo;
                            if (info.total > info.current_page * info.per_page) {
                                // The home list is requested per logged-in user, so the uid is
                                // read again before each page.
                                shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                                shopIndexInfoGet.page = info.current_page + 1;
                                shopIndexInfoGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                    case 1:
                        try {
                            ShopGoodsListGet.Info info = (ShopGoodsListGet.Info) currentInfo;
                            if (info.total > info.current_page * info.per_page) {
                                shopGoodsListGet.page = info.current_page + 1;
                                shopGoodsListGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                    case 2:
                        try {
                            ShopNewListGet.Info info = (ShopNewListGet.Info) currentInfo;
                            if (info.total > info.current_page * info.per_page) {
                                shopNewListGet.page = info.current_page + 1;
                                shopNewListGet.execute(context, false, 1);
                            } else {
                                recyclerView.loadMoreComplete();
                                recyclerView.refreshComplete();
                            }
                        } catch (Exception e) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        break;
                }
            }
        });

        // Static hook the tab view calls; each tab configures the shared requests and then records
        // the list in type so refresh and load more follow it.
        ShopDetailsTabView.OnTabCallBack = new ShopDetailsTabView.OnTabCallBack() {

            @Override
            public void onHome() {

                state = "0";
                shopIndexInfoGet.page = 1;
                shopIndexInfoGet.user_id = BaseApplication.BasePreferences.readUid();
                // The second argument is false only on the first home load, while type still holds
                // -1; type is assigned after execute so this check sees the old value.
                shopIndexInfoGet.execute(context, type != -1);
                type = 0;
            }

            @Override
            public void onAll() {
                state = "1";
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = 1;
                // Promotion is the only field that differs from onSales: "" here and "1" there,
                // while any rank and order set by the sort tabs are kept.
                shopGoodsListGet.promotion = "";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onSales() {

                state = "1";
                shopGoodsListGet.isForm = false;
                shopGoodsListGet.page = 1;
                shopGoodsListGet.promotion = "1";
                shopGoodsListGet.execute(context);
                type = 1;
            }

            @Override
            public void onNew() {

                state = "1";
                shopNewListGet.page = 1;
                // The new-products request takes the shop id in its user_id field, the same way
                // the goods request does.
                shopNewListGet.user_id = shop_id;
                shopNewListGet.execute(context);
                type = 2;
            }

            @Override
            public void onMultiple() {

                // Only acts while state is "1"; it clears rank and order and reloads the goods
                // request from page 1.
                if (state.equals("1")) {
                    shopGoodsListGet.page = 1;
                    shopGoodsListGet.rank = "";
                    shopGoodsListGet.order = "";
                    shopGoodsListGet.execute(context);
                }
            }

            @Override
            public void onVolume() {
                // The sort tabs set state but not type, so refresh and load more keep following
                // whichever list type already names.
                state = "1";
                shopGoodsListGet.page = 1;
                shopGoodsListGet.rank = "desc";
                shopGoodsListGet.order = "sale_number";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onBoutique() {

                state = "1";
                shopGoodsListGet.page = 1;
                shopGoodsListGet.rank = "";
                shopGoodsListGet.order = "create_time";
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onPrice(int sort) {

                state = "1";
                shopGoodsListGet.page = 1;
                shopGoodsListGet.order = "price";
                // sort 1 gives ascending price; any other value gives descending.
                shopGoodsListGet.rank = (sort == 1 ? "asc" : "desc");
                shopGoodsListGet.execute(context);
            }

            @Override
            public void onForm(final boolean isForm) {
                // Switches the current rows between display forms in place, without a new request.
                // isForm is stored on the goods request, and the adapter is redrawn only once
                // form() reports finish.
                BaseArrayList list = (BaseArrayList) shopDetailsAdapter.getList();
                shopGoodsListGet.isForm = isForm;
                list.form(isForm, new BaseArrayList.OnForm() {
                    @Override
                    public void finish() {

                        shopDetailsAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // One intent extra feeds the header, home and goods requests and the adapter. The header
        // request then runs, and its success rebuilds the adapter's first two items.
        shopIndexInfoGet.shop_id = shopGoodsListGet.user_id = shopTopFindGet.shop_id = shopDetailsAdapter.id = getIntent().getStringExtra("shop_id");
        shop_id = shopDetailsAdapter.id;
        shopTopFindGet.execute(context, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen disconnects the RongIM connection.
        RongIM.getInstance().disconnect();
    }

    /**
     * Passed to the base class as the app callback; it reloads the home list for a given user id,
     * but only while the home tab is current.
     */
    public class ShopDetailsCallBack implements AppCallBack {

        public void onRefresh(String user_id) {
            if (type == 0) {
                shopIndexInfoGet.page = 1;
                shopIndexInfoGet.user_id = user_id;
                shopIndexInfoGet.execute(context);
            }
        }
    }

    @Override
    public void onRightMoreClick(View view) {
        // The share link is built from the shop id; logo, name and description come from the
        // header response and are null until it arrives.
        String shopUrl = "https://www.shop-mall.example/index.php/mobile/user_category/shop_index.html?shop_id=" + shopTopFindGet.shop_id;
        shopShareDialog = new ShopShareDialog(this, shopUrl, shoplogo, shop_name, shop_description, shopTopFindGet.shop_id);
        shopShareDialog.show();

    }

    public class onItemClick implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String key, Object data) {

            switch (key) {

            }
        }
    }

    /**
     * 店铺最顶部TitleItem
     */
    private ShopTopFindGet shopTopFindGet = new ShopTopFindGet(new AsyCallBack<ShopDetailsAdapter.TitleItem>() {
        @Override
        public void onStart(int what) throws Exception {

            // Shows the shared loading indicator, which onEnd dismisses.
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int what, ShopDetailsAdapter.TitleItem titleItem) throws Exception {

            shopDetailsAdapter.clear();
            shopDetailsAdapter.addItem(titleItem, new ShopDetailsAdapter.TabItem());
            shop_name = titleItem.title;
            shoplogo = titleItem.logo;
            if (!TextUtils.isEmpty(titleItem.web_qq)) {
                serviceQQ = titleItem.web_qq;
            }

            shop_description = titleItem.description;
            business_licence = titleItem.business_licence;
            trading_permit = titleItem.trading_permit;

            Log.e("执照：",business_licence+"---");
            Log.e("许可证：",trading_permit+"---");

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);

            Http.getInstance().dismiss();
        }
    });

    /**
     * Last response of whichever list loaded, read by load more for its paging numbers; it is
     * typed Object because the three response types differ.
     */
    private Object currentInfo;

    private ShopIndexInfoGet shopIndexInfoGet = new ShopIndexInfoGet(new AsyCallBack<ShopIndexInfoGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, final ShopIndexInfoGet.Info info) throws Exception {
            try {
                // Notifies the tab view through its static hook; any exception from that call is
                // ignored so the rows still update.
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            if (what == 0) {
                // what 0 is a fresh load: the title and tab items stay and info.list replaces
                // every other row.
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
            } else {
                // Appends only when the response is for the page last requested. Example: if page
                // is 3 and a page 2 response arrives, it is dropped.
                if (info.current_page == shopIndexInfoGet.page) {
                    shopDetailsAdapter.addList(info.list);
                }
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

            // Stops both spinners when the request ends.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ShopGoodsListGet shopGoodsListGet = new ShopGoodsListGet(new AsyCallBack<ShopGoodsListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, final ShopGoodsListGet.Info info) throws Exception {
            try {
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            currentInfo = info;
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            if (what == 0) {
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
            } else {
                shopDetailsAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ShopNewListGet shopNewListGet = new ShopNewListGet(new AsyCallBack<ShopNewListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, final ShopNewListGet.Info info) throws Exception {

            try {
                ShopDetailsTabView.OnTabCallBack.handler(context);
            } catch (Exception e) {
            }
            ((BaseArrayList) shopDetailsAdapter.getList()).form(false);
            currentInfo = info;
            if (what == 0) {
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
            } else {
                if (info.current_page == shopNewListGet.page) {
                    shopDetailsAdapter.addList(info.list);
                }
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    /**
     * 商家电话
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {

        // PermissionGen runs this once request code 89 is granted; item 0 is the header item,
        // whose phone number is dialled.
        shopDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ShopDetailsAdapter.TitleItem>(0) {
            @Override
            public void onItem(ShopDetailsAdapter.TitleItem titleItem) {
                UtilApp.call(titleItem.phone);
            }
        });
    }

    /**
     * 商品分类、在线客服、店铺简介点击
     */
    public void onClick(View view) {

        // Dispatches by view id for the classification, contact and intro views.
        switch (view.getId()) {
            case R.id.shop_details_classily:

                // The class screen reuses this intent, so it receives the shop_id extra.
                startActivity(getIntent().setClass(context, ShopClassilyActivity.class));
                break;
            case R.id.shop_details_contact:

                String url;
                // The chat URL depends on whether the QQ client is installed, but it is only
                // opened when serviceQQ is non-empty; otherwise a toast says no online service is
                // available.
                if (Utils.isQQClientAvailable(context)) {
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ;
                    Log.e("安装了QQ会直接调用QQ  ","安装了QQ会直接调用QQ");
                }else{
                    url="http://wpa.qq.com/msgrd?v=3&uin="+ serviceQQ +"&site=qq&menu=yes";
                }
                if (!TextUtils.isEmpty(serviceQQ)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    UtilToast.show("暂无在线客服~，请稍后重试！");
                }
                break;
            case R.id.shop_details_intro:
                shopDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ShopDetailsAdapter.TitleItem>(0) {

                    @Override
                    public void onItem(final ShopDetailsAdapter.TitleItem titleItem) {

                        // The intro screen reports collect changes back: "1" adds one to
                        // collect_number, any other state subtracts one, and then the header is
                        // redrawn. Example: 12 collects with state "1" gives 13.
                        ShopIntroActivity.StartActivity(ShopDetailsActivity.this, titleItem, new ShopIntroActivity.OnCollectCallBack() {

                            @Override
                            public void onCollect(String collect_state) {
                                titleItem.collect_state = collect_state;
                                if (collect_state.equals("1")) {
                                    titleItem.collect_number += 1;
                                } else {
                                    titleItem.collect_number -= 1;
                                }
                                shopDetailsAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to PermissionGen, which calls callPhone when request 89
        // succeeds.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {

        // Clears the static hook so the tab view no longer holds or calls into this destroyed
        // activity.
        ShopDetailsTabView.OnTabCallBack = null;
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

        //分享成功的回调
        UtilToast.show("分享成功");
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {

        //分享失败的回调
        UtilToast.show("分享失败");

    }

    @Override
    public void onCancel(Platform plat, int action) {

        //分享取消的回调
        UtilToast.show("分享取消");
    }
}
