// Stand-in for the unavailable GridPasswordView library: the input field inside the password grid.
package com.jungly.gridpasswordview.imebugfixer;

import android.content.Context;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }
}
