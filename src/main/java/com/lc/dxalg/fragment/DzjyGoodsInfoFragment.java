/*
 * Shows one product's detail page inside DzjyGoodDetailsActivity, filled from the
 * ShopGoodsViewGet.Info that arrives in CallBakc.onData. onData stores that info in the static
 * currentInfo and in this instance's loadedInfo, then fills the title, price, review, shop, combo
 * and recommendation views. The click handlers only read currentInfo: they open the review, shop,
 * category and combo screens or the purchase-attribute dialog, and they switch the lower area
 * between two child fragments. The slide listener locks the activity's pager and moves its
 * animView while the lower details are open. onAttach must run before onStatucChanged, and
 * onActivityCreated must run before onData, because those set the activity, the child fragments
 * and the fragmentManager.
 */
package com.lc.dxalg.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lc.dxalg.activity.ComboActivity;
import com.lc.dxalg.activity.DzjyGoodDetailsActivity;
import com.lc.dxalg.activity.EvaluateMoreActivity;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.activity.ShopClassilyActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.adapter.GoodDetailsComboAdapter;
import com.lc.dxalg.adapter.NewGoodShopAdapter;
import com.lc.dxalg.conn.ShopGoodsViewGet;
import com.lc.dxalg.dialog.GoodAttributeDialog2;
import com.lc.dxalg.utils.TimeUtils;
import com.lc.dxalg.view.EvaluateStartView;
import com.lc.dxalg.view.GoodAdvertView;
import com.lc.dxalg.view.MoneyUtils;
import com.lc.dxalg.view.SlideDetailsLayout;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected through the BoundView annotations; those marked isClick send their clicks to
 * onClick, and the SlideDetailsLayout status changes arrive in onStatucChanged.
 */
