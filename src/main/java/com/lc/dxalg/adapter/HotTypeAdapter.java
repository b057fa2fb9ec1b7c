/*
 * Binds a fixed list of HomeAdapter.HotTypeItem.Type entries, given at construction, to category
 * cells using the AppHolderAdapter pattern, where each ViewHolder fills its bound views in load.
 * Each cell shows the entry's picture and title. A click opens HotTypeActivity with that entry's
 * title and id, the same destination HotAdapter's category tiles use.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HotTypeActivity;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class HotTypeAdapter extends AppHolderAdapter<HomeAdapter.HotTypeItem.Type, HotTypeAdapter.ViewHolder> {

    public HotTypeAdapter(Context context, List<HomeAdapter.HotTypeItem.Type> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<HomeAdapter.HotTypeItem.Type> {

        @BoundView(R.id.hot_type_name)
        private TextView name;
        @BoundView(R.id.hot_type_image)
        private ImageView image;
        @BoundView(R.id.hot_type_content)
        private TextView content;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View itemView,final HomeAdapter.HotTypeItem.Type type) {
            GlideLoader.getInstance().get(object,type.picUrl,image);
            this.name.setText(type.title);
            this.content.setText(type.title);
            // The listener is replaced on every load and captures the final type parameter, so a
            // reused cell opens the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotTypeActivity.StartActivity(context,type.title,type.id);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_hot_type;
        }
    }

}
