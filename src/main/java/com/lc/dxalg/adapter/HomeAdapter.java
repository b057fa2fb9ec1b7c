/*
 * Builds the home screen list. The adapter registers, for each kind of home-page item, a view
 * holder that inflates a layout and binds it; the page passes in item objects whose public fields
 * carry the server data. Most holders follow one pattern: resourceId names the layout, and load
 * fills the views from the item and wires click handlers. Those handlers start other activities,
 * chosen by a type string, a title or an item id. PlateView and RushsView each drive two ViewPager
 * carousels of inflated goods cards, each with a row of dot indicators that page-scroll listeners
 * keep in step. SalesView keeps its vertical ticker in a static field, so the adapter's
 * stopAutoScroll can halt it without holding a holder reference.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.BigTransactionActivity;
import com.lc.dxalg.activity.FindShopActivity;
import com.lc.dxalg.activity.GoodsRootsListActivity;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.HotActivity;
import com.lc.dxalg.activity.HotSaleActivity;
import com.lc.dxalg.activity.HotTypeActivity;
import com.lc.dxalg.activity.LivingActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.PlayVideoActivity;
import com.lc.dxalg.activity.PromotionActivity;
import com.lc.dxalg.activity.PromotionDetailsActivity;
import com.lc.dxalg.activity.SalePriceActivity;
import com.lc.dxalg.activity.SalesActivityDong;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.WebActivity3;
import com.lc.dxalg.conn.PromotionProListGet;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.item.HomeIconItem;
import com.lc.dxalg.recycler.item.HomeStoreImgItem;
import com.lc.dxalg.recycler.item.NewHotBean;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.recycler.item.ShopItem;
import com.lc.dxalg.recycler.item.TraceabilityBean;
import com.lc.dxalg.recycler.view.FindShopNewView;
import com.lc.dxalg.recycler.view.HomeIconItemView;
import com.lc.dxalg.recycler.view.HomeStoreImgView;
import com.lc.dxalg.recycler.view.LikesView;
import com.lc.dxalg.view.HomeAdvertView;
import com.lc.dxalg.view.ViewPagerAdapter;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptGrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends AppRecyclerAdapter {

    /**
     * Hands the host object to the base adapter, then registers fifteen pairings of item class to
     * holder class. Each pairing tells the adapter which holder inflates and binds items of that
     * class.
     */
    public HomeAdapter(Object object) {
        super(object);
        addItemHolder(BannerItem.class, BannerView.class);
        addItemHolder(HomeIconItem.class, HomeIconItemView.class);

        //自动滚动的促销标题
        addItemHolder(SalesItem.class, SalesView.class);
        addItemHolder(TitleTypeItem.class, TitleTypeView.class);
        addItemHolder(GuessTitleItem.class, GuessTitleView.class);
        //热门市场
        addItemHolder(HotHotItem.class, HotHotView.class);
        //发现好店
        addItemHolder(FindShopNewItem.class, FindShopNewView.class);
        //秒杀 当日特价
        addItemHolder(NewRushsItem.class, RushsView.class);
        //特价市场
        addItemHolder(HotTypeItem.class, HotTypeView.class);
        //好货推荐 猜你喜欢 流水
        addItemHolder(GoodsItem.class, LikesView.class);
        //热门市场和云溯源的轮播
        addItemHolder(NewHotItem.class, PlateView.class);
        addItemHolder(LineItem.class, LineView.class);
        addItemHolder(ImageItem.class, HomeImageView.class);
        //在线直播
        addItemHolder(LiveItem.class, LiveView.class);
        //单张大图
        addItemHolder(HomeStoreImgItem.class, HomeStoreImgView.class);
    }

    //停止滚动轮播
    public void stopAutoScroll(){
        // Delegates to the static SalesView method. That method acts on whichever VerticalTextview
        // was bound most recently and checks for null, so calling this before any SalesView has
        // bound does nothing.
        SalesView.stopAutoScroll();
    }

    /**
     * Carries the banner slides. The list starts empty rather than null, so BannerView can hand it
     * straight to the carousel.
     */
    public static class BannerItem extends Item {
        public List<Banner> list = new ArrayList<>();

        public static class Banner {
            public String linkUrl;
            public String picUrl;
            /**
             * Selects the tap action in BannerView: "url", "shop", "goods" or "my". For the first
             * three, linkUrl is read as a web page id, a shop id or a goods id to match.
             */
            public String skip_type;

        }
    }

    /**
     * Binds the banner carousel. The view is bound by field annotation, and all the work happens
     * in load.
     */
    public static class BannerView extends ViewHolder<BannerItem> {

        @BoundView(R.id.home_banner_advert)
        private HomeAdvertView advertView;

        public BannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_banner;
        }

        /**
         * Replaces both the slide list and the click listener on every bind, so a recycled holder
         * never keeps the previous item's handler.
         */
        @Override
        public void load(int position, BannerItem item) {
            advertView.setItemList(item.list);
            advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem.Banner>() {
                @Override
                public void onCarouselItemClick(final BannerItem.Banner item) throws Exception {
                    // A skip_type outside the four cases matches nothing, and the tap does
                    // nothing. The "url" case passes linkUrl under the "id" extra, not under a
                    // "url" key, together with a fixed title.
                    switch (item.skip_type) {//skip_type是跳转的标志
                        case "url":
                            context.startActivity(new Intent(context, HelpCenterWebActivity.class)
                                            .putExtra("id", item.linkUrl)
                                            .putExtra("title", "详情介绍")
                            );
                            break;
                        case "shop":
                            ShopDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "goods":
                            NormalGoodDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "my":
                            // For "my", the login check runs first. Only its callback switches the
                            // main navigation to MyFragment, so the fragment change happens only
                            // once a token is available.
                            LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {//检查是否登入
                                @Override
                                public void login(String token) {
                                    NavigationActivity.navigationManager.show(MyFragment.class);
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    /**
     * Promotion headlines for the scrolling ticker. Each Sales entry supplies one ticker line
     * through its title.
     */
    public static class SalesItem extends Item {
        public List<Sales> list = new ArrayList<>();

        public static class Sales {
            public String id;
            public String title;

        }
    }

    /**
     * Binds the promotion ticker row. Tapping the row opens the promotion list, and tapping a
     * ticker line opens that promotion's details.
     */
    public static class SalesView extends ViewHolder<SalesItem> {

        /**
         * Static, so every SalesView instance shares this one reference, and stopAutoScroll
         * reaches the view of the holder that was bound last.
         */
        @BoundView(R.id.home_hot_vertical_text)
        public static  VerticalTextview verticalText;
        @BoundView(R.id.home_hot_more)
        private View  more;

        public SalesView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot;
        }

        /**
         * Rebuilds the ticker for this item. It collects the titles, stops and clears the old
         * ticker, configures and starts the new one, rescales the children, and then sets the two
         * click handlers.
         */
        @Override
        public void load(int position, SalesItem item) {
            ArrayList<String> strings = new ArrayList<>();//滚动的标题的集合

            // Titles are copied in list order, so ticker index i matches item.list entry i.
            for (int i=0;i<item.list.size();i++){
                strings.add(item.list.get(i).title);
            }

            // Stops the running scroll and removes the old children before rebinding. Any
            // exception raised here is swallowed, so the new list still loads.
            try {
                verticalText.stopAutoScroll();
                verticalText.removeAllViews();
            }catch (Exception e){

            }

            verticalText.setTextList(strings);
            // Sets the text size to the helper's scaled value for 26, with padding 0 and colour
            // s07. Each title then stays on screen for 3000 ms and slides in over 300 ms.
            verticalText.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(26),0,context.getResources().getColor(R.color.s07));
            verticalText.setTextStillTime(3000);
            verticalText.setAnimTime(300);
            // Starts scrolling only after the list, style and timings are set, so the first cycle
            // already uses them.
            verticalText.startAutoScroll();

            // Rescales each child that the ticker holds after starting, using the helper's size
            // for 24.
            for (int i=0;i<verticalText.getChildCount();i++){
                ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i), 24);
            }

            // A tap on the row opens the promotion list screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PromotionActivity.class));//促销
                }
            });

            // The ticker reports the index of the tapped line. The handler below uses that index
            // against a freshly fetched list, not against item.list.
            verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Each tap fetches the promotion product list again and opens the entry at the
                    // tapped index of that new list. The request must therefore return entries in
                    // the same order as item.list for the details to match the title shown. Only
                    // onSuccess is overridden here.
                    new PromotionProListGet(new AsyCallBack<PromotionProListGet.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object o, PromotionProListGet.Info info) throws Exception {
                            context.startActivity(new Intent(context, PromotionDetailsActivity.class)
                                    .putExtra("PromotionItem", info.list.get(position)));
                        }
                    }).execute(context);
                }
            });

        }


        public static void stopAutoScroll(){
            if (verticalText!=null){
                verticalText.stopAutoScroll();//宿主有可能被清理 需要判空
            }
        }
    }

    /**
     * Groups a plate id and picture with its shops. Each HomeColorItem pairs one ShopItem with the
     * goods listed under it.
     */
    public static class PlateItem extends Item {
        public String id;
        public String pic;
        public List<HomeColorItem> plist = new ArrayList<>();

        public static class HomeColorItem {
            public ShopItem shopItem;
            public List<GoodItem> list = new ArrayList<>();
        }
    }

    /**
     * Data for PlateView's two carousels: hotlist feeds the hot-market pager and traceabilityList
     * feeds the traceability pager. Both start empty, so an absent list yields an empty pager.
     */
    public static class NewHotItem extends Item {
        public List<NewHotBean> hotlist = new ArrayList<>();
        public List<TraceabilityBean> traceabilityList = new ArrayList<>();
    }

    /**
     * Renders NewHotItem despite its name. Views are looked up in the constructor with
     * findViewById rather than by field binding, and the holder itself handles the single click
     * registered there.
     */
    public static class PlateView extends ViewHolder<NewHotItem> implements View.OnClickListener {
        protected TextView hotTitles;//热门市场
        protected ViewPager viewPagerHot;
        /**
         * hotViewList, hotindicatorImages, hotlastPosition and counthot hold the hot carousel's
         * state. The off*, tra* and counttra fields below mirror them for the traceability
         * carousel, and the two sets never touch each other.
         */
        private List<View> hotViewList = new ArrayList<>();
        protected LinearLayout hotIndicator;
        private List<ImageView> hotindicatorImages = new ArrayList<>();
        /**
         * Starts at 1, so the first scroll callback greys dot 1 before lighting the current dot.
         * With counthot 1, (1+1)%1 is 0, so the single dot is greyed and then lit again.
         */
        int hotlastPosition = 1;// 用来记录上个页面的位置
        /**
         * Number of hot pages and dots. It must be set before createHotIndicator runs, because
         * that method loops over it.
         */
        int counthot = 0;

        protected TextView traceabilityTitles;//云溯源
        protected ViewPager viewPagerTraceability;
        private List<View> offViewList = new ArrayList<>();
        protected LinearLayout traceabilityIndicator;
        private List<ImageView> offindicatorImages = new ArrayList<>();
        int tralastPosition = 1;// 用来记录上个页面的位置
        int counttra = 0;
        public PlateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            //热门市场
            hotTitles = (TextView) itemView.findViewById(R.id.hot_titles);
            viewPagerHot = (ViewPager) itemView.findViewById(R.id.view_pager_hot);
            hotIndicator = (LinearLayout) itemView.findViewById(R.id.hot_indicator);

            traceabilityTitles = (TextView) itemView.findViewById(R.id.traceability_titles);
            viewPagerTraceability = (ViewPager) itemView.findViewById(R.id.view_pager_traceability);
            traceabilityIndicator = (LinearLayout) itemView.findViewById(R.id.traceability_indicator);
            // Only this view gets the holder as its listener, which is why onClick below needs a
            // single case.
            itemView.findViewById(R.id.home_dzjy_tv).setOnClickListener(this);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_new_plate;
        }

        /**
         * 热门市场
         * 创建小圆圈
         */
        private void createHotIndicator() {
            hotindicatorImages.clear();
            hotIndicator.removeAllViews();
            // w is both the dot diameter and each side margin, so neighbouring dots are 2w apart
            // edge to edge.
            int w = (int) ScaleScreenHelperFactory.getInstance().getSize(10);
            for (int i = 0; i < counthot; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
                layoutParams.leftMargin = w;
                layoutParams.rightMargin = w;
                if (i == 0) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));//选中
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));//默认

                }
                hotIndicator.addView(imageView, layoutParams);
                hotindicatorImages.add(imageView);
            }

            // Clearing first matters because load runs on every rebind. Without it, listeners
            // would pile up on the same pager and each scroll would run all of them.
            viewPagerHot.clearOnPageChangeListeners();
            viewPagerHot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //新的页面被选中时调用
                @Override
                public void onPageSelected(int position) {


                }

                //在页面正在滚动时调用
                @Override
                public void onPageScrolled(int position, float arg1, int pixel) {
                    // position is the leftmost visible page, and adding counthot before the modulo
                    // keeps the index non-negative. For example, with 3 pages, moving from page 1
                    // to 2 greys dot (1+3)%3=1 and lights dot (2+3)%3=2.
                    hotindicatorImages.get((hotlastPosition + counthot) % counthot).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));
                    hotindicatorImages.get((position + counthot) % counthot).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));
                    // Storing the position lets the next callback grey exactly the dot it lit. The
                    // callback fires many times during a drag, and repeats on the same page grey
                    // and relight that same dot.
                    hotlastPosition = position;
                }

                //当页面滚动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
