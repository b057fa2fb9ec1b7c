/*
 * Rewraps a TextView's text at character level, so that each line fits the width inside its
 * padding. The split is done during measuring, and only once the view has both an exact size and a
 * laid-out width and height. The original line breaks are kept, and one is added wherever the
 * running width of the characters would pass the available width.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    /**
     * When false, onMeasure leaves the text unchanged.
     */
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Splits only when both measure specs are EXACTLY and the view already has a non-zero
        // width and height, since autoSplitText needs the real width.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec
                .getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0
                && mEnabled) {
            String newText = autoSplitText(this);
            // An empty result leaves the current text in place.
            if (!TextUtils.isEmpty(newText)) {
                setText(newText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fits the text one character at a time against the view's inner width and returns it with the
     * extra breaks added. Carriage returns are dropped, and the text is split on its own newlines.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText()
                .toString();
        final Paint tvPaint = tv.getPaint();
        final float textWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        String[] rawTextLines = rawText.replaceAll("\r", "")
                .split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            // A line that already fits is copied unchanged.
            if (tvPaint.measureText(rawTextLine) <= textWidth) {
                sbNewText.append(rawTextLine);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // Example with an inner width of 100 and characters 30 wide each: the running
                    // widths are 30, 60 and 90, which are appended, while 120 triggers a break.
                    // The second condition lets a single character wider than the whole line still
                    // be placed.
                    if (lineWidth <= textWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping back makes the loop handle the character that did not fit
                        // again, now at the start of the new line with the width reset.
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }
        // Every line got a trailing newline, so the last one is removed unless the raw text itself
        // ended with a newline.
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