public class DzjyGoodsInfoFragment extends AppV4Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Starts at "2" and is replaced by titleItem.reduction whenever a load brings a title item.
     */
    private String reduction = "2";
    /**
     * Static, so it holds the info of the instance that last loaded or resumed. It is null while
     * that instance's load has not arrived.
     */
    public static ShopGoodsViewGet.Info currentInfo;
    /**
     * Only this instance's copy of the data. onResume writes it back into the static currentInfo,
     * so after another instance has overwritten currentInfo, this page's clicks act on its own
     * goods again.
     */
    private ShopGoodsViewGet.Info loadedInfo;


    /**
     * Stays hidden until a load brings a comboItem; onData then makes it visible.
     */
    @BoundView(isClick = true, value = R.id.dzjy_details_ll_combo_is)
    private LinearLayout comboBg;
    @BoundView(isClick = true, value = R.id.dzjy_details_ll_title_attribute)
    private LinearLayout title_attribute;
    @BoundView(R.id.dzjy_details_ev_evaluate_start)
    private EvaluateStartView start;
    @BoundView(R.id.dzjy_details_iv_evaluate_image)
    private ImageView nickPic;
    @BoundView(R.id.dzjy_details_good_zhu)
    private TextView zhu;
    @BoundView(R.id.dzjy_details_good_distribution)
    private TextView distribution;
    @BoundView(R.id.dzjy_details_good_money)
    private TextView money;
    @BoundView(isClick = true, value = R.id.dzjy_details_evaluate_evaluate)
    private LinearLayout evaluate;
    @BoundView(isClick = true, value = R.id.dzjy_details_ll_evaluate_layout)
    private LinearLayout evaluate_layou;
    @BoundView(isClick = true, value = R.id.dzjy_details_evaluate_photo_evaluate)
    private LinearLayout photo_evaluate;
    @BoundView(isClick = true, value = R.id.dzjy_details_ll_combo)
    private LinearLayout combo;
    @BoundView(R.id.dzjy_details_evaluate_number)
    private TextView evaluateNumber;
    @BoundView(R.id.dzjy_details_tv_evaluate_time_attribute)
    private TextView timeAttribute;
    @BoundView(R.id.dzjy_details_tv_evaluate_title)
    private TextView evaluateTitle;
    @BoundView(R.id.dzjy_details_tv_evaluate_content)
    private TextView evaluateContent;
    @BoundView(R.id.dzjy_details_good_scrollview)
    private ScrollView scrollView;
    @BoundView(R.id.dzjy_details_hasaddress)
    private RelativeLayout hasAddress;
    @BoundView(R.id.dzjy_details_combo_recyclerview)
    private RecyclerView CombRecyclerView;
    private GoodDetailsComboAdapter goodDetailsComboAdapter;
    /**
     * Created lazily on the first purchase click. Its data is bound only at creation, so a later
     * onData does not refresh a dialog that already exists.
     */
    private GoodAttributeDialog2 goodAttributeDialog;
    @BoundView(isClick = true, value = R.id.dzjy_detail_ll_jrdp)
    private LinearLayout jrdp;
    @BoundView(isClick = true, value = R.id.dzjy_detail_ll_ckfl)
    private LinearLayout ckfl;
    @BoundView(isClick = true, value = R.id.dzjy_details_pull_up)
    private LinearLayout pull_up;
    @BoundView(R.id.dzjy_detail_info_normalprice)
    private LinearLayout normalprice;
    @BoundView(isClick = true, value = R.id.dzjy_detail_info_good_introduce)
    private LinearLayout good_introduce;
    @BoundView(isClick = true, value = R.id.dzjy_detail_info_shop_introduce)
    private LinearLayout shop_introduce;
    @BoundView(R.id.dzjy_detail_tv_shopname)
    private TextView shopName;
    @BoundView(R.id.dzjy_detail_iv_shoppic)
    private ImageView shoplogo;
    @BoundView(R.id.dzjy_detail_tv_shopdis)
    private TextView shopDescription;
    private NewGoodShopAdapter newGoodShopAdapter;
    @BoundView(R.id.dzjy_details_introduce)
    private AppAdaptGrid introduceoRecyclerView;
    @BoundView(R.id.dzjy_details_introduce_id)
    private AppAdaptGrid goodintroduceoRecyclerView;
    @BoundView(R.id.dzjy_detail_tv_shopitem)
    private RelativeLayout shopItem;
    @BoundView(R.id.dzjy_detail_ll_pj)
    private LinearLayout pj;
    @BoundView(R.id.dzjy_details_good_advert)
    private GoodAdvertView goodAdvertView;
    @BoundView(R.id.dzjy_slide_scroll_view)
    private SlideDetailsLayout sv_switch;
    /**
     * This tab and goods_config each have a TextView as child 0. Its colour marks the selected
     * tab: main_color when selected, s66 otherwise.
     */
    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goods_detail;
    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goods_config;

    /**
     * 0 means the web detail tab and 1 the config tab. The click handlers compare against it so a
     * tap on the tab already shown does nothing.
     */
    private int nowIndex = 0;
    /**
     * Assigned by casting the host context in onAttach. onStatucChanged reaches through it to the
     * activity's pager and animView.
     */
    public DzjyGoodDetailsActivity activity;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    public GoodsConfigFragment goodsConfigFragment;
    /**
     * Filled in order with the web fragment first, then the config fragment.
     */
    private List<AppV4Fragment> fragmentList = new ArrayList<>();
    /**
     * The child fragment currently in fl_content. switchFragment compares its target against this
     * before the caller updates it.
     */
    private AppV4Fragment nowFragment;


    @Override
    protected int layoutId() {
        return R.layout.fragment_dzjy_goods_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DzjyGoodDetailsActivity.
        activity = (DzjyGoodDetailsActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the callback whose onData receives the loaded goods info and fills the views.
        this.setAppCallBack(new CallBakc());
        // The combo list scrolls horizontally, using the layout manager that the adapter supplies.
        CombRecyclerView.setAdapter(goodDetailsComboAdapter = new GoodDetailsComboAdapter(getContext()));
        CombRecyclerView.setLayoutManager(goodDetailsComboAdapter.horizontalLayoutManager(getContext()));
        sv_switch.setOnSlideDetailsListener(this);
        // Both child fragments exist before any data arrives, so onData can set the web fragment's
        // arguments and place it in fl_content.
        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        nowFragment = goodsInfoWebFragment;
        // Uses the child manager so these transactions only touch this fragment's own fl_content
        // container.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this instance's data into the shared static field.
        currentInfo = loadedInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dzjy_details_evaluate_evaluate:
            case R.id.dzjy_details_ll_evaluate_layout:
                // Each navigation below needs loaded data first; until onData has run, taps on
                // these rows do nothing.
                if (currentInfo != null && currentInfo.titleItem != null)
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class).putExtra("TitleItem", currentInfo.titleItem));
                break;
            case R.id.dzjy_detail_ll_jrdp:
                if (currentInfo != null && currentInfo.titleItem.member_id != null)
                    ShopDetailsActivity.StartActivity(getContext(), currentInfo.titleItem.member_id);
                break;
            case R.id.dzjy_detail_ll_ckfl:
                if (currentInfo != null && currentInfo.titleItem.member_id != null)
                    getContext().startActivity(new Intent(getContext(), ShopClassilyActivity.class)
                            .putExtra("shop_id", currentInfo.titleItem.member_id));
                break;
            case R.id.dzjy_details_evaluate_photo_evaluate:
                if (currentInfo != null && currentInfo.titleItem != null)
                    getContext().startActivity(new Intent(getContext(), EvaluateMoreActivity.class)
                            .putExtra("TitleItem", currentInfo.titleItem).putExtra("type", true));
                break;
            case R.id.dzjy_details_ll_combo:
                if (currentInfo != null && currentInfo.titleItem != null && currentInfo.comboItem != null)
                    getContext().startActivity(new Intent(getContext(), ComboActivity.class)
                            .putExtra("TitleItem", currentInfo.titleItem).putExtra("ComboItem", currentInfo.comboItem));
                break;
            case R.id.dzjy_details_ll_title_attribute:
                showDialog();
                break;
            case R.id.dzjy_details_pull_up:
                // Expands the lower detail half of the slide layout, the same as pulling it up by
                // hand.
                sv_switch.smoothOpen(true);
                break;
            case R.id.ll_goods_detail:
                // Recolours both tab labels, then swaps fragments. nowFragment is updated only
                // after switchFragment, because switchFragment checks the old value.
                if (nowIndex != 0) {
                    nowIndex = 0;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;
                }
                break;
            case R.id.ll_goods_config:
                // The config tab also needs currentInfo, because its first add builds the
                // fragment's page argument from currentInfo.titleItem.id.
                if (nowIndex != 1 && currentInfo != null) {
                    nowIndex = 1;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;
        }
    }

    private void showDialog() {
        // When the goods belong to the logged-in user's own shop, a toast is shown and the dialog
        // never opens. Nothing opens until the goods info with its title item has loaded.
        if (currentInfo == null || currentInfo.titleItem == null)
            return;
        // The seller's member_id is compared with the stored uid of the logged-in user.
        if (currentInfo.titleItem.member_id != null)
            if (currentInfo.titleItem.member_id.equals(BaseApplication.BasePreferences.readUid())) {
                UtilToast.show("您不能购买自己店铺的商品");
                return;
            }
        // addData runs once with the title item, attrs, image URL and rush item of the info that
        // was current when the dialog was first built.
        if (goodAttributeDialog == null) {
            goodAttributeDialog = new GoodAttributeDialog2(getContext());
            Log.e("onData22: ", currentInfo.attrs.size() + "currentInfo.attrs.size()");
            goodAttributeDialog.addData(currentInfo.titleItem, currentInfo.attrs, currentInfo.imageUrl, currentInfo.rushItem);
        }
        goodAttributeDialog.show();
    }


    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // While the details are OPEN, paging of the activity's ViewPager is switched off so swipes
        // stay inside the details, and animView slides up. Any other status undoes both.
        if (status == SlideDetailsLayout.Status.OPEN) {
            activity.noScrollViewPager.setNoScroll(true);
            setAni(activity.animView, 0);
        } else {
            activity.noScrollViewPager.setNoScroll(false);
            setAni(activity.animView, 1);
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(AppV4Fragment from, AppV4Fragment to) {
        // Does nothing when the target is already shown. On a first visit the target is added, and
        // after that it is only shown, so each child fragment is added at most once through this
        // path.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个
                if (to.equals(goodsInfoWebFragment)) {
                    // The web fragment receives no new arguments here, because onData already set
                    // its page argument.
                    fragmentTransaction.hide(from)
                            .add(R.id.fl_content, to).commitAllowingStateLoss();
                } else {
                    // The config fragment's argument is set only before its first add. Its page
                    // address ends with the title item's id, so an id of "15" gives
                    // "...goods_spec?id=15".
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "https://shop.example/index.php/interfaces/config/goods_spec?id=" + currentInfo.titleItem.id);
                    to.setArguments(bundle);
                    fragmentTransaction.hide(from)
                            .add(R.id.fl_content, to).commitAllowingStateLoss();
                }
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentTransaction.hide(from)
                        .show(to).commitAllowingStateLoss();
            }
        }
    }

    public void setAni(View view, int ss) {
        // ss 0 moves the view up by the scaled height of 90 units. Any other value moves it back
        // to 0. Both animations last 300 ms.
        if (ss == 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -ScaleScreenHelperFactory.getInstance().getWidthHeight(90));
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", ScaleScreenHelperFactory.getInstance().getWidthHeight(0));
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }

    }


    /**
     * Receives the loaded product data and fills every section. Sections whose item is null keep
     * their previous state, apart from the review block, which is hidden.
     */
    public class CallBakc implements AppCallBack {
        public void onData(final ShopGoodsViewGet.Info info) {
            // Both fields are set so that the clicks work at once and onResume can restore this
            // data later.
            DzjyGoodsInfoFragment.currentInfo = info;
            loadedInfo = info;
            if (info.titleItem != null)
                DzjyGoodsInfoFragment.this.reduction = info.titleItem.reduction;
            if (info.advertItem != null) {
                goodAdvertView.setItemList(info.advertItem.list);
                goodAdvertView.setOnItemClickCallBack(new GoodAdvertView.onItemClickCallBack() {
                    @Override
                    public void onItemClick(int index) {
                        // Opens the media viewer at the tapped index and passes the whole advert
                        // item list.
                        getActivity().startActivity(new Intent(getActivity(), MedioPhoneActivity.class)
                                .putExtra("position", index)
                                .putExtra("list", info.advertItem)
                        );
                    }
                });
            }
            if (info.titleItem != null) {
                Log.e("onData: ", info.titleItem.title);
                //标题
                distribution.setText(info.titleItem.title);
                money.setText(MoneyUtils.setSalemoney("¥" + info.titleItem.price));
                // 地址
                ((TextView) hasAddress.getChildAt(1)).setText(info.selfAddress);
                // This replaces the text set two lines above, so the price shown is the
                // setMoneyAndSymbol2 formatting.
                money.setText(MoneyUtils.setMoneyAndSymbol2("¥" + info.titleItem.price));
                // The note shows titleItem.minBuy as the minimum quantity needed to take part.
                zhu.setText("注:  满" + info.titleItem.minBuy + "斤可以参与");
                // For type "1", two spaces are put in front of the title and an ImageSpan turns
                // the first one into the zy_03 icon. "Apple" becomes "  Apple": index 0 is the
                // icon and index 1 stays as a gap.
                if (info.titleItem.type.equals("1")) {
                    SpannableString spannableString = new SpannableString("  " + info.titleItem.title.toString().trim());
                    Drawable drawable = getContext().getResources().getDrawable(R.mipmap.zy_03);
                    try {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ImageSpan span = new ImageSpan(drawable);
                        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {

                    }
                    distribution.setText(spannableString);
                } else {
                    distribution.setText(info.titleItem.title.toString().trim());
                }
                // Sets the detail page argument from the title item id, then puts nowFragment into
                // fl_content. Exceptions are printed, so the remaining sections still fill.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "https://shop.example/index.php/interfaces/config/goods_view?id=" + info.titleItem.id);
                    goodsInfoWebFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (info.evaluateItem != null) {
                pj.setVisibility(View.VISIBLE);
                evaluateNumber.setText("商品评价(" + info.evaluateItem.evaluate + ")");
                GlideLoader.getInstance().get(getContext(), info.evaluateItem.avatar, nickPic);
                evaluateTitle.setText(info.evaluateItem.nickname);
                // The grade is shifted down by one before it goes to the star view, so grade 5
                // selects index 4.
                start.setSelect(info.evaluateItem.grade - 1);
                evaluateContent.setText(info.evaluateItem.content);
                try {
                    // An empty or null attr shows as "无". If the time conversion throws, the text
                    // keeps its previous value.
                    timeAttribute.setText(TimeUtils.getStrTime3(info.evaluateItem.create_time) + " 属性类别：" + (info.evaluateItem.attr == null || info.evaluateItem.attr.equals("") ? "无" : info.evaluateItem.attr));
                } catch (Exception e) {
                }
            } else {
                pj.setVisibility(View.GONE);
            }
            // The shop block is only ever made visible here and is never hidden.
            if (info.shopItem != null) {
                shopItem.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(getContext(), info.shopItem.logo, shoplogo);
                shopName.setText(info.shopItem.title);
                shopDescription.setText(info.shopItem.description);
            }
            if (info.comboItem != null) {
                comboBg.setVisibility(View.VISIBLE);
                goodDetailsComboAdapter.setList(info.comboItem.list);
            }
            // An empty list hides the recommended-goods block; a non-empty one gets a fresh
            // adapter. goods must be non-null for size() to run.
            if (info.goods.size() == 0) {
                shop_introduce.setVisibility(View.GONE);
            } else {
                shop_introduce.setVisibility(View.VISIBLE);
                introduceoRecyclerView.setAdapter(newGoodShopAdapter = new NewGoodShopAdapter(getContext(), info.goods));
            }
            // The same rule applies to goodcomments and the second grid. Both grids assign their
            // adapter to the same newGoodShopAdapter field.
            if (info.goodcomments.size() == 0) {
                good_introduce.setVisibility(View.GONE);
            } else {
                good_introduce.setVisibility(View.VISIBLE);
                goodintroduceoRecyclerView.setAdapter(newGoodShopAdapter = new NewGoodShopAdapter(getContext(), info.goodcomments));
            }
            // The scroll is posted so it runs after the new content has been laid out, which
            // returns the view to the top of the refreshed page.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }


}
