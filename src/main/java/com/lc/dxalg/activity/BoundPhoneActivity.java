/*
 * Binds a phone number and password to an account reached through WeChat login. The WeChat profile
 * arrives as the "info" intent extra, and a tap on the confirm button copies it, with the typed
 * credentials, into boundPhoneAsyPost and posts it. On a 200 response the callback stores the
 * phone and user id, sets the push alias and hides the keyboard. It then tells the my-page and
 * cart fragments about the login and opens NavigationActivity. The password field accepts at most
 * 16 ASCII letters and digits.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.BoundPhoneAsyPost;
import com.lc.dxalg.conn.WeChatLoginGet;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppPassword;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoundPhoneActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.boundphone_appusername)
    private EditText username;
    @BoundView(R.id.boundphone_apppassword)
    private AppPassword password;
    @BoundView(value = R.id.boundphone_sure,isClick = true)
    private TextView sure;

    private WeChatLoginGet.Info info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_boundphone);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("手机号绑定");
        // Null when the extra is missing; onClick then posts without the WeChat fields.
        info= (WeChatLoginGet.Info) getIntent().getSerializableExtra("info");

        // The custom filter runs on each edit. An inserted chunk is accepted only if every
        // character matches [0-9a-zA-Z]; otherwise it returns "", which rejects the whole chunk,
        // so pasting "ab1!" inserts nothing. A deletion passes an empty source, which fails the +
        // pattern, but the returned "" equals the empty replacement, so deleting still works.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 字母、数字
                String pattern = "[0-9a-zA-Z]+";
                // 正则表达式去匹配输入的内容
                Pattern p = Pattern.compile(pattern);
                // 定义返回值
                CharSequence result = "";
                // 得到输入的字内容
                Matcher matcher = p.matcher(source.toString());
                // 如果是字母，数字则允许输出
                if (matcher.matches()) {
                    result = source;
                }
                // 返回结果
                return result;
            }
        }});
    }

    private BoundPhoneAsyPost boundPhoneAsyPost=new BoundPhoneAsyPost(new AsyCallBack<BoundPhoneAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object ypostparams ,BoundPhoneAsyPost.Info info) throws Exception {
            // The server toast is shown whatever the code; the remaining steps run only for 200.
            UtilToast.show(toast);
            if (info.code==200){
                // The stored username is the tel submitted with this request, read back from the
                // request object.
                BaseApplication.BasePreferences.saveUsername(boundPhoneAsyPost.tel);
                BaseApplication.BasePreferences.saveUid(info.user_id);
                JPushInterface.setAlias(context,0,info.user_id);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Each notification has its own try, so an exception in one, for instance from an
                // absent callback, skips only that step; if starting NavigationActivity throws,
                // onMy is not called.
                try {
                    ((MyFragment.CallBakc)getAppCallBack(MyFragment.class)).onLOginFinish(info.user_id);
                }catch (Exception e){}

                try {
                    ((CarFragment.CarCallBack)BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(info.user_id);
                }catch (Exception e){}
                try {
                    startVerifyActivity(NavigationActivity.class);
                    ((NavigationActivity.NavigationCallBack)BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
                }catch (Exception e){}

            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // Shows a fixed network message instead of the server toast.
            UtilToast.show("请检查网络连接");
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.boundphone_sure:
                if (info!=null){
                    boundPhoneAsyPost.unionid=info.unionid;
                    boundPhoneAsyPost.headimgurl=info.headimgurl;
                    boundPhoneAsyPost.nickname=info.nickname;
                    boundPhoneAsyPost.sex=info.sex;
                }
                // Any exception while reading the fields or starting the request is swallowed, so
                // the tap then sends nothing and shows nothing.
                try{
                    boundPhoneAsyPost.tel=username.getText().toString();
                    boundPhoneAsyPost.password=password.getTextString(null);
                    boundPhoneAsyPost.execute(this,true);
                }catch (Exception e){}

                break;
        }
    }
}
