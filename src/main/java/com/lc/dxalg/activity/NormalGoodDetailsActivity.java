/*
 * Shows one product's details in three swipeable tabs (goods, details, reviews) and handles buy,
 * cart, favourite, share, shop, chat and call actions from the bottom bar. onCreate builds the
 * detail request and inflates the layout asynchronously. onAsyLayoutInit then builds the tabs,
 * reads the launch extras (a plain id, a rush-sale item, or an id with a coupon) and runs the
 * request. Its success callback keeps the result in currentInfo and the shop fields, picks the
 * sale state and visible buttons, and feeds the three fragments through the app callback registry.
 * GoodCollCallBack lets other screens rerun the request for a logged-in user.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.adapter.ItemTitlePagerAdapter;
import com.lc.dxalg.conn.MemberCollectCollectCreatePost;
import com.lc.dxalg.conn.MemberCollectShopsGet;
import com.lc.dxalg.conn.ShopGoodsViewGet2;
import com.lc.dxalg.dialog.DetailsMoreDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.eventbus.CopyCouponDataEvent;
import com.lc.dxalg.fragment.CollectGoodFragment;
import com.lc.dxalg.fragment.GoodsCommentFragment;
import com.lc.dxalg.fragment.GoodsDetailFragment;
import com.lc.dxalg.fragment.GoodsInfoFragment;
import com.lc.dxalg.fragment.HomeFragment;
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
import com.zcx.helper.service.CountDownService;
import com.lc.dxalg.utils.Utils;
import com.lc.dxalg.view.NoScrollViewPager;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 普通商品详情页
 */
