// Stand-in for the unavailable com.zcx.helper library: a view that shows, once a second while it
// is attached, the time left of the CountDownService countdown named by its tag.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zcx.helper.service.CountDownService;
import com.zcx.helper.util.UtilTime;

public abstract class AppCountDown extends LinearLayout {

    private String tag;

    private boolean attached;

    private final UtilTime utilTime = new UtilTime() {
        @Override
        public void onConversion(String day, String hour, String min, String sec) {
            onTime(day, hour, min, sec);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (attached) {
                postDelayed(this, 1000);
            }
        }
    };

    public AppCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onTime(String day, String hour, String min, String sec);

    public void setTimerTag(String tag) {
        this.tag = tag;
        show();
    }

    private void show() {
        if (tag != null) {
            utilTime.loadMillisecond(UtilTime.DATE_HOUR_MINUTE_SECOND, CountDownService.remaining(tag));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
