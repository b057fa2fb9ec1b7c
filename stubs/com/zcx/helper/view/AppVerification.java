// Stand-in for the unavailable com.zcx.helper library: the field for a received code.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

public class AppVerification extends EditText {

    public AppVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entered code; an empty field asks for it and throws. */
    public String getTextString() throws Exception {
        String code = getText().toString().trim();
        if (code.length() == 0) {
            UtilToast.show("请输入验证码");
            throw new Exception("empty code");
        }
        return code;
    }
}
