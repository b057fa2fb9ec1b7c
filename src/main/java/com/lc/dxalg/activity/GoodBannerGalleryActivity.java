/*
 * Opens the goods banner gallery view at the index from the "position" intent extra.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.R;
import com.lc.dxalg.view.GoodBannerGalleryView;
import com.zcx.helper.bound.BoundView;

public class GoodBannerGalleryActivity extends BaseActivity{

    @BoundView(R.id.good_gallery_gallery_view)
    private GoodBannerGalleryView galleryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_gallery_good_banner);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Only the starting index, default 0, is passed to the view here; no item list is set by
        // this activity.
        galleryView.setCurrentItem(getIntent().getIntExtra("position",0));
    }
}
