/*
 * Shows the signed-in user's profile page. It loads member data through memberMyListAsyGet on
 * every resume and each time the fragment is shown again, then fills text views and order badges
 * by walking fixed child positions of the bound layouts. onClick routes each tapped tile to its
 * activity, some with a type extra, while the shop tile first asks the server for the store
 * status. A tap on one of the seven rows of the non-scrolling bindList checks location permission
 * and makes sure latitude and longitude are cached in BaseApplication.BasePreferences, waiting for
 * one location fix if they are not; GetAuth then posts the user data and opens the returned token
 * in a web page. CallBakc lets the holder of the AppCallBack push avatar and nickname changes or
 * trigger a reload.
 */
package com.lc.dxalg.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.BrowsingHistoryActivity;
import com.lc.dxalg.activity.ChangePhoneActivity;
import com.lc.dxalg.activity.CommisionActivity;
import com.lc.dxalg.activity.CompanyImgActivity;
import com.lc.dxalg.activity.CouponActivity;
import com.lc.dxalg.activity.CustomerServiceActivity;
import com.lc.dxalg.activity.DistributionOrderActivity;
import com.lc.dxalg.activity.IntegraActivity;
import com.lc.dxalg.activity.ManageAddressActivity;
import com.lc.dxalg.activity.MemberActivity;
import com.lc.dxalg.activity.MyAuctionOrderActivity;
import com.lc.dxalg.activity.MyCollectActivity;
import com.lc.dxalg.activity.MyDistuborActivity;
import com.lc.dxalg.activity.MyDzjyOrderActivity;
import com.lc.dxalg.activity.MyLotteryActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.activity.MyQRcodeActivity;
import com.lc.dxalg.activity.NewMessageListActivity;
import com.lc.dxalg.activity.NewMyWalletActivity;
import com.lc.dxalg.activity.PersonalInfoActivity;
import com.lc.dxalg.activity.RedPacketActivity;
import com.lc.dxalg.activity.SettingActivity;
import com.lc.dxalg.activity.ShopRuZhuActivity;
import com.lc.dxalg.activity.ShopTypeChooseActivity;
import com.lc.dxalg.activity.WebActivity4;
import com.lc.dxalg.adapter.BindListAdapter;
import com.lc.dxalg.adapter.EAdapter;
import com.lc.dxalg.conn.GetAuth2Post;
import com.lc.dxalg.conn.GetAuthPost;
import com.lc.dxalg.conn.MemberMyListAsyGet;
import com.lc.dxalg.conn.ShotRuZhu_ShopsPost;
import com.lc.dxalg.entity.BaseBean;
import com.lc.dxalg.location.LocationModular;
import com.lc.dxalg.utils.Utils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MyFragment extends AppV4Fragment implements View.OnClickListener {
    /**
     * Holds the nickname from the member request or from CallBakc.onNickname; GetAuth also reads
     * its current text as the username it sends, so whatever is shown at tap time is what gets
     * posted.
     */
    @BoundView(R.id.my_nackname)
    private TextView nackname;
    @BoundView(R.id.my_level)
    private TextView level;
    
    /**
     * Only the first child is used, as the TextView that receives info.red; the same first-child
     * rule holds for coupon, integral, good, shop, history and commsision.
     */
    @BoundView(isClick = true, value = R.id.my_redpacket)//红包
    private LinearLayout redpacket;
    @BoundView(isClick = true, value = R.id.my_coupon)//优惠券
    private LinearLayout coupon;
    @BoundView(isClick = true, value = R.id.my_integral)//积分
    private LinearLayout integral;
    @BoundView(isClick = true, value = R.id.my_wallet)//我的钱包
    private LinearLayout myWallet;

    @BoundView(isClick = true, value = R.id.my_order)//我的订单
    private View order;
    
    /**
     * Expects child 0 to be a ViewGroup whose child 1 is the badge container holding a TextView at
     * its own index 0; the onSuccess casts fail with a ClassCastException if the layout changes
     * that nesting. take, evaluate and barter follow the same shape.
     */
    @BoundView(isClick = true, value = R.id.my_order_payment)//待付款
    private ViewGroup payment;
    @BoundView(isClick = true, value = R.id.my_order_take)//待收货
    private ViewGroup take;
    @BoundView(isClick = true, value = R.id.my_order_evaluate)//待评价
    private ViewGroup evaluate;
    @BoundView(isClick = true, value = R.id.my_order_barter)//换货
    private ViewGroup barter;

    @BoundView(isClick = true, value = R.id.my_collect_good)//商品收藏
    private ViewGroup good;
    @BoundView(isClick = true, value = R.id.my_collect_shop)//店铺收藏
    private ViewGroup shop;
    @BoundView(isClick = true, value = R.id.my_browsing_history)//浏览历史
    private ViewGroup history;
    @BoundView(isClick = true, value = R.id.me_customerService)//客服
    private View customerService;

    @BoundView(isClick = true, value = R.id.my_my_address)//我的地址
    private ViewGroup address;
    @BoundView(isClick = true, value = R.id.my_my_lottery)//我的抽奖
    private ViewGroup lottery;
    @BoundView(isClick = true, value = R.id.my_my_auction_order)//我的竞拍订单
    private ViewGroup auctionOrder;
    @BoundView(isClick = true, value = R.id.my_setting)//设置
    private RelativeLayout setting;
    @BoundView(isClick = true, value = R.id.bind_phone)//手机号码
    private TextView bind_phone;
    @BoundView(isClick = true, value = R.id.my_avatar)//头像
    private ImageView avatar;
    @BoundView(isClick = true, value = R.id.my_message)//消息
    private RelativeLayout message;
    
    @BoundView(isClick = true, value = R.id.my_company_info_layout)
    private LinearLayout companyLayout;//公司信息跳转

    @BoundView(isClick = true, value = R.id.my_vip_tv)
    private TextView vipTv;//会员中心点击

    /**
     * Hidden/shown toggling does not go through onResume, so the member data is reloaded here as
     * well whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            memberMyListAsyGet.execute(getActivity(), true);
        }
    }

    @BoundView(isClick = true, value = R.id.wd_dzjy)//电子交易订单
    private ViewGroup dzjy;

    @BoundView(isClick = true, value = R.id.wd_shop)//我的店铺
    private LinearLayout myShop;

    @BoundView(isClick = true, value = R.id.wd_zxkf)//在线客服
    private LinearLayout myKeFu;
    /**
     * Account number put into both the app link and the web fallback that the wd_zxkf tile opens.
     */
    private String serviceQQ = "100000000";

    @BoundView(isClick = true, value = R.id.my_distribution)//我的团队
    private View distribution;

    @BoundView(isClick = true, value = R.id.my_distributionorder)//我的分销订单
    private View distributionOrder;
    @BoundView(isClick = true, value = R.id.my_commision)//我的佣金
    private LinearLayout commsision;
    @BoundView(isClick = true, value = R.id.my_distributinzz)
    private View zzb;
    @BoundView(isClick = true, value = R.id.my_ll_fx)//分享
    private View fx;
    
    @BoundView(isClick = true, value = R.id.my_qrcode)
    private View qrcode;
    /**
     * Row container for the seven entries built in onActivityCreated; rows are clicked through the
     * adapter listener, not through onClick.
     */
    @BoundView(R.id.bind_list)
    private RecyclerView bindList;
    BindListAdapter bindListAdapter;

    /**
     * Registers CallBakc first, so avatar, nickname and reload pushes reach this fragment, then
     * builds the entry list and its click handling.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());

        // Turning off vertical scrolling lets the list lay out every row as part of the
        // surrounding page instead of scrolling on its own.
        bindList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The first four entries share type "1" and so all take the first GetAuth branch; the last
        // three carry "5", "6" and "7" and go to the second branch with that value as area.
        List<BaseBean> list = new ArrayList<>();
        list.add(new BaseBean(R.mipmap.huma_1, "1"));
        list.add(new BaseBean(R.mipmap.xinlin_2, "1"));
        list.add(new BaseBean(R.mipmap.songling_3, "1"));
        list.add(new BaseBean(R.mipmap.huzhong_4, "1"));
        list.add(new BaseBean(R.mipmap.jiaqu_5, "5"));
        list.add(new BaseBean(R.mipmap.tahe_6, "6"));
        list.add(new BaseBean(R.mipmap.mohe_7, "7"));

        bindListAdapter = new BindListAdapter(getActivity(), list);
        bindListAdapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                // Stored in the field rather than a local so the location callback, which may fire
                // later, sends the same type; a newer tap before the fix arrives replaces it.
                type = ((BaseBean) bindListAdapter.get(pos)).type;
                // When a permission is missing, checkPermissions has already opened the settings
                // page and nothing else happens for this tap.
                if (checkPermissions(needPermissions)) {
                    // Both cached coordinates must be non-empty to post straight away; otherwise
                    // the callback is registered, and GetAuth waits for the next location fix.
                    if (!BaseApplication.BasePreferences.readLat().equals("") && !BaseApplication.BasePreferences.readLng().equals("")) {

                        GetAuth(type);
                    } else {
                        BaseApplication.locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
                    }

                }

            }
        });
        bindList.setAdapter(bindListAdapter);
    }

    /**
     * Single-fix listener: it stores the fix, posts with the pending type, then unregisters
     * itself, so each missing-coordinate tap triggers at most one post per fix.
     */
    private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack = new LocationModular.OnLocateionChangeCallBack() {
        @Override
        public void onLocationChange(AMapLocation aMapLocation) {
            // Saving before GetAuth matters because GetAuth reads lat and lon back from
            // BasePreferences, not from aMapLocation.
            BaseApplication.BasePreferences.saveLat(String.valueOf(aMapLocation.getLatitude()));
            BaseApplication.BasePreferences.saveLng(String.valueOf(aMapLocation.getLongitude()));
            BaseApplication.BasePreferences.saveAddress(aMapLocation.getAddress());
            BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());

            NaviLatLng naviLatLng = new NaviLatLng();
            
            naviLatLng.setLatitude(aMapLocation.getLatitude());
            naviLatLng.setLongitude(aMapLocation.getLongitude());
            GetAuth(type);
            Log.e("onLocationChange: ", "aMapLocation.getLatitude()" + aMapLocation.getLatitude());
            Log.e("onLocationChange: ", "aMapLocation.getLongitude()" + aMapLocation.getLongitude());
            Log.e("城市: ", "aMapLocation.getCity()" + aMapLocation.getCity());
            // Removing itself after use means later fixes no longer post; onDestroyView removes it
            // too in case no fix ever arrives.
            BaseApplication.locationModular.removeOnLocateionChangeCallBack(this);
        }

        @Override
        public void onLocationError(AMapLocation aMapError) {
            ToastUtils.showShort(aMapError.getErrorInfo());
        }
    };
    /**
     * Both branches send the same uid, nickname text, stored username as mobile, and cached
     * lat/lon, and both open WebActivity4 with the returned string s as a token in the URL and as
     * a separate argument. They differ in request class and base host, and only the second sets
     * area; for example, type "5" posts GetAuth2Post with area "5", while any entry with "1" uses
     * GetAuthPost with no area.
     */
    private void GetAuth(String type) {
        if (type.equals("1")) {
            GetAuthPost getAuthPost = new GetAuthPost(new AsyCallBack<String>() {

                @Override
                public void onSuccess(String toast, int what, String s) throws Exception {
                    super.onSuccess(toast, what, s);
                    UtilToast.show(toast);
                    WebActivity4.launchActivity(getContext(), "详情", "https://pay.auction.example/act/index/index.html?token=" + s, s);
                }

                @Override
                public void onFail(String toast, int what) throws Exception {
                    super.onFail(toast, what);
                    UtilToast.show(toast);
                }
            });

            getAuthPost.id = BaseApplication.BasePreferences.readUid();
            getAuthPost.username = nackname.getText().toString();
            getAuthPost.mobile = BaseApplication.BasePreferences.readUsername();
            getAuthPost.lat = BaseApplication.BasePreferences.readLat();
            getAuthPost.lon = BaseApplication.BasePreferences.readLng();
            // Integer.parseInt only logs here; this branch is reached only when type equals "1",
            // so it always parses.
            Log.e("area", Integer.parseInt(type) + "=  type");
            getAuthPost.execute(this);
        } else {
            GetAuth2Post getAuthPost = new GetAuth2Post(new AsyCallBack<String>() {

                @Override
                public void onSuccess(String toast, int what, String s) throws Exception {
                    super.onSuccess(toast, what, s);
                    UtilToast.show(toast);
                    WebActivity4.launchActivity(getContext(), "详情", "https://pay1.auction.example/act/index/index.html?token=" + s, s);
                }

                @Override
                public void onFail(String toast, int what) throws Exception {
                    super.onFail(toast, what);
                    UtilToast.show(toast);
                }
            });
            getAuthPost.area = type;
            getAuthPost.id = BaseApplication.BasePreferences.readUid();
            getAuthPost.username = nackname.getText().toString();
            getAuthPost.mobile = BaseApplication.BasePreferences.readUsername();
            getAuthPost.lat = BaseApplication.BasePreferences.readLat();
            getAuthPost.lon = BaseApplication.BasePreferences.readLng();
            Log.e("area", getAuthPost.area + "");
            getAuthPost.execute(this);
        }


    }

    /**
     * Shared request used by onResume, onHiddenChanged and CallBakc; CallBakc sets user_id on it
     * before executing, and that value stays on the object for later calls.
     */
    private MemberMyListAsyGet memberMyListAsyGet = new MemberMyListAsyGet(new AsyCallBack<MemberMyListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberMyListAsyGet.Info info) throws Exception {
            // Loads the avatar URL into the bound ImageView; pay_pass is cached in preferences for
            // use elsewhere in the app.
            GlideLoader.getInstance().get(getContext(), info.avatar, avatar);

            BaseApplication.BasePreferences.savePayPass(info.pay_pass);
            // An empty or null nickname shows the placeholder text instead of a blank view.
            nackname.setText(TextUtils.isEmpty(info.nickname) ? "暂无昵称" : info.nickname);
            ((TextView) good.getChildAt(0)).setText(info.collect_goods);
            ((TextView) shop.getChildAt(0)).setText(info.collect_shop);
            ((TextView) history.getChildAt(0)).setText(info.browse_record);
            ((TextView) commsision.getChildAt(0)).setText(info.brokerge);
            ((TextView) coupon.getChildAt(0)).setText(info.coupon);
            ((TextView) redpacket.getChildAt(0)).setText(info.red);
            ((TextView) integral.getChildAt(0)).setText(info.integral);
            // A count of exactly "0" hides the badge; any other string shows it with that text, so
            // "3" shows a badge reading 3. The same rule applies below to receiving, evaluate and
            // exchange.
            if (info.obligation.equals("0")) {
                ((ViewGroup) payment.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) payment.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) payment.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.obligation);

            }

            if (info.receiving.equals("0")) {
                ((ViewGroup) take.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) take.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) take.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.receiving);

            }


            if (info.evaluate.equals("0")) {
                ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) evaluate.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.evaluate);

            }

            if (info.exchange.equals("0")) {
                ((ViewGroup) barter.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((ViewGroup) barter.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ((ViewGroup) ((ViewGroup) barter.getChildAt(0)).getChildAt(1)).getChildAt(0)).setText(info.exchange);

            }
            Log.e("我的界面 ", "加载数据" + info.browse_record);

        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_my2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads member data each time the page resumes, with false as the flag, where
        // onHiddenChanged passes true.
        memberMyListAsyGet.execute(getActivity(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering before the views are destroyed keeps a late location fix from calling GetAuth,
     * which reads nackname.
     */
    @Override
    public void onDestroyView() {
        BaseApplication.locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);
        super.onDestroyView();
    }

    /**
     * Order tiles pass the type strings "all", "0", "1", "3" and "6" to MyOrderActivity; the goods
     * and shop favourites open the same activity and differ only by the boolean type extra on the
     * goods tile.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone:
                startVerifyActivity(ChangePhoneActivity.class);
                break;
            case R.id.my_my_address:
                startVerifyActivity(ManageAddressActivity.class);
                break;
            case R.id.my_message:
                startActivity(new Intent(getActivity(), NewMessageListActivity.class).putExtra("type", "1"));
                break;
            case R.id.my_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "all"));
                break;
            case R.id.my_redpacket:
                startVerifyActivity(RedPacketActivity.class);
                break;
            case R.id.my_integral:
                startVerifyActivity(IntegraActivity.class);
                break;
            case R.id.my_wallet:
                startVerifyActivity(NewMyWalletActivity.class);
                break;
            case R.id.my_collect_good:
                startVerifyActivity(MyCollectActivity.class, new Intent().putExtra("type", true));
                break;
            case R.id.my_coupon:
                startVerifyActivity(CouponActivity.class);
                break;
            case R.id.my_my_auction_order:
                startVerifyActivity(MyAuctionOrderActivity.class);
                break;
            case R.id.my_order_payment:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "0"));
                break;
            case R.id.my_order_take:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "1"));
                break;
            case R.id.my_order_evaluate:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "3"));
                break;
            case R.id.my_order_barter:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "6"));
                break;
            case R.id.my_collect_shop:
                startVerifyActivity(MyCollectActivity.class);
                break;
            case R.id.my_browsing_history:
                startVerifyActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.me_customerService:
                startVerifyActivity(CustomerServiceActivity.class);
                break;
            case R.id.my_my_lottery:
                startVerifyActivity(MyLotteryActivity.class);
                break;
            case R.id.my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_avatar:
                startVerifyActivity(PersonalInfoActivity.class);
                break;
            case R.id.my_company_info_layout:
                startVerifyActivity(CompanyImgActivity.class);
                break;
            case R.id.my_vip_tv:
                startVerifyActivity(MemberActivity.class);
                break;
            case R.id.wd_dzjy:
                startActivity(new Intent(getContext(), MyDzjyOrderActivity.class).putExtra("type", "all"));
                break;
            case R.id.wd_shop:
                // The shop tile opens no screen itself; which activity starts depends on the store
                // status returned to personalshop_shopsPost.
                personalshop_shopsPost.execute(true, 0);
                break;
            case R.id.wd_zxkf:
                // Open the QQ chat directly when the QQ client is installed, otherwise the web page
                String url = "";
                // The chat scheme link is used only when the QQ client check passes; otherwise the
                // web address is opened with ACTION_VIEW.
                if(Utils.isQQClientAvailable(getActivity())){
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ ;
                    Log.e("安装了QQ会直接调用QQ  ", "安装了QQ会直接调用QQ");
                }else{
                    url = "http://wpa.qq.com/msgrd?v=3&uin="+serviceQQ+"&site=qq&menu=yes";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

                break;
            case R.id.my_distribution:
                startVerifyActivity(MyDistuborActivity.class);
                break;
            // Share, the my_distributinzz tile and commission all open the same CommisionActivity.
            case R.id.my_ll_fx:
            case R.id.my_distributinzz:
            case R.id.my_commision:
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.my_distributionorder:
                startVerifyActivity(DistributionOrderActivity.class);
                break;
            case R.id.my_qrcode:
                startVerifyActivity(MyQRcodeActivity.class);
                break;
        }
    }

    /**
     * Only code "200" opens anything: status 0 opens ShopTypeChooseActivity, while any other
     * status opens ShopRuZhuActivity with status and reason as extras; other codes do nothing.
     */
    public ShotRuZhu_ShopsPost personalshop_shopsPost = new ShotRuZhu_ShopsPost(new AsyCallBack<ShotRuZhu_ShopsPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object postData, ShotRuZhu_ShopsPost.Info info) throws Exception {
            if (info.code.equals("200")) {
                if (info.status == 0) {
                    startActivity(new Intent(getActivity(), ShopTypeChooseActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ShopRuZhuActivity.class);
                    intent.putExtra("status", info.status);
                    intent.putExtra("reason", info.reason);
                    startActivity(intent);
                }
            }
        }
    });


    /**
     * Entry type of the last tapped bindList row; it starts empty and is set before any GetAuth
     * call.
     */
    String type = "";
    /**
     * Both coarse and fine location must be granted before a bindList tap can post.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    /**
     * Does not show the system permission dialog: if findDeniedPermissions returns anything, it
     * toasts, opens this app's settings page and returns false. An empty permission array yields
     * an empty list and returns true.
     */
    private boolean checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            UtilToast.show("未开启定位权限");

            startAppSettings();
            return false;
        }
        Log.e("checkPermissions", "都开启了");
        return true;
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app's own package.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is listed when it is not granted or when
        // shouldShowRequestPermissionRationale returns true for it; with both location permissions
        // granted and no rationale due, the list is empty.
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }


    /**
     * Registered through setAppCallBack in onActivityCreated; its methods update this fragment's
     * views or reload its member data from outside.
     */
    public class CallBakc implements AppCallBack {

        public void onAvatar(String avatar) {
            GlideLoader.getInstance().get(getContext(), avatar, MyFragment.this.avatar);
        }

        public void onNickname(String nickname) {
            MyFragment.this.nackname.setText(nickname);
        }

        /**
         * Uses the user id passed in and not the stored one, so data loads for the account that
         * just logged in.
         */
        public void onLOginFinish(String user_id) {
            memberMyListAsyGet.user_id = user_id;
            memberMyListAsyGet.execute(getActivity(), false, -100);
        }

        /**
         * Re-reads the stored uid before reloading, so the favourites counts and other fields
         * refresh for the current user.
         */
        public void onMyCollectionGoods() {
            memberMyListAsyGet.user_id = BaseApplication.BasePreferences.readUid();
            memberMyListAsyGet.execute(getActivity(), false, -100);
        }
    }
}
