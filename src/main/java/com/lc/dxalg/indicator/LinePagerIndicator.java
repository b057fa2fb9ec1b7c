/*
 * Draws a line lineHeight tall at the bottom of its own view, between the bounds of the current
 * title and the next, interpolated by the swipe offset. CommonNavigator supplies the title views
 * after layout and forwards the pager events; each event stores position and offset and asks for a
 * redraw.
 */
package com.lc.dxalg.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the current tab title; it slides with the pager. The line spans
 * the whole title (MODE_MATCH_EDGE) or only its text (MODE_WRAP_CONTENT).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // The default height is 3dp in pixels; for example, a density of 2.0 gives 6px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the titles arrive or while the position is past them.
        if (titleViews.isEmpty() || position >= titleViews.size()) {
            return;
        }
        float[] current = bounds(titleViews.get(position));
        float[] next = position + 1 < titleViews.size() ? bounds(titleViews.get(position + 1)) : current;
        // Example: the current title spans 0 to 100, the next spans 100 to 220, and the offset is
        // 0.5, giving a line from 50 to 160. On the last title next equals current, so the line
        // stays put.
        lineRect.left = current[0] + (next[0] - current[0]) * positionOffset;
        lineRect.right = current[1] + (next[1] - current[1]) * positionOffset;
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        // The color is picked per page, and pages past the list reuse the last color: with two
        // colors, page 3 uses colors[1]. With no colors the line is opaque black.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(Math.min(position, colors.size() - 1)));
        canvas.drawRect(lineRect, paint);
    }

    /**
     * Left and right of the line under one title, by mode.
     */
    private float[] bounds(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            // The text width is measured with the title's own paint and then centred on the
            // title's midpoint, so the padding is left out.
            float width = text.getPaint().measureText(text.getText().toString());
            float center = (left + right) / 2;
            return new float[]{center - width / 2, center + width / 2};
        }
        return new float[]{left, right};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // During a swipe, onPageScrolled keeps position and offset current, so a selection that
        // arrives mid-swipe is ignored here.
        if (positionOffset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
