/*
 * Draws a crop ruler: a center marker line plus evenly spaced ticks that mirror each other on both
 * sides of the view's center, along the bottom edge when horizontal or along the right edge when
 * vertical. The constructor converts every size from dp to pixels once. onMeasure sizes the view
 * from those pixel values so the tick run fits along its long side, and onDraw reads the same
 * fields to place the marks. setDrawDirection changes the axis that both onMeasure and onDraw
 * branch on, then requests a redraw.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/**
 * 자르기 Grid Line 뷰
 */
public final class GridLineView extends View {
    /**
     * Direction used until setDrawDirection is called.
     */
    private static final Direction DEFAULT_DIRECTION;
    /**
     * Total ticks across both sides; onDraw draws tickCount / 2 per side, so an odd count loses
     * one tick (31 gives 15 per side).
     */
    private int tickCount;
    /**
     * Every majorInterval-th tick counted outward from the center uses the major paint; zero or a
     * negative value turns major ticks off.
     */
    private int majorInterval;
    /**
     * Shared by the center marker and the minor ticks; onDraw sets its color and stroke again
     * before each use.
     */
    private final Paint linePaint;
    private final Paint majorLinePaint;
    private Direction drawDirection;
    private float lineWidth;
    private float arrowLength;
    private float majorLineWidth;
    private float tickLength;
    private float tickSpacing;
    private int arrowColor;
    private int minorColor;
    private int majorColor;

    static {
        new Companion((DefaultConstructorMarker) null);
        DEFAULT_DIRECTION = Direction.HORIZONTAL;
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.linePaint = new Paint();
        this.majorLinePaint = new Paint();
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // All lengths are stored in pixels for the current screen density, so later arithmetic
        // needs no conversion.
        this.lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, displayMetrics);
        this.arrowLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F, displayMetrics);
        this.majorLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, displayMetrics);
        this.tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, displayMetrics);
        this.tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, displayMetrics);
        this.arrowColor = Color.WHITE;
        this.minorColor = 1728053247;
        this.majorColor = Color.WHITE;
        this.tickCount = 30;
        this.majorInterval = 5;
        this.drawDirection = DEFAULT_DIRECTION;
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 resets defStyleAttr
    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float centerX = (float) this.getWidth() / 2.0F;
        float centerY = (float) this.getHeight() / 2.0F;
        float bottom = (float) this.getHeight();
        float right = (float) this.getWidth();
        // The marker is drawn first, while linePaint still has the arrow color and lineWidth; the
        // paint is reconfigured for minor ticks right after.
        this.linePaint.setColor(this.arrowColor);
        this.linePaint.setStrokeWidth(this.lineWidth);
        switch (this.drawDirection) {
            case HORIZONTAL:
                // Vertical marker at the horizontal center, rising arrowLength from the bottom
                // edge.
                canvas.drawLine(centerX, bottom, centerX, bottom - this.arrowLength, this.linePaint);
                break;
            case VERTICAL:
                // Horizontal marker at the vertical center, reaching arrowLength inward from the
                // right edge.
                canvas.drawLine(right, centerY, right - this.arrowLength, centerY, this.linePaint);
        }

        this.linePaint.setColor(this.minorColor);
        // Minor ticks take majorLineWidth, not lineWidth, so both tick kinds have the same
        // thickness.
        this.linePaint.setStrokeWidth(this.majorLineWidth);
        this.majorLinePaint.setColor(this.majorColor);
        this.majorLinePaint.setStrokeWidth(this.majorLineWidth);
        int count = this.tickCount;
        // With the default 30 ticks, range is 15, so ticks sit at center ± 1..15 tick spacings.
        int range = count / 2;
        switch (this.drawDirection) {
            case HORIZONTAL:
                if (1 <= range) {
                    int index = 1;

                    while (true) {
                        float leftTopOffSet = centerX - (float) index * this.tickSpacing;
                        float rightBottomOffset = centerX + (float) index * this.tickSpacing;
                        Paint paint;
                        // With majorInterval 5, indexes 5, 10 and 15 use the major paint and the
                        // rest use linePaint.
                        if (this.majorInterval > 0 && index % this.majorInterval == 0) {
                            paint = this.majorLinePaint;
                        } else {
                            paint = this.linePaint;
                        }

                        // Both mirrored ticks are drawn in the same pass, rising tickLength from
                        // the bottom edge.
                        canvas.drawLine(leftTopOffSet, bottom, leftTopOffSet, bottom - this.tickLength, paint);
                        canvas.drawLine(rightBottomOffset, bottom, rightBottomOffset, bottom - this.tickLength, paint);
                        // Each branch returns after its last tick, so control never reaches the
                        // next case.
                        if (index == range) {
                            return;
                        }

                        ++index;
                    }
                } else {
                    return;
                }
            case VERTICAL:
                if (1 <= range) {
                    int index = 1;

                    while (true) {
                        float leftTopOffSet = centerY - (float) index * this.tickSpacing;
                        float rightBottomOffset = centerY + (float) index * this.tickSpacing;
                        Paint paint;
                        if (this.majorInterval > 0 && index % this.majorInterval == 0) {
                            paint = this.majorLinePaint;
                        } else {
                            paint = this.linePaint;
                        }

                        canvas.drawLine(right, leftTopOffSet, right - this.tickLength, leftTopOffSet, paint);
                        canvas.drawLine(right, rightBottomOffset, right - this.tickLength, rightBottomOffset, paint);
                        if (index == range) {
                            return;
                        }

                        ++index;
                    }
                } else {
                    return;
                }
            default:
        }
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Long side fits every tick: 30 × 11dp + 1dp = 331dp, so the outermost ticks (165dp from
        // center) land half a dp inside each edge.
        int width = (int) ((float) this.tickCount * this.tickSpacing + this.majorLineWidth);
        int height;
        switch (this.drawDirection) {
            case HORIZONTAL:
                // Short side fits the taller of the marker (32dp) and a tick (12dp).
                height = (int) Math.max(this.arrowLength, this.tickLength);
                break;
            case VERTICAL:
                // Vertical swaps the axes: the tick run becomes the height and the short side
                // becomes the width.
                height = width;
                width = (int) Math.max(this.arrowLength, this.tickLength);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The parent's measure specs are not consulted; the size comes only from the fields.
        this.setMeasuredDimension(width, height);
    }

    public final void setDrawDirection(Direction drawDirection) {
        Intrinsics.checkNotNullParameter(drawDirection, "drawDirection");
        this.drawDirection = drawDirection;
        // Only a redraw is requested.
        this.invalidate();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Selects the axis along which ticks are laid out.
     */
    public static enum Direction {
        HORIZONTAL,
        VERTICAL;

        private Direction() {
        }
    }
}
