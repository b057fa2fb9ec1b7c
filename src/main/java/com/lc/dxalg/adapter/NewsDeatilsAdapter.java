/*
 * Shows news detail rows in a RecyclerView: each NewsDeatilsItem is bound to a NewsDeatilsView,
 * whose load sets the distribution and time text at once and renders the HTML content later. The
 * HTML is parsed on a new thread because its image getter fetches each image over the network
 * while parsing. The result is posted back through a Handler created in load, so the TextView is
 * updated on the thread that called load.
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
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.InputStream;
import java.net.URL;

public class NewsDeatilsAdapter extends AppRecyclerAdapter {

    public NewsDeatilsAdapter(Context context) {
        super(context);

        addItemHolder(NewsDeatilsItem.class, NewsDeatilsView.class);
    }

    public static class NewsDeatilsItem extends Item {

        public String id;
        public String distribution;
        public String content;
        public String time;
    }

    public static class NewsDeatilsView extends ViewHolder<NewsDeatilsItem> {

        public NewsDeatilsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.news_detail_destribution)
        private TextView tv;
        @BoundView(R.id.news_detail_content)
        private TextView content;
        @BoundView(R.id.news_detail_time)
        private TextView time;
        private Handler handler;
        /**
         * Remembers the item from the latest load call. The posted result is applied only if this
         * still matches, so a slow parse for an item that this recycled holder no longer shows
         * cannot overwrite newer content.
         */
        private NewsDeatilsItem boundItem;

        @Override
        public int resourceId() {
            return R.layout.item_news_details;
        }

        @Override
        public void load(int position, final NewsDeatilsItem item) {
            handler = new Handler();
            boundItem = item;

            tv.setText(item.distribution);
            time.setText(item.time);

            //设置图片
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                // Html.fromHtml calls this for each img tag, passing its src. It opens the URL,
                // decodes the stream into a Drawable and closes the stream even if decoding
                // throws. A malformed URL, a read error or a stream that decodes to nothing all
                // yield null.
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    URL url;
                    try {
                        url = new URL(source);
                        InputStream in = url.openStream();
                        try {
                            drawable = Drawable.createFromStream(in, "img");
                        } finally {
                            in.close();
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    if (drawable == null) {
                        return null;
                    }
                    // Without bounds the drawable takes no space in the text; the intrinsic width
                    // and height show the image at its decoded size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the calling thread, since imgGetter blocks on a network read for
                    // every image in the content.
                    final Spanned text = Html.fromHtml(item.content, imgGetter, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (boundItem == item) {
                                content.setText(text);
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
