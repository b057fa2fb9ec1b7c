/*
 * Shows one image whose URL arrives in the img extra, titled from the title extra, and opens a
 * full viewer when the image is tapped.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.view.ResizableImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ShopInfoImgActivity extends BaseActivity {

    @BoundView(R.id.shop_info_img)
    private ResizableImageView shopImg;

    public String imgFile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_info_img_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName(getIntent().getStringExtra("title"));
        imgFile = getIntent().getStringExtra("img");

        Log.e("执照：",imgFile+"-----");

        // Wraps the URL in a one-picture AdvertItem so the viewer gets a list in which position 0
        // is this image.
        final GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
        GoodDetailsAdapter.AdvertItem.PicItem picItem = new GoodDetailsAdapter.AdvertItem.PicItem();
        picItem.picUrl = imgFile;
        advertItem.list.add(picItem);

        GlideLoader.getInstance().get(imgFile, shopImg);

        shopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MedioPhoneActivity.class).putExtra("position", 0).putExtra("list", advertItem));
            }
        });


    }
}
