/*
 * Lays out two full-height children one above the other and shifts both by a single offset. An
 * offset of 0 shows the first child, and an offset of minus the height shows the second.
 * Interception starts a drag only when the finger moves vertically past the slop toward the other
 * panel and nothing under it can still scroll that way. onTouchEvent then clamps the offset and
 * lays the children out again. On release, moveTo animates or jumps to the status chosen by the
 * drag distance. It sets status and notifies the listener at once, before any animation ends.
 */
package com.lc.dxalg.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two stacked panels, each as tall as this layout: the front panel (first child) and the details
 * panel (second child) below it. Pulling up at the bottom of the front panel, or smoothOpen,
 * brings the details up (OPEN); pulling down at the top of the details takes them away again
 * (CLOSE). Each change of status is reported to the listener.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Share of the height a drag must pass to switch panels.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    /**
     * Length of moveTo's slide in milliseconds.
     */
    private static final long DURATION = 300;

    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    /**
     * Top of the first panel relative to this layout, kept within [-height, 0]: 0 means the front
     * panel is fully shown and -height means the details fully cover the layout.
     */
    private float offset;
    /**
     * Where the gesture went down; startDrag moves downY to the point where a drag begins, so the
     * offset follows the finger from there without a jump.
     */
    private float downX, downY;
    /**
     * Offset when the current drag began; on release, offset minus this is the distance that
     * decides whether panels switch.
     */
    private float startOffset;
    /**
     * True from the moment startDrag accepts a gesture until its UP or CANCEL; onLayout checks it
     * so it doesn't snap the offset while the finger holds the panels.
     */
    private boolean dragging;
    private int touchSlop;
    /**
     * Slide animation last started by moveTo; moveTo cancels it before starting another, so two
     * animations never write the offset at once.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Smallest finger movement in pixels that the platform treats as a scroll rather than a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Passing false jumps straight to the details without animating; moveTo also jumps when the
     * layout has no height yet.
     */
    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly this layout's size, so each panel fills the whole
        // layout whatever its own layout params ask for.
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When OPEN and nothing is moving the panels, the offset is re-pinned to the current
        // height, so after a resize from 800 to 1000 pixels the details stay fully shown instead
        // of sitting at -800.
        if (status == Status.OPEN && (animator == null || !animator.isRunning()) && !dragging) {
            offset = -getHeight();
        }
        int top = (int) offset;
        // Only the first two children are placed, the second directly below the first: with offset
        // -300 and height 1000, the tops are -300 and 700.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A new gesture clears any drag left from the previous one.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once startDrag returns true, the following MOVE events come to this layout's
                // onTouchEvent instead of the child.
                return startDrag(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Taking the DOWN keeps MOVE events coming here when no child consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // startDrag is also tried here because, when no child took the touch, interception
                // never sees the MOVE.
                if (dragging || startDrag(ev)) {
                    // Example with height 1000: startOffset 0 and the finger 250 up gives -250;
                    // 1200 up is clamped to -1000; a downward pull while CLOSE is clamped to 0.
                    offset = Math.max(-getHeight(), Math.min(0, startOffset + ev.getY() - downY));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = offset - startOffset;
                    Status target = status;
                    // With height 1000 the threshold is 200: moved -250 goes to OPEN, while moved
                    // -150 keeps the current status and animates back to where the drag began.
                    if (Math.abs(moved) > getHeight() * SWITCH_PERCENT) {
                        target = moved < 0 ? Status.OPEN : Status.CLOSE;
                    }
                    moveTo(target, true);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a drag once the finger has moved vertically toward the other panel and the panel
     * under it can't scroll that way any more.
     */
    private boolean startDrag(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        float dy = ev.getY() - downY;
        // The move must pass the slop and be more vertical than horizontal, so sideways swipes
        // stay with the children.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
            // While CLOSE, the front panel is checked for content further down and the finger must
            // move up; while OPEN, the details panel is checked for content further up and the
            // finger must move down.
            View panel = getChildAt(status == Status.CLOSE ? 0 : 1);
            int direction = status == Status.CLOSE ? 1 : -1;
            boolean towardOther = status == Status.CLOSE ? dy < 0 : dy > 0;
            // The y is shifted into the panel's coordinates by subtracting its top; x needs no
            // shift because the panels start at left 0.
            if (towardOther && !canScroll(panel, direction, ev.getX(), ev.getY() - panel.getTop())) {
                dragging = true;
                downY = ev.getY();
                startOffset = offset;
                return true;
            }
        }
        return false;
    }

    private void moveTo(final Status target, boolean smooth) {
        float end = target == Status.OPEN ? -getHeight() : 0;
        if (animator != null) {
            animator.cancel();
        }
        // With no height yet, the end point is not known in pixels, so the offset is set directly.
        if (smooth && getHeight() > 0) {
            // Starting from the current offset lets a release halfway through continue from where
            // the finger left the panels.
            animator = ValueAnimator.ofFloat(offset, end);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (Float) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.start();
        } else {
            offset = end;
            requestLayout();
        }
        // The listener fires only on a real change, so calling smoothOpen while already OPEN just
        // settles the panels without a report.
        if (status != target) {
            status = target;
            if (listener != null) {
                listener.onStatucChanged(target);
            }
        }
    }

    /**
     * Whether a view under the point, or the panel itself, can still scroll in that direction
     * (1 = content further down, -1 = content further up).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        // The search is depth-first: the view itself, then each visible child that contains the
        // point.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScroll(child, direction, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }
}
