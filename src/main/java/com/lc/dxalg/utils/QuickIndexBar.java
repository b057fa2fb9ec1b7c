/*
 * Splits the view's height into 27 equal cells, one per label, and draws each label centred in its
 * cell. A touch maps its y position to a cell. touchIndex keeps the last reported cell, so a drag
 * reports only when the cell changes. Any action other than down or move, such as up or cancel,
 * resets touchIndex to -1, so touching the same letter again reports it once more.
 */
package com.lc.dxalg.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index "#", A to Z. Touching or dragging over a letter reports it once per
 * change.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnLetterChangeListener onLetterChangeListener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) LETTERS.length;
        // For example, 20 px cells in a 30 px wide bar give min(14, 24), so the text is 14 px.
        paint.setTextSize(Math.min(cellHeight * 0.7f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // ascent is negative and descent positive, so taking off half their sum puts the
            // glyph's middle on the cell centre.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px cells, y = 105 gives index 5, "E". The int cast truncates toward
                // zero, so y between -20 and 0 still gives 0, "#". A y below the bar gives 27 or
                // more, which the range check drops.
                int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            default:
                touchIndex = -1;
                break;
        }
        // Returning true on down keeps the following move events coming to this view.
        return true;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
