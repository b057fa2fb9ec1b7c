/*
 * ScrollView that takes a gesture away from its children once the finger has moved vertically
 * farther than the system touch slop from where it went down.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyScrollview(Context context) {
        super(context);
        init(context);
    }

    private int downY;
    private int downX;
    private int mTouchSlop;

    private void init(Context context) {
        // Scaled touch slop for this context, the distance a move must exceed before it counts as
        // a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        try {
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    // Records the down position and still lets the base class see ACTION_DOWN, so
                    // its own scroll tracking starts with this touch.
                    break;

                case MotionEvent.ACTION_MOVE:

                    int moveY = (int) ev.getRawY();
                    // intercept vertical drags beyond the touch slop
                    if (Math.abs(moveY - downY) > mTouchSlop) {
                        // Example: with a slop of 16, a move 20 pixels up or down from the down
                        // point returns true and the children get a cancel; horizontal movement
                        // alone never intercepts here.
                        return true;
                    }

            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // On any exception the stack trace is printed and the base class decides.
            e.printStackTrace();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
