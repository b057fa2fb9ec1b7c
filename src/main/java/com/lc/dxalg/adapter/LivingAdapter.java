/*
 * Shows a list of video entries as image-and-caption rows, and tapping a row opens WebActivity3 on
 * that entry's video link. The distribution text serves as both the row caption and the opened
 * page's title.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.WebActivity3;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LivingAdapter extends AppRecyclerAdapter {

    public LivingAdapter(Context context) {
        super(context);
        addItemHolder(LiviingItem.class, LiviingView.class);
    }

    public static class LiviingItem extends AppRecyclerAdapter.Item {
        public String id;
        public String url;
        public String image;
        public String distribution;
        public String videoUrl;
    }

    public static class LiviingView extends AppRecyclerAdapter.ViewHolder<LiviingItem> {

        @BoundView(R.id.living_iv_pic)
        private ImageView iv;

        @BoundView(R.id.living_title)
        private TextView tv;

        public LiviingView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final LiviingItem item) {
            // Loads the picture with the Context, whereas the other holders here pass the holder's
            // object.
            GlideLoader.getInstance().get(context, item.image, iv);
            tv.setText(item.distribution);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends videoUrl, not the url field, under the "url" extra, and the title
                    // extra repeats the row caption.
                    context.startActivity(new Intent(context, WebActivity3.class)
                            .putExtra("title",item.distribution)
                            .putExtra("url", item.videoUrl));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_living;
        }
    }
}
