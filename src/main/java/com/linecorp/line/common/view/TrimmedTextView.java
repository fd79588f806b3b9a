/*
 * Shrinks the measured width of a text view to its widest rendered line plus horizontal padding,
 * keeping the height the superclass measured.
 */
package com.linecorp.line.common.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// Measures its width from the widest laid-out line instead of the full available width.
public final class TrimmedTextView extends AppCompatTextView {

    public TrimmedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scans every line of the layout and keeps the largest width; a layout with no lines yields 0.
     */
    private final double measureMaxLineWidth(Layout layout) {
        double maxWidth = 0.0d;
        int lineCount = layout.getLineCount();
        if (lineCount > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                maxWidth = Math.max(layout.getLineWidth(i), maxWidth);
                if (next >= lineCount) {
                    break;
                }
                i = next;
            }
        }
        return maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getLayout returns a layout built for this pass and getMeasuredHeight
        // holds the height to keep.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Rounding up avoids clipping a fractional width: a widest line of 120.3 px with 8 px
        // padding on each side gives 121 + 16 = 137.
        setMeasuredDimension((int) Math.ceil(measureMaxLineWidth(layout)) + (getPaddingRight() + getPaddingLeft()), getMeasuredHeight());
    }
}
