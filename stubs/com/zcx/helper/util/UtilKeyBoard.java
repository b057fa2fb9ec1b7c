// Stand-in for the unavailable com.zcx.helper library: hides the soft keyboard.
package com.zcx.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class UtilKeyBoard {

    private UtilKeyBoard() {
    }

    public static void closeKeybord(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
