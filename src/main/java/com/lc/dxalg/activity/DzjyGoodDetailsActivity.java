/*
 * Shows one product in three tabbed pages (product, details, reviews) and loads its data with a
 * single ShopGoodsViewGet request. The request is set up and sent in onAsyLayoutInit. Its success
 * handler stores currentInfo, the minimum buy quantity, the image URL and the shop fields, and
 * when type is 0 it passes the data to each fragment through the app callback registry. Later
 * actions read that stored state: the buy and cart buttons, the share entry in the more menu, and
 * the phone call granted by PermissionGen. GoodCollCallBack lets other code re-run the request
 * with a user id, and share results come back through the PlatformActionListener methods as
 * toasts.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.adapter.ItemTitlePagerAdapter;
import com.lc.dxalg.conn.ShopGoodsViewGet;
import com.lc.dxalg.dialog.DetailsMoreDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog2;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.fragment.DzjyGoodsInfoFragment;
import com.lc.dxalg.fragment.GoodsCommentFragment;
import com.lc.dxalg.fragment.GoodsDetailFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.indicator.ColorTransitionPagerTitleView;
import com.lc.dxalg.indicator.CommonNavigator;
import com.lc.dxalg.indicator.CommonNavigatorAdapter;
import com.lc.dxalg.indicator.IPagerIndicator;
import com.lc.dxalg.indicator.IPagerTitleView;
import com.lc.dxalg.indicator.LinePagerIndicator;
import com.lc.dxalg.indicator.MagicIndicator;
import com.lc.dxalg.indicator.SimplePagerTitleView;
import com.lc.dxalg.indicator.ViewPagerHelper;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.view.NoScrollViewPager;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class DzjyGoodDetailsActivity extends BaseActivity implements PlatformActionListener {

    @BoundView(isClick = true, value = R.id.dzjy_good_detail_back)
    private LinearLayout back;

    @BoundView(isClick = true, value = R.id.good_details_other)
    private LinearLayout other;

    @BoundView(R.id.dzjy_good_detail_tabs)
    public MagicIndicator magicIndicator;

    @BoundView(R.id.dzjy_good_detail_anim)
    public LinearLayout animView;

    @BoundView(R.id.dzjy_good_detail_content)
    public NoScrollViewPager noScrollViewPager;

    @BoundView(isClick = true, value = R.id.new_goodcar_addcar)
    private TextView bottomAddCar;

    @BoundView(isClick = true, value = R.id.new_gooddetails_buynow)
    private TextView bugnow;

    @BoundView(isClick = true, value = R.id.good_new_details_car)
    private LinearLayout addcar;

    @BoundView(isClick = true, value = R.id.new_goodcar_buynow)
    private TextView rushbugnow;

    private ShareDialog shareDialog;

    private LinearLayoutManager layoutManager;

    private String shoplogo;
    private String shop_name;
    private String shop_id;


    private GoodDetailsAdapter goodDetailsAdapter;

    /**
     * Page order matters: index 0, 1 and 2 must match mDataList, the title array and the position
     * == 2 check in onPageSelected.
     */
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    private DzjyGoodsInfoFragment goodsInfoFragment;

    private GoodsDetailFragment goodsDetailFragment;

    private GoodsCommentFragment goodsCommentFragment;

    /**
     * Starts empty so callPhone does nothing until the request copies in a shop phone.
     */
    private String phoneNumber = "";

    private List<String> mDataList = new ArrayList<>();

    /**
     * Filled by the request and then used both as the share image and as the attribute dialog
     * image.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes through the async helper, so the setup that uses the bound views lives
        // in onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_dzjy_good_details);

    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        // Registers this screen's callback so code that looks up DzjyGoodDetailsActivity in the
        // callback registry can reach onRefresh.
        setAppCallBack(new GoodCollCallBack());

        fragmentList.add(goodsInfoFragment = new DzjyGoodsInfoFragment());//商品
        fragmentList.add(goodsDetailFragment = new GoodsDetailFragment());//详情
        fragmentList.add(goodsCommentFragment = new GoodsCommentFragment());//评价
        mDataList.add("商品");
        mDataList.add("详情");
        mDataList.add("评价");

        noScrollViewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"}));
        // With three pages and a limit of 3, the ViewPager never destroys any of the fragments
        // when the user switches tabs.
        noScrollViewPager.setOffscreenPageLimit(3);

        noScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the reviews page (position 2) the second child of animView is hidden, and on
                // the other two pages it is shown again.
                animView.getChildAt(1).setVisibility(position == 2 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mDataList, so that list must stay the same length as
                // fragmentList.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so only the line indicator shows
                // which tab is selected.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noScrollViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(DzjyGoodDetailsActivity.this.getResources().getColor(R.color.text_black));
                // The line height is 2 units run through the screen scaling helper, so it grows
                // with the display.
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, noScrollViewPager);
        // Passing false leaves swiping between pages switched on, in addition to tapping a title.
        noScrollViewPager.setNoScroll(false);

        // The request takes the city from preferences and the product id from the "id" extra,
        // which both launch overloads set.
        shopGoodsViewGet.city = BaseApplication.BasePreferences.readCity();
        shopGoodsViewGet.id = getIntent().getStringExtra("id");
        // The reply arrives in the shopGoodsViewGet handler further down, which fills currentInfo.
        shopGoodsViewGet.execute(context);

        // Tells MyFragment to refresh its collection data; if no callback is registered or the
        // cast fails, the exception is swallowed.
        try {
            MyFragment.CallBakc callbackMy = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(com.lc.dxalg.fragment.MyFragment.class);
            callbackMy.onMyCollectionGoods();
        } catch (Exception e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * PermissionGen calls this after permission request 89 is granted, but only because
     * onRequestPermissionsResult above forwards results to it.
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        if (!TextUtils.isEmpty(phoneNumber))
            UtilApp.call(phoneNumber);
    }


    /**
     * The bound views marked isClick feed this switch, and several ids share a branch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dzjy_good_detail_back:
                finish();
                break;
            case R.id.dzjy_details_other:
            case R.id.good_details_other:
                new DetailsMoreDialog(context) {
                    @Override
                    public void goHome() {
                        try {
                            // The home callback runs before retainActivity; if it fails, the
                            // retain call still happens.
                            NavigationActivity.NavigationCallBack callBack = (NavigationActivity.NavigationCallBack) DzjyGoodDetailsActivity.this.getAppCallBack(NavigationActivity.class);
                            callBack.onHome();
                        } catch (Exception e) {

                        }
                        BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    }

                    @Override
                    public void share() {
                        String title = "";
                        String price = "";
                        String url = "";
                        // The share uses the same "id" extra as the request; title and price stay
                        // empty if no data has loaded yet.
                        String id = getIntent().getStringExtra("id");
                        if (currentInfo != null) {
                            title = currentInfo.titleItem.title;
                            price = currentInfo.titleItem.price;
                        }
                        url = "https://www.mall.example/index.php/mobile/user_category/goods_details.html?goods_id=" + id;

                        shareDialog = new ShareDialog(DzjyGoodDetailsActivity.this.context, url, imageUrl, title, price, id, true);
                        shareDialog.show();
                        // The listener is attached after show(), so this activity's onComplete,
                        // onError and onCancel report the outcome.
                        shareDialog.setPlatformActionListener(DzjyGoodDetailsActivity.this);
                    }
                }.show();
                break;
            case R.id.dzjy_goodcar_buynow:
            case R.id.new_goodcar_addcar:
            case R.id.new_gooddetails_buynow:
            case R.id.new_goodcar_buynow:
                // Every buy and add-to-cart button opens the same attribute dialog.
                showDialog();
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // RongIM is disconnected each time this screen comes back to the foreground.
        RongIM.getInstance().disconnect();

    }

    public class GoodCollCallBack implements AppCallBack {

        /**
         * Sets user_id on the shared request and executes it again, so the same success handler
         * runs a second time.
         */
        public void onRefresh(String user_id) {
            shopGoodsViewGet.user_id = user_id;
            shopGoodsViewGet.execute(context, false);
        }

    }

    //参数
    private ShopGoodsViewGet shopGoodsViewGet = new ShopGoodsViewGet(new AsyCallBack<ShopGoodsViewGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, ShopGoodsViewGet.Info info) throws Exception {
            // This is the state that showDialog, share and callPhone depend on; it stays null
            // until this point.
            currentInfo = info;
            minNumber = info.titleItem.minBuy;
            currentInfo.imageUrl = imageUrl = info.imageUrl;
            // The shop fields are copied only when shopItem is present; note that shop_id is taken
            // from titleItem.member_id.
            if (currentInfo.shopItem != null) {
                shop_id = currentInfo.titleItem.member_id;
                shoplogo = currentInfo.shopItem.logo;
                shop_name = currentInfo.shopItem.title;
                phoneNumber = info.shopItem.phone;
            }

            // The fragments are fed only when type is 0. Each call has its own try block, so one
            // missing callback does not stop the others. The detail fragment gets the request id,
            // and the comment fragment gets titleItem.id.
            if (type == 0) {
                try {
                    DzjyGoodsInfoFragment.CallBakc callBack = (DzjyGoodsInfoFragment.CallBakc) getAppCallBack(DzjyGoodsInfoFragment.class);
                    callBack.onData(currentInfo);
                } catch (Exception e) {
                }
                try {
                    GoodsDetailFragment.CallBakc callBack = (GoodsDetailFragment.CallBakc) getAppCallBack(GoodsDetailFragment.class);
                    callBack.onData(shopGoodsViewGet.id);
                } catch (Exception e) {
                }
                try {
                    GoodsCommentFragment.CallBakc callBack = (GoodsCommentFragment.CallBakc) getAppCallBack(GoodsCommentFragment.class);
                    callBack.onData(info.titleItem.id);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });


    private ShopGoodsViewGet.Info currentInfo;

    /**
     * Copied from titleItem.minBuy and passed to the attribute dialog as the smallest quantity.
     */
    private int minNumber = 0;

    private GoodAttributeDialog2 goodAttributeDialog;

    /**
     * Returns silently before data loads, and refuses with a toast when the product's member_id
     * equals the stored user id (for example, both "12"). The dialog is built only once, so it
     * keeps the titleItem, attrs and minNumber from that first build even if a later refresh
     * changes currentInfo.
     */
    private void showDialog() {
        if (currentInfo == null) {
            return;
        }
        if (currentInfo.titleItem.member_id != null && currentInfo.titleItem.member_id.equals(BaseApplication.BasePreferences.readUid())) {
            UtilToast.show("您不能购买自己店铺的商品");
            return;
        }
        if (goodAttributeDialog == null) {
            goodAttributeDialog = new GoodAttributeDialog2(this);
            goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, imageUrl, minNumber);
        }
        goodAttributeDialog.show();
    }


    /**
     * Puts the price, id and thumb_img extras; this class reads only "id".
     */
    public static void StartActivity(Context context, String price, String id, String thumbImg) {
        context.startActivity(new Intent(context, DzjyGoodDetailsActivity.class).putExtra("price", price).putExtra("id", id).putExtra("thumb_img", thumbImg));
    }

    /**
     * 秒杀跳转
     */
    public static void StartActivity(Context context, RushItem item) {
        // Launches for a rush (flash-sale) item, putting the item itself and goods_id as the "id"
        // extra.
        context.startActivity(new Intent(context, DzjyGoodDetailsActivity.class).putExtra("RushItem", item).putExtra("id", item.goods_id));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // These three callbacks report the share result from ShareDialog as toasts.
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
