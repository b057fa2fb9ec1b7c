// Stand-in for the unavailable com.zcx.helper library: the "get code" button. After a code was
// sent it is disabled and counts the seconds down, then shows its own text again.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppGetVerification extends TextView {

    private static final int SECONDS = 60;

    private CharSequence text;

    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                setText(left + "s");
                left--;
                postDelayed(this, 1000);
            } else {
                setText(text);
                setEnabled(true);
            }
        }
    };

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        if (isEnabled()) {
            text = getText();
        }
        removeCallbacks(tick);
        setEnabled(false);
        left = SECONDS;
        tick.run();
    }
}
