/*
 * Lets the user edit a nickname, prefilled from the "nickname" intent extra, and sends it with a
 * MemberNicknameUpdatePost request when the title bar's right button is pressed. Local checks run
 * first and stop the request on the first failure. On success, the trimmed text is passed to the
 * callback registered for PersonalInfoActivity, the keyboard is closed and the screen finishes.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberNicknameUpdatePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.util.regex.Pattern;

/**
 * @方法功能说明：编辑昵称
 */

public class EditNicknameActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.edit_nickname_name)
    private EditText name;
    /**
     * The request lives as long as the activity, and its nickname field is filled just before each
     * execute. On success it reads the field again, trims it and casts the registered callback to
     * PersonalInfoActivity.CallBakc.
     */
    private MemberNicknameUpdatePost memberNicknameUpdatePost = new MemberNicknameUpdatePost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            ((PersonalInfoActivity.CallBakc) getAppCallBack(PersonalInfoActivity.class)).onNickname
                    (name.getText().toString().trim());
            // The keyboard is closed before finish() so it does not stay up after the screen goes.
            UtilKeyBoard.closeKeybord(name);
            finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows whatever message text the request hands to onEnd.
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_edit_nickname);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改昵称");
        setRightName("保存");
        name.setText(getIntent().getStringExtra("nickname"));
    }


    @Override
    public void onRightClick(View view) {
        // The checks run in order: empty, then shorter than 4 characters, then the pattern. For
        // example "ab" fails on length, "ab c1" passes the length check but fails the pattern on
        // the space, and "小明同学" passes all three.
        memberNicknameUpdatePost.nickname = name.getText().toString();
        if (memberNicknameUpdatePost.nickname.equals("")) {
            UtilToast.show("请输入昵称");
            return;
        }
        if (memberNicknameUpdatePost.nickname.length() < 4) {
            UtilToast.show("昵称长度有误");
            return;
        }
        if (!Pattern.compile("[A-Za-z0-9\\-\\u4e00-\\u9fa5]+").matcher(memberNicknameUpdatePost.nickname).matches()) {
            UtilToast.show("昵称格式有误");
            return;
        }
        memberNicknameUpdatePost.execute(context);
    }

    @Override
    public void onClick(View view) {
        // Any view whose click is routed here clears the field.
        name.setText("");
    }

    @Override
    public void onBackPressed() {
        UtilKeyBoard.closeKeybord(name);
        finish();
    }

    @Override
    public void onBack(View view) {
        // The title bar back button takes the same path as the hardware back key, so the keyboard
        // is closed there too.
        onBackPressed();
    }
}
