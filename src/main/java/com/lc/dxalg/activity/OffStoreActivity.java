/*
 * Lets the user supply five photos plus a phone number and a title, then sends them together in
 * one Off_ShopsPost request. Tapping one of the five icons records its slot in type and opens a
 * HeadDialog. The camera choice first asks for the camera permission under request code 100, which
 * leads to onCamera and startCamera; the album choice calls startAlbum directly. The picked path
 * comes back in resultPhotoPath, where LubanUtil compresses it and stores the result in that
 * slot's path field with a preview. The submit button checks every slot and field, fills the
 * request and executes it; on response code 200 the success callback returns to
 * NavigationActivity.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.Off_ShopsPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.LubanUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class OffStoreActivity extends BasePictureActivity implements View.OnClickListener {

    /**
     * These five paths hold the compressed images for slots 0 to 4 in order. Each stays empty
     * until LubanImg fills it, and submit refuses while any of them is empty.
     */
    private String frsfzzmimg = "";
    private String frsfzbmimg = "";
    private String dpglysfzzmimg = "";
    private String dpglysfzbmimg = "";
    private String qqyyzzimg = "";
    @BoundView(isClick = true, value = R.id.off_commit_btn)
    Button off_commit_btn;
    @BoundView(R.id.off_title_et)
    EditText off_title_et;
    @BoundView(R.id.off_phone_et)
    EditText off_phone_et;
    @BoundView(R.id.fr_sfzz_img)
    ImageView fr_sfzz_img;
    @BoundView(R.id.fr_sfzb_img)
    ImageView fr_sfzb_img;
    @BoundView(R.id.zy_yysfz_img)
    ImageView zy_yysfz_img;
    @BoundView(R.id.zy_fm_img)
    ImageView zy_fm_img;
    @BoundView(R.id.zy_yyzz_img)
    ImageView zy_yyzz_img;
    /**
     * The five icon views are bound with isClick so that their taps reach onClick, where each one
     * picks a slot.
     */
    @BoundView(isClick = true, value = R.id.fr_sfzz_img_icon)
    ImageView fr_sfzz_img_icon;
    @BoundView(isClick = true, value = R.id.fr_sfzb_img_icon)
    ImageView getFr_sfzb_img_icon;
    @BoundView(isClick = true, value = R.id.zy_yysfz_img_icon)
    ImageView fr_sfzb_img_icon;
    @BoundView(isClick = true, value = R.id.zy_yyzz_img_icon)
    ImageView zy_yyzz_img_icon;
    @BoundView(isClick = true, value = R.id.zy_fm_img_icon)
    ImageView zy_fm_img_icon;

    /**
     * Photo slot, 0 to 4, that the next picked image fills. It is set on each icon click and read
     * when the picked photo arrives.
     */
    private int type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in a fixed order and stop at the first failure, so the user sees only
            // one toast, for the earliest missing item: the five photos in slot order, then an
            // empty phone, a wrong phone length, and an empty title.
            case R.id.off_commit_btn:
                if (TextUtils.isEmpty(frsfzzmimg)) {
                    UtilToast.show("请上传法人身份证正面");
                } else if (TextUtils.isEmpty(frsfzbmimg)) {
                    UtilToast.show("请上传法人身份证背面");

                } else if (TextUtils.isEmpty(dpglysfzzmimg)) {
                    UtilToast.show("请上传店铺管理员身份证正面");

                } else if (TextUtils.isEmpty(dpglysfzbmimg)) {
                    UtilToast.show("请上传店铺管理员身份证背面");

                } else if (TextUtils.isEmpty(qqyyzzimg)) {
                    UtilToast.show("请上传企业营业执照");

                } else if (TextUtils.isEmpty(off_phone_et.getText().toString())) {
                    UtilToast.show("请输入手机号");

                } else if (off_phone_et.getText().toString().length() != 11) {
                    UtilToast.show("请输入正确的手机号");

                } else if (TextUtils.isEmpty(off_title_et.getText().toString())) {
                    UtilToast.show("请输入店铺名称");

                } else {
                    // Slot 0 goes into picUrl, slot 1 into faren_file_after, slot 2 into
                    // shop_file_front, slot 3 into shop_file_after and slot 4 into
                    // business_licence.
                    personalshop_shopsPost.picUrl = new File(frsfzzmimg);
                    personalshop_shopsPost.faren_file_after = new File(frsfzbmimg);
                    personalshop_shopsPost.shop_file_front = new File(dpglysfzzmimg);
                    personalshop_shopsPost.shop_file_after = new File(dpglysfzbmimg);
                    personalshop_shopsPost.business_licence = new File(qqyyzzimg);
                    // The phone is sent as a long parsed from the text, not as the typed string.
                    personalshop_shopsPost.phone = Long.parseLong(off_phone_et.getText().toString());
                    personalshop_shopsPost.title = off_title_et.getText().toString();
                    // Every submission from this screen sends the fixed value 5 in type.
                    personalshop_shopsPost.type = 5;
                    // The reply is handled by the callback given to personalshop_shopsPost where
                    // it is declared below.
                    personalshop_shopsPost.execute(context, true);
                }
                break;
            case R.id.fr_sfzz_img_icon:
                // type is set before the dialog opens and is read only when a photo arrives. If
                // the user taps another icon before then, the photo fills the newer slot.
                type = 0;
                new HeadDialog(OffStoreActivity.this) {
                    @Override
                    protected void onCamera() {
                        // The camera needs a runtime permission. Request code 100 must match the
                        // @PermissionSuccess code on onCamera, or a granted permission never opens
                        // the camera.
                        PermissionGen.needPermission(OffStoreActivity.this, 100, android.Manifest.permission.CAMERA);

                    }

                    @Override
                    protected void onAlbum() {
                        // The album path asks for no permission and goes straight to the base
                        // class picker.
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.fr_sfzb_img_icon:
                // This case works like slot 0 but targets slot 1.
                type = 1;
                new HeadDialog(OffStoreActivity.this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(OffStoreActivity.this, 100, android.Manifest.permission.CAMERA);

                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_yysfz_img_icon:
                // Slot 2 is handled the same way as the other icons.
                type = 2;
                new HeadDialog(OffStoreActivity.this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(OffStoreActivity.this, 100, android.Manifest.permission.CAMERA);

                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_fm_img_icon:
                // Slot 3 is handled the same way as the other icons.
                type = 3;
                new HeadDialog(OffStoreActivity.this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(OffStoreActivity.this, 100, android.Manifest.permission.CAMERA);

                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_yyzz_img_icon:
                // Slot 4 is the last slot, and the switch in resultPhotoPath has a matching case
                // for it.
                type = 4;
                new HeadDialog(OffStoreActivity.this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(OffStoreActivity.this, 100, android.Manifest.permission.CAMERA);

                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
        }
    }

    @Override
    protected void resultPhotoPath(ImageView headImg, String path) {
        // The slot is copied when the photo arrives, so the compression callback writes into that
        // slot even if type changes before compression finishes.
        final int slot = type;
        // LubanUtil compresses the picked path and passes the resulting file name to LubanImg. The
        // headImg argument is not used; the target view comes from the slot.
        new LubanUtil(new LubanUtil.CallBack() {
            @Override
            public void LubanImg(String fileName) {
                // A slot outside 0 to 4 matches no case, so nothing is stored or shown.
                switch (slot) {
                    case 0:
                        frsfzzmimg = fileName;
                        // The compressed file is loaded into the preview ImageView that belongs to
                        // slot 0.
                        GlideLoader.getInstance().get(context, frsfzzmimg, fr_sfzz_img);
                        break;
                    case 1:
                        frsfzbmimg = fileName;
                        GlideLoader.getInstance().get(context, frsfzbmimg, fr_sfzb_img);
                        break;
                    case 2:
                        dpglysfzzmimg = fileName;
                        GlideLoader.getInstance().get(context, dpglysfzzmimg, zy_yysfz_img);
                        break;
                    case 3:
                        dpglysfzbmimg = fileName;
                        GlideLoader.getInstance().get(context, dpglysfzbmimg, zy_fm_img);
                        break;
                    case 4:
                        qqyyzzimg = fileName;
                        GlideLoader.getInstance().get(context, qqyyzzimg, zy_yyzz_img);
                        break;
                }
            }
        }).LubanCompress(OffStoreActivity.this, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through the base class. The title is set later, in onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_off_store);
    }

    /**
     * This screen needs no intent extras, so a Context is enough to open it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OffStoreActivity.class));
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("线下门店");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded to PermissionGen so that a grant for request code 100 can reach
        // the @PermissionSuccess method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * This runs only after the camera permission requested with code 100 has been granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

    /**
     * The server message is shown on every successful response, but only code 200 leads back to
     * NavigationActivity.
     */
    public Off_ShopsPost personalshop_shopsPost = new Off_ShopsPost(new AsyCallBack<Off_ShopsPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, Off_ShopsPost.Info info) throws Exception {
            UtilToast.show(info.message);
            if (info.code == 200) {
                // The registered callback for NavigationActivity is cast and asked to go home. Any
                // exception here, such as a missing callback or a wrong type, is caught, so
                // retainActivity below still runs.
                try {
                    ((NavigationActivity.NavigationCallBack) (getAppCallBack(NavigationActivity.class))).onHome();
                } catch (Exception e) {
                }
                // This call is outside the try, so it runs whenever the code is 200.
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