public class NormalGoodDetailsActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Fields with isClick set are bound with click handling, and onClick below switches on their
     * view ids.
     */
    @BoundView(value = R.id.good_new_details_car, isClick = true)
    private LinearLayout addcar;
    @BoundView(isClick = true, value = R.id.new_goodcar_addcar)
    private TextView bottomAddCar;
    @BoundView(isClick = true, value = R.id.normal_good_detail_back)
    private LinearLayout back;
    @BoundView(value = R.id.normal_good_detail_tabs)
    public MagicIndicator magicIndicator;
    @BoundView(value = R.id.normal_good_detail_content)
    public NoScrollViewPager noScrollViewPager;
    @BoundView(value = R.id.normal_good_detail_anim)
    public LinearLayout animView;
    @BoundView(value = R.id.new_goodcar_buynow, isClick = true)
    private TextView rushbugnow;
    @BoundView(value = R.id.new_gooddetails_buynow, isClick = true)
    private TextView bugnow;
    @BoundView(value = R.id.good_details_other, isClick = true)
    private LinearLayout other;
    @BoundView(value = R.id.normal_good_detail_collection, isClick = true)
    private ViewGroup collection;

    /**商品详情fragment商品部分*/
    private GoodsInfoFragment goodsInfoFragment;
    /**商品详情fragment详情部分*/
    private GoodsDetailFragment goodsDetailFragment;
    /**商品详情fragment评论部分*/
    private GoodsCommentFragment goodsCommentFragment;
    /**fragment集合*/
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    /**商铺的电话号码*/
    private String phoneNumber = "";

    /**
     * Chat number of the shop. It stays empty unless the response carries a non-empty web_qq, and
     * an empty value makes the chat button show a toast instead of opening a link.
     */
    private String serviceQQ = "";
    /**详情数据*/
    private ShopGoodsViewGet2.Info currentInfo;
    /**图片*/
    private String imageUrl;

    /**抢购商品item 判断 商品状态，是预定，还是抢购，初始化的时候设置*/
    private RushItem rushItem;
    /**商品的属性  0 普通，1 抢购，2 预约*/
    public String state = "0";

    /**导航栏 目录 数据*/
    private List<String> mDataList = new ArrayList<String>();
    /**获得详情的接口*/
    private ShopGoodsViewGet2 shopGoodsViewGet;
    /**
     * The next few fields get no value anywhere in this class.
     */
    private LinearLayoutManager layoutManager;
    /**传入的优惠券数据*/
    private CopyCouponDataEvent couponDataEvent;
    /**优惠券id*/
    public String coupon_id = "";
    /**券后价*/
    public float coupon_price;
    /**属性 dialog*/
    private GoodAttributeDialog goodAttributeDialog;

    /**
     * Loaded product data lives in currentInfo; the buy buttons return early while it is still
     * null.
     */
    private GoodDetailsAdapter goodDetailsAdapter;
    private Properties prop;

    /**分享的dialog*/
    private ShareDialog shareDialog;

    /**
     * The request object must exist before the layout is ready, because onAsyLayoutInit sets its
     * id and executes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shopGoodsViewGet = new ShopGoodsViewGet2(new AsyCallBack<ShopGoodsViewGet2.Info>() {

            // Runs for the first load and for every rerun from GoodCollCallBack, so each field
            // below is overwritten with the latest server values.
            @Override
            public void onSuccess(String toast, int type, ShopGoodsViewGet2.Info info) throws Exception {

                //更改图标
                if (info.collection_status.equals("1")) {
                    ((ImageView) (collection.getChildAt(0))).setImageResource(R.mipmap.good_details_nocollect);
                } else {
                    ((ImageView) (collection.getChildAt(0))).setImageResource(R.mipmap.good_details_collect);
                }

                currentInfo = info;
                imageUrl = info.tj_img;
                if (!TextUtils.isEmpty(currentInfo.shopItem.web_qq))
                    serviceQQ = currentInfo.shopItem.web_qq;
                // currentInfo.rushItem takes whatever rushItem holds at this point: the item from
                // the intent, or null for a plain id launch. The item built in the price_status
                // "2" branch below is stored only in the field.
                currentInfo.imageUrl = imageUrl;
                currentInfo.rushItem = rushItem;
                // These shop fields are used only to refresh the chat user cache a few lines
                // below.
                shop_id = currentInfo.titleItem.member_id;
                shoplogo = currentInfo.shopItem.logo;
                shop_name = currentInfo.shopItem.title;
                phoneNumber = info.shopItem.phone;

                // price_status "2" maps to state "1" (rush sale) and "3" maps to state "2"
                // (reservation). Both show only the rush buy button. Any other status keeps the
                // state set in onAsyLayoutInit and leaves the buttons unchanged.
                if (currentInfo.titleItem.price_status.equals("2")) {
                    //抢购
                    state = "1";
                    rushbugnow.setVisibility(View.VISIBLE);
                    bottomAddCar.setVisibility(View.GONE);
                    bugnow.setVisibility(View.GONE);

                    // Rebuilds a rush item from the response, so a rush product opened by plain id
                    // still reaches the attribute dialog with its id, price, title, image and old
                    // price.
                    rushItem = new RushItem();
                    rushItem.goods_id = (info.titleItem.id);
                    rushItem.price = (info.titleItem.price);
                    rushItem.title = (info.titleItem.title);
                    rushItem.thumb_img = (imageUrl);
                    rushItem.oldprice = (currentInfo.titleItem.oldprice);


                } else if (currentInfo.titleItem.price_status.equals("3")) {
                    //预约
                    state = "2";
                    rushbugnow.setVisibility(View.VISIBLE);
                    bottomAddCar.setVisibility(View.GONE);
                    bugnow.setVisibility(View.GONE);

                }

                // Any exception while refreshing the chat user cache is ignored, so a failure
                // there does not stop the fragment updates below.
                try {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(shop_id, shop_name, Uri.parse(shoplogo)));
                } catch (Exception e) {

                }

                // Only a type 0 result feeds the fragments and starts the countdown; other result
                // types update just the fields and buttons above.
                switch (type) {
                    case 0:
                        // Each fragment is reached through its registered callback in its own try
                        // block, so one missing or failing fragment does not stop the others from
                        // getting data.
                        try {//商品
                            ((GoodsInfoFragment.CallBakc) getAppCallBack(GoodsInfoFragment.class)).onData(currentInfo, state);
                        } catch (Exception e) {

                        }
                        try {//详情
                            ((GoodsDetailFragment.CallBakc) getAppCallBack(GoodsDetailFragment.class)).onData(shopGoodsViewGet.id);
                        } catch (Exception e) {

                        }
                        try {//评论
                            ((GoodsCommentFragment.CallBakc) getAppCallBack(GoodsCommentFragment.class)).onData(info.titleItem.id);
                        } catch (Exception e) {

                        }
                        // Without both a current time and an end time there is nothing to count
                        // down, so a zero in either skips the timer.
                        if (info.current_time == 0 || info.end_time == 0) {
                            return;
                        }
                        // The countdown service starts with the server's current and end times and
                        // reports its running state under this activity's class as key.
                        CountDownService.StartService(NormalGoodDetailsActivity.this.context, new CountDownService.OnServiceCallBack() {

                            @Override
                            public void onService(CountDownService countDownService) {
                                countDownService.countDown(info.current_time, info.end_time);
                                countDownService.addOnStateCallBack(NormalGoodDetailsActivity.class, new CountDownService.OnStateCallBack() {

                                    @Override
                                    public void onState(boolean state) {
                                        // The boolean here is the service's flag, not the
                                        // activity's state field. When it turns false the sale has
                                        // ended: the sales page and the home tab are told to
                                        // reload, and this screen closes so stale prices are not
                                        // shown.
                                        if (!state) {
                                            //时间到的情况下 更改数据
                                            try {
                                                ((SalesActivityDong.onSalesCallback) getAppCallBack(SalesActivityDong.class)).onTimeOn();
                                            } catch (Exception e) {

                                            }
                                            try {
                                                ((HomeFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(HomeFragment.class)).onDataChange();
                                            } catch (Exception e) {

                                            }
                                            finish();
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {

            }
        });
        // Inflates the layout asynchronously; view setup and the first request happen later in
        // onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_normal_good_details);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers the callback that other screens use to rerun the detail request after a login.
        setAppCallBack(new GoodCollCallBack());

        //初始化数据
        goodsInfoFragment = new GoodsInfoFragment();
        goodsDetailFragment = new GoodsDetailFragment();
        goodsCommentFragment = new GoodsCommentFragment();

        //初始化fragment集合
        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsDetailFragment);
        fragmentList.add(goodsCommentFragment);
        mDataList.add("商品");
        mDataList.add("详情");
        mDataList.add("评价");


        FragmentManager fragmentManager = getSupportFragmentManager();
        // The pager adapter gets its own title array, but the navigator below reads mDataList, so
        // both lists must stay in the same order as fragmentList.
        ItemTitlePagerAdapter adapter = new ItemTitlePagerAdapter(fragmentManager, fragmentList, new String[]{"商品", "详情", "评价"});

        noScrollViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment created whichever tab is shown, so
        // each one can receive data from the response.
        noScrollViewPager.setOffscreenPageLimit(3);
        noScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index 2 is the review tab; the second child of animView is hidden there and
                // shown on the other two tabs.
                animView.getChildAt(1).setVisibility(i == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_black));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        noScrollViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.text_black));
                // The indicator line is 2 units high, scaled by the screen helper to the current
                // screen.
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps the underline following both swipes and title
        // taps.
        ViewPagerHelper.bind(magicIndicator, noScrollViewPager);

        noScrollViewPager.setNoScroll(false);//恢复滑动

        Intent intent = getIntent();

        //判断是否存在优惠券
        couponDataEvent = (CopyCouponDataEvent) intent.getSerializableExtra("copy_coupon");
        if (couponDataEvent != null) {
            Log.e("淘口令-优惠券 id：", couponDataEvent.id + "====");
            Log.e("淘口令-优惠券price ：", couponDataEvent.price + "====");
            coupon_id = couponDataEvent.id;//优惠券 id 赋值
            coupon_price = couponDataEvent.price;//优惠券 券后价 赋值
        }

        //判断是否是来至抢购列表
        rushItem = (RushItem) intent.getSerializableExtra("RushItem");
        if (rushItem != null) {
            //抢购商品
            imageUrl = rushItem.thumb_img;
            shopGoodsViewGet.id = rushItem.goods_id;
            shopGoodsViewGet.setPrice(rushItem.price);
            if (rushItem.state.equals("0")) {
                //抢购
                state = "1";
            } else if (rushItem.state.equals("1")) {
                //预定
                state = "2";
            }
            // Rush launches show only the rush buy button; plain launches show the add-to-cart and
            // buy-now buttons instead.
            rushbugnow.setVisibility(View.VISIBLE);
        } else {
            //正常商品
            shopGoodsViewGet.id = intent.getStringExtra("id");
            state = "0";
            bottomAddCar.setVisibility(View.VISIBLE);
            bugnow.setVisibility(View.VISIBLE);
        }
        // The saved city is sent along with the product id.
        shopGoodsViewGet.city = BaseApplication.BasePreferences.readCity();
        shopGoodsViewGet.execute(context);

        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * PermissionGen calls this after request code 89 is granted; the results forwarded in
     * onRequestPermissionsResult are what trigger that dispatch. An empty phone number places no
     * call.
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            UtilApp.call(phoneNumber);
        }
    }

    /**
     * The add-to-cart, buy-now and rush-buy buttons share one path: they need loaded data and
     * positive inventory, then a login check, and only then open the attribute dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_goodcar_addcar://加入购物车
            case R.id.new_gooddetails_buynow://立即购买
            case R.id.new_goodcar_buynow:
                if (currentInfo == null) {
                    break;
                }
                if (currentInfo.inventory > 0) { //库存大于0
                        LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String user_id) {
                                showDialog();
                            }
                        });
                } else {
                    ToastUtils.showShort("sorry,商品库存不足不能购买了!");
                }
                break;
            case R.id.normal_good_detail_back://返回
                finish();
                break;

            case R.id.normal_good_detail_collection://商品收藏

                // The stored username is compared with the shop's phone, so a seller cannot
                // favourite their own product.
                if (BaseApplication.BasePreferences.readUsername().equals(currentInfo.shopItem.phone)){
                    Toast.makeText(context,"您不能收藏自己的商品",Toast.LENGTH_LONG).show();
                    return;
                }
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {

                    @Override
                    public void login(String user_id) {
                        // Storing the logged-in id on the request makes later reruns of the detail
                        // request return this user's collection status.
                        shopGoodsViewGet.user_id = user_id;
                        try {
                            ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(user_id);
                        } catch (Exception e) {
                        }

                        // Status "1" sends the cancel request and on a 200 code sets status "2";
                        // any other status sends the create request and on a 200 code sets "1".
                        // The icon swaps to match in both cases, and any other code shows the
                        // server's toast.
                        if (currentInfo.collection_status.equals("1")) {
                            new MemberCollectShopsGet(currentInfo.titleItem.id, new AsyCallBack<MemberCollectShopsGet.Info>() {

                                @Override
                                public void onSuccess(String toast, int type, MemberCollectShopsGet.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("取消收藏");
                                        currentInfo.collection_status = "2";
                                        ((ImageView) (collection.getChildAt(0))).setImageResource(R.mipmap.good_details_collect);
                                        refresh();
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }

                                @Override
                                public void onFail(String toast, int type) throws Exception {
                                    UtilToast.show("请检查网络连接");
                                }
                            }).execute(NormalGoodDetailsActivity.this.context);
                        } else {
                            new MemberCollectCollectCreatePost(currentInfo.titleItem.id, "1", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {

                                @Override
                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");
                                        currentInfo.collection_status = "1";
                                        ((ImageView) (collection.getChildAt(0))).setImageResource(R.mipmap.good_details_nocollect);
                                        refresh();
                                    } else {
                                        UtilToast.show(toast);
                                    }
                                }

                                @Override
                                public void onFail(String toast, int type) throws Exception {
                                    UtilToast.show("请检查网络连接");
                                }
                            }).execute(NormalGoodDetailsActivity.this.context);
                        }
                    }

                    // After a change, the my-page collection count and the collected-goods list
                    // are told to reload; each call runs in its own try block so a screen that is
                    // not open is skipped.
                    private void refresh() {
                        try {
                            ((MyFragment.CallBakc) NormalGoodDetailsActivity.this.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                        } catch (Exception e) {

                        }
                        try {
                            ((CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class)).refresh();
                        } catch (Exception e) {

                        }
                    }
                });
                break;

            case R.id.normal_good_detail_shop://进入店铺
                ShopDetailsActivity.StartActivity(context, currentInfo.titleItem.member_id);
                break;

            case R.id.normal_good_detail_kefu://在线客服
                String url = "";
                // The app link opens a chat directly when the QQ client is installed; otherwise a
                // web chat page is used. The link is built first and is used only when serviceQQ
                // is not empty.
                if (Utils.isQQClientAvailable(context)) {
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ;//唤起qq并聊天  安装了qq
                    Log.e("安装了QQ会直接调用QQ  ", "安装了QQ会直接调用QQ");
                } else {
                    url = "http://wpa.qq.com/msgrd?v=3&uin=" + serviceQQ + "&site=qq&menu=yes";//没有安装qq
                }
                if (TextUtils.isEmpty(serviceQQ)) {
                    UtilToast.show("暂无在线客服~，请稍后重试！");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                break;

            case R.id.good_details_other:

                DetailsMoreDialog detailsMoreDialog = new DetailsMoreDialog(context) {
                    @Override
                    public void share() {//分享
                            String good_id="";
                            String title="";
                            String price="";
                            // The share target is read from the launch intent again: a rush item
                            // supplies id, title and price. A plain launch uses the "id" extra,
                            // with title and price taken from currentInfo only once it has loaded.
                            RushItem sharedRushItem = (RushItem) getIntent().getSerializableExtra("RushItem");
                            if (sharedRushItem != null) {
                                good_id=sharedRushItem.goods_id;
                                title =sharedRushItem.title;
                                price =sharedRushItem.price;
                            }else{
                                good_id=getIntent().getStringExtra("id");
                                if(currentInfo!=null){
                                    title = currentInfo.titleItem.title;
                                    price = currentInfo.titleItem.price;
                                }
                            }
                            // The share link appends the product id to a fixed product page; this
                            // activity receives the share result through the listener set just
                            // after.
                            shareDialog=new ShareDialog(NormalGoodDetailsActivity.this.context,"https://www.shop.example/index.php/mobile/user_category/goods_details.html?goods_id="+good_id,imageUrl,title,price,good_id,true);
                            shareDialog.show();
                            //给share dialog 设置分享监听 在获取结果回调
                            shareDialog.setPlatformActionListener(NormalGoodDetailsActivity.this);
                    }

                    @Override
                    public void goHome() {
                        // Tells the navigation screen to show its home tab, then asks the
                        // application to retain NavigationActivity.
                        try {
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                        } catch (Exception e) {
                        }
                        BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    }
                };
                detailsMoreDialog.show();
                break;

            case R.id.good_new_details_car: //回主页后显示购物车
                // Same pattern as goHome, but the navigation screen is told to show the cart.
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onCar();
                } catch (Exception e) {

                }
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat connection is disconnected every time this screen resumes.
        RongIM.getInstance().disconnect();
    }

    /*弹出商品属性dialog*/
    private void showDialog() {

        // The same seller check as for favouriting, applied to buying.
        if (BaseApplication.BasePreferences.readUsername().equals(currentInfo.shopItem.phone)){
            Toast.makeText(context,"您不能购买自己店铺的商品",Toast.LENGTH_LONG).show();
            return;
        }
        //弹出商品属性dialog
        goodAttributeDialog = new GoodAttributeDialog(NormalGoodDetailsActivity.this);
        // Every attribute option is reset to unselected before a new dialog is built, so earlier
        // picks on this page never carry over.
        for (int i = 0; i < currentInfo.attrs.size(); i++) {
            for (int j = 0; j < currentInfo.attrs.get(i).list.size(); j++) {
                currentInfo.attrs.get(i).list.get(j).isSelect = false;
            }
        }

        // The dialog gets the product title data, attributes, image and rush item; for a rush
        // product opened by id, that item is the one built in onSuccess.
        goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, imageUrl, rushItem);

        // A coupon is passed only when the page was opened with one, so the dialog can apply the
        // post-coupon price.
        if (couponDataEvent != null){
            goodAttributeDialog.setCouponDataEvent(couponDataEvent);
        }
        goodAttributeDialog.show();
    }

    /**
     * Each StartActivity overload writes the extras that onAsyLayoutInit reads: "id", "RushItem",
     * or "id" together with "copy_coupon".
     */
    public static void StartActivity(Context context, String id) {
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("id", id));
    }

    /*抢购商品的跳转方式*/
    public static void StartActivity(Context context, RushItem item) {
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("RushItem", item));
    }

    /**
     * 带优惠券数据跳转
     * @param id 商品id
     * @param couponDataEvent 优惠券数据
     */
    public static void StartActivity(Context context, String id, CopyCouponDataEvent couponDataEvent) {
        context.startActivity(new Intent(context, NormalGoodDetailsActivity.class).putExtra("id", id).putExtra("copy_coupon", couponDataEvent));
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
     * Filled from the shop data in each detail response.
     */
    private String shop_id;
    private String shop_name;
    private String shoplogo;

    private long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click. Only accepted
     * clicks update lastClickTime: clicks at 5000, 5600 and 6100 ms give false, true and false,
     * because 6100 is 1100 ms after 5000.
     */
    public synchronized boolean isFastClick() {

        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Found by other screens through this activity's class in the callback registry; onRefresh
     * reruns the detail request with the given user id and false as the extra execute argument.
     */
    public class GoodCollCallBack implements AppCallBack {

        public void onRefresh(String user_id) {
            shopGoodsViewGet.user_id = user_id;
            shopGoodsViewGet.execute(NormalGoodDetailsActivity.this.context, false);
        }
    }

}
