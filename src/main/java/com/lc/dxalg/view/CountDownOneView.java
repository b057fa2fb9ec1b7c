/*
 * Countdown display that fills four text fields, from day to second, each time the CountDownView
 * base calls onTime. The base drives it from broadcasts and resets it to zeros when it is
 * attached.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lc.dxalg.R;

public class CountDownOneView extends CountDownView {
    private TextView day, hour, minute, second;

    public CountDownOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count_down_one, this);

        day = (TextView) findViewById(R.id.count_down_two_day);
        hour = (TextView) findViewById(R.id.count_down_two_hour);
        minute = (TextView) findViewById(R.id.count_down_two_minute);
        second = (TextView) findViewById(R.id.count_down_two_second);
    }

    /**
     * The parameters shadow the fields, so this. picks the TextViews; each string is shown as
     * given.
     */
    @Override
    public void onTime(String day, String hour, String minute, String second) {
        this.day.setText(day);
        this.hour.setText(hour);
        this.minute.setText(minute);
        this.second.setText(second);
    }
}
