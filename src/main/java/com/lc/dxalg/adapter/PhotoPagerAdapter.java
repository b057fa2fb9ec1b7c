/*
 * Pages through a product's media full screen inside MedioPhoneActivity, one page per PicItem. The
 * first page plays a video when its item has a videoUrl, using that item's picture as the
 * thumbnail. Every other page shows a zoomable photo that leaves the screen on tap. pauseVideo and
 * resume act on the single player held by JCMediaManager rather than on any one page.
 */
package com.lc.dxalg.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.myvideoplayer.JCMediaManager;
import com.lc.dxalg.myvideoplayer.JCVideoPlayerStandard;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<GoodDetailsAdapter.AdvertItem.PicItem> mlist;
    private MedioPhoneActivity mContext;

    public PhotoPagerAdapter(List<GoodDetailsAdapter.AdvertItem.PicItem> mlist, MedioPhoneActivity mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
    }




    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page inflates a fresh layout that holds both a player and a photo view, then hides
        // the one it does not need. The view itself is returned to the pager as the page key.
        View view = View.inflate(mContext, R.layout.item_photo, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        JCVideoPlayerStandard jc_videoplayer = (JCVideoPlayerStandard) view.findViewById(R.id.jc_videoplayer);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.img_photo);
        // Only position 0 can be a video; an empty or null videoUrl there falls back to a photo
        // page like the others.
        if(position == 0 && !TextUtils.isEmpty(mlist.get(0).videoUrl)){
            photoView.setVisibility(View.GONE);
            jc_videoplayer.setVisibility(View.VISIBLE);
            jc_videoplayer.setUp(mlist.get(0).videoUrl, 0,"");
            GlideLoader.getInstance().get(mlist.get(0).
                    picUrl, jc_videoplayer.thumbImageView);
        }else{
            jc_videoplayer.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            GlideLoader.getInstance().get(mContext, mlist.get(position).picUrl, photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // A single tap on the photo backs out of the activity.
                    mContext.onBackPressed();
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public int getCount() {
        return mlist .size();
    }

    /**
     * Pauses only when the player is playing. Any exception, such as the one raised when no media
     * player exists yet, is caught and ignored.
     */
    public void pauseVideo(){
        try {
            if(JCMediaManager.instance().mediaPlayer.isPlaying())
                JCMediaManager.instance().mediaPlayer.pause();
        }catch (Exception e){

        }
    }

    /**
     * Starts the player only when it is not already playing, and ignores any exception in the same
     * way as pauseVideo.
     */
    public void resume(){
        try {
            if(!JCMediaManager.instance().mediaPlayer.isPlaying())
                JCMediaManager.instance().mediaPlayer.start();
        }catch (Exception e){
        }
    }



}
