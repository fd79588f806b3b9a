/*
 * Watches RecyclerView scroll events to drive the fast scroller's handle animator and keep the
 * handle in step with the list. State changes are ignored for lists of 200 items or fewer.
 * Otherwise, moving from idle (0) to any non-idle state calls onScrollStarted on the handle
 * animator, and returning to idle calls onScrollStopped. Each scroll step repositions the handle
 * unless the user is dragging it, so list-driven updates don't fight the touch listener.
 */
package fastscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.line.media.picker.mode.fastscroller.FastScroller;

import java.util.ArrayList;

import animation.MaxSelectionResult;

public final class FastScrollerScrollListener extends RecyclerView.OnScrollListener {
    public final FastScroller scroller;
    /**
     * Last state seen by onScrollStateChanged; it starts idle (0), so the first non-idle state
     * counts as a start.
     */
    public int scrollState = 0;

    public FastScrollerScrollListener(FastScroller scroller) {
        // Allocation kept from the original; the list is never stored
        new ArrayList<>();
        this.scroller = scroller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        FastScroller scroller = this.scroller;
        // Returns before scrollState is updated, so for small lists the stored state keeps its
        // last value.
        if (scroller.recyclerView.getAdapter().getItemCount() <= 200) {
            return;
        }
        if (newState == 0 && this.scrollState != 0) {
            ViewProvider viewProvider = scroller.getViewProvider();
            if (viewProvider.getHandleAnimator() != null) {
                ((MaxSelectionResult) viewProvider.getHandleAnimator()).onScrollStopped();
            }
            if (viewProvider.getBubbleAnimator() != null) {
                viewProvider.getBubbleAnimator().getClass();
            }
        } else if (newState != 0 && this.scrollState == 0) {
            ViewProvider viewProvider = scroller.getViewProvider();
            if (viewProvider.getHandleAnimator() != null) {
                ((MaxSelectionResult) viewProvider.getHandleAnimator()).onScrollStarted();
            }
            if (viewProvider.getBubbleAnimator() != null) {
                viewProvider.getBubbleAnimator().getClass();
            }
        }
        this.scrollState = newState;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        FastScroller scroller = this.scroller;
        if (scroller.handle != null && !scroller.isDragging) {
            scroller.refreshHandle();
        }
    }
}
