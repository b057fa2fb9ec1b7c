/*
 * Collects an enterprise shop application made up of six document photos, a shop name and a phone
 * number, and submits it in one request. Tapping an icon records which slot (0–5) is being filled
 * in type and opens HeadDialog. The camera choice first asks for permission with request code 100,
 * and the album choice opens directly. BasePictureActivity then hands the chosen path to
 * resultPhotoPath, which compresses it and stores the compressed path in that slot's field and
 * preview. Commit checks all six paths, the name and an 11-character phone. It then posts with
 * type 2, and on code 200 it sends the navigation screen home and keeps only that activity.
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
import com.lc.dxalg.conn.Business_ShopsPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.LubanUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class BusinessShopActivity extends BasePictureActivity implements View.OnClickListener{

    /**
     * Convenience launcher; it adds no extras, so the form always starts empty.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,BusinessShopActivity.class));
    }
    @BoundView(R.id.business_phone_et)
    EditText business_phone_et;
    @BoundView(R.id.business_title_et)
    EditText business_title_et;
    @BoundView(R.id.frsfzzm_img)
    ImageView frsfzzm_img;//法人身份证正面
    @BoundView(R.id.frsfzbm_img)
    ImageView frsfzbm_img;//法人身份证背面
    @BoundView(R.id.yyrsfzzm_img)
    ImageView yyrsfzzm_img;//运营人身份证正面
    @BoundView(R.id.yyrsfzbm_img)
    ImageView yyrsfzbm_img;//运营人身份证背面
    @BoundView(R.id.qyyyzz_img)
    ImageView qyyyzz_img;//企业营业执照
    @BoundView(R.id.spjyxkz_img)
    ImageView spjyxkz_img;//食品经营许可证

    @BoundView(isClick = true,value = R.id.business_commit_btn)
    Button business_commit_btn;
    @BoundView(isClick = true,value = R.id.frsfzzm_img_icon)
    ImageView frsfzzm_img_icon;//法人身份证正面
    @BoundView(isClick = true,value = R.id.frsfzbm_img_icon)
    ImageView frsfzbm_img_icon;//法人身份证背面
    @BoundView(isClick = true,value = R.id.yyrsfzzm_img_icon)
    ImageView yyrsfzzm_img_icon;//运营人身份证正面
    @BoundView(isClick = true,value = R.id.yyrsfzbm_img_icon)
    ImageView yyrsfzbm_img_icon;//运营人身份证背面
    @BoundView(isClick = true,value = R.id.qyyyzz_img_icon)
    ImageView qyyyzz_img_icon;//企业营业执照
    @BoundView(isClick = true,value = R.id.spjyxkz_img_icon)
    ImageView spjyxkz_img_icon;//食品经营许可证

    /**
     * Index of the image slot waiting for a picture, in field order 0–5; set by onClick before the
     * dialog opens and read by resultPhotoPath.
     */
    private int type=0;
    /**
     * These six fields hold local paths of compressed images; a null or empty value means that
     * document is still missing and blocks commit.
     */
    private String fszStr;//法人身份证正面
    private String fsbStr;//法人身份证背面
    private String yszStr;//运营人身份证正面
    private String ysbStr;//运营人身份证背面
    private String qyyStr;//企业营业执照
    private String spzStr;//食品经营许可证

    /**
     * Request shared by every submit; onClick overwrites all its fields before each execute.
     */
    public Business_ShopsPost business_shopsPost=new Business_ShopsPost(new AsyCallBack<Business_ShopsPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, Business_ShopsPost.Info info) throws Exception {
                // The server message is shown whatever the result code.
                UtilToast.show(info.message);
                if(info.code==200){
                    // Asks NavigationActivity's callback to switch to its home page; if that
                    // callback is absent or of another type, the error is ignored.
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
        setContentViewAsy(R.layout.activity_business_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("企业店");
    }

    @Override
    protected void resultPhotoPath(ImageView view, String path) {
        // Copies type into a final local so the result lands in the slot picked for this photo,
        // even if the callback runs after another icon has changed type; e.g. a photo for slot 2
        // still fills yszStr when type has become 4.
        final int slot = type;
        // The lambda's parameter is the compressed image path, whatever its name suggests, and
        // each case stores it in one slot's field and loads it into that slot's preview.
        new LubanUtil(fszStr -> {
            // A slot outside 0–5 matches no case, and the compressed path is then dropped.
            switch (slot){
                case 0:
                    this.fszStr=fszStr;
                    GlideLoader.getInstance().get(context, this.fszStr, frsfzzm_img);//法人身份证正面
                    break;
                case 1:
                    this.fsbStr=fszStr;
                    GlideLoader.getInstance().get(context, this.fsbStr, frsfzbm_img);//法人身份证背面
                    break;
                case 2:
                    this.yszStr=fszStr;
                    GlideLoader.getInstance().get(context, this.yszStr, yyrsfzzm_img);//运营人身份证正面
                    break;
                case 3:
                    this.ysbStr=fszStr;
                    GlideLoader.getInstance().get(context, this.ysbStr, yyrsfzbm_img);//运营人身份证背面
                    break;
                case 4:
                    this.qyyStr=fszStr;
                    GlideLoader.getInstance().get(context, this.qyyStr, qyyyzz_img);//企业营业执照
                    break;
                case 5:
                    this.spzStr=fszStr;
                    GlideLoader.getInstance().get(context, this.spzStr, spjyxkz_img);//食品经营许可证
                    break;
            }
        }).LubanCompress(this, path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess method for code
        // 100 once the camera is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs only after camera permission for request 100 is granted; the photo taken comes back
     * through resultPhotoPath.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.business_commit_btn:
                // Checks run in screen order and stop at the first missing item, so only one
                // prompt is shown per tap.
                if(TextUtils.isEmpty(fszStr)){
                    UtilToast.show("请上传法人身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(fsbStr)){
                    UtilToast.show("请上传法人身份证背面");
                    return;
                }
                if(TextUtils.isEmpty(yszStr)){
                    UtilToast.show("请上传运营人身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(ysbStr)){
                    UtilToast.show("请上传运营人身份证背面");
                    return;
                }
                if(TextUtils.isEmpty(qyyStr)){
                    UtilToast.show("请上传企业营业执照");
                    return;
                }
                if(TextUtils.isEmpty(spzStr)){
                    UtilToast.show("请上传食品经营许可证");
                    return;
                }
                if(TextUtils.isEmpty(business_title_et.getText().toString())){
                    UtilToast.show("请输入店铺名称");
                    return;
                }
                if(TextUtils.isEmpty(business_phone_et.getText().toString())){
                    UtilToast.show("请输入手机号");
                    return;
                }
                // Only the length is checked here, so any text of exactly 11 characters passes to
                // the number parse below.
                if(business_phone_et.getText().toString().length()!=11){
                    UtilToast.show("请输入正确的手机号");
                    return;
                }
                // Files are built from the compressed paths in the same order as the checks;
                // picUrl carries the legal person's ID front, according to the field comments.
                business_shopsPost.picUrl=new File(fszStr);
                business_shopsPost.faren_file_after=new File(fsbStr);
                business_shopsPost.operator_file_front=new File(yszStr);
                business_shopsPost.operator_file_after=new File(ysbStr);
                business_shopsPost.business_licence=new File(qyyStr);
                business_shopsPost.trading_permit=new File(spzStr);
                business_shopsPost.phone=Long.parseLong(business_phone_et.getText().toString());
                business_shopsPost.title=business_title_et.getText().toString();
                // This form always sends type 2.
                business_shopsPost.type=2;
                business_shopsPost.execute(context,true);
                break;
            case R.id.frsfzzm_img_icon:
                // Each icon case sets its slot number and then opens the same camera-or-album
                // dialog; the cases differ only in that number.
                type=0;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        // Request code 100 must match the @PermissionSuccess annotation on
                        // onCamera, or the camera never opens.
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.frsfzbm_img_icon:
                type=1;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.yyrsfzzm_img_icon:
                type=2;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.yyrsfzbm_img_icon:
                type=3;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.qyyyzz_img_icon:
                type=4;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.spjyxkz_img_icon:
                type=5;
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(BusinessShopActivity.this, 100, Manifest.permission.CAMERA);
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
        }
    }
}
