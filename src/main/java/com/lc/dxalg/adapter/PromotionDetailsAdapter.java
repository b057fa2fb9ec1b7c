/*
 * Builds a promotion detail page from three row kinds: a banner carousel, a plain divider line,
 * and a goods row holding up to two product cards side by side. Banner taps are routed by
 * skip_type to a shop page, a goods page or a web page. Each goods card shows an image, a title, a
 * formatted price, a sales count and up to three tag chips drawn by setDate. Tapping a card opens
 * the goods details for that good's id. A card whose good is missing or fails to bind is made
 * invisible.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.view.HomeAdvertView;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class PromotionDetailsAdapter extends AppRecyclerAdapter {


    public PromotionDetailsAdapter(Context context) {
        super(context);
        // The banner and line row types reuse item classes from HomeAdapter. Each registration
        // ties an item class to the holder that draws it.
        addItemHolder(HomeAdapter.BannerItem.class, PromotionBannerView.class);
        addItemHolder(HomeAdapter.LineItem.class, LineView.class);
        addItemHolder(GoodsItem.class, PromotionGoodView.class);
    }


    public static class LineView extends ViewHolder<HomeAdapter.LineItem> {

        public LineView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * The line row carries no data, so its layout alone draws it.
         */
        @Override
        public void load(int position, HomeAdapter.LineItem item) {
        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_line;
        }
    }


    public static class PromotionBannerView extends ViewHolder<HomeAdapter.BannerItem> {

        @BoundView(R.id.promotion_banner_advert)
        private HomeAdvertView homeAdvertView;

        public PromotionBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, HomeAdapter.BannerItem item) {
            // item.list feeds the carousel. The listener below receives the tapped banner, whose
            // parameter shadows the row item of the same name.
            homeAdvertView.setItemList(item.list);
            homeAdvertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeAdapter.BannerItem.Banner>() {
                @Override
                public void onCarouselItemClick(HomeAdapter.BannerItem.Banner item) throws Exception {
                    // "shop" and "1" both open the shop page with linkUrl as the id. "goods" and
                    // "2" both open the goods page the same way. "url" opens the web page with
                    // linkUrl passed as the "id" extra. Any other non-null value does nothing.
                    switch (item.skip_type) {
                        case "shop":
                            ShopDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "1":
                            ShopDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "goods":
                            NormalGoodDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "2":
                            NormalGoodDetailsActivity.StartActivity(context, item.linkUrl);
                            break;
                        case "url":
                            context.startActivity(new Intent(context, HelpCenterWebActivity.class)
                                    .putExtra("id", item.linkUrl).putExtra("title", "详情介绍"));
                            break;
                    }

                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_banner;
        }
    }

    public static class PromotionGoodView extends ViewHolder<GoodsItem> {

        @BoundView(R.id.promotion_layout_1)
        private View layout1;

        @BoundView(R.id.promotion_image_1)
        private ImageView image1;

        @BoundView(R.id.promotion_title_1)
        private TextView title1;

        @BoundView(R.id.promotion_image_recommend1)
        private ImageView recommend1;

        @BoundView(R.id.promotion_tab1)
        private LinearLayout tab1;

        @BoundView(R.id.promotion_price_1)
        private TextView price1;

        @BoundView(R.id.promotion_price_salenumber1)
        private TextView salenumber1;

        @BoundView(R.id.promotion_layout_2)
        private View layout2;

        @BoundView(R.id.promotion_image_2)
        private ImageView image2;

        @BoundView(R.id.promotion_title_2)
        private TextView title2;

        @BoundView(R.id.promotion_image_recommend2)
        private ImageView recommend2;

        @BoundView(R.id.promotion_tab2)
        private LinearLayout tab2;

        @BoundView(R.id.promotion_price_2)
        private TextView price2;

        @BoundView(R.id.promotion_price_salenumber2)
        private TextView salenumber2;

        public PromotionGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final GoodsItem item) {
            // Each card binds inside its own try block, so a failure in the first does not stop
            // the second. If item.list holds one good, get(1) throws and only card two is hidden.
            // An empty list hides both cards.
            try {

                final GoodItem good = (GoodItem) item.list.get(0);
                GlideLoader.getInstance().get(object, good.thumb_img, image1);
                title1.setText(good.title);
                price1.setText(MoneyUtils.setMoney(good.price));
                salenumber1.setText("销量 "+good.sale_number);
                // setDate runs before the card is made visible. An error while drawing the tags
                // therefore leaves card one invisible too.
                setDate(good.impletionList, tab1);
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, good.id);
                    }
                });
                layout1.setVisibility(View.VISIBLE);

            } catch (Exception ignored) {
                // INVISIBLE rather than GONE keeps the card's space in the row layout.
                layout1.setVisibility(View.INVISIBLE);
            }
            try {
                final GoodItem good = (GoodItem) item.list.get(1);
                GlideLoader.getInstance().get(object, good.thumb_img, image2);
                title2.setText(good.title);
                price2.setText(MoneyUtils.setMoney(good.price));
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, good.id);
                    }
                });
                // Unlike card one, this card is shown before its sales count and tags are set. If
                // either of those throws, the catch hides the card again.
                layout2.setVisibility(View.VISIBLE);
                salenumber2.setText("销量 "+good.sale_number);
                setDate(good.impletionList, tab2);

            } catch (Exception ignored) {
                layout2.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Replaces the chips in the given layout with one TextView per tag. Indexes 0 to 2 become
         * styled chips, index 3 becomes a "..." marker, and the loop returns at index 4. For
         * example, six tags show three chips and one "...". A null list throws at the log call,
         * and the caller's try block then hides the card.
         */
        public void setDate(List<String> items, LinearLayout tab1) {

            Log.e("setDate: ", items.size() + "xx");
            // Clearing first is needed because holders are recycled. Without it, chips from the
            // previous good would pile up in the layout.
            tab1.removeAllViews();
            // at most three tags, then an ellipsis
            for (int i = 0; i < items.size(); i++) {
                if (i == 4) {

                    return;
                }
                TextView textView = new TextView(context);

                if (i == 3) {

                    textView.setText("...");
                    textView.setTextColor(context.getResources().getColor(R.color.fec));
                } else {
                    // A tag longer than five characters keeps only its first four, so "ABCDEFG"
                    // becomes "ABCD...". A tag of exactly five characters is shown whole.
                    if (items.get(i).length() > 5) {
                        textView.setText(items.get(i).substring(0, 4) + "...");
                    } else {
                        textView.setText(items.get(i));
                    }
                    textView.setTextColor(context.getResources().getColor(R.color.fec));
                    // The size value 22, and the margin and padding values below, are passed
                    // through ScaleScreenHelperFactory before being applied. The "..." marker is
                    // given only a colour, so it keeps the default text size and has no chip
                    // background.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(22));
                    textView.setBackgroundResource(R.drawable.shape_fec);


                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);


                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 0, 0, 9, 0);
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 3, 1, 3, 1);
                tab1.addView(textView);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_good_detail;
        }
    }
}
