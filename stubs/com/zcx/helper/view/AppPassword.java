// Stand-in for the unavailable com.zcx.helper library: a password field that can show or hide its
// text and checks a confirmation field.
package com.zcx.helper.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

public class AppPassword extends EditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPassword(true);
    }

    /** The password; with a confirm field both must match. Empty or unequal input shows a toast and throws. */
    public String getTextString(AppPassword confirm) throws Exception {
        String password = getText().toString();
        if (password.length() == 0) {
            UtilToast.show("请输入密码");
            throw new Exception("empty password");
        }
        if (confirm != null && !password.equals(confirm.getText().toString())) {
            UtilToast.show("两次输入的密码不一致");
            throw new Exception("passwords differ");
        }
        return password;
    }

    /** true hides the text, false shows it. */
    public void isPassword(boolean hidden) {
        setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        setSelection(getText().length());
    }
}
