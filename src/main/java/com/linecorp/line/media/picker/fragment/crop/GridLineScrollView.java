/*
 * Shows a scrollable line grid with a fixed indicator line across its centre, and reports how far
 * through the grid the centre sits as a fraction from 0 to 1. The constructor picks a horizontal
 * or vertical inner scroller from a styled attribute and stacks a 1 dp indicator line over it.
 * Each inner scroller pads itself by half its own size so both ends of the grid can reach the
 * centre. It maps its fraction to a scroll offset on layout and on setPosition, and turns each
 * scroll back into a fraction for the registered listener.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

import c3.g_2;

import com.linecorp.lorlevik.R;

import picker.PickerStyleable;


public final class GridLineScrollView extends FrameLayout {

    /**
     * Starts invisible; setCurrentPositionVisibility shows or hides it, and it keeps its space in
     * the layout in both states.
     */
    public final View gridLine;
    /**
     * Set through setOnScrollChangeListener and read by both inner scrollers, which cast it to
     * MediaCropView, so only a MediaCropView can be registered here.
     */
    public OnScrollChangeListener scrollListener;
    /**
     * Always one of the two inner scrollers, both of which implement ScrollPosition;
     * getScrollPercentage relies on this when it casts.
     */
    public final FrameLayout scrollContent;

    public interface OnScrollChangeListener {
    }

    /**
     * Position is a fraction from 0 to 1 of the scrolled content, and implementations clamp values
     * outside that range.
     */
    public interface ScrollPosition {
        float getPosition();

        void setPosition(float f);
    }

    public GridLineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new View(context);
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> typedValueCache = g_2.a;
        // The line colour comes from a colour resource.
        view.setBackgroundColor(g_2.b_2.a(resources, R.color.linegreen, null));
        view.setVisibility(View.INVISIBLE);
        this.gridLine = view;
        TypedArray array = context.obtainStyledAttributes(attrs, PickerStyleable.GRID_LINE_SCROLL_VIEW);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr\u2026dLineScrollView\n        )");
        // Attribute index 0 chooses the scroller: 0 for horizontal, anything else for vertical.
        // Indexes 2, 4, 3 and 1 give the left, top, right and bottom padding.
        int orientation = array.getInt(0, 0);
        // 1 dp in pixels, truncated: 2 px at density 2.0, and also 2 px at density 2.75.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
        int paddingLeft = array.getDimensionPixelSize(2, 0);
        int paddingTop = array.getDimensionPixelSize(4, 0);
        int paddingRight = array.getDimensionPixelSize(3, 0);
        int paddingBottom = array.getDimensionPixelSize(1, 0);
        FrameLayout layout;
        if (orientation == 0) {
            layout = new HorizontalScroll(context);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            // The vertical line is centred horizontally. The top and bottom margins keep it
            // inside the same padding as the scroll content.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, paddingTop, 0, paddingBottom);
            this.gridLine.setLayoutParams(params);
        } else {
            layout = new VerticalScroll(context);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineWidth);
            // The horizontal line is centred vertically. The side margins match the
            // content padding.
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(paddingLeft, 0, paddingRight, 0);
            this.gridLine.setLayoutParams(params);
        }
        // The padding is set on the scroller, but its onMeasure later replaces the padding along
        // the scroll axis with half its size, so only the cross-axis values from the attributes
        // remain.
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The line is added after the scroller, so it draws on top of the grid.
        addView(layout);
        addView(this.gridLine);
        array.recycle();
        this.scrollContent = layout;
    }

    public final float getScrollPercentage() {
        // Returns the stored fraction, e.g. 0.5 until the user scrolls or setPosition is called.
        return ((ScrollPosition) this.scrollContent).getPosition();
    }

    public final void setCurrentPositionVisibility(boolean visible) {
        this.gridLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setOnScrollChangeListener(OnScrollChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.scrollListener = listener;
    }

    public final class HorizontalScroll extends HorizontalScrollView implements ScrollPosition {

        public final FrameLayout content;
        /**
         * Starts at 0.5, the middle of the content.
         */
        public float position = 0.5f;
        /**
         * Becomes true after the first layout; until then setPosition only stores the value and
         * onLayout applies it.
         */
        public boolean laidOut;

        public HorizontalScroll(Context context) {
            super(context, null, 0);
            Intrinsics.checkNotNullParameter(context, "context");
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            setClipToPadding(false);
            setHorizontalScrollBarEnabled(false);
            setHorizontalFadingEdgeEnabled(true);
            setFadingEdgeLength((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72.0f, displayMetrics));
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLineView gridLineView = new GridLineView(context, null, 0);
            gridLineView.setDrawDirection(GridLineView.Direction.HORIZONTAL);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            gridLineView.setLayoutParams(layoutParams);
            frameLayout.addView(gridLineView);
            addView(frameLayout);
            this.content = frameLayout;
        }

        @Override
        public final float getPosition() {
            return this.position;
        }

        @Override
        public final void setPosition(float f2) {
            // Clamps to 0..1, so -0.2 becomes 0 and 1.5 becomes 1.
            if (f2 < 0.0f) {
                f2 = 0.0f;
            } else if (f2 > 1.0f) {
                f2 = 1.0f;
            }
            this.position = f2;
            if (this.laidOut) {
                // With half-width padding on each side, scrolling by width times position puts
                // that point of the content under the centre line; for example, width 2000 and
                // 0.25 give scroll x 500.
                scrollTo((int) (this.content.getWidth() * this.position), getScrollY());
            }
        }

        @Override
        public final void onLayout(boolean changed, int l2, int t2, int r2, int b2) {
            super.onLayout(changed, l2, t2, r2, b2);
            this.laidOut = true;
            // Re-applies the stored position after every layout, so a size change keeps the same
            // fraction under the line.
            scrollTo((int) (this.content.getWidth() * this.position), getScrollY());
        }

        @Override
        public final float getLeftFadingEdgeStrength() {
            return 1.0f;
        }

        /**
         * Because isPaddingOffsetRequired returns true, these offsets extend the drawing area over
         * the padding, so the 72 dp fades sit at the view's outer edges.
         */
        @Override
        public final int getLeftPaddingOffset() {
            return -getPaddingLeft();
        }

        @Override
        public final float getRightFadingEdgeStrength() {
            return 1.0f;
        }

        @Override
        public final int getRightPaddingOffset() {
            return getPaddingRight();
        }

        @Override
        public final boolean isPaddingOffsetRequired() {
            return true;
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Half the measured width, e.g. 540 for a 1080 px wide view. Padding is reset only
            // when it differs, which avoids setting the same padding again on each measure.
            int halfWidth = View.MeasureSpec.getSize(getMeasuredWidth()) / 2;
            if (getPaddingLeft() != halfWidth || getPaddingRight() != halfWidth) {
                setPadding(halfWidth, getPaddingTop(), halfWidth, getPaddingBottom());
            }
        }

        @Override
        public final void onScrollChanged(int l2, int t2, int oldl, int oldt) {
            super.onScrollChanged(l2, t2, oldl, oldt);
            // The inverse of the scroll mapping: scroll x 500 over content 2000 wide gives 0.25.
            // The fraction is then passed to the listener together with the outer view.
            this.position = ((float) l2) / this.content.getWidth();
            GridLineScrollView.OnScrollChangeListener onScrollChangeListener = GridLineScrollView.this.scrollListener;
            if (onScrollChangeListener != null) {
                ((MediaCropView) onScrollChangeListener).onScrollChanged(GridLineScrollView.this, this.position);
            }
        }
    }

    public final class VerticalScroll extends ScrollView implements ScrollPosition {

        public final FrameLayout content;
        public boolean laidOut;
        public float position = 0.5f;

        public VerticalScroll(Context context) {
            super(context, null, 0);
            Intrinsics.checkNotNullParameter(context, "context");
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            setClipToPadding(false);
            setVerticalScrollBarEnabled(false);
            setVerticalFadingEdgeEnabled(true);
            setFadingEdgeLength((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72.0f, displayMetrics));
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLineView gridLineView = new GridLineView(context, null, 0);
            gridLineView.setDrawDirection(GridLineView.Direction.VERTICAL);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            gridLineView.setLayoutParams(layoutParams);
            frameLayout.addView(gridLineView);
            addView(frameLayout);
            this.content = frameLayout;
        }

        @Override
        public final float getPosition() {
            return this.position;
        }

        @Override
        public final void setPosition(float f2) {
            if (f2 < 0.0f) {
                f2 = 0.0f;
            } else if (f2 > 1.0f) {
                f2 = 1.0f;
            }
            this.position = f2;
            if (this.laidOut) {
                // The vertical axis is inverted, so position 1 is the top of the content: height
                // 1000 and position 0.75 give scroll y 250.
                scrollTo(getScrollX(), (int) ((1.0f - this.position) * this.content.getHeight()));
            }
        }

        @Override
        public final void onLayout(boolean changed, int l2, int t2, int r2, int b2) {
            super.onLayout(changed, l2, t2, r2, b2);
            this.laidOut = true;
            scrollTo(getScrollX(), (int) ((1.0f - this.position) * this.content.getHeight()));
        }

        @Override
        public final float getBottomFadingEdgeStrength() {
            return 1.0f;
        }

        @Override
        public final int getBottomPaddingOffset() {
            return getPaddingBottom();
        }

        @Override
        public final float getTopFadingEdgeStrength() {
            return 1.0f;
        }

        /**
         * The top and bottom offsets work like the horizontal ones, letting the vertical fades
         * span the padding.
         */
        @Override
        public final int getTopPaddingOffset() {
            return -getPaddingTop();
        }

        @Override
        public final boolean isPaddingOffsetRequired() {
            return true;
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Half the measured height becomes the top and bottom padding, so either end of the
            // content can scroll to the centre line.
            int halfHeight = View.MeasureSpec.getSize(getMeasuredHeight()) / 2;
            if (getPaddingTop() != halfHeight || getPaddingBottom() != halfHeight) {
                setPadding(getPaddingLeft(), halfHeight, getPaddingRight(), halfHeight);
            }
        }

        @Override
        public final void onScrollChanged(int l2, int t2, int oldl, int oldt) {
            super.onScrollChanged(l2, t2, oldl, oldt);
            // The inverse of the vertical mapping: scroll y 250 over content 1000 high gives 1 -
            // 0.25 = 0.75.
            this.position = 1.0f - (((float) t2) / this.content.getHeight());
            GridLineScrollView.OnScrollChangeListener onScrollChangeListener = GridLineScrollView.this.scrollListener;
            if (onScrollChangeListener != null) {
                ((MediaCropView) onScrollChangeListener).onScrollChanged(GridLineScrollView.this, this.position);
            }
        }
    }
}
