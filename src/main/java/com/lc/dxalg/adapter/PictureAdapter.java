/*
 * Backs an image picker grid for evaluations. The constructor adds a ButtonItem as the first item,
 * and PhoneItem rows show the picked images, each with a delete icon. Tapping the button calls the
 * abstract onPhone, which each subclass implements to add pictures. Tapping delete reports the row
 * position to a static listener.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public abstract class PictureAdapter extends AppRecyclerAdapter {

    public PictureAdapter(Context context) {
        super(context);

        addItemHolder(ButtonItem.class, ButtonView.class);
        addItemHolder(PhoneItem.class, PhoneView.class);

        // Added at construction, so a new adapter already holds one item before any picture is
        // added.
        addItem(new ButtonItem());
    }

    public static class PhoneItem extends Item {

        public String path;
    }

    public static class PhoneView extends ViewHolder<PhoneItem> {

        public PhoneView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.evaluate_image)
        private ImageView image;
        @BoundView(R.id.evaluate_delete)
        private ImageView delete;

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone;
        }

        @Override
        public void load(int position, PhoneItem item) {
            GlideLoader.getInstance().get(object,item.path,image);
            // The position captured when load ran is passed unchanged to the listener.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemDeleteListener!=null){
                        onItemDeleteListener.onItemDelete(position);
                    }
                }
            });
        }
    }

    public static class ButtonItem extends Item {

    }

    public static class ButtonView extends ViewHolder<ButtonItem> {

        public ButtonView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone_button;
        }

        @Override
        public void load(int position, ButtonItem item) {
            // The holder's adapter is cast back to PictureAdapter, so ButtonView works only when
            // it is registered on a PictureAdapter subclass.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PictureAdapter) adapter).onPhone();
                }
            });

        }
    }

    /**
     * This field is static, so one listener serves every PictureAdapter instance, and the latest
     * setOnItemDeleteListener call replaces any earlier one. With no listener set, delete taps do
     * nothing.
     */
    public static onItemDeleteListener onItemDeleteListener;

    public static void setOnItemDeleteListener(PictureAdapter.onItemDeleteListener listener){
        onItemDeleteListener = listener;
    }

    public abstract void onPhone();

    public interface onItemDeleteListener{
        void onItemDelete(int position);
    }
}
