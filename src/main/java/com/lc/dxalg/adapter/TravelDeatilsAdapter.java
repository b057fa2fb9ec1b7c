/*
 * Binds travel detail records into a recycler list, where each row shows an optional banner
 * carousel, a description, an address and HTML content whose images are fetched over the network.
 * The rich text is parsed on a background thread and handed back through a Handler. The holder
 * remembers the item it last bound, so a late result for a recycled row is dropped.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.HomeAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TravelDeatilsAdapter extends AppRecyclerAdapter {

    /**
     * Registers two row types, so this adapter can mix travel detail rows with the introduce rows
     * from GoodDetailsAdapter.
     */
    public TravelDeatilsAdapter(Context context) {
        super(context);
        addItemHolder(TravelDetailItem.class, TravelDetailView.class);
        addItemHolder(GoodDetailsAdapter.IntroduceItem.class, GoodDetailsAdapter.IntroduceView.class);
    }

    public static class TravelDetailView extends AppRecyclerAdapter.ViewHolder<TravelDetailItem> {

        @BoundView(R.id.travle_detail_advert)
        private HomeAdvertView advertView;
        @BoundView(R.id.travle_detail_destribution)
        private TextView tv;
        @BoundView(R.id.travel_detail_address)
        private TextView address;
        @BoundView(R.id.travel_detail_content)
        private TextView content;
        Handler handler;
        /**
         * The item most recently passed to load; it is compared by reference when a background
         * parse finishes, to tell whether this row still shows that item.
         */
        private TravelDetailItem boundItem;

        public TravelDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final TravelDetailItem item) {
            // Created on the thread that calls load, so posted results run on that thread's
            // looper, since the worker thread below cannot touch views directly.
            handler = new Handler();
            boundItem = item;
            // An empty banner list hides the carousel instead of leaving an empty slot.
            if (item.list.size() > 0) {
                advertView.setVisibility(View.VISIBLE);
                advertView.setItemList(item.list);
            } else {
                advertView.setVisibility(View.GONE);
            }
            tv.setText(item.distribution);
            address.setText(item.address);
            // Fetches each image source synchronously by opening its URL. Any exception or
            // undecodable stream yields null, and a decoded image gets bounds equal to its
            // intrinsic width and height.
            final Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    Drawable drawable = null;
                    URL url;
                    InputStream in = null;
                    try {
                        url = new URL(s);
                        in = url.openStream();
                        drawable = Drawable.createFromStream(in, "img");
                    } catch (Exception e) {
                        return null;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    if (drawable == null) {
                        return null;
                    }
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            // Html.fromHtml calls the image getter once per image, so parsing runs on a new thread
            // to keep those network reads off the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Spanned html = Html.fromHtml(item.content, imgGetter, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: the row binds item A, is recycled and binds B before A's
                            // images finish; boundItem is then B, so A's text is discarded rather
                            // than shown in B's row.
                            if (boundItem == item) {
                                content.setText(html);
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public int resourceId() {
            return R.layout.item_travel_details;
        }
    }

    public static class TravelDetailItem extends AppRecyclerAdapter.Item {

        public List<HomeAdapter.BannerItem.Banner> list = new ArrayList<>();

        public String distribution;

        public String address;

        public String content;

        public String id;
    }
}
