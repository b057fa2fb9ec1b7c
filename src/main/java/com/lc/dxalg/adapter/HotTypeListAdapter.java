/*
 * Builds a mixed list for a hot-category screen from five row kinds, pairing each item class with
 * its holder: a banner carousel, a tab row, a second tab row, goods rows and an empty-data
 * placeholder. Only the second tab row and the banner are defined here; the rest come from the
 * recycler package. The banner routes clicks by skip_type the same way HotAdapter's image tiles
 * do. The second tab row hands its live view back through its item, so whoever holds the item can
 * reach that view after binding.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.ClassilyTabView;
import com.lc.dxalg.recycler.view.EmptyDataView;
import com.lc.dxalg.recycler.view.GoodsView;
import com.lc.dxalg.view.ClassilyTwoTabView;
import com.lc.dxalg.view.HotTypeBannerView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

public class HotTypeListAdapter extends AppRecyclerAdapter {


    public HotTypeListAdapter(Context context) {
        super(context);
        addItemHolder(HotBannerItem.class, HotBannerView.class);
        addItemHolder(ClassilyTabItem.class, ClassilyTabView.class);
        addItemHolder(ClassilyTabTwoItem.class, ClassilyTabTwoView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(EmptyItemData.class, EmptyDataView.class);
    }

    public static class ClassilyTabTwoItem extends AppRecyclerAdapter.Item {
        /**
         * Null until the row has been bound; load then stores the on-screen ClassilyTwoTabView
         * here, making the item the route from list data to that view.
         */
        public ClassilyTwoTabView classilyTwoTabView;
    }

    public static class ClassilyTabTwoView extends AppRecyclerAdapter.ViewHolder<ClassilyTabTwoItem> {

        @BoundView(R.id.hot_type_classily_two_view)
        public ClassilyTwoTabView classilyTwoTabView;

        public ClassilyTabTwoView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ClassilyTabTwoItem item) {
            // Writes into the item rather than reading from it, because this row carries no data
            // of its own.
            item.classilyTwoTabView = this.classilyTwoTabView;
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_type_classily_two;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }

    public static class HotBannerItem extends AppRecyclerAdapter.Item {

        /**
         * Carousel pages; each Banner uses the same skip_type and linkUrl scheme as
         * HotAdapter.SkipItem.
         */
        public List<Banner> list = new ArrayList<>();

        public static class Banner {

            public String skip_type;

            public String linkUrl;

            public String picUrl;
        }

    }

    public static class HotBannerView extends AppRecyclerAdapter.ViewHolder<HotBannerItem> {

        @BoundView(R.id.hot_type_banner_banner_view)
        private HotTypeBannerView hotTypeBannerView;

        public HotBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, HotBannerItem item) {
            this.hotTypeBannerView.setItemList(item.list);
            // The listener is set on each bind and receives the Banner of the clicked page, so
            // each click routes by that page's own fields.
            this.hotTypeBannerView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HotBannerItem.Banner>() {
                @Override
                public void onCarouselItemClick(HotBannerItem.Banner banner) throws Exception {
                    // Only "url", "shop" and "goods" start a screen; any other value leaves the
                    // click without effect. For "url", linkUrl is sent under the "id" extra
                    // together with a fixed title.
                    switch (banner.skip_type){
                        case "url":
                            context.startActivity(new Intent(context,HelpCenterWebActivity.class)
                                    .putExtra("id",banner.linkUrl)
                                    .putExtra("title","详情介绍"));
                            break;
                        case "shop":
                            ShopDetailsActivity.StartActivity(context,banner.linkUrl);
                            break;
                        case "goods":
                            NormalGoodDetailsActivity.StartActivity(context,banner.linkUrl);
                            break;
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_type_list_banner;
        }

        @Override
        public boolean reuse() {
            return false;
        }
    }
}
