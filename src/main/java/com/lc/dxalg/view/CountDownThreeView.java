/*
 * Countdown display on the AppCountDown base that shows hours, minutes and seconds; the day
 * argument of onTime is not displayed.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.view.AppCountDown;

public class CountDownThreeView extends AppCountDown {
    private TextView hour1, min1, sec1;
    private TextView day1, day2, hour2, min2, sec2;

    public CountDownThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count_down_three, this);

        hour1 = (TextView) findViewById(R.id.count_down_three_hour1);
        min1 = (TextView) findViewById(R.id.count_down_three_min1);
        sec1 = (TextView) findViewById(R.id.count_down_three_sec1);
    }

    /**
     * Called by the base with each time part as a string; each call replaces the text set before.
     */
    @Override
    public void onTime(String day, String hour, String min, String sec) {
        hour1.setText(hour);
        min1.setText(min);
        sec1.setText(sec);
    }
}
