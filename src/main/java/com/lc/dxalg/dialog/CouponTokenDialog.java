/*
 * Shows a coupon card in the DarkDialog style with an optional image, a title, an open button and
 * a close image. Each button calls its abstract callback, onAffirm or onClose, and the dialog then
 * always closes, so the callback runs while the dialog is still showing.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.CopyCouponResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;

public abstract class CouponTokenDialog extends BaseDialog implements View.OnClickListener{
    private RoundedImageView couponImg;
    private TextView couponTitleTv,openBtn;
    private ImageView closeImg;
    private String picUrl,title;
    private CopyCouponResult.CouponTokenData tokenData;

    public CouponTokenDialog(Context context,String picUrl,String title) {
        super(context,R.style.DarkDialog);
        // The content is set before the findViewById calls, which need the inflated layout to
        // return the views.
        setContentView(R.layout.dialog_coupon_token_layout);
        this.picUrl = picUrl;
        this.title = title;

        couponImg = findViewById(R.id.coupon_token_img);
        couponTitleTv = findViewById(R.id.coupon_token_title_tv);
        openBtn = findViewById(R.id.coupon_token_open_tv);
        closeImg = findViewById(R.id.coupon_token_close_img);

        // TextUtils.isEmpty is true for both null and "", so no image load starts without a URL
        // and the image view keeps its layout default.
        if(!TextUtils.isEmpty(picUrl)){
            GlideLoader.getInstance().get(context,picUrl,couponImg);
        }
        couponTitleTv.setText(title);
        openBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.coupon_token_open_tv:
                onAffirm();
                break;
            case R.id.coupon_token_close_img:
                onClose();
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();
    public abstract void onClose();
}
