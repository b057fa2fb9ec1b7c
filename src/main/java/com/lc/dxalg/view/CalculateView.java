/*
 * Provides a counter with plus and minus buttons and a number label. A tap parses the label as an
 * int and passes it to addNum or delNum on the callback. The callback decides the new value and
 * sets it back through setNumber. The add and minus click listeners can be detached and reattached
 * separately to disable either button.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

public class CalculateView extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so all CalculateView instances share one callback and the last call to
     * setOnCalculateCallBack wins.
     */
    public static OnCalculateCallBack onCalculateCallBack;


    private TextView number;

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.lc.dxalg.R.layout.view_calculate, this);
        number = (TextView) findViewById(com.lc.dxalg.R.id.calculate_number);
        findViewById(com.lc.dxalg.R.id.calculate_add).setOnClickListener(this);
        findViewById(com.lc.dxalg.R.id.calculate_minus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Text that is not a number, or an unset callback, throws inside the try block, and
            // the tap is ignored.
            int num = Integer.valueOf(number.getText().toString());
            switch (v.getId()) {
                case com.lc.dxalg.R.id.calculate_add:
                    onCalculateCallBack.addNum(num);
                    break;
                case com.lc.dxalg.R.id.calculate_minus:
                    onCalculateCallBack.delNum(num);
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void setNumber(String number) {
        this.number.setText(number);
    }

    public String getNubmer() {
        return this.number.getText().toString();
    }

    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        // Assigns the shared static field, not a per-view one.
        this.onCalculateCallBack = onCalculateCallBack;
    }

    public void setOnAddClickListener() {
        findViewById(com.lc.dxalg.R.id.calculate_add).setOnClickListener(this);
    }

    /**
     * Clearing the listener stops the add button from reaching onClick until setOnAddClickListener
     * reattaches it.
     */
    public void setOnAddClickNull() {
        findViewById(com.lc.dxalg.R.id.calculate_add).setOnClickListener(null);
    }

    public void setOnDelClickNull() {
        findViewById(com.lc.dxalg.R.id.calculate_minus).setOnClickListener(null);
    }

    public void setOnDelClickListener() {
        findViewById(com.lc.dxalg.R.id.calculate_minus).setOnClickListener(this);
    }

    public static abstract class OnCalculateCallBack {
        public abstract void addNum(int num);

        public abstract void delNum(int num);
    }
}