/**
 * 云溯源
 * 创建小圆圈
 */
private void createtraIndicator() {
    // Same dot-row construction as createHotIndicator, but it reads counttra, fills
    // offindicatorImages and traceabilityIndicator, and tracks tralastPosition on the traceability
    // pager.
    offindicatorImages.clear();
    traceabilityIndicator.removeAllViews();
    int w = (int) ScaleScreenHelperFactory.getInstance().getSize(10);
    for (int i = 0; i < counttra; i++) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
        layoutParams.leftMargin = w;
        layoutParams.rightMargin = w;
        if (i == 0) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));//选中
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));//默认

        }
        traceabilityIndicator.addView(imageView, layoutParams);
        offindicatorImages.add(imageView);
    }

    viewPagerTraceability.clearOnPageChangeListeners();
    viewPagerTraceability.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

        //新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {


        }

        //在页面正在滚动时调用
        @Override
        public void onPageScrolled(int position, float arg1, int pixel) {
            // Same index rule as the hot pager. With 4 pages, a scroll from page 2 to page 3 greys
            // dot 2 and lights dot (3+4)%4=3.
            offindicatorImages.get((tralastPosition + counttra) % counttra).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));
            offindicatorImages.get((position + counttra) % counttra).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));
            tralastPosition = position;
        }

        //当页面滚动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });

}
        @Override
        public void load(int position, final NewHotItem newHotItem) {
            hotTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HotSaleActivity.class));
                }
            });
            traceabilityTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GoodsRootsListActivity.class));//云溯源列表
                }
            });
            //热门市场小
            hotViewList.clear();
            // hotViewList was cleared just above because the holder is rebound. Without that,
            // cards from the previous item would stay in the new pager.
            for (int i = 0; i < newHotItem.hotlist.size(); i++) {
                // Each card is a new inflation with no parent. The helper scales the whole group
                // before its children are filled.
                View view = View.inflate(context, R.layout.item_home_goods, null);//热门市场
                ViewGroup viewGroup = (ViewGroup) view;
                ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
                ImageView kill_image = (ImageView) viewGroup.findViewById(R.id.kill_image);
                GlideLoader.getInstance().get(newHotItem.hotlist.get(i).thumb_img, kill_image);

                TextView kill_title = (TextView) viewGroup.findViewById(R.id.kill_title);
                kill_title.setText(newHotItem.hotlist.get(i).title);
                TextView kill_price = (TextView) viewGroup.findViewById(R.id.kill_price);
                // The price is shown after a ¥ sign and the sales count after a "销量:" label, each
                // joined as plain string concatenation.
                kill_price.setText("¥" + newHotItem.hotlist.get(i).price);
                TextView kill_number = (TextView) viewGroup.findViewById(R.id.kill_number);
                kill_number.setText("销量:" + newHotItem.hotlist.get(i).sale_number);

                // Copied into a final local so the click listener, which runs later, reads the
                // entry at this card's index.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot-market cards open goods details by id, whereas the RushsView cards
                        // pass the whole RushItem.
                        NormalGoodDetailsActivity.StartActivity(context,newHotItem.hotlist.get(finalI).id);
                    }
                });

                hotViewList.add(view);

            }

            viewPagerHot.setAdapter(new ViewPagerAdapter(hotViewList));
            //设置缓存数据
            viewPagerHot.setOffscreenPageLimit(hotViewList.size());
            // Assigned after the adapter is set and before createHotIndicator, which reads it for
            // the number of dots.
            counthot = hotViewList.size();
            createHotIndicator();

            //云溯源大
            offViewList.clear();
            for (int i = 0; i < newHotItem.traceabilityList.size(); i++) {
                View view = View.inflate(context, R.layout.item_home_goods, null);//云溯源
                ViewGroup viewGroup = (ViewGroup) view;
                ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
                ImageView kill_image = (ImageView) viewGroup.findViewById(R.id.kill_image);
                GlideLoader.getInstance().get(newHotItem.traceabilityList.get(i).picUrl, kill_image);

                TextView kill_title = (TextView) viewGroup.findViewById(R.id.kill_title);
                kill_title.setText(newHotItem.traceabilityList.get(i).title);
                TextView kill_price = (TextView) viewGroup.findViewById(R.id.kill_price);
                // Traceability cards reuse the goods card layout but blank out its price and sales
                // fields.
                kill_price.setText("");
                TextView kill_number = (TextView) viewGroup.findViewById(R.id.kill_number);
                kill_number.setText("");

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the video player with the title, the cover URL and the video URL.
                        // The video extra key is "vidoeUrl" exactly as written, and the receiving
                        // activity reads extras by that key.
                        context.startActivity(new Intent(context, PlayVideoActivity.class)
                                .putExtra("title", newHotItem.traceabilityList.get(finalI).title)
                                .putExtra("picUrl", newHotItem.traceabilityList.get(finalI).picUrl)
                                .putExtra("vidoeUrl", newHotItem.traceabilityList.get(finalI).videoUrl));
                    }
                });

                offViewList.add(view);

            }

            viewPagerTraceability.setAdapter(new ViewPagerAdapter(offViewList));
            //设置缓存数据
            viewPagerTraceability.setOffscreenPageLimit(offViewList.size());
            // Same ordering rule as counthot: the count is set before createtraIndicator builds
            // the dots.
            counttra = offViewList.size();
            createtraIndicator();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.home_dzjy_tv: {
                    context.startActivity(new Intent(context, BigTransactionActivity.class));
                }
                break;
            }
        }
    }


    /**
     * Carries no data; its holder only inflates a fixed layout.
     */
    public static class LineItem extends Item {
    }

    public static class LineView extends ViewHolder<LineItem> {

        public LineView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_line;
        }

        @Override
        public void load(int position, LineItem item) {
        }

        /**
         * Returns false, unlike the other holders here, which keep the base-class behaviour.
         */
        @Override
        public boolean reuse() {
            return false;
        }
    }

    /**
     * Fields default to empty strings, so an item with nothing set matches no case in
     * HomeImageView and a tap does nothing.
     */
    public static class ImageItem extends Item {
        public String linkUrl = "";
        public String picUrl = "";
        public String skip_type = "";
    }

    /**
     * Shows a single tappable image whose tap target is chosen the same way as a banner slide.
     */
    public static class HomeImageView extends ViewHolder<ImageItem> {

        @BoundView(value = R.id.home_image_type_image, isClick = true)
        public ImageView picl;

        public HomeImageView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_image;
        }

        @Override
        public void load(int position, final ImageItem item) {
            // The third argument passes a default image resource along with the URL.
            GlideLoader.getInstance().get(item.picUrl, picl, R.mipmap.default_logo153);
            // The listener is set on every bind so the tap uses this item's link. Unlike the
            // banner, there is no "my" case.
            picl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (item.skip_type) {//skip_type是跳转的标志
                        case "url":
                            context.startActivity(new Intent(context, HelpCenterWebActivity.class).putExtra("id", item.linkUrl)
                                            .putExtra("title", "详情介绍")
                            );

                            break;
                        case "shop":
                            ShopDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "goods":
                            NormalGoodDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Holds a rush section's title and labels, an int time value, and both a generic item list and
     * a goods list.
     */
    public static class RushsItem extends Item {
        public String title;
        public String hot;
        public String dayPrice;
        public String brands;
        public int time;
        public String cpsy;
        public List<Item> list = new ArrayList<>();
        public List<GoodItem> goodItems = new ArrayList<>();
    }

    /**
     * Feeds RushsView: newKillList fills the flash-sale pager and offPriceList fills the
     * daily-special pager.
     */
    public static class NewRushsItem extends Item {
        public List<RushItem> newKillList = new ArrayList<>();
        public List<RushItem> offPriceList = new ArrayList<>();
    }

    /**
     * Same two-carousel design as PlateView, applied to flash-sale and daily-special goods. Each
     * section title opens its full list screen.
     */
    public static class RushsView extends ViewHolder<NewRushsItem> {
        protected TextView kill_titles;
        protected TextView day_titles;
        protected ViewPager viewPagerKill;
        private List<View> killViewList = new ArrayList<>();
        protected LinearLayout killIndicator;
        private List<ImageView> killindicatorImages = new ArrayList<>();
        protected ViewPager viewPagerDay;
        private List<View> offViewList = new ArrayList<>();
        protected LinearLayout dayIndicator;
        private List<ImageView> offindicatorImages = new ArrayList<>();

        public RushsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            //秒杀
            viewPagerKill = (ViewPager) itemView.findViewById(R.id.view_pager_kill);

            killIndicator = (LinearLayout) itemView.findViewById(R.id.kill_indicator);
            //当日特价
            viewPagerDay = (ViewPager) itemView.findViewById(R.id.view_pager_day);
            dayIndicator = (LinearLayout) itemView.findViewById(R.id.day_indicator);

            kill_titles = (TextView) itemView.findViewById(R.id.kill_titles);
            day_titles = (TextView) itemView.findViewById(R.id.day_titles);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_new_rushs;
        }

        /**
         * Last-position and count pairs for the two pagers, used exactly like PlateView's. The
         * last positions start at 1, and each count must be set before its indicator builder runs.
         */
        int KilllastPosition = 1;// 用来记录上个页面的位置
        int countKill = 0;
        int offlastPosition = 1;// 用来记录上个页面的位置
        int countoff = 0;

        /**
         * 秒杀
         * 创建小圆圈
         */
        private void createKillIndicator() {
            killindicatorImages.clear();
            killIndicator.removeAllViews();

            int w = (int) ScaleScreenHelperFactory.getInstance().getSize(10);
            for (int i = 0; i < countKill; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
                layoutParams.leftMargin = w;
                layoutParams.rightMargin = w;
                if (i == 0) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));//选中
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));//默认

                }
                killIndicator.addView(imageView, layoutParams);
                killindicatorImages.add(imageView);
            }

            viewPagerKill.clearOnPageChangeListeners();
            viewPagerKill.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //新的页面被选中时调用
                @Override
                public void onPageSelected(int position) {


                }

                //在页面正在滚动时调用
                @Override
                public void onPageScrolled(int position, float arg1, int pixel) {
                    // With 2 pages, a scroll from page 0 to page 1 greys dot (0+2)%2=0 and lights
                    // dot (1+2)%2=1.
                    killindicatorImages.get((KilllastPosition + countKill) % countKill).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));
                    killindicatorImages.get((position + countKill) % countKill).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));
                    KilllastPosition = position;
                }

                //当页面滚动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        /**
         * 当日特价
         * 创建小圆圈
         */
        private void createOffIndicator() {
            offindicatorImages.clear();
            dayIndicator.removeAllViews();

            int w = (int) ScaleScreenHelperFactory.getInstance().getSize(10);
            for (int i = 0; i < countoff; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
                layoutParams.leftMargin = w;
                layoutParams.rightMargin = w;
                if (i == 0) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));//选中
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));//默认

                }
                dayIndicator.addView(imageView, layoutParams);
                offindicatorImages.add(imageView);
            }

            viewPagerDay.clearOnPageChangeListeners();
            viewPagerDay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                //新的页面被选中时调用
                @Override
                public void onPageSelected(int position) {


                }

                //在页面正在滚动时调用
                @Override
                public void onPageScrolled(int position, float arg1, int pixel) {
                    // Same wrap rule: with countoff 3 and a first scroll reporting page 0, dot
                    // (1+3)%3=1 is greyed and dot 0 is lit.
                    offindicatorImages.get((offlastPosition + countoff) % countoff).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_circular2));
                    offindicatorImages.get((position + countoff) % countoff).setImageDrawable(context.getResources().getDrawable(R.drawable.shape_yellow_circular));
                    offlastPosition = position;
                }

                //当页面滚动状态改变时调用
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        @Override
        public void load(int position, final NewRushsItem rushsItem) {
            kill_titles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(new Intent(context, SalesActivityDong.class));
                }
            });
            day_titles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SalePriceActivity.class));
                }
            });

            //秒杀
            killViewList.clear();
            for (int i = 0; i < rushsItem.newKillList.size(); i++) {
                View view = View.inflate(context, R.layout.item_home_goods, null);
                ViewGroup viewGroup = (ViewGroup) view;
                ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
                ImageView kill_image = (ImageView) viewGroup.findViewById(R.id.kill_image);
                GlideLoader.getInstance().get(rushsItem.newKillList.get(i).thumb_img, kill_image);

                TextView kill_title = (TextView) viewGroup.findViewById(R.id.kill_title);
                kill_title.setText(rushsItem.newKillList.get(i).title);
                TextView kill_price = (TextView) viewGroup.findViewById(R.id.kill_price);
                kill_price.setText("¥" + rushsItem.newKillList.get(i).price);
                TextView kill_number = (TextView) viewGroup.findViewById(R.id.kill_number);
                // Flash-sale cards show purchase_number as their sales figure, while the
                // daily-special cards below show sale_number.
                kill_number.setText("销量:" + rushsItem.newKillList.get(i).purchase_number);

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the details overload that takes the RushItem itself rather than an
                        // id string.
                        NormalGoodDetailsActivity.StartActivity(context,rushsItem.newKillList.get(finalI));
                    }
                });

                killViewList.add(view);

            }

            viewPagerKill.setAdapter(new ViewPagerAdapter(killViewList));
            //设置缓存数据
            viewPagerKill.setOffscreenPageLimit(killViewList.size());
            countKill = killViewList.size();
            createKillIndicator();

            //当日特价
            offViewList.clear();
            for (int i = 0; i < rushsItem.offPriceList.size(); i++) {
                View view = View.inflate(context, R.layout.item_home_goods, null);
                ViewGroup viewGroup = (ViewGroup) view;
                ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
                ImageView kill_image = (ImageView) viewGroup.findViewById(R.id.kill_image);
                GlideLoader.getInstance().get(rushsItem.offPriceList.get(i).thumb_img, kill_image);

                TextView kill_title = (TextView) viewGroup.findViewById(R.id.kill_title);
                kill_title.setText(rushsItem.offPriceList.get(i).title);
                TextView kill_price = (TextView) viewGroup.findViewById(R.id.kill_price);
                kill_price.setText("¥" + rushsItem.offPriceList.get(i).price);
                TextView kill_number = (TextView) viewGroup.findViewById(R.id.kill_number);
                kill_number.setText("销量:" + rushsItem.offPriceList.get(i).sale_number);

                // Each daily-special entry gets state "1" while its card is built, so the object
                // later passed to the details screen carries that value.
                rushsItem.offPriceList.get(i).state = "1";

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context,rushsItem.offPriceList.get(finalI));
                    }
                });

                offViewList.add(view);

            }

            viewPagerDay.setAdapter(new ViewPagerAdapter(offViewList));
            //设置缓存数据
            viewPagerDay.setOffscreenPageLimit(offViewList.size());
            // Assigned after the pager adapter and before createOffIndicator, which loops over it.
            countoff = offViewList.size();
            createOffIndicator();
        }
    }

    /**
     * Marker item with no fields, paired with a header that has a static layout.
     */
    public static class GuessTitleItem extends Item {
    }

    public static class GuessTitleView extends ViewHolder<GuessTitleItem> {

        public GuessTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_guess_title;
        }

        /**
         * Nothing to bind, because the layout carries all its content.
         */
        @Override
        public void load(int position, GuessTitleItem item) {

        }
    }

    /**
     * title both labels the header and selects its tap target in TitleTypeView.
     */
    public static class TitleTypeItem extends Item {
        public String title;

        public TitleTypeItem(String title) {
            this.title = title;
        }
    }

    public static class TitleTypeView extends ViewHolder<TitleTypeItem> {

        @BoundView(R.id.home_hot_title_title)
        private TextView title;
        @BoundView(R.id.home_hot_title_arrowc)
        private View arrowc;

        public TitleTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_title;
        }

        @Override
        public void load(int position, final TitleTypeItem titleTypeItem) {
            title.setText(titleTypeItem.title);
            // For "猜你喜欢" the arrow is made INVISIBLE rather than removed, so the row keeps its
            // layout; every other title shows the arrow.
            arrowc.setVisibility(titleTypeItem.title.equals("猜你喜欢") ? View.INVISIBLE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only three titles lead anywhere. Any other title, including "猜你喜欢", leaves
                    // the tap without effect.
                    switch (titleTypeItem.title) {
                        case "热门市场":
                            context.startActivity(new Intent(context, HotActivity.class));
                            break;
                        case "发现好店":
                            context.startActivity(new Intent(context, FindShopActivity.class));
                            break;
                        case "在线直播":
                            context.startActivity(new Intent(context, LivingActivity.class));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Entries for the two-tile hot area. HotHotView reads only indexes 0 and 1.
     */
    public static class HotHotItem extends Item {

        public List<Hot> list = new ArrayList<>();

        public static class Hot {

            public String id;
            public String title;
            public String picUrl;
        }

    }

    /**
     * 热门专区
     */
    public static class HotHotView extends ViewHolder<HotHotItem> {

        @BoundView(R.id.home_hot_hot_layout_1)
        private View layout1;
        @BoundView(R.id.home_hot_hot_layout_2)
        private View layout2;
        @BoundView(R.id.home_hot_hot_image_1)
        private ImageView image1;
        @BoundView(R.id.home_hot_hot_image_2)
        private ImageView image2;
        @BoundView(R.id.home_hot_hot_image_name_1)
        private TextView name1;
        @BoundView(R.id.home_hot_hot_image_name_2)
        private TextView name2;
        @BoundView(R.id.home_hot_hot_image_content_1)
        private TextView content1;
        @BoundView(R.id.home_hot_hot_image_content_2)
        private TextView content2;

        public HotHotView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_hot;
        }

        /**
         * Fills two fixed tiles from the first two entries. Each tile sits in its own try block,
         * so a short list stops at the missing index without affecting the other tile.
         */
        @Override
        public void load(int position, final HotHotItem hotItem) {

            // An empty list makes get(0) throw, and the catch leaves tile 1 showing whatever it
            // had before. Unlike tile 2, tile 1 is never hidden.
            try {
                final HotHotItem.Hot hot = hotItem.list.get(0);
                GlideLoader.getInstance().get(object, hot.picUrl, image1);
                // The entry's title fills both the name and the content text.
                name1.setText(hot.title);
                content1.setText(hot.title);
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the hot type screen with this entry's title and id.
                        HotTypeActivity.StartActivity(context, hot.title, hot.id);
                    }
                });
            } catch (Exception e) {
            }

            // Entry 1 fills the second tile. A list with a single entry hides this tile.
            try {
                final HotHotItem.Hot hot = hotItem.list.get(1);
                layout2.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(object, hot.picUrl, image2);
                name2.setText(hot.title);
                content2.setText(hot.title);
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotTypeActivity.StartActivity(context, hot.title, hot.id);
                    }
                });
            } catch (Exception e) {
                layout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Entries for the special-market grid, all handed to HotTypeAdapter.
     */
    public static class HotTypeItem extends Item {

        public List<Type> list = new ArrayList<>();

        /**
         * Implements Serializable, so instances can be placed in Intent extras or Bundles.
         */
        public static class Type implements Serializable {

            public String id;
            public String picUrl;
            public String title;

        }

    }

    /**
     * 热门分类
     * 特价市场
     */
    public static class HotTypeView extends ViewHolder<HotTypeItem> {

        @BoundView(R.id.home_hot_type_grid)
        private AppAdaptGrid appAdaptGrid;

        public HotTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_type;
        }

        @Override
        public void load(int position, HotTypeItem hotTypeItem) {
            // A new HotTypeAdapter is created on every bind over the item's current list.
            appAdaptGrid.setAdapter(new HotTypeAdapter(context, hotTypeItem.list));
        }
    }

    /**
     * LiveView shows at most four broadcasts, at indexes 0 to 3.
     */
    public static class LiveItem extends Item {
        public List<Broadcast> list = new ArrayList<>();

        public static class Broadcast {
            public String id;
            public String picUrl;
            public String videoUrl;
            public String title;
        }
    }

    /**
     * 在线直播
     */
    public static class LiveView extends ViewHolder<LiveItem> {

        @BoundView(value = R.id.live_item_1, isClick = true)
        private RelativeLayout banner;

        @BoundView(value = R.id.live_item_2, isClick = true)
        private RelativeLayout image1;

        @BoundView(value = R.id.live_item_3, isClick = true)
        private RelativeLayout image2;

        @BoundView(value = R.id.live_item_4, isClick = true)
        private RelativeLayout image3;

        public LiveView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_live;
        }

        /**
         * Each of the four tiles tries its own index. A missing entry throws inside the try and
         * the tile turns INVISIBLE, keeping its space. A present entry makes the tile VISIBLE
         * again, in case an earlier bind had hidden it.
         */
        @Override
        public void load(int position, LiveItem item) {
            try {
                final LiveItem.Broadcast broadcast = item.list.get(0);
                // The first tile expects its image as child 0 and its title as the first child of
                // child 2. The other three tiles expect the title at child 0 and the image at
                // child 1, so layout edits must keep these child positions.
                GlideLoader.getInstance().get(context, broadcast.picUrl, (ImageView) banner.getChildAt(0));
                ((TextView) ((ViewGroup) banner.getChildAt(2)).getChildAt(0)).setText(broadcast.title);
                banner.setVisibility(View.VISIBLE);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Live tiles open WebActivity3, passing the broadcast's videoUrl under the
                        // "url" extra.
                        context.startActivity(new Intent(context, WebActivity3.class)
                                .putExtra("title", broadcast.title)
                                .putExtra("url", broadcast.videoUrl));
                    }
                });
            } catch (Exception e) {
                banner.setVisibility(View.INVISIBLE);
            }

            try {
                // Entry 1 fills the second tile, following the title-then-image child order.
                final LiveItem.Broadcast broadcast = item.list.get(1);
                GlideLoader.getInstance().get(context, broadcast.picUrl, (ImageView) image1.getChildAt(1));
                ((TextView) image1.getChildAt(0)).setText(broadcast.title);
                image1.setVisibility(View.VISIBLE);
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, WebActivity3.class)
                                .putExtra("title", broadcast.title)
                                .putExtra("url", broadcast.videoUrl));
                    }
                });
            } catch (Exception e) {
                image1.setVisibility(View.INVISIBLE);
            }

            try {
                // Entry 2 fills the third tile with the same child order as the second.
                final LiveItem.Broadcast broadcast = item.list.get(2);
                GlideLoader.getInstance().get(context, broadcast.picUrl, (ImageView) image2.getChildAt(1));
                ((TextView) image2.getChildAt(0)).setText(broadcast.title);
                image2.setVisibility(View.VISIBLE);
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, WebActivity3.class)
                                .putExtra("title", broadcast.title)
                                .putExtra("url", broadcast.videoUrl));
                    }
                });
            } catch (Exception e) {
                image2.setVisibility(View.INVISIBLE);
            }

            try {
                // Entry 3 fills the last tile; any entries beyond index 3 are not shown.
                final LiveItem.Broadcast broadcast = item.list.get(3);
                GlideLoader.getInstance().get(context, broadcast.picUrl, (ImageView) image3.getChildAt(1));
                ((TextView) image3.getChildAt(0)).setText(broadcast.title);
                image3.setVisibility(View.VISIBLE);
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, WebActivity3.class)
                                .putExtra("title", broadcast.title)
                                .putExtra("url", broadcast.videoUrl));
                    }
                });
            } catch (Exception e) {
                image3.setVisibility(View.INVISIBLE);
            }
        }
    }
}
