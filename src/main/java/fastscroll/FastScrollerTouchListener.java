/*
 * Turns touches on the fast scroller into list positions. DOWN and MOVE are consumed only when the
 * adapter has more than 200 items and the scroller has window focus. Each such event marks the
 * scroller as dragging, converts the touch coordinate into a 0..1 fraction of the track and
 * scrolls the list there. DOWN also starts the drag animations when a label provider is set, and
 * UP clears the dragging flag and ends them. While isDragging is true, the scroll listener stops
 * repositioning the handle.
 */
package fastscroll;

import android.view.MotionEvent;
import android.view.View;

import com.linecorp.line.media.picker.mode.fastscroller.FastScroller;

import animation.MaxSelectionResult;
import app.media.graphics.BubbleAnimator;

public final class FastScrollerTouchListener implements View.OnTouchListener {
    public final FastScroller scroller;

    public FastScrollerTouchListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FastScroller scroller = this.scroller;
        // This runs before any action check, so the parent stops intercepting even for events this
        // method then declines.
        scroller.requestDisallowInterceptTouchEvent(true);
        // DOWN, MOVE and UP are handled; any other action is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging is handled only when the adapter's item count exceeds 200; otherwise the touch
            // falls through.
            if (scroller.recyclerView.getAdapter().getItemCount() > 200) {
                if (!scroller.hasWindowFocus()) {
                    return false;
                }
                if (scroller.labelProvider != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    ViewProvider viewProvider = scroller.viewProvider;
                    if (viewProvider.getHandleAnimator() != null) {
                        ((MaxSelectionResult) viewProvider.getHandleAnimator()).onDragStarted();
                    }
                    if (viewProvider.getBubbleAnimator() != null) {
                        ((BubbleAnimator) viewProvider.getBubbleAnimator()).onDragStarted();
                    }
                }
                scroller.isDragging = true;
                float offset;
                int trackSize;
                int handleSize;
                float trackSize2;
                // Orientation 1 tracks the vertical axis, anything else the horizontal one
                if (scroller.orientation == 1) {
                    float rawY = event.getRawY();
                    int[] location = new int[2];
                    location[0] = 0;
                    View handle = scroller.handle;
                    // getLocationInWindow overwrites both array entries, so the handle position
                    // seeded here is replaced by the parent's position in the window.
                    location[1] = (int) handle.getY();
                    ((View) handle.getParent()).getLocationInWindow(location);
                    offset = (float) location[1];
                    trackSize = scroller.getHeight();
                    handleSize = scroller.handle.getHeight();
                    // This is the touch position relative to the parent's top, less half the
                    // handle height (integer division), so the handle's centre follows the finger.
                    trackSize2 = rawY - (offset + handleSize / 2);
                } else {
                    float rawX = event.getRawX();
                    int[] location = new int[2];
                    View handle = scroller.handle;
                    location[0] = (int) handle.getX();
                    location[1] = 0;
                    ((View) handle.getParent()).getLocationInWindow(location);
                    offset = (float) location[0];
                    trackSize = scroller.getWidth();
                    handleSize = scroller.handle.getWidth();
                    trackSize2 = rawX - (offset + handleSize / 2);
                }
                // The offset is clamped to 0..1 over the travel range trackSize - handleSize. For
                // example, a 1000px track, a 100px handle and a touch 500px below the parent's top
                // give (500 - 50) / 900 = 0.5.
                float min = Math.min(Math.max(0.0f, trackSize2 / (trackSize - handleSize)), 1.0f);
                scroller.refreshHandle();
                FastScroller.scrollToFraction(scroller, min);
                return true;
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // UP is consumed whatever the item count, and clearing the flag lets onScrolled resume
            // moving the handle.
            scroller.isDragging = false;
            if (scroller.labelProvider != null) {
                ViewProvider viewProvider = scroller.viewProvider;
                if (viewProvider.getHandleAnimator() != null) {
                    ((MaxSelectionResult) viewProvider.getHandleAnimator()).onDragEnded();
                }
                if (viewProvider.getBubbleAnimator() != null) {
                    ((BubbleAnimator) viewProvider.getBubbleAnimator()).onDragEnded();
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
