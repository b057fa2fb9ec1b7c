/*
 * Shows one product's detail page, either a normal product or a rush-sale item, depending on which
 * extras the launching intent carries. The page is built in onAsyLayoutInit, which wires the
 * adapter's tab callbacks, the title bar and the scroll listeners, then shows the buy buttons that
 * match the intent. Clicks are routed through onClick to the favourite toggle, the attribute
 * dialog, the shop page or customer chat. Several actions first read the adapter's TitleItem or
 * ShopItem through getItem callbacks. Cross-screen refreshes go through AppCallBack lookups whose
 * failures are silently ignored.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.MemberCollectCollectCreatePost;
import com.lc.dxalg.conn.MemberCollectShopsGet;
import com.lc.dxalg.conn.ShopGoodsViewGet;
import com.lc.dxalg.dialog.DetailsMoreDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.fragment.CollectGoodFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.utils.Utils;
import com.lc.dxalg.view.GoodDetailsTitleView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 商品详情
 */
public class GoodDetailsActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Title bar that shares this page's layout manager, so it can react to the list's scroll
     * position.
     */
    @BoundView(R.id.good_details_title)
    private GoodDetailsTitleView goodDetailsTitleView;
    @BoundView(R.id.good_details_recycler_view)
    private XRecyclerView xRecyclerView;
    /**
     * Adapter for the detail list; its tab callbacks swap the lower part of the list while keeping
     * the header items.
     */
    private GoodDetailsAdapter goodDetailsAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Created lazily on the first showDialog call and reused afterwards, so its data is filled
     * only once.
     */
    private GoodAttributeDialog goodAttributeDialog;

    /**
     * Favourite button; its first child is the ImageView whose icon is swapped after each collect
     * or uncollect succeeds.
     */
    @BoundView(isClick = true, value = R.id.good_details_collect)
    private ViewGroup collection;

    @BoundView(R.id.good_details_add_car)
    private View addCar;
    @BoundView(R.id.good_details_buy)
    private View buy;
    @BoundView(R.id.good_details_rush)
    private View rush;

    /**
     * Set only when the page was opened with the RushItem overload of StartActivity; null means a
     * normal product.
     */
    private RushItem rushItem;
    private String imageUrl;

    /**
     * Seller id of the product, compared with the logged-in uid in showDialog to stop buying from
     * one's own shop.
     */
    private String member_id = "0";
    /**
     * QQ number used to build the customer-service chat address in onClick.
     */
    private String serviceQQ = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is inflated through the async helper, so view setup is done in onAsyLayoutInit
        // rather than here.
        setContentViewAsy(R.layout.activity_good_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers this activity's callback object so other screens can look it up by class.
        setAppCallBack(new GoodCollCallBack());
        xRecyclerView.setAdapter(goodDetailsAdapter = new GoodDetailsAdapter(this) {

            @Override
            protected void onAttribute() {
                GoodDetailsActivity.this.showDialog();
            }

            @Override
            protected void onParameter() {
                // Each tab turns off load-more, then keeps the header item classes listed in
                // getKeepItem and supplies the items that replace the rest of the list.
                xRecyclerView.setLoadingMoreEnabled(false);
                goodDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class, EvaluateItem.class, ShopItem.class, ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        List<AppRecyclerAdapter.Item> newList = new ArrayList<>();
                        newList.add(new ParameterItem());
                        return newList;
                    }
                });
            }

            @Override
            protected void onIntroduce() {// 图文介绍
                xRecyclerView.setLoadingMoreEnabled(false);
                goodDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class, EvaluateItem.class, ShopItem.class, ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        List<AppRecyclerAdapter.Item> newList = new ArrayList<>();
                        newList.add(new IntroduceItem());
                        return newList;
                    }
                });
            }

            @Override
            protected void onRecommend() {// 宝贝推荐
                xRecyclerView.setLoadingMoreEnabled(false);
                goodDetailsAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class, EvaluateItem.class, ShopItem.class, ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        // The recommend tab supplies no new items of its own, unlike the parameter
                        // and introduce tabs.
                        return null;
                    }
                });
            }
        });
        // The layout manager is kept in a field because the title bar and the go-to-top button
        // both use it.
        xRecyclerView.setLayoutManager(layoutManager = (LinearLayoutManager) goodDetailsAdapter.verticalLayoutManager(context));
        // Both loading callbacks are empty, so pull-to-refresh and load-more trigger nothing.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        goodDetailsTitleView.setLayoutManager(layoutManager);
        goodDetailsTitleView.setOnTitleCallBack(new GoodDetailsTitleView.OnTitleCallBack() {
            @Override
            public void onBakc() {
                finish();
            }

            @Override
            public void onCar() {
                try {
                    // The cast or the lookup can fail when no navigation callback is registered;
                    // the exception is swallowed and only the retainActivity step below still
                    // runs.
                    NavigationActivity.NavigationCallBack navigationCallBack = (NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class);
                    navigationCallBack.onCar();
                } catch (Exception e) {
                }

                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }

            @Override
            public void onOther() {
                new DetailsMoreDialog(context) {
                    @Override
                    public void share() {
                        String goods_id;
                        // The goods id comes from the RushItem when present, otherwise from the
                        // "id" extra, matching the two StartActivity overloads.
                        rushItem = (RushItem) getIntent().getSerializableExtra("RushItem");
                        if (rushItem != null) {
                            goods_id = rushItem.goods_id;
                        } else {
                            goods_id = getIntent().getStringExtra("id");
                        }
                        shareDialog = new ShareDialog(GoodDetailsActivity.this.context, "https://www.shop.example/index.php/mobile/user_category/goods_details.html?goods_id=" + goods_id);
                        shareDialog.show();
                        // Sets this activity as the share listener, so onComplete, onError and
                        // onCancel report the outcome as a toast.
                        shareDialog.setPlatformActionListener(GoodDetailsActivity.this);
                    }

                    @Override
                    public void goHome() {
                        try {
                            NavigationActivity.NavigationCallBack navigationCallBack = (NavigationActivity.NavigationCallBack) GoodDetailsActivity.this.getAppCallBack(NavigationActivity.class);
                            navigationCallBack.onHome();
                        } catch (Exception e) {
                        }

                        BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    }
                }.show();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices fall back to
        // the RecyclerView scroll listener; either way the title bar is told on every scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            xRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    goodDetailsTitleView.onScroll();
                }
            });
        } else {
            xRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    goodDetailsTitleView.onScroll();
                }
            });
        }

        Intent intent = getIntent();
        rushItem = (RushItem) intent.getSerializableExtra("RushItem");
        // A rush item shows only the rush button and takes its image from the item; a normal
        // product shows the add-to-cart and buy buttons and takes its image from the "thumb_img"
        // extra.
        if (rushItem != null) {
            imageUrl = rushItem.thumb_img;
            rush.setVisibility(View.VISIBLE);
        } else {
            imageUrl = intent.getStringExtra("thumb_img");
            addCar.setVisibility(View.VISIBLE);
            buy.setVisibility(View.VISIBLE);
        }

        try {
            // Asks the "my" screen to reload its collected goods; any failure to find or cast the
            // callback is ignored.
            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
            callBakc.onMyCollectionGoods();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to PermissionGen, which invokes the method annotated with the
        // matching request code, here callPhone for code 89.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.ShopItem>(0) {
            @Override
            public void onItem(GoodDetailsAdapter.ShopItem shopItem) {
                // Dials the phone number held by the adapter's ShopItem.
                UtilApp.call(shopItem.phone);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_details_shop:
                goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.TitleItem>(0) {
                    @Override
                    public void onItem(GoodDetailsAdapter.TitleItem titleItem) {
                        // Opens the shop page for the seller id stored on the TitleItem.
                        ShopDetailsActivity.StartActivity(context, titleItem.member_id);
                    }
                });
                break;
            case R.id.good_details_collect:
                // Runs the favourite toggle only after a login check; the login callback also asks
                // the shop details screen to refresh with the phone number.
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String phone) {
                        try {
                            ShopDetailsActivity.ShopDetailsCallBack shopDetailsCallBack = (ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class);
                            shopDetailsCallBack.onRefresh(phone);
                        } catch (Exception e) {
                        }
                        goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.TitleItem>(0) {
                            @Override
                            public void onItem(GoodDetailsAdapter.TitleItem titleItem) {
                                goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.TitleItem>(0) {
                                    @Override
                                    public void onItem(GoodDetailsAdapter.TitleItem titleItem) {

                                        // Drops a second tap made within one second of the last
                                        // accepted tap, so one click does not send two requests.
                                        if (isFastClick()) {
                                            return;
                                        }
                                        // A status of "1" means the product is already collected,
                                        // so this branch removes it and sets the status to "2";
                                        // any other status creates the favourite and sets "1".
                                        if (currentInfo.collection_status.equals("1")) {
                                            new MemberCollectShopsGet(titleItem.id, new AsyCallBack<MemberCollectShopsGet.Info>() {
                                                @Override
                                                public void onSuccess(String toast, int type, MemberCollectShopsGet.Info info) throws Exception {
                                                    if (info.code == 200) {
                                                        UtilToast.show("取消收藏");
                                                        // The local status is changed only on a code-200
                                                        // reply, so a failed request leaves the next tap
                                                        // toggling in the same direction.
                                                        currentInfo.collection_status = "2";
                                                        ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_collect);
                                                        refresh();
                                                    } else {
                                                        UtilToast.show(toast);
                                                    }
                                                }

                                                @Override
                                                public void onFail(String toast, int type) throws Exception {
                                                    UtilToast.show(toast);
                                                }
                                            }).execute(context);
                                        } else {
                                            new MemberCollectCollectCreatePost(titleItem.id, "1", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                                @Override
                                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                                    if (info.code == 200) {
                                                        UtilToast.show("收藏成功");
                                                        currentInfo.collection_status = "1";
                                                        ((ImageView) collection.getChildAt(0)).setImageResource(R.mipmap.good_details_nocollect);
                                                        refresh();
                                                    } else {
                                                        UtilToast.show(toast);
                                                    }
                                                }
                                            }).execute(context);
                                        }
                                    }

                                    // Tells the "my" screen and the collected-goods list to
                                    // reload; each call has its own try so one missing callback
                                    // does not skip the other.
                                    private void refresh() {
                                        try {
                                            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) getAppCallBack(MyFragment.class);
                                            callBakc.onMyCollectionGoods();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            CollectGoodFragment.CollectGoodCallBack collectGoodCallBack = (CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class);
                                            collectGoodCallBack.refresh();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            // Buy, add-to-cart and rush all open the same attribute dialog, which receives the
            // RushItem to tell the cases apart.
            case R.id.good_details_buy:
                showDialog();
                break;
            case R.id.good_details_add_car:
                showDialog();
                break;
            case R.id.good_details_go_top:
                // Jumps to the first row with no offset, which brings the header back into view.
                layoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case R.id.good_details_rush:
                showDialog();
                break;
            case R.id.good_details_service:
                String url;
                // With the QQ client installed, the chat scheme address opens the app directly;
                // otherwise a web chat address is opened in whatever handles the VIEW intent.
                if (Utils.isQQClientAvailable(context)) {
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ;
                    Log.e("安装了QQ会直接调用QQ  ", "安装了QQ会直接调用QQ");
                } else {
                    url = "http://wpa.qq.com/msgrd?v=3&uin=" + serviceQQ + "&site=qq&menu=yes";
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads the seller id from the TitleItem, blocks buying from one's own shop, then shows the
     * attribute dialog, building and filling it on first use.
     */
    private void showDialog() {
        goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.TitleItem>(0) {
            @Override
            public void onItem(GoodDetailsAdapter.TitleItem titleItem) {
                member_id = String.valueOf(titleItem.member_id);
            }
        });
        // The guard compares the seller id with the stored uid; a match shows a toast and returns
        // before any dialog is built.
        if (member_id != null && member_id.equals(BaseApplication.BasePreferences.readUid())) {
            UtilToast.show("您不能购买自己店铺的商品");
            return;
        }

        // The dialog is filled from the TitleItem, currentInfo.attrs, the image address and the
        // RushItem only when first created, so later changes to these do not reach it.
        if (goodAttributeDialog == null) {
            goodAttributeDialog = new GoodAttributeDialog(this);
            goodDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<GoodDetailsAdapter.TitleItem>(0) {
                @Override
                public void onItem(GoodDetailsAdapter.TitleItem titleItem) {
                    goodAttributeDialog.addData(titleItem, currentInfo.attrs, imageUrl, rushItem);
                }
            });
        }
        goodAttributeDialog.show();
    }

    /**
     * Opens the page for a normal product; the id and thumb_img extras are read back when sharing
     * and when setting up the buttons.
     */
    public static void StartActivity(Context context, String price, String id, String thumb_img) {
        context.startActivity(new Intent(context, GoodDetailsActivity.class).putExtra("price", price).putExtra("id", id).putExtra("thumb_img", thumb_img));
    }

    /**
     * Opens the page for a rush-sale item; the RushItem extra makes onAsyLayoutInit show the rush
     * button instead of the buy buttons.
     */
    public static void StartActivity(Context context, RushItem rushItem) {
        context.startActivity(new Intent(context, GoodDetailsActivity.class).putExtra("RushItem", rushItem));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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

    /**
     * Callback object registered in onAsyLayoutInit; its onRefresh is empty, so other screens
     * calling it cause no change here.
     */
    public class GoodCollCallBack implements AppCallBack {

        public void onRefresh(String phone) {

        }
    }

    private ShareDialog shareDialog;
    /**
     * Time of the last accepted tap in milliseconds; it starts at 0, so the first call always
     * passes.
     */
    private long lastClickTime;

    /**
     * Returns true when called less than 1000 ms after the last accepted call, and updates the
     * timestamp only when it returns false. Example: calls at 0, 600 and 1200 ms return false,
     * true and false, because the 600 ms call leaves the timestamp at 0.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Server data for the product; collection_status drives the favourite toggle, and attrs is
     * handed to the attribute dialog.
     */
    private ShopGoodsViewGet.Info currentInfo;
}
