/*
 * Renders a product details page as a RecyclerView of typed rows: the constructor pairs each data
 * item class with the holder that draws it, and each holder's load fills its views from one item.
 * Rows that need product-wide data (coupon, combo, shop and review rows) do not store it; they
 * fetch a TitleItem from the adapter through getItem with GetItemCallBack(0) when tapped, so the
 * list must hold a TitleItem that this lookup can resolve. Tab choices and the attribute selector
 * go up to four abstract hooks that a subclass implements. The two web rows load the introduce and
 * parameter pages with network images held back until each page finishes.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ComboActivity;
import com.lc.dxalg.activity.EvaluateMoreActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.ShopClassilyActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.GoodsView;
import com.lc.dxalg.view.EvaluateStartView;
import com.lc.dxalg.view.GoodAdvertView;
import com.lc.dxalg.view.GoodDetailsTabView;
import com.lc.dxalg.view.ItemWebView;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because the page reacts to tab and attribute events only through the hooks declared
 * below, which the concrete subclass must supply.
 */
public abstract class GoodDetailsAdapter extends AppRecyclerAdapter {

    public GoodDetailsAdapter(Context context) {
        super(context);

        // Each call pairs an item class with the holder class that draws it, so adding a new row
        // kind needs both classes and a line here.
        addItemHolder(AdvertItem.class, AdvertView.class);
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(ComboItem.class, ComboView.class);
        addItemHolder(InfoTabItem.class, InfoTabView.class);
        // GoodsItem and GoodsView come from the shared recycler package, so ordinary goods rows
        // can sit in the same list as the detail rows.
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(IntroduceItem.class, IntroduceView.class);
        addItemHolder(ParameterItem.class, ParameterView.class);
    }

    /**
     * Called from TitleView when the attribute area is tapped; what to show is left to the
     * subclass.
     */
    protected abstract void onAttribute();

    /**
     * Called by InfoTabView's tab callback when the introduce tab is chosen; onParameter and
     * onRecommend below are reached the same way from their tabs.
     */
    protected abstract void onIntroduce();

    protected abstract void onParameter();

    protected abstract void onRecommend();

    public static class AdvertItem extends Item {
        /**
         * Pictures for the advert row, created empty so the list is never null on a fresh item.
         */
        public ArrayList<PicItem> list = new ArrayList<>();

        public static class PicItem extends Item {
            public String id = "";
            public String picUrl = "";
            /**
             * Unlike id and picUrl, which start as empty strings, videoUrl has no default and
             * stays null when no video is set.
             */
            public String videoUrl;
            public int position;
        }
    }

    public static class AdvertView extends ViewHolder<AdvertItem> {

        @BoundView(R.id.good_details_advert)
        private GoodAdvertView goodAdvertView;

