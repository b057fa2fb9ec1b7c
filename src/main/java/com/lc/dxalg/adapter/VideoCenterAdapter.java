/*
 * Lists videos as rows with a thumbnail loaded through GlideLoader, a description and a play
 * button. Tapping play opens PlayVideoActivity with the row's description, image URL and video URL
 * as extras. These values come from the item captured when the row was bound.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.PlayVideoActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class VideoCenterAdapter extends AppRecyclerAdapter {

    public VideoCenterAdapter(Context context) {
        super(context);
        addItemHolder(VideoCenterItem.class, VideoCenterView.class);
    }

    public static class VideoCenterView extends AppRecyclerAdapter.ViewHolder<VideoCenterItem> {

        @BoundView(R.id.videocenter_iv)
        private ImageView iv;
        @BoundView(R.id.videocenter_tv)
        private TextView tv;
        /**
         * load sets a new click listener on every bind, so a recycled row launches the video of
         * the item it currently shows.
         */
        @BoundView(value = R.id.videocenter_play, isClick = true)
        private ImageView play;

        public VideoCenterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final VideoCenterItem item) {
            GlideLoader.getInstance().get(context, item.image, iv);
            tv.setText(item.distribution);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PlayVideoActivity receives the values only under these exact keys, spelled
                    // as written here, including vidoeUrl. The title extra carries the description
                    // text.
                    context.startActivity(new Intent(context, PlayVideoActivity.class).
                            putExtra("title", item.distribution).putExtra("picUrl", item.image).
                            putExtra("vidoeUrl", item.videoUrl));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_videocenter;
        }
    }

    public static class VideoCenterItem extends AppRecyclerAdapter.Item {
        public String distribution;
        public String image;
        public String videoUrl;
        public String id;
    }
}
