/*
 * Pages through a list of image URLs, one full-size ImageView per page, loaded through the
 * fragment's context. Tapping a page opens PhotoActivity at that image.
 */
package com.lc.dxalg.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.dxalg.activity.PhotoActivity;
import com.lc.dxalg.fragment.GoodsInfoFragment;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

/**
 * 图片轮播
 */

public class MyPagerAdapter extends PagerAdapter {

    /**
     * Held as given, not copied, so later changes to this list change the page count.
     */
    private ArrayList<String> mlist;
    private  GoodsInfoFragment mContext;

    public MyPagerAdapter(ArrayList<String> mlist, GoodsInfoFragment context) {
        this.mlist = mlist;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so this check is plain
        // identity.
        return view == object;
    }

    /**
     * Builds a new full-size ImageView for each page. A tap opens PhotoActivity with the whole
     * list and the tapped index.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = new ImageView(mContext.getContext());//在读取数据的时候再给它设置图片
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//自动填充控件
        GlideLoader.getInstance().get(mContext.getContext(),mlist.get(position),imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext.getContext(),PhotoActivity.class);
                intent.putStringArrayListExtra("list",mlist);
                intent.putExtra("position",position);
                mContext.startActivity(intent);

            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, because that view is also the key.
        container.removeView((View) object);
    }

}
