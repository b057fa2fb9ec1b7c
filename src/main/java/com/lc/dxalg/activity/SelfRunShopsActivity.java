/*
 * Collects a self-run shop application (four document photos, a phone number and a shop name) and
 * posts it with SelfRun_ShopsPost. Tapping one of the four icons records its slot number in type
 * and opens a HeadDialog. The camera branch asks PermissionGen for the camera under request code
 * 100, which leads to onCamera and startCamera; the album branch calls startAlbum. The chosen
 * photo returns through resultPhotoPath, is compressed, and is stored in that slot's path field
 * and preview. The commit button checks every field in a fixed order and only then fills and runs
 * the post.
 */
package com.lc.dxalg.activity;

import android.Manifest;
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
import com.lc.dxalg.conn.SelfRun_ShopsPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.LubanUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SelfRunShopsActivity extends BasePictureActivity implements View.OnClickListener {


    @BoundView(isClick = true, value = R.id.dprz_tj_img_icon)
    ImageView dprz_tj_img_icon;
    @BoundView(R.id.dprz_tj_img)
    ImageView dprz_tj_img;
    /**
     * Compressed path for slot 0. It stays empty until resultPhotoPath fills it, and the commit
     * check treats an empty value as not uploaded; the other three path fields follow the same
     * rule.
     */
    public String dprztjimage = "";//品牌或商标证图片
    @BoundView(isClick = true, value = R.id.zy_zj_img_icon)
    ImageView zy_zj_img_icon;
    @BoundView(R.id.zy_zj_img)
    ImageView zy_zj_img;
    /**
     * Filled by slot 1.
     */
    public String zyzjimage = "";//质检报告图片
    @BoundView(isClick = true, value = R.id.zy_fm_img_icon)
    ImageView zy_fm_img_icon;
    @BoundView(R.id.zy_fm_img)
    ImageView zy_fm_img;
    /**
     * Filled by slot 3, so it is the last slot even though it is declared before the front image.
     */
    public String zyfmimage = "";//运营人身份证反面图片
    @BoundView(isClick = true, value = R.id.zy_yysfz_img_icon)
    ImageView zy_yysfz_img_icon;
    @BoundView(R.id.zy_yysfz_img)
    ImageView zy_yysfz_img;
    /**
     * Filled by slot 2.
     */
    public String zyyysfzimage = "";//运营人身份证正面图片
    @BoundView(R.id.self_run_phone_et)
    EditText self_run_phone_et;//手机号
    @BoundView(isClick = true, value = R.id.self_run_title_et)
    EditText self_run_title_et;//店铺名称
    @BoundView(isClick = true, value = R.id.self_run_commit_btn)
    Button self_run_commit_btn;//提交按钮
    /**
     * Slot chosen by the last icon tap: 0 brand, 1 quality report, 2 ID front, 3 ID back. Each
     * icon case sets it before its dialog opens, because resultPhotoPath reads it to decide where
     * the returned photo goes.
     */
    public int type = 0;

    /**
     * The toast shows the server message for every reply, including failures. Only code 200 sends
     * the user home and then asks BaseApplication to retain NavigationActivity.
     */
    public SelfRun_ShopsPost selfRun_shopsPost = new SelfRun_ShopsPost(new AsyCallBack<SelfRun_ShopsPost.Info>() {

        @Override
        public void onSuccess(String t, int m, Object s, SelfRun_ShopsPost.Info info) throws Exception {
            UtilToast.show(info.message);
            if (info.code == 200) {
                // The home callback sits in its own try, so a missing or failing
                // NavigationActivity callback does not stop the retainActivity call that follows.
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                } catch (Exception e) {
                }
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_self_run_shops);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dprz_tj_img_icon://品牌或商标证图片
                type = 0;
                new HeadDialog(this) {

                    // Request code 100 pairs with the @PermissionSuccess method onCamera further
                    // down, which opens the camera once the permission is granted; the same code
                    // is used by all four dialogs.
                    @Override
                    protected void onCamera() {
                        //拍照
                        PermissionGen.needPermission(SelfRunShopsActivity.this, 100,
                                Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        //相册
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_zj_img_icon://质检报告图片
                type = 1;
                new HeadDialog(this) {

                    @Override
                    protected void onCamera() {
                        //拍照
                        PermissionGen.needPermission(SelfRunShopsActivity.this, 100,
                                Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        //相册
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_yysfz_img_icon://运营人身份证正面图片
                type = 2;
                new HeadDialog(this) {

                    @Override
                    protected void onCamera() {
                        //拍照
                        PermissionGen.needPermission(SelfRunShopsActivity.this, 100,
                                Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        //相册
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_fm_img_icon://运营人身份证反面图片
                type = 3;
                new HeadDialog(this) {

                    @Override
                    protected void onCamera() {
                        //拍照
                        PermissionGen.needPermission(SelfRunShopsActivity.this, 100,
                                Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        //相册
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.self_run_commit_btn://提交
                // Checks run in a fixed order and stop at the first failure with a toast: brand,
                // quality report, ID back, ID front, phone, shop name.
                if (TextUtils.isEmpty(dprztjimage)) {
                    UtilToast.show("请上传品牌或商标证");
                    return;
                }
                if (TextUtils.isEmpty(zyzjimage)) {
                    UtilToast.show("请上传质检报告");
                    return;
                }
                if (TextUtils.isEmpty(zyfmimage)) {
                    UtilToast.show("请上传运营人身份证背面");
                    return;
                }
                if (TextUtils.isEmpty(zyyysfzimage)) {
                    UtilToast.show("请上传运营人身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(self_run_phone_et.getText().toString())) {
                    UtilToast.show("请输入手机号");
                    return;
                } else if (self_run_phone_et.getText().toString().length() != 11) {
                    UtilToast.show("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(self_run_title_et.getText().toString())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                }
                // Files are built from the compressed paths. The front photo (slot 2) goes to
                // operator_file_front and the back photo (slot 3) to operator_file_after.
                selfRun_shopsPost.brand_file =  new File(dprztjimage);
                selfRun_shopsPost.quality_file  =  new File(zyzjimage);
                selfRun_shopsPost.operator_file_front = new File(zyyysfzimage);
                selfRun_shopsPost.operator_file_after = new File(zyfmimage);
                // Parses the checked 11-character text into a long; the text "12345678901" becomes
                // 12345678901.
                selfRun_shopsPost.phone = Long.parseLong(self_run_phone_et.getText().toString());
                selfRun_shopsPost.title = self_run_title_et.getText().toString();
                selfRun_shopsPost.type = 3;
                selfRun_shopsPost.execute(context, true);
                break;
        }
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        // The lambda parameter shadows the field and holds the compressed path for whichever slot
        // type names. type is read when the photo arrives, so changing slots while compression
        // runs does not move the image.
        final int slot = type;
        new LubanUtil(dprztjimage -> {
            // A slot outside 0 to 3 matches no case, so the compressed path is dropped and no
            // field changes.
            switch (slot) {
                case 0:
                    // this. is needed because the lambda parameter hides the field of the same
                    // name. Each case stores the path and loads it into that slot's preview with
                    // GlideLoader.
                    this.dprztjimage = dprztjimage;
                    GlideLoader.getInstance().get(context, this.dprztjimage, dprz_tj_img);
                    break;
                case 1:
                    this.zyzjimage = dprztjimage;
                    GlideLoader.getInstance().get(context, this.zyzjimage, zy_zj_img);
                    break;
                case 2:
                    this.zyyysfzimage = dprztjimage;
                    GlideLoader.getInstance().get(context, this.zyyysfzimage, zy_yysfz_img);
                    break;
                case 3:
                    this.zyfmimage = dprztjimage;
                    GlideLoader.getInstance().get(context, this.zyfmimage, zy_fm_img);
                    break;
            }

        }).LubanCompress(this, photoPath);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess method for code
        // 100 when the camera is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Launches the screen with a plain intent, since it reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfRunShopsActivity.class));
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("自营店铺");
    }
}
