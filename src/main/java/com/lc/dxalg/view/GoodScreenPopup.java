/*
 * Shows a popup for entering a minimum and maximum price and reports the range to an
 * OnGoodScreenCallBack. Confirm checks both fields, dismisses the popup and passes on the trimmed
 * strings. Reset clears both fields and calls onReset. A TextWatcherNumber on each field strips
 * leading zeros as the user types.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lc.dxalg.R;
import com.lc.dxalg.popup.BasePopup;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

public class GoodScreenPopup extends BasePopup implements View.OnClickListener {

    public interface OnGoodScreenCallBack {
        void onReset();

        void onGoodScreen(String min, String max);
    }

    @BoundView(R.id.good_screen_max)
    private EditText max;
    @BoundView(R.id.good_screen_min)
    private EditText min;
    @BoundView(R.id.good_screen_reset)
    private View reset;
    @BoundView(R.id.good_screen_confirm)
    private View confirm;

    private OnGoodScreenCallBack onGoodScreenCallBack;

    /**
     * min and max are dereferenced right after super returns, so the BoundView fields must already
     * be bound by then.
     */
    public GoodScreenPopup(Context context, OnGoodScreenCallBack onGoodScreenCallBack) {
        super(context, R.layout.popup_good_screen);
        this.onGoodScreenCallBack = onGoodScreenCallBack;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        min.requestFocus();
        min.addTextChangedListener(new TextWatcherNumber(min));
        // max requests focus after min, so max ends up holding the focus request.
        max.requestFocus();
        max.addTextChangedListener(new TextWatcherNumber(max));
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_screen_confirm:
                // Checks run in order: empty min, empty max, then an unparseable value or min
                // above max, each with its own toast. Equal bounds such as 50 and 50 pass.
                if (TextUtils.isEmpty(min.getText().toString().trim())) {
                    UtilToast.show("请输入最低价");
                } else if (TextUtils.isEmpty(max.getText().toString().trim())) {
                    UtilToast.show("请输入最高价");
                } else if (!isNumber(min) || !isNumber(max) || Double.parseDouble(min.getText().toString().trim()) > Double.parseDouble(max.getText().toString().trim())) {
                    UtilToast.show("价格区间输入有误");
                } else {
                    try {
                        // The popup is dismissed before the callback, so its dismiss listener runs
                        // first. Any exception from the callback is ignored.
                        dismiss();
                        onGoodScreenCallBack.onGoodScreen(min.getText().toString().trim(), max.getText().toString().trim());
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.good_screen_reset:
                min.setText("");
                max.setText("");
                try {
                    onGoodScreenCallBack.onReset();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    public class TextWatcherNumber implements TextWatcher {
        private EditText editText;

        public TextWatcherNumber(EditText textView) {
            this.editText = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = editText.getText().toString();
            if (temp.length() == 1 && temp.equals("0"))
                editText.setText("");
            else if (temp.length() > 1 && temp.charAt(0) == '0')
                editText.setText(temp.substring(1, temp.length()));
        }
    }

    /**
     * Accepts any text that Double.parseDouble accepts after trimming.
     */
    private static boolean isNumber(EditText editText) {
        try {
            Double.parseDouble(editText.getText().toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the max field; GoodListTabView clears its focus when the popup is dismissed.
     */
    public EditText getEd(){
        return max;
    }
}
