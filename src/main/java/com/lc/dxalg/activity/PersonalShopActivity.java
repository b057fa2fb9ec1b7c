/*
 * Collects what is needed to open a personal shop: photos of the front and back of an ID card, a
 * shop name and an 11-character phone number, then posts them. Each photo icon first sets type to
 * choose a slot (0 front, 1 back) and opens HeadDialog. Camera picks wait for the CAMERA grant.
 * The returned path is compressed by LubanUtil, and the compressed path is stored in that slot's
 * field and previewed in its ImageView. The commit button checks every field in order and submits.
 * A reply code of 200 asks NavigationActivity to show home and calls retainActivity for it.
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
import com.lc.dxalg.conn.Personalshop_ShopsPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.LubanUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PersonalShopActivity extends BasePictureActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.sfzfm_personnal_img_icon)
    ImageView sfzfm_personnal_img_icon;
    @BoundView(isClick = true, value = R.id.personal_commit_btn)
    Button personal_commit_btn;
    @BoundView(isClick = true, value = R.id.sfzzm_personal_img_icon)
    ImageView sfzzm_personal_img_icon;

    @BoundView(R.id.sfzfm_personnal_img)
    ImageView sfzfm_personnal_img;
    @BoundView(R.id.sfzzm_personal_img)
    ImageView sfzzm_personal_img;
    @BoundView(R.id.personal_title_et)
    EditText personal_title_et;
    @BoundView(R.id.personal_phone_et)
    EditText personal_phone_et;

    /**
     * Slot the next picked photo fills: 0 is the front (sfzzm fields), 1 the back (sfzfm fields);
     * it is set before the dialog opens.
     */
    private int type = 0;
    /**
     * Compressed photo paths; they stay empty until a photo has been stored, which is what the
     * commit checks test.
     */
    private String sfzzmimg = "";
    private String sfzfmimg = "";
    /**
     * The callback shows the server message for any reply, but only code 200 triggers the
     * navigation below.
     */
    public Personalshop_ShopsPost personalshop_shopsPost = new Personalshop_ShopsPost(new AsyCallBack<Personalshop_ShopsPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, Personalshop_ShopsPost.Info info) throws Exception {
            UtilToast.show(info.message);
            if (info.code == 200) {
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
        setContentViewAsy(R.layout.activity_personal_shop);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sfzfm_personnal_img_icon:
                // Back of the ID card.
                type = 1;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        // Request code 100 pairs with the @PermissionSuccess(requestCode = 100)
                        // method that starts the camera.
                        PermissionGen.needPermission(PersonalShopActivity.this, 100, "android.permission.CAMERA");
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.sfzzm_personal_img_icon:
                // Front of the ID card.
                type = 0;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(PersonalShopActivity.this, 100, "android.permission.CAMERA");
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.personal_commit_btn:
                // Checks stop at the first failure, each with its own toast, in this order: front
                // photo, back photo, shop name, phone present, phone exactly 11 characters.
                if (TextUtils.isEmpty(sfzzmimg)) {
                    UtilToast.show("请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(sfzfmimg)) {
                    UtilToast.show("请上传身份证背面");
                    return;
                }

                if (TextUtils.isEmpty(personal_title_et.getText().toString())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                }

                if (TextUtils.isEmpty(personal_phone_et.getText().toString())) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                // Length is the only format check, so a 10-character entry like "1380013800" is
                // rejected, while any 11-character text reaches parseLong below.
                if (personal_phone_et.getText().toString().length() != 11) {
                    UtilToast.show("请输入正确的手机号");
                    return;
                }
                personalshop_shopsPost.operator_file_front = new File(sfzzmimg);
                personalshop_shopsPost.operator_file_after = new File(sfzfmimg);
                // The phone is sent as a number, e.g. "13800138000" becomes 13800138000, which
                // fits in a long.
                personalshop_shopsPost.phone = Long.parseLong(personal_phone_et.getText().toString());
                personalshop_shopsPost.title = personal_title_et.getText().toString();
                // Fixed value sent with every submit from this screen.
                personalshop_shopsPost.type = 1;
                personalshop_shopsPost.execute(context,true);
                break;
        }
    }

    /**
     * Launcher for callers outside this activity; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalShopActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("个人店铺");

    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String path) {
        // The slot is taken when the photo arrives, so choosing the other slot while compression
        // runs does not move the result.
        final int slot = type;
        // The callback receives the compressed file's path; only that path is kept, and it is
        // shown in the ImageView matching the captured slot.
        new LubanUtil(compressedPath -> {
            switch (slot) {
                case 0:
                    sfzzmimg = compressedPath;
                    GlideLoader.getInstance().get(context, sfzzmimg, sfzzm_personal_img);
                    break;
                case 1:
                    sfzfmimg = compressedPath;
                    GlideLoader.getInstance().get(context, sfzfmimg, sfzfm_personnal_img);
                    break;
            }

        }).LubanCompress(this, path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets PermissionGen route the grant result to onCamera.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
