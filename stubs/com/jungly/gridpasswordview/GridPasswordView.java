// Stand-in for the unavailable GridPasswordView library: a row of six password cells. The first child
// is the (hidden) input field; the cells show a dot per typed digit. The listener hears every change and
// the finished six-digit entry.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

public class GridPasswordView extends LinearLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int PASSWORD_LENGTH = 6;

    private final ImeDelBugFixedEditText inputView;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener listener;

    /**
     * Only the plain LinearLayout attributes take effect here: the length stays at six and the
     * colours are fixed. The library instead reads its own gpv attributes, such as
     * gpvPasswordLength, gpvTextColor and gpvLineColor, from the layout.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputView = new ImeDelBugFixedEditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setTextColor(Color.TRANSPARENT);
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        OnClickListener focus = new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundColor(Color.WHITE);
            cell.setOnClickListener(focus);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            addView(cell, lp);
            cells[i] = cell;
        }
        setBackgroundColor(Color.LTGRAY);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    cells[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        inputView.setText("");
    }
}
