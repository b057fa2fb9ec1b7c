/*
 * Builds the pages of a product image carousel from PicItem entries and styles its page indicator.
 * Each page inflates item_advertview, scales it through ScaleScreenHelperFactory, loads picUrl
 * into the picture with GlideLoader and shows a play icon only on the video page. Taps on the
 * picture or the play icon report the item's position through onItemClickCallBack. The listeners
 * read that field at click time, so the host may set it with setOnItemClickCallBack before or
 * after the pages are built.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class GoodAdvertView extends CarouselChild<GoodDetailsAdapter.AdvertItem.PicItem> {
    public Context context;

    /**
     * Read at click time by both listeners in getView; while it is null, taps are ignored.
     */
    public onItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(GoodAdvertView.onItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public GoodAdvertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected View getView(final GoodDetailsAdapter.AdvertItem.PicItem picBean) {
        View view = View.inflate(getContext(), R.layout.item_advertview, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ImageView imgPic = (ImageView) view.findViewById(R.id.item_goodadvert_iv);
        ImageView imgPlay = (ImageView) view.findViewById(R.id.item_goodadvert_play);
        // The play icon shows only for the entry at position 0 that has a non-empty videoUrl. For
        // example, position 0 with an empty videoUrl, or position 2 with a video, gets INVISIBLE,
        // which still keeps the icon's space in the layout.
        if (picBean.position == 0 && !TextUtils.isEmpty(picBean.videoUrl)) {
            imgPlay.setVisibility(VISIBLE);
        } else {
            imgPlay.setVisibility(INVISIBLE);
        }
        // Both listeners send the same position, so the callback cannot tell an icon tap from a
        // picture tap.
        imgPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onItemClick(picBean.position);
                }
            }
        });
        imgPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onItemClick(picBean.position);
                }
            }
        });
        GlideLoader.getInstance().get(getContext(), picBean.picUrl, imgPic);
        return view;
    }

    public interface onItemClickCallBack {
        void onItemClick(int position);
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected View indicatorLayout(LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(linearLayout, 15, 15, 15, 15);
        return linearLayout;
    }

    @Override
    protected View indicator(View view) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }
}
