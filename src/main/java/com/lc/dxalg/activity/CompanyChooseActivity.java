/*
 * Collects a shop-opening application and posts it with ShopPersonalPost: two cropped photos, a
 * Chinese name, an ID number and a shop name. Both upload buttons open the same HeadDialog. The
 * shared type field records which button was tapped, so resultPhotoPath stores the returned path
 * in bszimage or sfzzpimage and shows a preview. The camera first asks for permission with request
 * code 100, and the @PermissionSuccess method for that code starts it. Submit checks fields in a
 * fixed order, stops at the first failure with a toast, and on a 200 response returns the user to
 * the navigation home.
 */
package com.lc.dxalg.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.ShopPersonalPost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.entity.AppCrop;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CompanyChooseActivity extends BasePictureActivity implements View.OnClickListener {

    //身份证号
    @BoundView(isClick = true, value = R.id.company_type_ed_idcard)
    private EditText idcard;
    //姓名
    @BoundView(isClick = true, value = R.id.company_type_ed_name)
    private EditText name;
    //身份证正面照
    @BoundView(isClick = true, value = R.id.company_type_tv_loadbsz)
    private TextView loadbsz;
    //营业执照上传
    @BoundView(isClick = true, value = R.id.company_type_tv_loadidcard)
    private TextView loadidcard;

    @BoundView(R.id.company_type_iv_bsz)
    private ImageView bszIv;
    @BoundView(R.id.company_type_iv_sfzzp)
    private ImageView sfzzpIv;

    //店铺名称
    @BoundView(isClick = true, value = R.id.company_type_ed_shopname)
    private EditText shopname;
    //提交
    @BoundView(isClick = true, value = R.id.company_type_submit)
    private TextView submit;

    //本地路径
    public String bszimage, sfzzpimage;

    /**
     * Set before each dialog opens and read when the photo result arrives, so a result always goes
     * to the slot of the button tapped last.
     */
    public int type = 0;

    //0为身份证 1为营业执照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_company_infomation);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("开店申请");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_type_tv_loadbsz:
                type = 0;
                new HeadDialog(this) {
                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        // Request code 100 must match the @PermissionSuccess annotation on
                        // onCamera, otherwise a granted permission would not start the camera.
                        PermissionGen.needPermission(CompanyChooseActivity.this, 100, Manifest.permission.CAMERA);
                    }
                }.show();
                break;
            case R.id.company_type_tv_loadidcard:
                type = 1;
                new HeadDialog(this) {
                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(CompanyChooseActivity.this, 100, Manifest.permission.CAMERA);
                    }
                }.show();
                break;
            case R.id.company_type_submit:

                // Checks run in this order: ID photo, name present, name all Chinese characters,
                // name longer than one character, ID present, ID length 15 or 18, ID pattern, then
                // licence photo, shop name present and shop name emoji check.
                if (TextUtils.isEmpty(bszimage)) {
                    UtilToast.show("请上传法人身份证照片 (正面)");
                    return;
                } else if (TextUtils.isEmpty(name.getText().toString())) {
                    UtilToast.show("请输入姓名");
                    return;
                } else if (!name.getText().toString().matches("[\u4e00-\u9fa5]+")) {
                    UtilToast.show("姓名只能输入中文");
                    return;
                } else if (name.getText().toString().trim().length() == 1) {
                    UtilToast.show("姓名输入有误");
                    return;
                } else if (TextUtils.isEmpty(idcard.getText().toString())) {
                    UtilToast.show("请输入身份证号");
                    return;
                } else if (idcard.getText().toString().length() != 15 && idcard.getText().toString().length() != 18) {
                    UtilToast.show("身份证号码长度有误");
                    return;
                } else if (idcard.getText().toString().length() == 15) {
                    // 15-digit form: first digit 1-9, seven digits, month 01-12, day 01-31, then
                    // three digits.
                    java.util.regex.Pattern p = Pattern.compile("^[1-9]\\d{7}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}$");
                    java.util.regex.Matcher m = p.matcher(idcard.getText().toString());
                    if (!m.matches()) {
                        UtilToast.show("身份证号码格式有误");
                        return;
                    }
                } else if (idcard.getText().toString().length() == 18) {
                    // 18-digit form: first digit 1-9, five digits, a four-digit year starting 1-9,
                    // month, day, three digits and a final digit or uppercase X, so a lowercase x
                    // fails.
                    java.util.regex.Pattern p = Pattern.compile("^^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
                    java.util.regex.Matcher m = p.matcher(idcard.getText().toString());
                    if (!m.matches()) {
                        UtilToast.show("身份证号码格式有误");
                        return;
                    }
                }
                if (TextUtils.isEmpty(sfzzpimage)) {
                    UtilToast.show("请上传营业执照");
                    return;
                } else if (TextUtils.isEmpty(shopname.getText().toString())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                } else if (StrUtils.isEmojiCharacter(shopname.getText().toString().trim())) {
                    UtilToast.show("店铺名称含有非法字符请重新填写");
                    return;
                }
                // The licence photo (type 1) is sent as pic_url and the ID photo (type 0) as
                // person_img.
                shopPersonalPost.pic_url = new File(sfzzpimage);
                shopPersonalPost.person_img = new File(bszimage);
                shopPersonalPost.name = name.getText().toString().trim();
                shopPersonalPost.number_id = idcard.getText().toString().trim();
                shopPersonalPost.title = shopname.getText().toString().trim();
                shopPersonalPost.type = "2";
                shopPersonalPost.execute(context, true);
                break;

        }

    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String path) {
        // Type 0 stores the ID photo and previews it in bszIv; any other value goes to the licence
        // slot.
        if (type == 0) {
            bszimage = path;
            GlideLoader.getInstance().get(context, path, bszIv);
        } else {
            sfzzpimage = path;
            GlideLoader.getInstance().get(context, path, sfzzpIv);
        }
    }

    @Override
    protected AppCrop getCrop() {
        // Turns cropping on for photos picked from the album or the camera.
        AppCrop appCrop = new AppCrop();
        appCrop.setCrop(true);
        return appCrop;
    }

    public ShopPersonalPost shopPersonalPost = new ShopPersonalPost(new AsyCallBack<ShopPersonalPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, ShopPersonalPost.Info info) throws Exception {
            UtilToast.show(info.message);
            // Only code 200 moves on; other codes just show the server message. An exception from
            // looking up or calling the navigation callback is swallowed, so retainActivity still
            // runs.
            if (info.code == 200) {
                try {
                    NavigationActivity.NavigationCallBack navigationCallBack = (NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class);
                    navigationCallBack.onHome();
                } catch (Exception e) {
                }
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionGen can call the method annotated for code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

}
