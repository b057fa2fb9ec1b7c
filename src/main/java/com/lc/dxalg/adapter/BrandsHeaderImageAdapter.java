/*
 * Supplies header brand images to an AdapterView. For each position it inflates
 * header_brands_itemview, scales it, loads picUrl and opens the brand's shop on tap. The list
 * passed to the constructor is the one used directly, and setBrandList replaces its contents in
 * place, so the caller's list changes too.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.HeaderBrandItem;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class BrandsHeaderImageAdapter extends BaseAdapter{
    private Context context;
    /**
     * This empty list is replaced by the constructor's argument before any use.
     */
    private List<HeaderBrandItem> imgList = new ArrayList<>();

    public BrandsHeaderImageAdapter(Context context,List<HeaderBrandItem> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    public void setBrandList(List<HeaderBrandItem> brandList){
        // brandList must be a different list object from imgList, because clear runs before
        // addAll.
        this.imgList.clear();
        this.imgList.addAll(brandList);
        Log.e("头布局推荐数",this.imgList.size()+"----");
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public HeaderBrandItem getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the index rather than the brand.
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: a new view is inflated on every call, and the screen scaler
        // is applied to each new view tree.
        convertView = LayoutInflater.from(context).inflate(R.layout.header_brands_itemview,parent,false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
        ImageView itemHeaderBrandImage = (ImageView) convertView.findViewById(R.id.item_header_brand_image);
        GlideLoader.getInstance().get(imgList.get(position).picUrl,itemHeaderBrandImage);
        itemHeaderBrandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgList is read when the tap happens, using the captured position, so after
                // setBrandList the same view opens whatever item now sits at that index.
                ShopDetailsActivity.StartActivity(context,imgList.get(position).shop_id);
            }
        });
        return convertView;
    }
}
