/*
 * Collects a personal shop application: name, ID card number, shop name and two photos, then posts
 * them with type "1". Both upload buttons open the same album or camera dialog and set type first.
 * When the picked and cropped photo comes back, resultPhotoPath stores its path in the matching
 * field and shows it. Submit runs its checks in a fixed order and stops at the first failure with
 * a toast. A reply with code 200 calls the navigation screen's onHome and then retainActivity for
 * NavigationActivity.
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

public class PersonChooseActivity extends BasePictureActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.person_type_ed_name)
    private EditText name;

    @BoundView(isClick = true, value = R.id.person_type_ed_shopname)
    private EditText shopname;

    @BoundView(isClick = true, value = R.id.person_type_ed_idcard)
    private EditText idcard;

    @BoundView(isClick = true, value = R.id.person_type_tv_loadbsz)
    private TextView loadbsz;

    @BoundView(isClick = true, value = R.id.person_type_tv_loadidcard)
    private TextView loadidcard;

    @BoundView(isClick = true, value = R.id.person_type_submit)
    private TextView submit;

    @BoundView(R.id.person_type_iv_bsz)
    private ImageView bszIv;
    @BoundView(R.id.person_type_iv_sfzzp)
    private ImageView sfzzpIv;

    /**
     * Paths of the picked photos; null until chosen, and submit refuses an empty one.
     */
    public String bszimage, sfzzpimage;

    /**
     * 0 sends the next photo to bszimage and 1 to sfzzpimage. The upload button sets it just
     * before its dialog opens.
     */
    public int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_person_infomation);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("入驻申请-填写个人信息");
    }

    public ShopPersonalPost shopPersonalPost = new ShopPersonalPost(new AsyCallBack<ShopPersonalPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object info, ShopPersonalPost.Info shopPersonalPostInfo) throws Exception {
            // The server's message is shown for every reply, and only code 200 moves on. The
            // onHome call is wrapped, so a missing or mismatched app callback is ignored.
            UtilToast.show(shopPersonalPostInfo.message);
            if (shopPersonalPostInfo.code == 200) {
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                } catch (Exception e) {

                }

                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_type_submit:
                if (TextUtils.isEmpty(bszimage)) {
                    UtilToast.show("请上传半身照");
                    return;
                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    UtilToast.show("请输入姓名");
                    return;
                }
                // matches needs the whole text to be in U+4E00 to U+9FA5, so spaces, letters,
                // digits or a middle dot all fail.
                if (!name.getText().toString().matches("[\\u4e00-\\u9fa5]+")) {
                    UtilToast.show("姓名只能输入中文");
                    return;
                }
                // Rejects one-character names: "王" fails and "王五" passes.
                if (name.getText().toString().trim().length() == 1) {
                    UtilToast.show("姓名输入有误");
                    return;
                }

                String idcardString = idcard.getText().toString();

                if (TextUtils.isEmpty(idcardString)) {
                    UtilToast.show("请输入身份证号");
                    return;
                }

                // Only 15 or 18 characters go on to the pattern check for that length.
                if (idcardString.length() != 15 && idcardString.length() != 18) {
                    UtilToast.show("身份证号码长度有误");
                    return;
                }

                String pate;
                if (idcardString.length() == 15) {
                    // 15-digit form: a first digit 1-9, seven digits, month 01-12, day 01-31, then
                    // three digits. Example: "100000000101000" passes (month 01, day 01), but
                    // month "13" fails.
                    pate = "^[1-9]\\d{7}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}$";
                    if (!Pattern.compile(pate).matcher(idcardString).matches()) {
                        UtilToast.show("身份证号码格式有误");
                        return;
                    }
                } else if (idcardString.length() == 18) {
                    // 18-digit form: a first digit 1-9, five digits, a four-digit year starting
                    // 1-9, month, day, three digits and a final digit or uppercase X. A lowercase
                    // x fails.
                    pate = "^^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
                    if (!Pattern.compile(pate).matcher(idcardString).matches()) {
                        UtilToast.show("身份证号码格式有误");
                        return;
                    }
                }

                if (TextUtils.isEmpty(sfzzpimage)) {
                    UtilToast.show("请上传身份证照片 (正面)");
                    return;
                }
                if (TextUtils.isEmpty(shopname.getText().toString())) {
                    UtilToast.show("请输入店铺名称");
                    return;
                }
                if (StrUtils.isEmojiCharacter(shopname.getText().toString().trim())) {//不要包含emoji表情
                    UtilToast.show("店铺名称含有非法字符请重新填写");
                    return;
                }

                // The second photo goes as pic_url and the first as person_img. Text fields are
                // sent trimmed, although the name and ID checks above ran on the untrimmed text.
                shopPersonalPost.pic_url = new File(sfzzpimage);
                shopPersonalPost.person_img = new File(bszimage);
                shopPersonalPost.name = name.getText().toString().trim();
                shopPersonalPost.number_id = idcard.getText().toString().trim();
                shopPersonalPost.title = shopname.getText().toString().trim();
                shopPersonalPost.type = "1";

                shopPersonalPost.execute(this.context, true);

                break;
            case R.id.person_type_tv_loadbsz:
                type = 0;
                // onAlbum opens the album directly. onCamera first requests CAMERA with code 100,
                // and the @PermissionSuccess method below opens the camera once it is granted.
                new HeadDialog(this) {
                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(PersonChooseActivity.this, 100, Manifest.permission.CAMERA);
                    }
                }.show();
                break;
            case R.id.person_type_tv_loadidcard:
                type = 1;
                new HeadDialog(this) {
                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        PermissionGen.needPermission(PersonChooseActivity.this, 100, Manifest.permission.CAMERA);
                    }
                }.show();
                break;
        }
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String byPath) {
        if (type == 0) {
            bszimage = byPath;
            GlideLoader.getInstance().get(this.context, byPath, bszIv);
        } else {
            sfzzpimage = byPath;
            GlideLoader.getInstance().get(this.context, byPath, sfzzpIv);
        }
    }

    @Override
    protected AppCrop getCrop() {
        // Asks the base picture flow to crop each picked photo before its path is returned.
        return new AppCrop().setCrop(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen so the method marked for code 100 runs when the
        // camera is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        this.startCamera(null);
    }
}
