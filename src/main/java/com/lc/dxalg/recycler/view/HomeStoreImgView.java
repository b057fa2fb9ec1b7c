/*
 * Shows one large image loaded from picUrl and makes it a link whose target depends on the item's
 * status and type.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LocationShopDetailsActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.HomeStoreImgItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class HomeStoreImgView extends AppRecyclerAdapter.ViewHolder<HomeStoreImgItem> {
    @BoundView(R.id.item_store_adv_img)
    private ImageView bigImg;

    public HomeStoreImgView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, HomeStoreImgItem item) {
        GlideLoader.getInstance().get(item.picUrl, bigImg);
        bigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // status must not be null. Only the exact string "store" leads to a shop screen;
                // every other status opens NormalGoodDetailsActivity with the same id.
                if (item.status.equals("store")){
                    // For shops, types "2" and "4" open LocationShopDetailsActivity and any other
                    // type opens ShopDetailsActivity. type is read only in this branch, so it may
                    // be null for items that are not stores.
                    if(item.type.equals("2")){
                        LocationShopDetailsActivity.StartActivity(context,item.id);
                    }else if(item.type.equals("4")){
                        LocationShopDetailsActivity.StartActivity(context,item.id);
                    }else {
                        ShopDetailsActivity.StartActivity(context,item.id);
                    }
                }else {
                    NormalGoodDetailsActivity.StartActivity(context,item.id);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_storeimg_view;
    }

}
