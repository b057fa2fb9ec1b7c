/*
 * Shows a swipeable gallery of the image list passed in the "images" intent extra, opened at the
 * index in the "position" extra.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.R;
import com.lc.dxalg.view.GalleryView;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class GalleryActivity extends BaseActivity {

    @BoundView(R.id.gallery_gallery_view)
    private GalleryView galleryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_gallery);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The extra is cast to a raw List and handed to the view unchecked; the position defaults
        // to 0.
        List list = (List) getIntent().getSerializableExtra("images");
        galleryView.setItemList(list);
        galleryView.setCurrentItem(getIntent().getIntExtra("position",0));
    }
}
