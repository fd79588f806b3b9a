/*
 * Horizontal row of colour swatches read from a colour array resource, drawn as filled circles
 * that the user taps to pick a brush colour. Layout is computed while drawing: onDraw walks one
 * rectangle along the row and stores a copy of each item's bounds in itemRects. onTouchEvent then
 * hit-tests a lifted finger against those stored rectangles. selectItem records the index, reports
 * the colour to the listener, empties itemRects and redraws, so a tap can only select after at
 * least one draw since the last selection.
 */
package com.linecorp.line.media.picker.fragment.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;

public class ColorSelectView extends View {
    public final int[] colors;
    public final Drawable selectedDotDrawable;
    public final Drawable whiteSelectedDotDrawable;
    /**
     * Any swatch after the first whose colour equals this one gets the highlight ring.
     */
    public final int referenceColor;
    public final RectF itemBounds;
    public final Paint fillPaint;
    public final Paint selectedBorderPaint;
    public final Paint highlightBorderPaint;
    public final Paint itemBackgroundPaint;
    public final Rect dotBounds;
    /**
     * Filled only by onDraw and replaced with an empty list in selectItem. Its indexes match
     * positions in colors.
     */
    public ArrayList<RectF> itemRects;
    /**
     * -1 means that nothing is selected.
     */
    public int selectedIndex;
    public ColorSelectListener colorSelectListener;
    public final float circleRadius;
    public final float circleOffset;
    public final float itemWidth;
    public final float itemHeight;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.colors = this.getResources().getIntArray(R.array.media_picker_edit_colors);
        this.selectedDotDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.gallery_doodle_img_palette_bdot);
        this.whiteSelectedDotDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.gallery_doodle_img_palette_wdot);
        this.circleRadius = this.getResources().getDimension(R.dimen.doodle_color_circle_radius);
        this.circleOffset = this.getResources().getDimension(R.dimen.doodle_color_circle_offset);
        this.itemWidth = this.getResources().getDimension(R.dimen.doodle_color_circle_bg_width);
        this.itemHeight = this.getResources().getDimension(R.dimen.doodle_color_circle_bg_height);
        this.referenceColor = this.getResources().getColor(R.color.media_picker_edit_color_02);
        this.selectedIndex = -1;
        this.itemBackgroundPaint = new Paint();
        this.itemBackgroundPaint.setAntiAlias(true);
        this.itemBackgroundPaint.setStyle(Paint.Style.FILL);
        this.itemBackgroundPaint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        float borderWidth = this.getResources().getDimension(R.dimen.doodle_color_circle_border_width);
        this.selectedBorderPaint = new Paint();
        this.selectedBorderPaint.setAntiAlias(true);
        this.selectedBorderPaint.setStyle(Paint.Style.STROKE);
        this.selectedBorderPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.media_picker_color_select_view_border));
        this.selectedBorderPaint.setStrokeWidth(borderWidth);
        this.highlightBorderPaint = new Paint();
        this.highlightBorderPaint.setAntiAlias(true);
        this.highlightBorderPaint.setStyle(Paint.Style.STROKE);
        this.highlightBorderPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.linegray650));
        this.highlightBorderPaint.setStrokeWidth(borderWidth);
        this.dotBounds = new Rect();
        this.itemRects = new ArrayList<>();
        this.itemBounds = new RectF();
    }

    /**
     * The listener is called without a null check whenever index lies within colors, so a listener
     * must be set before an in-range selection. An out-of-range index is still stored but reports
     * nothing.
     */
    public final void selectItem(int index) {
        this.selectedIndex = index;
        if (index > -1 && index < this.colors.length) {
            this.colorSelectListener.onColorSelected(this.colors[index]);
        }

        this.itemRects = new ArrayList<>();
        this.invalidate();
    }

    public Integer getSelectedColor() {
        return this.selectedIndex == -1 ? -1 : this.colors[this.selectedIndex];
    }

    public int getSelectedColorIndex() {
        return this.selectedIndex;
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        this.colorSelectListener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The row starts at twice the left padding, and item sizes and the gap are truncated to
        // whole pixels. For example, left padding 10, width 40.6 and offset 8.9 place items at
        // 20–60, 68–108 and 116–156.
        this.itemBounds.left = (float)(this.getPaddingLeft() * 2);
        float top = (float)this.getPaddingTop();
        this.itemBounds.top = top;
        float width = (float)((int)this.itemWidth);
        this.itemBounds.right = this.itemBounds.left + width;
        this.itemBounds.bottom = top + (float)((int)this.itemHeight);

        // itemBounds walks from item to item; a copy of each position is kept for hit testing
        for(int i = 0; i < this.colors.length; ++i) {
            this.itemRects.add(new RectF(this.itemBounds));
            canvas.drawRect(this.itemBounds, this.itemBackgroundPaint);
            int color = this.colors[i];
            Paint circlePaint = this.fillPaint;
            circlePaint.setColor(color);
            float cx = this.itemBounds.centerX();
            float cy = this.itemBounds.centerY();
            float radius = this.circleRadius;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The first swatch always gets the selected-border ring. Later swatches get the
            // highlight ring only when their colour equals referenceColor.
            if (i == 0) {
                canvas.drawCircle(cx, cy, radius, this.selectedBorderPaint);
            } else if (color == this.referenceColor) {
                canvas.drawCircle(cx, cy, radius, this.highlightBorderPaint);
            }

            if (i == this.selectedIndex) {
                Drawable dotDrawable = this.selectedDotDrawable;
                // The dot is centred on the circle using its intrinsic size. Halving uses integer
                // division, so for an odd width such as 15 the dot spans cx-7 to cx+8.
                this.dotBounds.left = (int)(cx - (float)(dotDrawable.getIntrinsicWidth() / 2));
                this.dotBounds.top = (int)(cy - (float)(dotDrawable.getIntrinsicHeight() / 2));
                this.dotBounds.right = this.dotBounds.left + dotDrawable.getIntrinsicWidth();
                this.dotBounds.bottom = this.dotBounds.top + dotDrawable.getIntrinsicHeight();
                // A swatch exactly equal to Color.BLACK gets the white dot; every other colour
                // gets selectedDotDrawable.
                if (this.colors[i] == Color.BLACK) {
                    Drawable whiteDotDrawable = this.whiteSelectedDotDrawable;
                    whiteDotDrawable.setBounds(this.dotBounds);
                    whiteDotDrawable.draw(canvas);
                } else {
                    dotDrawable.setBounds(this.dotBounds);
                    dotDrawable.draw(canvas);
                }
            }

            if (i == this.colors.length - 1) {
                this.itemBounds.left = this.itemBounds.right;
            } else {
                this.itemBounds.left = this.itemBounds.right + (float)((int)this.circleOffset);
            }

            this.itemBounds.right = this.itemBounds.left + width;
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Consuming DOWN is what
        // lets the view receive the rest of the gesture.
        switch(event.getAction()) {
            case 0:
                this.setSelected(true);
                return true;
            case 1:
                this.setSelected(false);
                // Without a listener, a tap selects nothing. selectItem replaces itemRects with an
                // empty list, so the loop stops after the first matching rectangle.
                if (this.colorSelectListener != null) {
                    for(int i = 0; i < this.itemRects.size(); ++i) {
                        RectF itemRect = this.itemRects.get(i);
                        if (itemRect.contains(event.getX(), event.getY())) {
                            this.selectItem(i);
                        }
                    }
                }

                return true;
            case 2:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Returns (itemWidth + circleOffset) * (selectedIndex + 2) - circleOffset. That is the right
     * edge of item selectedIndex + 1 if the row began at x = 0 with no padding. For example, width
     * 40, offset 8 and index 0 give 48 * 2 - 8 = 88. With nothing selected (-1), the result is
     * itemWidth alone.
     */
    public float getSelectedItemEndXCoordinate() {
        float itemCount = (float)(this.selectedIndex + 2);
        return (this.itemWidth + this.circleOffset) * itemCount - this.circleOffset;
    }

    /**
     * Receives the colour value itself, not its index.
     */
    public interface ColorSelectListener {
        void onColorSelected(int color);
    }
}
