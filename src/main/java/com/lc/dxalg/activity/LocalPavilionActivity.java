/*
 * Collects four document photos, a phone number and a shop name, and submits them as a shop
 * application through LocalPavilion_ShopsPost. Tapping one of the four icons stores which slot is
 * being filled in the shared type field and opens a HeadDialog that offers camera or album. The
 * camera choice goes through a PermissionGen request with code 100, which ends in onCamera. The
 * path handed to resultPhotoPath is passed through LubanUtil, and the resulting path is stored in
 * that slot's string field and previewed in its ImageView. The commit button checks every input
 * before copying the values into the post object and executing it.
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
import com.lc.dxalg.conn.LocalPavilion_ShopsPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.LubanUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

// 地方馆 申请入驻
public class LocalPavilionActivity extends BasePictureActivity implements View.OnClickListener {
    @BoundView(R.id.dprz_tj_img)
    ImageView dprz_tj_img;
    @BoundView(value = R.id.dprz_tj_img_icon, isClick = true)
    ImageView dprz_tj_img_icon;
    /**
     * Local file path of the brand or trademark certificate image, filled by slot 0. It stays
     * empty until a picture is chosen, and commit refuses to submit while it is empty.
     */
    public String dprztjimage = "";

    @BoundView(R.id.zy_qysq_img)
    ImageView zy_qysq_img;
    @BoundView(value = R.id.zy_qysq_img_icon, isClick = true)
    ImageView zy_qysq_img_icon;
    public String zyqysqimage = "";

    @BoundView(R.id.zy_fm_img)
    ImageView zy_fm_img;
    @BoundView(value = R.id.zy_fm_img_icon, isClick = true)
    ImageView zy_fm_img_icon;
    /**
     * Back of the operator ID card, filled by slot 3. Slot numbers do not follow declaration
     * order: slot 2 writes zyyysfzimage below.
     */
    public String zyfmimage = "";

    @BoundView(R.id.zy_yysfz_img)
    ImageView zy_yysfz_img;
    @BoundView(value = R.id.zy_yysfz_img_icon, isClick = true)
    ImageView zy_yysfz_img_icon;
    public String zyyysfzimage = "";

    @BoundView(R.id.local_pavilion_phone_et)
    EditText local_pavilion_phone_et;
    @BoundView(R.id.local_pavilion_title_et)
    EditText local_pavilion_title_et;

    @BoundView(value = R.id.local_pavilion_commit_btn, isClick = true)
    Button local_pavilion_commit_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_local_pavilion);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("地方馆");

    }

    /**
     * Which image slot the next picture belongs to: 0 brand certificate, 1 enterprise
     * authorization, 2 ID front, 3 ID back. onClick writes it before the dialog opens and
     * resultPhotoPath reads it, so a picture goes to the icon tapped most recently.
     */
    private int type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dprz_tj_img_icon: // 品牌或商标证
                type = 0;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        // All four dialogs share request code 100. That is enough because the slot
                        // is already held in type. The code must match the @PermissionSuccess
                        // annotation on onCamera, or the camera never starts.
                        PermissionGen.needPermission(LocalPavilionActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_qysq_img_icon: // 企业授权证明
                type = 1;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(LocalPavilionActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_yysfz_img_icon: // 运营人正面身份证
                type = 2;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(LocalPavilionActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.zy_fm_img_icon: // 运营人身份证反面
                type = 3;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(LocalPavilionActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.local_pavilion_commit_btn:
                // 提交
                if (TextUtils.isEmpty(dprztjimage)) {
                    UtilToast.show("请上传品牌或商标证");
                    return;
                }
                if (TextUtils.isEmpty(zyqysqimage)) {
                    UtilToast.show("企业授权证明");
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
                if (TextUtils.isEmpty(local_pavilion_phone_et.getText().toString())) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                // The phone text must be exactly 11 characters long; 10 or 12 are rejected.
                if (local_pavilion_phone_et.getText().toString().length() != 11) {
                    UtilToast.show("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(local_pavilion_title_et.getText().toString())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                }

                // One post object is reused for every submit, so each field is overwritten here
                // before execute. The stored paths are wrapped as File objects for the upload.
                localPavilion_shopsPost.brand_file = new File(dprztjimage);
                localPavilion_shopsPost.bussiness_file = new File(zyqysqimage);
                localPavilion_shopsPost.operator_file_front = new File(zyyysfzimage);
                localPavilion_shopsPost.operator_file_after = new File(zyfmimage);
                localPavilion_shopsPost.phone = Long.parseLong(local_pavilion_phone_et.getText().toString());
                localPavilion_shopsPost.title = local_pavilion_title_et.getText().toString();
                localPavilion_shopsPost.type = 4;
                localPavilion_shopsPost.execute(context, true);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to PermissionGen, which invokes the method annotated with the
        // matching request code when the permission is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }


    /**
     * Built once when the activity is constructed and reused across submits. The server message is
     * always toasted, but only code 200 moves on: it asks the callback registered for
     * NavigationActivity to go home, then calls retainActivity for NavigationActivity. The lookup
     * and cast are wrapped so that a failure there does not prevent the retainActivity call.
     */
    public LocalPavilion_ShopsPost localPavilion_shopsPost = new LocalPavilion_ShopsPost(new AsyCallBack<LocalPavilion_ShopsPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LocalPavilion_ShopsPost.Info info) throws Exception {
            UtilToast.show(info.message);
            if (info.code == 200) {
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                } catch (Exception ignored) {
                }
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        }
    });


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public static void start(Context content) {
        content.startActivity(new Intent(content, LocalPavilionActivity.class));
    }

    @Override
    protected void resultPhotoPath(ImageView icon, String path) {
        // Copies type into a final local, so the lambda uses the slot that was active when this
        // photo arrived even if another icon is tapped before LubanUtil calls back.
        final int slot = type;
        // LubanUtil receives the original path and hands a result path img to the lambda. The
        // lambda stores it in the slot's field and loads it into that slot's preview with Glide.
        // Any slot value outside 0 to 3 is ignored.
        new LubanUtil((img) -> {
            switch (slot) {
                case 0:
                    this.dprztjimage = img;
                    GlideLoader.getInstance().get(context, dprztjimage, dprz_tj_img);
                    break;
                case 1:
                    this.zyqysqimage = img;
                    GlideLoader.getInstance().get(context, zyqysqimage, zy_qysq_img);
                    break;
                case 2:
                    this.zyyysfzimage = img;
                    GlideLoader.getInstance().get(context, zyyysfzimage, zy_yysfz_img);
                    break;
                case 3:
                    this.zyfmimage = img;
                    GlideLoader.getInstance().get(context, zyfmimage, zy_fm_img);
                    break;
                default:
                    break;
            }
        }).LubanCompress(this, path);
    }
}
