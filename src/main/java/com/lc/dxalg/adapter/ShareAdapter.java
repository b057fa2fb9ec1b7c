/*
 * Lists share targets as icon-and-name cells. The list is built once in the constructor from
 * ShareItem.GetList, and its isCircleOfFriends flag chooses which entries appear. No separate
 * setList call is needed before display.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.ShareItem;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class ShareAdapter extends AppHolderAdapter<ShareItem, ShareAdapter.Hodler> {

    public ShareAdapter(Context context, boolean isCircleOfFriends) {
        super(context);
        setList(ShareItem.GetList(isCircleOfFriends));
    }

    public static class Hodler extends AppHolderAdapter.ViewHolder<ShareItem> {

        @BoundView(R.id.share_image)
        private ImageView image;
        @BoundView(R.id.share_name)
        private TextView name;

        protected Hodler(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, ShareItem item) {
            // imageId is used as a drawable resource id, so every icon comes from the app's own
            // resources.
            image.setImageResource(item.imageId);
            name.setText(item.name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_share;
        }

    }

}
