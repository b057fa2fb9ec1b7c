/*
 * Shows one product's detail page inside a NormalGoodDetailsActivity. A loaded
 * ShopGoodsViewGet2.Info arrives through CallBakc.onData, which fills the price, title, address,
 * freight, review, shop, combo and related-goods views according to a mode code passed in the
 * toast string. The loaded info is kept in the static currentInfo, which the click handlers, the
 * attribute dialog, the static setAddress and the child-fragment switching all read, so most
 * actions do nothing until onData has run. A pull-up SlideDetailsLayout reveals a lower area where
 * a web detail fragment and a spec fragment take turns in the fl_content container. Opening or
 * closing that area changes the activity's pager scrolling and slides its title bar. A price-drop
 * notification request toggles the reduction flag between "1" and "2".
 */
package com.lc.dxalg.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.CardCouponActivity;
import com.lc.dxalg.activity.ComboActivity;
import com.lc.dxalg.activity.EvaluateMoreActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopClassilyActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.adapter.GoodDetailsComboAdapter;
import com.lc.dxalg.adapter.NewGoodShopAdapter;
import com.lc.dxalg.conn.GoodPriceNotification;
import com.lc.dxalg.conn.ShopGoodsViewGet2;
import com.lc.dxalg.dialog.FrightDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.utils.TimeUtils;
import com.lc.dxalg.view.EvaluateStartView;
import com.lc.dxalg.view.GoodAdvertView;
import com.lc.dxalg.view.MoneyUtils;
import com.lc.dxalg.view.SlideDetailsLayout;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick switches on the ids of the fields whose BoundView has isClick = true, and
 * onStatucChanged receives open and close events from sv_switch once onActivityCreated registers
 * this fragment as its listener.
 */
