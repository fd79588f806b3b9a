/*
 * Bottom-sheet behavior that decides, gesture by gesture, whether the sheet should take a drag
 * away from its child. A down event records the start point and clears the moved flags. Later move
 * events compare the distance travelled against the platform touch slop. When isHorizontalDrag is
 * set, a clear sideways move gives the gesture up; otherwise canDragUp and canDragDown choose
 * which vertical directions count. The sheet moves only through touches it intercepts here,
 * because it refuses to start nested scrolling.
 */
package com.linecorp.line.media.picker.fragment.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class StickerBottomSheetBehavior extends BottomSheetBehavior {

    public int initialX;
    public int initialY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; a move must exceed it (or twice it
     * sideways) before it counts as a drag.
     */
    public final int touchSlop;
    /**
     * Selects the horizontal-mode checks in onInterceptTouchEvent; this class only reads it.
     */
    public boolean isHorizontalDrag;
    public boolean isVerticalMoved;
    public boolean isHorizontalMoved;
    /**
     * canDragUp and canDragDown limit which vertical directions the non-horizontal mode may claim;
     * the constructor sets both to true.
     */
    public boolean canDragUp;
    public boolean canDragDown;

    /**
     * This field is separate from the inherited isDraggable() method that guards all interception.
     * It defaults to false, and while false the non-horizontal move test never intercepts.
     */
    public boolean isDraggable;


    public StickerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        canDragUp = true;
        canDragDown = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(event, "event");
        // The base behavior is still fed every event so it keeps its own gesture tracking, but its
        // return value is ignored.
        super.onInterceptTouchEvent(parent, child, event);
        // While isDraggable() is false nothing is intercepted and no gesture state is recorded.
        if (!isDraggable()) {
            return false;
        } else {
            boolean result = false;
            switch(event.getActionMasked()) {
                // ACTION_DOWN (0): store the start point and reset the per-gesture moved flags, so
                // the next gesture is judged afresh.
                case 0:
                    this.initialX = (int)event.getX();
                    this.initialY = (int)event.getY();
                    this.isVerticalMoved = false;
                    this.isHorizontalMoved = false;
                    break;
                // ACTION_MOVE (2); up, cancel and other actions are not matched and leave the
                // result false.
                case 2:
                    // Once a vertical drag has started, keep intercepting until the next ACTION_DOWN.
                    if (!this.isVerticalMoved) {
                        int touchSlop;
                        if (this.isHorizontalDrag) {
                            // A horizontal move past twice the slop gives the gesture away for good.
                            touchSlop = this.touchSlop;
                            boolean isHorizontal = Math.abs(this.initialX - (int)event.getX()) > touchSlop * 2;
                            // With a slop of 8 px, a 17 px sideways move marks the gesture
                            // horizontal, while a 9 px vertical move counts as vertical.
                            boolean isVertical = Math.abs(this.initialY - (int)event.getY()) > touchSlop;
                            if (isHorizontal) {
                                this.isHorizontalMoved = true;
                            }

                            if (this.isHorizontalMoved) {
                                result = false;
                                break;
                            }

                            // The gesture is intercepted only once vertical travel passes the
                            // slop, and no horizontal move has been seen in it.
                            this.isVerticalMoved = isVertical;
                            result = this.isVerticalMoved;
                            break;
                        } else {
                            touchSlop = this.touchSlop;
                            // Positive initialY minus current Y means an upward move. For example,
                            // start 300, now 290, slop 8 gives 10 > 8, so the sheet intercepts if
                            // canDragUp is set. A downward move needs the difference below -8 and
                            // canDragDown set.
                            if (!((this.isDraggable && this.canDragUp && this.initialY - (int)event.getY() > touchSlop) || (this.isDraggable && this.canDragDown && this.initialY - (int)event.getY() < -touchSlop))) {
                                break;
                            }
                        }
                    }
                    // Reached when a vertical drag was already detected earlier in the gesture, or
                    // when the non-horizontal test just passed.
                    result = true;
            }

            return result;
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Nested scrolling never moves the sheet.
        return false;
    }
}
