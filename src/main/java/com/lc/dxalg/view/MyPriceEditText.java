/*
 * Restricts an EditText to price-style input by rewriting the text on each change: at most two
 * digits after the point, a lone point becomes 0., and a leading 0 may be followed only by a
 * point.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyPriceEditText extends EditText {
    public MyPriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the first point: for 12.345 that is 6 - 1 - 2 =
                    // 3, so the text is cut at index 2 + 3 to 12.34 with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again on the new text; every rewrite here
                        // yields text that passes its own check, so the nesting stops.
                        setText(s);
                        setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    setText(s);
                    setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Example: 05 becomes 0 with the cursor after it; 0.5 keeps its point and is
                    // left unchanged.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        setText(s.subSequence(0, 1));
                        setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