public class GoodsInfoFragment extends AppV4Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {
    /**
     * Made visible only in onData when freight_type is 2, the same condition under which
     * setAddress updates the renewal freight text; nothing here hides it again.
     */
    @BoundView(value = R.id.goods_info_renew_price_layout)
    private LinearLayout renewFreightLayout;
    @BoundView(value = R.id.good_details_introduce)
    private AppAdaptGrid introduceoRecyclerView;
    @BoundView(value = R.id.good_details_good_advert)
    private GoodAdvertView goodAdvertView;
    @BoundView(value = R.id.good_details_good_money)
    private TextView money;
    @BoundView(value = R.id.good_details_good_marketmoney)
    private TextView marketmoney;
    /**
     * Replaced with a new adapter each time onData finds a non-empty related-goods list.
     */
    private NewGoodShopAdapter newGoodShopAdapter;
    /**
     * Made visible in modes "0" and "2" of onData; mode "1" uses rushbg and rushgoodbg instead.
     */
    @BoundView(value = R.id.good_detail_info_normalprice)
    private LinearLayout normalprice;
    @BoundView(value = R.id.good_details_good_sales)
    private TextView sales;
    @BoundView(value = R.id.good_details_good_distribution)
    private TextView distribution;
    /**
     * Shown only in mode "1" of onData, together with rushgoodbg.
     */
    @BoundView(value = R.id.good_details_info_rushbg)
    private LinearLayout rushbg;
    /**
     * In mode "1", child 0 of this layout is a TextView that gets the title, and child 1 is a
     * TextView that gets the monthly sales text.
     */
    @BoundView(value = R.id.good_details_good_distributionrush)
    private RelativeLayout rushgoodbg;
    @BoundView(value = R.id.good_detail_info_rushprice)
    private TextView rushprice;
    @BoundView(value = R.id.good_detail_info_oldprice)
    private TextView rushOldPrice;
    /**
     * Struck-through original price, shown only in mode "2".
     */
    @BoundView(value = R.id.good_details_good_day_money)
    private TextView dayMOney;
    @BoundView(isClick = true, value = R.id.good_detail_ll_ckfl)
    private LinearLayout ckfl;
    @BoundView(isClick = true, value = R.id.good_detail_ll_jrdp)
    private LinearLayout jrdp;
    @BoundView(value = R.id.goods_title_time_layout)
    private LinearLayout timeLayout;
    /**
     * Static, so every instance of this fragment shares one reference, and it points into
     * whichever instance last ran onResume or was created last.
     */
    @BoundView(value = R.id.good_info_renew_price_tv)
    private static TextView renewFreightTv;
    @BoundView(value = R.id.good_info_freigt_tv)
    private static TextView freightTv;
    @BoundView(value = R.id.good_info_toaddress_tv)
    private static TextView toAddressTv;
    @BoundView(value = R.id.goods_title_reason_tv)
    private TextView reasonTv;
    /**
     * A tap opens the freight dialog when a user id is stored, and the login flow otherwise.
     */
    @BoundView(isClick = true, value = R.id.good_info_toaddress_layout)
    private static LinearLayout hasAddress;
    @BoundView(value = R.id.goods_title_time_tv)
    private TextView timeTv;
    @BoundView(isClick = true, value = R.id.good_detail_info_good_introduce)
    private LinearLayout good_introduce;
    @BoundView(value = R.id.good_details_good_scrollview)
    private ScrollView scrollView;
    @BoundView(value = R.id.good_details_introduce_id)
    private AppAdaptGrid goodintroduceoRecyclerView;
    @BoundView(value = R.id.good_detail_tv_shopdis)
    private TextView shopDescription;
    @BoundView(value = R.id.good_detail_tv_shopname)
    private TextView shopName;
    @BoundView(value = R.id.good_detail_iv_shoppic)
    private ImageView shoplogo;
    @BoundView(isClick = true, value = R.id.good_detail_info_shop_introduce)
    private LinearLayout shop_introduce;
    @BoundView(isClick = true, value = R.id.good_details_ll_combo_is)
    private LinearLayout comboBg;
    /**
     * Created in onActivityCreated; onData calls setList on it, so the callback must not run
     * before that.
     */
    private GoodDetailsComboAdapter goodDetailsComboAdapter;
    @BoundView(R.id.good_details_combo_recyclerview)
    private RecyclerView CombRecyclerView;
    @BoundView(isClick = true, value = R.id.good_details_ll_combo)
    private LinearLayout combo;
    @BoundView(isClick = true, value = R.id.good_details_ll_title_coupon)
    private LinearLayout title_coupon;
    @BoundView(isClick = true, value = R.id.good_details_ll_title_attribute)
    private LinearLayout title_attribute;
    @BoundView(isClick = true, value = R.id.good_details_evaluate_evaluate)
    private LinearLayout evaluate;
    @BoundView(isClick = true, value = R.id.good_details_ll_evaluate_layout)
    private LinearLayout evaluate_layou;
    @BoundView(isClick = true, value = R.id.good_details_evaluate_photo_evaluate)
    private LinearLayout photo_evaluate;
    @BoundView(value = R.id.good_detail_ll_pj)
    private LinearLayout pj;
    @BoundView(value = R.id.good_details_iv_evaluate_image)
    private ImageView nickPic;
    @BoundView(value = R.id.good_details_tv_evaluate_title)
    private TextView evaluateTitle;
    @BoundView(value = R.id.good_details_ev_evaluate_start)
    private EvaluateStartView start;
    @BoundView(value = R.id.good_details_tv_evaluate_content)
    private TextView evaluateContent;
    @BoundView(value = R.id.good_details_tv_evaluate_time_attribute)
    private TextView timeAttribute;
    @BoundView(value = R.id.good_details_evaluate_number)
    private TextView evaluateNumber;
    /**
     * Its open and close events reach onStatucChanged, and good_details_pull_up opens it from
     * code.
     */
    @BoundView(value = R.id.slide_scroll_view)
    private SlideDetailsLayout sv_switch;
    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goods_detail;
    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goods_config;
    @BoundView(isClick = true, value = R.id.good_details_pull_up)
    private LinearLayout pull_up;
    //当前的Fragment
    private AppV4Fragment nowFragment;
    //进场管理者
    private FragmentTransaction fragmentTransaction;
    //fragment管理者
    private FragmentManager fragmentManager;
    //降价通知状态
    private String reduction = "2";//1：是2：否
    /**
     * Set by a cast in onAttach, so a host of any other activity type throws ClassCastException
     * there; onStatucChanged reads noScrollViewPager and animView from it.
     */
    public NormalGoodDetailsActivity activity;
    private GoodAttributeDialog goodAttributeDialog;
    /**
     * Set by onData and restored from loadedInfo in onResume, so it is null while the resumed page
     * has not loaded. setAddress reads it without a null check, so it assumes data has arrived.
     */
    public static ShopGoodsViewGet2.Info currentInfo;
    /**
     * Per-instance copy of the last result, which lets onResume put this page's data back into the
     * shared static currentInfo.
     */
    private ShopGoodsViewGet2.Info loadedInfo;
    /**
     * 0 while the web detail fragment is showing and 1 while the spec fragment is showing; it
     * starts at 0 to match nowFragment's default.
     */
    private int nowIndex = 0;
    /**
     * Filled in onActivityCreated with the web fragment first and the spec fragment second, the
     * same order as the nowIndex values.
     */
    private List<AppV4Fragment> fragmentList = new ArrayList<>();
    /**
     * 降价添加通知
     */
    public GoodPriceNotification goodPriceNotification = new GoodPriceNotification(new AsyCallBack<GoodPriceNotification.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rawdata, GoodPriceNotification.Info result) throws Exception {
            // A what of 1 means the notice was added; any other what means it was cancelled.
            // reduction follows as "1" or "2". The colours are read through jjpush, so the reply
            // does not need the fragment to still be attached.
            if (result.code == 200) {
                if (what == 1) {
                    reduction = "1";
                    UtilToast.show("降价通知添加成功");
                    jjpush.setTextColor(jjpush.getResources().getColor(R.color.main_color));
                    jjpush.setBackgroundResource(R.drawable.shape_jj_e7);
                } else {
                    reduction = "2";
                    jjpush.setTextColor(jjpush.getResources().getColor(R.color.s56));
                    jjpush.setBackgroundResource(R.drawable.shape_jj);
                    UtilToast.show("降价通知取消成功");
                }
            } else {
                // A non-200 code shows the server message and leaves reduction and the button's
                // look unchanged, so the next tap retries the same action.
                UtilToast.show(result.message);
            }
        }
    });
    @BoundView(isClick = true, value = R.id.good_details_good_jjpush)
    private TextView jjpush;
    /**
     * Created once in onActivityCreated; onData and switchFragment both assume it exists.
     */
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    /**
     * A new dialog is built for each tap that passes the login and data checks.
     */
    private FrightDialog frightDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be NormalGoodDetailsActivity.
        this.activity = (NormalGoodDetailsActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If another instance of this fragment wrote its own result into the static field, this
        // puts back this page's result.
        currentInfo = loadedInfo;
        // The address and freight views are static as well, so setAddress must reach this page's.
        if (getView() != null) {
            toAddressTv = (TextView) getView().findViewById(R.id.good_info_toaddress_tv);
            freightTv = (TextView) getView().findViewById(R.id.good_info_freigt_tv);
            renewFreightTv = (TextView) getView().findViewById(R.id.good_info_renew_price_tv);
        }
    }

    @Override
    protected int layoutId() {
        // The BoundView fields refer to ids in this layout.
        return R.layout.fragment_goods_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the receiver whose onData fills the page; the adapter, child fragments and
        // fragmentManager set below are all read by onData.
        setAppCallBack(new CallBakc());
        // The combo list scrolls horizontally, using the layout manager that the adapter supplies.
        CombRecyclerView.setAdapter(goodDetailsComboAdapter = new GoodDetailsComboAdapter(getContext()));
        CombRecyclerView.setLayoutManager(goodDetailsComboAdapter.horizontalLayoutManager(getContext()));
        sv_switch.setOnSlideDetailsListener(this);
        // Both child fragments are created before any data exists; the web fragment gets its
        // arguments in onData, and the spec fragment gets them in switchFragment on its first add.
        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        //给默认的当前展示fragment赋值图文
        nowFragment = goodsInfoWebFragment;
        //fragment管理者
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_details_pull_up:
                // Expands the lower detail area that holds the web and spec fragments.
                sv_switch.smoothOpen(true);
                break;
            case R.id.ll_goods_config:
                //判断当前状态 只有页面状态为图文详情才能切换到规格参数
                if (nowIndex != 1 && currentInfo != null) {
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    nowIndex = 1;
                    // switchFragment compares newFragment with nowFragment, so nowFragment must
                    // still hold the old fragment during the call and is updated only after it.
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;
            case R.id.ll_goods_detail:
                //判断当前状态 不能水平切换到自己去 且只有页面状态为规格参数fragment才能切换到图文详情
                if (nowIndex != 0) {
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    nowIndex = 0;
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;

                }
                break;

            case R.id.good_detail_ll_ckfl:
                // Does nothing before onData has run. A null member_id means there is no shop to
                // open, so the tap does nothing.
                if (currentInfo != null && currentInfo.titleItem.member_id != null)
                    getContext().startActivity(new Intent(getContext(), ShopClassilyActivity.class).putExtra("shop_id", currentInfo.titleItem.member_id));
                break;
            case R.id.good_detail_ll_jrdp://进入店铺
                // Opens the shop's own page with the same member_id and the same guard as the
                // classify entry above.
                if (currentInfo != null && currentInfo.titleItem.member_id != null)
                    ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id);
                break;
            case R.id.good_details_good_jjpush://降价通知: 未开启时添加(what 1)，已开启("1")时取消
                // Without loaded data there is no product id to send, so the tap does nothing.
                if (currentInfo == null)
                    break;
                // The request is only built inside the login callback, which supplies the user id
                // sent with it.
                LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String user_id) {
                        goodPriceNotification.user_id = user_id;
                        goodPriceNotification.good_id = currentInfo.titleItem.id;
                        // Both values come from reduction. When the notice is on ("1"), act is "2"
                        // and what is 2, which cancels it. For any other value, act is "1" and
                        // what is 1, which adds it, and onSuccess then sets reduction from what.
                        goodPriceNotification.act = reduction.equals("1") ? "2" : "1";
                        goodPriceNotification.execute(getContext(), reduction.equals("1") ? 2 : 1);
                    }
                });
                break;
            case R.id.good_details_ll_title_coupon://优惠券展示
                if (currentInfo != null && currentInfo.titleItem != null) {
                    // The coupon screen is only opened from the login callback and is given the
                    // whole titleItem under the key "ShopItem".
                    LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String data) {
                            getContext().startActivity(new Intent(getContext(), CardCouponActivity.class).putExtra("ShopItem", currentInfo.titleItem));
                        }
                    });
                }
                break;

            case R.id.good_details_ll_combo://套餐
                // The combo screen needs both the title item and the combo item, so a product
                // without combo data ignores the tap.
                if (currentInfo != null && currentInfo.titleItem != null && currentInfo.comboItem != null) {
                    getContext().startActivity(new Intent(getContext(), ComboActivity.class).putExtra("TitleItem", currentInfo.titleItem).putExtra("ComboItem", currentInfo.comboItem));
                }
                break;

            case R.id.good_details_ll_title_attribute://商品属性
                // showDialog dereferences currentInfo directly, so this guard is its precondition.
                if (currentInfo != null)
                    showDialog();
                break;
            case R.id.good_details_evaluate_evaluate://评价
            // Both review entries share one case and open the same review list with the title
            // item.
            case R.id.good_details_ll_evaluate_layout:
                if (currentInfo != null && currentInfo.titleItem != null)
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class).putExtra("TitleItem", currentInfo.titleItem));
                break;
            case R.id.good_details_evaluate_photo_evaluate://晒图评价
                if (currentInfo != null && currentInfo.titleItem != null)
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class).putExtra("TitleItem", currentInfo.titleItem).putExtra("type", true));
                break;
            //运费
            case R.id.good_info_toaddress_layout:
                // A non-empty stored uid counts as logged in. Only then is the freight dialog
                // opened, and only once data has loaded.
                if (!TextUtils.isEmpty(BaseApplication.BasePreferences.readUid())) {
                    if (currentInfo == null)
                        break;
                    frightDialog =
                            new FrightDialog(getContext(), currentInfo.titleItem.member_id);
                    frightDialog.show();
                } else {
                    // When no uid is stored, the login flow runs first, and its callback asks the
                    // activity's registered GoodCollCallBack to refresh with the login result. Any
                    // exception there, such as a missing or differently typed callback, is
                    // ignored, so the tap never crashes.
                    LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String data) {
                            try {
                                ((NormalGoodDetailsActivity.GoodCollCallBack) BaseApplication.INSTANCE.getAppCallBack(NormalGoodDetailsActivity.class)).onRefresh(data);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                break;
        }
    }

    private void showDialog() {
        // A null member_id skips the own-shop check. Otherwise, a shop id equal to the stored uid
        // means the user owns the shop, and the dialog is refused.
        if (currentInfo.titleItem.member_id != null) {
            if (currentInfo.titleItem.member_id.equals(BaseApplication.BasePreferences.readUid())) {
                UtilToast.show("您不能购买自己店铺的商品");
                return;
            }
        }
        // A fresh dialog is built on every call, so no choices carry over from an earlier dialog
        // object.
        goodAttributeDialog = new GoodAttributeDialog(getContext());
        // The attribute option objects belong to currentInfo and are handed to each dialog, so
        // every option's isSelect is cleared first and the dialog opens with nothing chosen. This
        // needs attrs and each inner list to be non-null.
        for (int i = 0; i < currentInfo.attrs.size(); i++) {
            for (int j = 0; j < currentInfo.attrs.get(i).list.size(); j++) {
                currentInfo.attrs.get(i).list.get(j).isSelect = false;
            }
        }
        Log.e("onData22: ", currentInfo.attrs.size() + "currentInfo.attrs.size()");
        // The dialog receives the title item, the attributes, the image URL and the rush item,
        // which may be null for non-rush goods.
        goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, currentInfo.imageUrl, currentInfo.rushItem);
        goodAttributeDialog.show();

    }

    /**
     * Registered through setAppCallBack in onActivityCreated; its onData is the only place that
     * fills the page and sets loadedInfo.
     */
    public class CallBakc implements AppCallBack {

        /**
         * toast carries the sale mode: "0" is a normal price, "1" is a rush sale, and "2" is a
         * timed price with a start, an end and a cause. Any other value skips the price block but
         * still fills reviews, shop, combo and related goods. result.titleItem is read before the
         * later null checks, so it must be non-null.
         */
        public void onData(ShopGoodsViewGet2.Info result, String toast) {
            // Both fields are set first, so the click handlers and the address text below see this
            // result.
            currentInfo = result;
            loadedInfo = result;
            reduction = result.titleItem.reduction;
            // Only freight_type 2 shows the renewal freight row; setAddress follows the same rule
            // when it updates the freight texts.
            if (result.titleItem.freight_type == 2) {
                renewFreightLayout.setVisibility(View.VISIBLE);
            }
            if (result.advertItem != null) {
                goodAdvertView.setItemList(result.advertItem.list);
                // A tap on an advert opens MedioPhoneActivity with the tapped position and the
                // whole advert item.
                goodAdvertView.setOnItemClickCallBack(new GoodAdvertView.onItemClickCallBack() {
                    @Override
                    public void onItemClick(int position) {
                        getActivity().startActivity(new Intent(getActivity(), MedioPhoneActivity.class).putExtra("position", position).putExtra("list", result.advertItem));
                    }
                });
            }
            // toast is compared as a string and must be non-null.
            if (toast.equals("0")) {

                if (result.titleItem != null) {
                    normalprice.setVisibility(View.VISIBLE);
                    // Equal bounds show one price. With no attributes and a non-empty unit, a
                    // price of 12.5 and a unit "斤" give "价格 ¥12.5/斤". Unequal bounds give a range
                    // such as "价格  ¥10 - 20".
                    if (result.titleItem.small_price.equals(result.titleItem.big_price)) {
                        if (result.titleItem.goods_attr_size == 0) {
                            if (!TextUtils.isEmpty(result.goods_unit)) {
                                money.setText("价格 ¥" + result.titleItem.price + "/" + result.goods_unit);
                            } else {
                                money.setText("价格" + "  ¥" + result.titleItem.price);
                            }

                        } else {
                            money.setText("价格" + "  ¥" + result.titleItem.price);
                        }
                    } else {
                        money.setText("价格" + "  ¥" + result.titleItem.small_price + " - " + result.titleItem.big_price);
                    }

                    // The market price follows the same pattern: one market_price when the bounds
                    // match, and otherwise small_marketPrice to big_marketPrice.
                    marketmoney.setVisibility(View.VISIBLE);
                    try {
                        // setFlags replaces all of the paint's flags with strike-through only,
                        // which also drops anti-aliasing; the rush and timed branches set
                        // anti-aliasing again after this call.
                        marketmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } catch (Exception e) {

                    }
                    if (result.titleItem.big_marketPrice.equals(result.titleItem.small_marketPrice)) {
                        if (result.titleItem.goods_attr_size == 0) {
                            marketmoney.setText("市场价格" + "  ¥" + result.titleItem.market_price);
                        } else {
                            marketmoney.setText("市场价格" + "  ¥" + result.titleItem.market_price);
                        }

                    } else {
                        marketmoney.setText("市场价格" + "  ¥" + result.titleItem.small_marketPrice + " - " + result.titleItem.big_marketPrice);
                    }

                    // For type "1", the title is prefixed with two spaces. The ImageSpan covers
                    // only the first of them (range 0 to 1), and the second stays as a gap before
                    // the text.
                    if (result.titleItem.type.equals("1")) {
                        SpannableString spannable = new SpannableString("  " + result.titleItem.title.toString().trim());
                        //标题前插入图标
                        Drawable d = getContext().getResources().getDrawable(R.mipmap.zy_03);
                        try {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d);
                            spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {

                        }
                        distribution.setText(spannable);
                    } else {
                        distribution.setText(result.titleItem.title.toString().trim());
                    }

                    sales.setText("月销: " + result.titleItem.sale_number);
                    try {
                        Bundle bundle = new Bundle();
                        // The web fragment reads its page address from the "str" argument, which
                        // is built from the product id.
                        bundle.putString("str", "https://www.shop.example/index.php/interfaces/config/goods_view?id=" + result.titleItem.id);
                        goodsInfoWebFragment.setArguments(bundle);
                        //通过管理者 开启事务 显示fragment
                        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result.titleItem.addressChooseItem != null) {

                        // An empty concatenation of area_info and address falls back to the stored
                        // address, and then to "定位失败". The second half reads currentInfo, which
                        // equals result because it was set at the start of onData.
                        toAddressTv.setText(TextUtils.isEmpty(result.titleItem.addressChooseItem.area_info + result.titleItem.addressChooseItem.address) ? TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress() : result.titleItem.addressChooseItem.area_info + GoodsInfoFragment.currentInfo.titleItem.addressChooseItem.address);
                    } else {
                        toAddressTv.setText(TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress());
                    }
                    // Freight and renewal freight are shown as the raw values followed by 元,
                    // whatever the freight type.
                    freightTv.setText(result.titleItem.freight + "元");
                    Log.e("goodinfo-yunfei", result.titleItem.freight + "元");
                    renewFreightTv.setText(result.titleItem.renew_price + "元");
                }
            } else if (toast.equals("1")) {
                if (result.titleItem != null) {
                    // The rush layout replaces the normal price layout; its title and sales go
                    // into the children of rushgoodbg instead of distribution and sales.
                    rushbg.setVisibility(View.VISIBLE);
                    rushgoodbg.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(result.goods_unit)) {
                        // As in the other modes, the unit is appended after a slash only when
                        // goods_unit is not empty.
                        rushprice.setText(MoneyUtils.setMoneyAndSymbol2("¥" + result.titleItem.price) + "/" + result.goods_unit);
                    } else {
                        rushprice.setText(MoneyUtils.setMoneyAndSymbol2("¥" + result.titleItem.price));
                    }
                    try {
                        // Strike-through replaces the paint flags, so anti-aliasing is set again
                        // on the next line.
                        rushOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        rushOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                        rushOldPrice.setText("¥" + result.titleItem.oldprice);
                    } catch (Exception e) {

                    }
                    if (result.titleItem.type.equals("1")) {
                        SpannableString spannable = new SpannableString("  " + result.titleItem.title.toString().trim());
                        //标题前插入图标
                        Drawable d = getContext().getResources().getDrawable(R.mipmap.zy_03);
                        try {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d);
                            spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {

                        }
                        ((TextView) rushgoodbg.getChildAt(0)).setText(spannable);
                    } else {
                        ((TextView) rushgoodbg.getChildAt(0)).setText(result.titleItem.title.toString().trim());
                    }
                    ((TextView) rushgoodbg.getChildAt(1)).setText("月销: " + result.titleItem.sale_number);

                    try {
                        Bundle bundle = new Bundle();
                        // Same web argument and transaction as in mode "0", so the detail tab
                        // works in every mode.
                        bundle.putString("str", "https://www.shop.example/index.php/interfaces/config/goods_view?id=" + result.titleItem.id);
                        goodsInfoWebFragment.setArguments(bundle);
                        //通过管理者 开启事务 显示fragment
                        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result.titleItem.addressChooseItem != null) {
                        toAddressTv.setText(TextUtils.isEmpty(result.titleItem.addressChooseItem.area_info + result.titleItem.addressChooseItem.address) ? TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress() : result.titleItem.addressChooseItem.area_info + GoodsInfoFragment.currentInfo.titleItem.addressChooseItem.address);
                    } else {
                        toAddressTv.setText(TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress());
                    }
                    freightTv.setText(result.titleItem.freight + "元");
                    renewFreightTv.setText(result.titleItem.renew_price + "元");
                }
            } else if (toast.equals("2")) {
                if (result.titleItem != null) {
                    // The timed mode shows its validity window as "start - end" and the cause
                    // text, above the normal price layout.
                    timeLayout.setVisibility(View.VISIBLE);
                    timeTv.setText(result.titleItem.start_time + " - " + result.titleItem.end_time);
                    reasonTv.setText(result.titleItem.cause);
                    dayMOney.setVisibility(View.VISIBLE);
                    normalprice.setVisibility(View.VISIBLE);
                    // oldprice is shown struck-through as the original price, next to the current
                    // price in money.
                    dayMOney.setText("原价 ¥" + result.titleItem.oldprice);
                    try {
                        dayMOney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        dayMOney.getPaint().setAntiAlias(true);//抗锯齿
                    } catch (Exception e) {

                    }
                    if (result.titleItem.type.equals("1")) {
                        SpannableString spannable = new SpannableString("  " + result.titleItem.title.toString().trim());
                        //标题前插入图标
                        Drawable d = getContext().getResources().getDrawable(R.mipmap.zy_03);
                        try {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d);
                            spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {

                        }
                        distribution.setText(spannable);
                    } else {
                        distribution.setText(result.titleItem.title.toString().trim());
                    }
                    if (!TextUtils.isEmpty(result.goods_unit)) {
                        // With a unit, the prefixed price goes through setLevelTop4 and the unit
                        // is appended after it; without a unit, only "¥" and the price go through
                        // setMoneyAndSymbol.
                        money.setText(MoneyUtils.setLevelTop4("价格 ¥" + result.titleItem.price)+"/"+result.goods_unit);
                    } else {
                        money.setText(MoneyUtils.setMoneyAndSymbol("¥" + result.titleItem.price));
                    }
                    sales.setText("月销: " + result.titleItem.sale_number);
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("str", "https://www.shop.example/index.php/interfaces/config/goods_view?id=" + result.titleItem.id);
                        goodsInfoWebFragment.setArguments(bundle);
                        //通过管理者 开启事务 显示fragment
                        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result.titleItem.addressChooseItem != null) {
                        toAddressTv.setText(TextUtils.isEmpty(result.titleItem.addressChooseItem.area_info + result.titleItem.addressChooseItem.address) ? TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress() : result.titleItem.addressChooseItem.area_info + GoodsInfoFragment.currentInfo.titleItem.addressChooseItem.address);
                    } else {
                        toAddressTv.setText(TextUtils.isEmpty(BaseApplication.BasePreferences.readAddress()) ? "定位失败" : BaseApplication.BasePreferences.readAddress());
                    }
                    freightTv.setText(result.titleItem.freight + "元");
                    renewFreightTv.setText(result.titleItem.renew_price + "元");
                }
            }
            // Without a review item, the whole review section is hidden.
            if (result.evaluateItem != null) {
                pj.setVisibility(View.VISIBLE);
                evaluateNumber.setText("商品评价(" + result.evaluateItem.evaluate + ")");
                GlideLoader.getInstance().get(getContext(), result.evaluateItem.avatar, nickPic);
                evaluateTitle.setText(result.evaluateItem.nickname);
                // The star view takes a zero-based index, so a grade of 5 becomes setSelect(4).
                start.setSelect(result.evaluateItem.grade - 1);
                evaluateContent.setText(result.evaluateItem.content);
                try {
                    // A failure while formatting create_time is ignored and leaves the old text; a
                    // null or empty attr is shown as "无".
                    timeAttribute.setText(TimeUtils.getStrTime3(result.evaluateItem.create_time) + " 属性类别：" + (result.evaluateItem.attr == null || result.evaluateItem.attr.equals("") ? "无" : result.evaluateItem.attr));
                } catch (Exception e) {
                }

            } else {
                pj.setVisibility(View.GONE);
            }
            // Without a shop item, the shop logo, name and description keep whatever they held
            // before.
            if (result.shopItem != null) {
                //商店的信息的赋值
                GlideLoader.getInstance().get(getContext(), result.shopItem.logo, shoplogo);
                shopName.setText(result.shopItem.title);
                shopDescription.setText(result.shopItem.description);
            }
            if (result.comboItem != null) {
                // Without a combo item, the combo adapter keeps its previous list.
                goodDetailsComboAdapter.setList(result.comboItem.list);
            }
            // goods must be non-null. An empty list hides the related-goods section, and a
            // non-empty list gets a new adapter.
            if (result.goods.size() == 0) {
                shop_introduce.setVisibility(View.GONE);
            } else {
                shop_introduce.setVisibility(View.VISIBLE);
                introduceoRecyclerView.setAdapter(newGoodShopAdapter = new NewGoodShopAdapter(getContext(), result.goods));
            }
            //滚动回顶部
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });

        }
    }


    /**
     * 当状态改变式调用
     *
     * @param status 当前状态
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Both branches read activity, so this needs onAttach to have run and the activity's
        // noScrollViewPager and animView to exist.
        if (status == SlideDetailsLayout.Status.OPEN) {
            //开启子fragment内的滑动事件
            activity.noScrollViewPager.setNoScroll(true);
            //开启子fragment后 标题栏隐藏动画
            setAni(activity.animView, 0);
        } else {
            //禁用子fragment内的滑动事件
            activity.noScrollViewPager.setNoScroll(false);
            //关闭子fragment后 标题栏显示动画
            setAni(activity.animView, 1);
        }
    }

    //type为0时标题栏上移隐藏，否则复位显示
    public void setAni(View view, int type) {
        // Type 0 moves the view up by the scaled height that getWidthHeight(90) returns; any other
        // type brings it back to the scaled value of 0. Each move animates from the current
        // position over 300 ms.
        if (type == 0) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{-ScaleScreenHelperFactory.getInstance().getWidthHeight(90)});
            translationY.setDuration(300);
            translationY.start();
        } else {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{ScaleScreenHelperFactory.getInstance().getWidthHeight(0)});
            translationY.setDuration(300);
            translationY.start();
        }
    }

    /**
     * 商品选择后的地址界面的改变（商品定位、计算费用）
     */
    public static void setAddress(String addr, String freight, String renewFreight) {
        //地址赋值
        toAddressTv.setText(addr);
        //费用赋值
        if (currentInfo.titleItem.freight_type == 2) {
            // The address text always updates, but freight and renewal freight change only for
            // freight_type 2. It acts on whichever instance's views the static fields hold, which
            // onResume points at the resumed page.
            freightTv.setText(freight + "元");
            renewFreightTv.setText(renewFreight + "元");
        }
    }

    /**
     * 会将oldFragment 隐藏 显示newFragment
     *
     * @param oldFragment 被隐藏的fragment
     * @param newFragment 显示的fragment
     */
    private void switchFragment(AppV4Fragment oldFragment, AppV4Fragment newFragment) {
        // Switching to the fragment already on screen does nothing.
        if (nowFragment != newFragment) {
            //通过管理者获取进场事务
            fragmentTransaction = fragmentManager.beginTransaction();
            //是否被添加
            if (!newFragment.isAdded()) {
                // The web fragment already received its arguments in onData, so it is added as it
                // is.
                if (newFragment.equals(goodsInfoWebFragment)) {
                    // 隐藏当前的fragment，add下一个到fl_content中
                    fragmentTransaction.hide(oldFragment).add(R.id.fl_content, newFragment).commitAllowingStateLoss();
                } else {
                    Bundle bundle = new Bundle();
                    // The spec fragment's argument is set only here, before its first add. Later
                    // switches only hide and show it, so its page stays tied to the product that
                    // was loaded when it was first opened.
                    bundle.putString("str", "https://www.shop.example/index.php/interfaces/config/goods_spec?id=" + currentInfo.titleItem.id);
                    newFragment.setArguments(bundle);
                    // 隐藏当前的fragment，add下一个到fl_content中
                    fragmentTransaction.hide(oldFragment).add(R.id.fl_content, newFragment).commitAllowingStateLoss();
                }
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentTransaction.hide(oldFragment).show(newFragment).commitAllowingStateLoss();
            }
        }
    }

}
