/*
 * Base for countdown displays that listen for a broadcast while attached to a window. The millis
 * extra of each received intent is converted by UtilTime into day, hour, minute and second strings
 * and handed to the subclass's onTime. Attaching registers the receiver and shows all zeros;
 * detaching unregisters it.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zcx.helper.receiver.AppReceiver;
import com.zcx.helper.util.UtilTime;

public abstract class CountDownView extends LinearLayout {
    public class CountDownReceiver extends AppReceiver {
        private UtilTime utilTime = new UtilTime() {
            @Override
            public void onConversion(String day, String hour, String min, String sec) {
                CountDownView.this.onTime(day, hour, min, sec);
            }
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0.
            long millis = intent.getLongExtra("millis", 0);
            utilTime.loadMillisecond(UtilTime.DATE_HOUR_MINUTE_SECOND, millis);
        }
    }

    private CountDownReceiver receiver = new CountDownReceiver();

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is paired with the unregister in onDetachedFromWindow; the action to
        // match comes from receiver.createAction().
        getContext().registerReceiver(receiver, new IntentFilter(receiver.createAction()));

        // Shows zeros until the first broadcast arrives.
        onTime("00", "00", "00", "00");
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public abstract void onTime(String day, String hour, String min, String sec);
}
