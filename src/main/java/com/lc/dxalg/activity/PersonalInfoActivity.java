/*
 * Shows and edits the signed-in member's profile: avatar, nickname and sex. Once the layout is
 * built, the member-info request fills the three views and pushes the name and avatar into the
 * RongIM user cache. An avatar change goes through HeadDialog to the camera (after the CAMERA
 * grant) or the album. The picture path handed back by BasePictureActivity is uploaded, and the
 * returned URL then updates the image, the chat cache and MyFragment. Sex changes post "1" or "2"
 * chosen in SexDialog. Nickname changes arrive through the registered CallBakc, which updates the
 * label and forwards the name to MyFragment.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberAvatarUpdatePost;
import com.lc.dxalg.conn.MemberInfoAsyGet;
import com.lc.dxalg.conn.MemberSexUpdatePost;
import com.lc.dxalg.dialog.HeadDialog;
import com.lc.dxalg.dialog.SexDialog;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.entity.AppCrop;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BasePictureActivity {
    @BoundView(R.id.personal_info_avatar)
    private ImageView avatar;
    @BoundView(R.id.personal_info_nickname)
    private TextView nickname;
    @BoundView(R.id.personal_info_sex)
    private TextView sex;

    /**
     * Profile request; on success it loads the avatar URL with Glide, shows the nickname, and
     * shows the text SexDialog.switchSex maps from the server's sex code.
     */
    private MemberInfoAsyGet memberInfoAsyGet = new MemberInfoAsyGet(new AsyCallBack<MemberInfoAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberInfoAsyGet.Info info) throws Exception {
            GlideLoader.getInstance().get(PersonalInfoActivity.this, info.avatar, avatar);
            nickname.setText(info.nickname);
            sex.setText(SexDialog.switchSex(info.sex));
            try {
                // Refreshes RongIM's cached user keyed by the stored uid so chat views show the
                // new name and avatar; any failure is swallowed so it cannot undo the view updates
                // above.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseApplication.BasePreferences.readUid(), info.nickname, Uri.parse(info.avatar)));
            } catch (Exception e) {
            }
        }
    });

    /**
     * Uploads the file placed in picUrl by resultPhotoPath; the success value s is treated as the
     * new avatar URL.
     */
    private MemberAvatarUpdatePost memberAvatarUpdatePost = new MemberAvatarUpdatePost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            GlideLoader.getInstance().get(PersonalInfoActivity.this, s, avatar);
            try {
                // The name is read back from the label, not from the reply, so it is whatever the
                // screen last showed.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseApplication.BasePreferences.readUid(), nickname.getText().toString(), Uri.parse(s)));
            } catch (Exception e) {
            }
            // MyFragment's callback may not be registered; then the cast or call throws and is
            // ignored.
            try {
                ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onAvatar(s);
            } catch (Exception e) {
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize, int progress) throws Exception {
            Log.e("aaa", bytesWritten + " " + totalSize + " " + progress + "%");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Reused request object: the sex field set just before execute is what gets posted, and the
     * reply is mapped through switchSex for display.
     */
    private MemberSexUpdatePost memberSexUpdatePost = new MemberSexUpdatePost(new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            sex.setText(SexDialog.switchSex(s));
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated asynchronously, so view setup and the first request wait for
        // onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_personal_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("个人资料");
        // Registers CallBakc as this screen's app callback, the same lookup this class uses to
        // reach MyFragment's.
        setAppCallBack(new CallBakc());
        memberInfoAsyGet.execute(context);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_info_set_head:
                new HeadDialog(this) {
                    @Override
                    protected void onCamera() {
                        // Request code 100 must match the @PermissionSuccess method below, which
                        // opens the camera once CAMERA is granted.
                        PermissionGen.needPermission(PersonalInfoActivity.this, 100, "android.permission.CAMERA");
                    }

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }
                }.show();
                break;
            case R.id.personal_info_edit_nickname:
                // Passes the current label text as the starting value for editing.
                startActivity(new Intent(context, EditNicknameActivity.class).putExtra("nickname", nickname.getText().toString()));
                break;
            case R.id.personal_info_edit_sex:
                new SexDialog(this) {
                    @Override
                    protected void onMen() {
                        // Men are sent as "1" and women as "2"; the field must be set before
                        // execute because the same request instance is shared by both choices.
                        memberSexUpdatePost.sex = "1";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }

                    @Override
                    protected void onWoman() {
                        memberSexUpdatePost.sex = "2";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }
                }.show();
                break;
            case R.id.personal_info_my_address:
                startVerifyActivity(ManageAddressActivity.class);
                break;
        }
    }

    @Override
    protected AppCrop getCrop() {
        // Turns cropping on in the settings returned to BasePictureActivity for camera and album
        // picks.
        return new AppCrop().setCrop(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets PermissionGen route the result to the @PermissionSuccess method whose code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        startCamera(null);
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String path) {
        // The imageView argument is not used; the path is wrapped as the upload file and sent at
        // once, with no preview before the reply.
        memberAvatarUpdatePost.picUrl = new File(path);
        Log.e("resultPhotoPath: ", path);
        memberAvatarUpdatePost.execute(this);
    }


    public class CallBakc implements AppCallBack {

        /**
         * Updates this screen's label, then forwards the name to MyFragment, ignoring the error if
         * that callback is absent.
         */
        void onNickname(String nickname) {
            PersonalInfoActivity.this.nickname.setText(nickname);
            try {
                ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onNickname(nickname);
            } catch (Exception e) {
            }
        }
    }
}