        public AdvertView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_advert;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, AdvertItem advertItem) {


        }
    }

    /**
     * Serializable because ComboView and EvaluateView put it into Intent extras; every
     * non-transient field, addressChooseItem included, must itself be serializable or starting
     * those activities throws. Other rows read it at tap time, so it is their shared source for
     * member_id.
     */
    public static class TitleItem extends Item implements Serializable{
        public String id;
        public String title;
        public String price;
        public String oldprice;
        public String sale_number;
        public String tj_img = "";
        public String goods_unit = "";
        public String rebate_percentage;
        public String collection_status;
        public String type;
        public String member_id;
        public String phone;
        /**
         * These two ints start at 100 and 2 when the data source leaves them unset.
         */
        public int discount = 100;
        public int is_vip = 2;
        public String goods_weight;
        public String price_status;
        public String market_price;
        public String renew_price;
        public String freight_id = "";
        public String selfAddress;
        public boolean isFixation;
        public String end_time = "";
        public String start_time = "";
        public int freight_type;
        public String shop_title;
        public String reduction;
        public String big_price;
        public String small_price;
        public String big_marketPrice;
        public String small_marketPrice;
        public String freight;
        public String charges;
        public String cause = "";
        public String video_url;
        public int inventory;
        public int minBuy;                  //商品至少购买数量
        /**
         * Created eagerly, so a freshly built TitleItem never has a null addressChooseItem.
         */
        public FrightAddressAdapter.AddressChooseItem addressChooseItem = new FrightAddressAdapter.AddressChooseItem();

        public int goods_attr_size;
    }

    public static class TitleView extends ViewHolder<TitleItem> {

        @BoundView(R.id.good_details_title)
        private TextView title;
        @BoundView(R.id.good_details_price)
        private TextView price;
        @BoundView(R.id.good_details_type)
        private TextView type;
        @BoundView(R.id.good_details_title_attribute)
        private ViewGroup attribute;
        @BoundView(R.id.good_details_title_coupon)
        private ViewGroup coupon;
        @BoundView(R.id.good_details_express_sales)
        private TextView expressSales;

        public TitleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_title;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, final TitleItem titleItem) {

            // type must be non-null because equals is called on it; the badge is shown only when
            // type is exactly "1" and is removed from layout (GONE) otherwise.
            type.setVisibility(titleItem.type.equals("1") ? View.VISIBLE : View.GONE);

            // title must be non-null; trim drops surrounding spaces, so "  Green Tea  " shows as
            // "Green Tea".
            title.setText(titleItem.title.toString().trim());
            // The yen sign is added before MoneyUtils formats the text, so a price of "12.5"
            // reaches it as "¥12.5".
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + titleItem.price));
            // A new listener is set on each load; the cast assumes this holder was registered by a
            // GoodDetailsAdapter, as the constructor does.
            attribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((GoodDetailsAdapter) adapter).onAttribute();
                }
            });
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TitleItem is looked up when the coupon area is tapped rather than
                    // captured at load time.
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                            // 领券前先确认登录
                            LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String id) {
                                    // Any exception here, for example when no callback is
                                    // registered for ShopDetailsActivity or it has another type,
                                    // is caught and ignored.
                                    try {
                                        ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(id);
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        }
                    });


                }
            });
        }


    }

    /**
     * 简介tab
     */
    public static class InfoTabItem extends Item {

    }

    public static class InfoTabView extends ViewHolder<InfoTabItem> {

        @BoundView(R.id.good_details_tab)
        private GoodDetailsTabView goodDetailsTabView;

        public InfoTabView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_info_tab;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, InfoTabItem infoTabItem) {

            // A fresh callback is set on every load; it casts the adapter once and sends each tab
            // choice to the matching abstract hook.
            goodDetailsTabView.setOnTabCallBack(new GoodDetailsTabView.OnTabCallBack() {
                private GoodDetailsAdapter goodDetailsAdapter = (GoodDetailsAdapter) adapter;

                @Override
                public void onIntroduce() {
                    goodDetailsAdapter.onIntroduce();
                }

                @Override
                public void onRecommend() {

                    goodDetailsAdapter.onRecommend();
                }

                @Override
                public void onParameter() {
                    goodDetailsAdapter.onParameter();
                }
            });
        }
    }

    /**
     * 组合购
     */
    public static class ComboItem extends Item implements Serializable {

        public String combo_id;
        /**
         * Rows for the combo strip; GoodDetailsComboAdapter registers only ComboGoodItem and
         * AddItem, and since this item goes into an Intent, its elements must be serializable as
         * well.
         */
        public List<Item> list = new ArrayList<>();
    }

    /**
     * Unlike the other holders here it does not override reuse, so it keeps AppRecyclerAdapter's
     * default for that setting.
     */
    public static class ComboView extends ViewHolder<ComboItem> {

        @BoundView(R.id.good_details_combo)
        private View combo;
        @BoundView(R.id.good_details_combo_recycler_view)
        private RecyclerView recyclerView;

        /**
         * Built once per holder in the constructor and kept, so each load only replaces the list
         * it shows.
         */
        private GoodDetailsComboAdapter goodDetailsComboAdapter;

        public ComboView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

            try {
                // The inner adapter is assigned first because the layout manager is obtained from
                // it through horizontalLayoutManager.
                recyclerView.setAdapter(goodDetailsComboAdapter = new GoodDetailsComboAdapter(context));
                recyclerView.setLayoutManager(goodDetailsComboAdapter.horizontalLayoutManager(context));
            } catch (Exception e) {


            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo;
        }

        @Override
        public void load(int position, final ComboItem comboItem) {

            // Tapping the combo opens ComboActivity with the product's TitleItem and this
            // ComboItem as Serializable extras under the keys "TitleItem" and "ComboItem".
            combo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {

                            ComboView.this.context.startActivity(new Intent(ComboView.this.context, ComboActivity.class).putExtra("TitleItem", titleItem).putExtra("ComboItem", comboItem));
                        }
                    });

                }
            });

            // Reusing the inner adapter means a bind only swaps its list instead of creating a new
            // adapter and layout manager.
            goodDetailsComboAdapter.setList(comboItem.list);
        }
    }

    /**
     * 店铺
     */
    public static class ShopItem extends Item implements Serializable{
        public String logo;
        public String title;
        public String description;
        public String web_qq ;
        public String phone ;
    }

    /**
     * ShopItem holds no shop id, so both shop buttons take member_id from the product's TitleItem
     * instead.
     */
    public static class ShopView extends ViewHolder<ShopItem> {

        @BoundView(R.id.good_details_shop_logo)
        private ImageView logo;
        @BoundView(R.id.good_details_shop_name)
        private TextView name;
        @BoundView(R.id.good_details_shop_description)
        private TextView description;
        @BoundView(R.id.good_details_shop_into)
        private View into;
        @BoundView(R.id.good_details_shop_classily)
        private View classily;

        public ShopView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_shop;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, ShopItem shopItem) {

            GlideLoader.getInstance().get(object, shopItem.logo, logo);
            // The shop name is wrapped in dashes, so "Tea House" shows as "-Tea House-".
            name.setText("-" + shopItem.title + "-");
            description.setText(shopItem.description);
            // Opens ShopDetailsActivity for the product's member_id.
            into.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {

                            ShopDetailsActivity.StartActivity(context, titleItem.member_id);
                        }
                    });

                }
            });
            // Passes the same member_id to ShopClassilyActivity under the extra key "shop_id".
            classily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {
                            context.startActivity(new Intent(context, ShopClassilyActivity.class).putExtra("shop_id", titleItem.member_id));
                        }
                    });

                }
            });
        }
    }

    /**
     * 评价
     */
    public static class EvaluateItem extends Item {

        public String id;
        public String avatar;       //头像
        public String content;      //评论内容
        public int grade;           //评论等级
        public String nickname;     //用户昵称
        public String member_id;    //用户id
        public String create_time;  //评论时间
        public String status;
        public String attr;         //评论分类
        public String evaluate;     //评论总数


    }

    /**
     * Shows one review and the product's total review count, which is read from the review item's
     * evaluate field.
     */
    public static class EvaluateView extends ViewHolder<EvaluateItem> {

        @BoundView(R.id.good_details_evaluate_layout)
        private View layout;
        @BoundView(R.id.good_details_evaluate_number)
        private TextView evaluateNumber;
        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;
        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;
        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;
        @BoundView(R.id.good_details_evaluate_photo_evaluate)
        private View photoEvaluate;
        @BoundView(R.id.good_details_evaluate_evaluate)
        private View evaluate;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_evaluate;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, final EvaluateItem evaluateItem) {

            // With evaluate "12" the header reads 商品评价(12).
            evaluateNumber.setText("商品评价(" + evaluateItem.evaluate + ")");
            GlideLoader.getInstance().get(object, evaluateItem.avatar, image);
            title.setText(evaluateItem.nickname);
            // grade is lowered by one before setSelect, so grade 5 passes 4 and grade 1 passes 0.
            start.setSelect(evaluateItem.grade - 1);
            content.setText(evaluateItem.content);
            // A null or empty attr shows the placeholder 无, so the line reads create_time, a
            // space, 属性类别： and then 无.
            timeAttribute.setText(evaluateItem.create_time + " 属性类别：" + (evaluateItem.attr == null || evaluateItem.attr.equals("") ? "无" : evaluateItem.attr));

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {
                        }
                    });

                }
            });

            // Opens EvaluateMoreActivity with the TitleItem and the boolean extra "type" set to
            // true; the plain evaluate button below sends the same TitleItem without that extra.
            photoEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {

                            context.startActivity(new Intent(context, EvaluateMoreActivity.class).putExtra("TitleItem", titleItem).putExtra("type", true));
                        }
                    });

                }
            });
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(final TitleItem titleItem) {

                            context.startActivity(new Intent(context, EvaluateMoreActivity.class).putExtra("TitleItem", titleItem));
                        }
                    });

                }
            });
        }
    }

    /**
     * 介绍
     */
    public static class IntroduceItem extends Item {

        public String url;
    }

    /**
     * Loads the product introduction page into an ItemWebView; settings are applied on every load,
     * always before loadUrl, so they govern the page being loaded.
     */
    public static class IntroduceView extends ViewHolder<IntroduceItem> {

        @BoundView(R.id.good_details_introduce_web_view)
        private ItemWebView webView;
        @BoundView(R.id.good_details_introduce_progress)
        private View progress;

        public IntroduceView(AppRecyclerAdapter adapter,Context context, View view) {
            super(adapter,context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_introduce;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, IntroduceItem introduceItem) {

            WebSettings webSettings = webView.getSettings();
            // Overview mode with a wide viewport lays the page out at its own width and zooms out
            // to fit the view.
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setUseWideViewPort(true);

            // 设置可以访问文件
            webSettings.setAllowFileAccess(true);

            // With JavaScript on, scripts may also open windows without a user gesture.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // setMixedContentMode exists only from API 21; the strict > check skips API 21 itself.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
            webSettings.setDefaultTextEncodingName("utf-8");//设置默认解码

            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Images load automatically, but network images stay blocked until the page finishes,
            // so text shows first; the client below lifts the block.
            webSettings.setBlockNetworkImage(true);

            webSettings.setDisplayZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            // Zoom is off: the page offers neither pinch zoom nor built-in zoom controls.
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存

            // The client must be set before loadUrl so that onPageFinished runs for this page and
            // re-enables network images; without it they would stay blocked.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.getSettings().setBlockNetworkImage(false);
                }
            });

            // Loading starts only after every setting and the client are in place.
            webView.loadUrl(introduceItem.url);
        }
    }

    /**
     * 参数
     */
    public static class ParameterItem extends Item {

        public String url;
    }

    /**
     * Set up the same way as IntroduceView but with its own WebView and URL; a settings change
     * made in one holder must be copied to the other to keep the two tabs alike.
     */
    public static class ParameterView extends ViewHolder<ParameterItem> {

        @BoundView(R.id.good_details_parameter_web_view)
        private ItemWebView webView;
        @BoundView(R.id.good_details_parameter_progress)
        private View progress;

        public ParameterView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_parameter;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, ParameterItem parameterItem) {

            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setUseWideViewPort(true);

            // 设置可以访问文件
            webSettings.setAllowFileAccess(true);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
            webSettings.setDefaultTextEncodingName("utf-8");//设置默认解码
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Network images are held back here too until onPageFinished below lifts the block.
            webSettings.setBlockNetworkImage(true);


            webSettings.setDisplayZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.getSettings().setBlockNetworkImage(false);
                }
            });

            // Runs last, after the settings and the client are set.
            webView.loadUrl(parameterItem.url);
        }
    }
}
