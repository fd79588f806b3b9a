/*
 * Fast-scroll bar for a RecyclerView, built from a draggable handle view and a label bubble inside
 * this LinearLayout. refreshHandle maps the list's current scroll offset to a handle position.
 * scrollToFraction goes the other way: it turns a 0-to-1 fraction into an adapter position and
 * pixel offset, and takes the bubble text from the adapter when that adapter is a LabelFormatter.
 * Both directions share one ScrollState measured from the first visible child, so rows are taken
 * to be of equal height. Neither direction does anything until setRecyclerView has attached a
 * list.
 */
package com.linecorp.line.media.picker.mode.fastscroller;

import animation.MaxSelectionResult;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.lorlevik.R;

import app.media.graphics.BubbleAnimator;

import fastscroll.FastScrollerScrollListener;
import fastscroll.FastScrollerTouchListener;
import fastscroll.FastScrollerViews;
import fastscroll.LabelFormatter;
import fastscroll.ViewProvider;

public class FastScroller extends LinearLayout {

    /**
     * Added to the RecyclerView in setRecyclerView and built with a reference to this scroller.
     */
    public final FastScrollerScrollListener scrollListener = new FastScrollerScrollListener(this);
    public ViewProvider viewProvider;
    /**
     * Cleared when window focus is lost; while true, onLayout leaves the handle where it is.
     */
    public boolean isDragging;
    public LabelFormatter labelProvider;
    public View bubbleLayout;
    public View handle;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public TextView bubbleText;
    /**
     * Items per row: the GridLayoutManager span count, or 1 for other layout managers. It is used
     * to turn item counts and positions into rows.
     */
    public int spanCount = 1;
    public final ScrollState scrollState = new ScrollState();
    public int orientation;

    public int bubbleColor;
    public int handleColor;
    public int bubbleTextAppearance;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setClipChildren(false);
        // -1 means no tint. The setters only store the value and invalidate; a tint is applied
        // only when setViewProvider next runs, which is why these are set before the constructor's
        // call.
        this.bubbleColor = -1;
        this.handleColor = -1;
        this.setViewProvider(new FastScrollerViews());
    }

    /**
     * 외부에서 setRecyclerViewPosition 을 호출하기 위한 접근자
     */
    public static void scrollToFraction(FastScroller scroller, float position) {
        scroller.setRecyclerViewPosition(position);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus ends any drag. The drag flag is cleared and, when labels are in use, the
        // bubble is hidden and the handle animator is told the drag ended.
        if (!hasWindowFocus) {
            this.isDragging = false;
            if (this.labelProvider != null) {
                ViewProvider provider = this.viewProvider;
                if (provider.getBubbleAnimator() != null) {
                    ((BubbleAnimator)provider.getBubbleAnimator()).hide();
                }

                if (provider.getHandleAnimator() != null) {
                    ((MaxSelectionResult)provider.getHandleAnimator()).onDragEnded();
                }
            }
        }

    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // The caller's orientation is kept, and the layout uses the other axis: a horizontal (0)
        // scroller stacks its children vertically (1), and the reverse.
        int newOrientation = orientation == 0 ? 1 : 0;
        super.setOrientation(newOrientation);
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        this.invalidate();
    }

    public void setHandleColor(int handleColor) {
        this.handleColor = handleColor;
        this.invalidate();
    }

    public void setBubbleTextAppearance(int bubbleTextAppearance) {
        this.bubbleTextAppearance = bubbleTextAppearance;
        this.invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Labels are shown only when the adapter itself implements LabelFormatter, so the adapter
        // must already be set when this is called.
        if (recyclerView.getAdapter() instanceof LabelFormatter) {
            this.labelProvider = (LabelFormatter)this.recyclerView.getAdapter();
        }

        this.recyclerView.addOnScrollListener(this.scrollListener);
        // The span count is read from this layout manager now and read again on every size change
        // in onLayout.
        this.layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            this.spanCount = gridLayoutManager.getSpanCount();
        } else {
            this.spanCount = 1;
        }
    }

    public void setViewProvider(ViewProvider viewProvider) {
        // Any earlier handle and bubble are removed so that the fresh views below are the only
        // children.
        this.removeAllViews();
        this.viewProvider = viewProvider;
        viewProvider.scroller = this;
        FastScrollerViews defaultProvider = (FastScrollerViews)viewProvider;
        this.bubbleLayout = defaultProvider.bubbleView = LayoutInflater.from(defaultProvider.scroller.getContext()).inflate(R.layout.media_picker_fastscroll_textview, this, false);
        defaultProvider.handleView = new View(defaultProvider.scroller.getContext());
        Drawable handleDrawable = ContextCompat.getDrawable(defaultProvider.scroller.getContext(), R.drawable.gallery_img_scroll_handle);

        InsetDrawable insetDrawable = new InsetDrawable(handleDrawable, 0);
        defaultProvider.handleView.setBackground(insetDrawable);

        // With orientation 1 the handle is clickable-width wide and handle-height tall; otherwise
        // the two sizes swap. During construction orientation is still 0, so the second case
        // applies.
        int handleWidth = defaultProvider.scroller.getContext().getResources().getDimensionPixelSize(
                defaultProvider.scroller.orientation == 1 ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int handleHeight = defaultProvider.scroller.getContext().getResources().getDimensionPixelSize(
                defaultProvider.scroller.orientation == 1 ? R.dimen.fastscroll__handle_height : R.dimen.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(handleWidth, handleHeight);
        defaultProvider.handleView.setLayoutParams(layoutParams);
        defaultProvider.handleView.setVisibility(View.INVISIBLE);
        this.handle = defaultProvider.handleView;
        this.bubbleText = (TextView)defaultProvider.bubbleView;
        this.addView(this.bubbleLayout);
        this.addView(this.handle);
        // Touches on the handle are passed to a FastScrollerTouchListener bound to this scroller.
        this.handle.setOnTouchListener(new FastScrollerTouchListener(this));
        Drawable background;
        if (this.bubbleColor != -1) {
            int bubbleBackColor = this.bubbleColor;
            View bubble = this.bubbleText;
            background = bubble.getBackground();
            if (background != null) {
                // mutate() keeps the tint from reaching other drawables that share the same loaded
                // state.
                DrawableCompat.setTint(background.mutate(), bubbleBackColor);
                bubble.setBackground(background);
            }
        }

        if (this.handleColor != -1) {
            int handleBackColor = this.handleColor;
            View handle = this.handle;
            background = handle.getBackground();
            if (background != null) {
                DrawableCompat.setTint(background.mutate(), handleBackColor);
                handle.setBackground(background);
            }
        }

        if (this.bubbleTextAppearance != -1) {
            this.bubbleText.setTextAppearance(this.bubbleTextAppearance);
        }

    }

    public ViewProvider getViewProvider() {
        return this.viewProvider;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a real size change outside a drag refreshes the handle, so a layout pass during a
        // drag does not move it.
        if (!this.isInEditMode() && changed && this.handle != null && !this.isDragging) {
            if (this.layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                this.spanCount = gridLayoutManager.getSpanCount();
            } else {
                this.spanCount = 1;
            }
            this.refreshHandle();
        }

    }

    /**
     * Handle 의 위치를 갱신
     */
    public final void refreshHandle() {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            // Rows are rounded up: 10 items with span 3 give 4 rows.
            int rowCount = (int)Math.ceil((double)this.recyclerView.getAdapter().getItemCount() / (double)this.spanCount);
            ScrollState scrollState = this.scrollState;
            this.fillScrollState(scrollState);
            // Total scrollable distance: paddings plus all rows minus the visible height. For
            // example, 40 rows of 100 px with no padding in a 1000 px list give 3000.
            int space = this.recyclerView.getPaddingTop() + rowCount * scrollState.rowHeight + this.recyclerView.getPaddingBottom() - this.recyclerView.getHeight();
            // Current offset estimated from the first visible row. For example, rowIndex 5,
            // rowHeight 100 and rowOffset -30 give 530, plus this view's top padding.
            int firstRowOffset = this.getPaddingTop() + scrollState.rowIndex * scrollState.rowHeight - scrollState.rowOffset;
            int availableScrollBarHeight = this.getAvailableScrollBarHeight();
            // If the list fits (space not positive) or the offset is negative, the handle stays
            // where it was.
            if (space > 0 && firstRowOffset >= 0) {
                // The fraction of the range is scaled to the free track: 530/3000 of a 900 px
                // track puts the handle at 159.
                int y = (int)(availableScrollBarHeight * ((float)firstRowOffset / (float)space));
                this.handle.setY((float)y);
                // The bubble is centred vertically on the handle.
                this.bubbleLayout.setY((float)(y + this.handle.getHeight() / 2 - this.bubbleLayout.getHeight() / 2));
            }
        }
    }

    /**
     * RecyclerView 를 이동하고 팝업 text 를 갱신.
     */
    private void setRecyclerViewPosition(float position) {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            int rowCount = (int) Math.ceil((double)this.recyclerView.getAdapter().getItemCount() / (double) this.spanCount);
            // Any fling is stopped first so it cannot carry on past the jump.
            this.recyclerView.stopScroll();
            ScrollState scrollState = this.scrollState;
            this.fillScrollState(scrollState);
            int contentHeight = rowCount * scrollState.rowHeight;
            int scrollRange = this.recyclerView.getPaddingTop() + contentHeight + this.recyclerView.getPaddingBottom() - this.recyclerView.getHeight();
            // For example, position 0.51 of a 3000 px range gives 1530. With span 3 and rowHeight
            // 100, that is item 3*1530/100 = 45, shifted up by 30 px.
            int scrollOffset = (int)(position * (float)scrollRange);
            int itemPosition = this.spanCount * scrollOffset / scrollState.rowHeight;
            int itemOffset = -(scrollOffset % scrollState.rowHeight);
            ((LinearLayoutManager)this.layoutManager).scrollToPositionWithOffset(itemPosition, itemOffset);
            if (this.labelProvider != null && this.bubbleText != null) {
                // The bubble shows the adapter's label for the item just scrolled to.
                this.bubbleText.setText(this.labelProvider.format(itemPosition));
            }
        }
    }

    public final void fillScrollState(ScrollState outScrollState) {
        // Callers check the adapter first. The state is left unchanged when there are no items,
        // this view has no children, or the list has no child yet.
        int itemCount = this.recyclerView.getAdapter().getItemCount();
        View referenceView = this.recyclerView.getChildAt(0);
        if (itemCount != 0 && this.getChildCount() != 0 && referenceView != null) {
            RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(referenceView);
            int firstRowAdapterIndex = -1;

            if (viewHolder != null) {
                firstRowAdapterIndex = viewHolder.getLayoutPosition();
            }

            // Integer division gives the row: layout position 7 with span 3 is row 2.
            int firstRowVisibleIndex = firstRowAdapterIndex / this.spanCount;
            // Row height is the first child's height plus its top and bottom decorations.
            int rowHeight = this.layoutManager.getTopDecorationHeight(referenceView) + referenceView.getHeight() + this.layoutManager.getBottomDecorationHeight(referenceView);
            outScrollState.rowIndex = firstRowVisibleIndex;
            // Top edge of the row including its decoration; it is negative when the row is partly
            // scrolled off, for example -30.
            outScrollState.rowOffset = referenceView.getTop() - this.layoutManager.getTopDecorationHeight(referenceView);
            outScrollState.rowHeight = rowHeight;
        }

    }

    /**
     * Length of track the handle's top can move over, so the whole handle stays inside this view.
     */
    public int getAvailableScrollBarHeight() {
        return this.getHeight() - this.handle.getHeight();
    }

    /**
     * Measurement of the first visible row, reused between calls. fillScrollState writes it, and
     * refreshHandle and setRecyclerViewPosition read it.
     */
    public static final class ScrollState {
        // 첫번째 RecyclerView 에서 보여지는 첫번째 세로열(Row)의 index
        public int rowIndex;
        // 첫번째 RecyclerView 세로열(Row)이 어느 먼큼 아래에 위치해 있는가
        public int rowOffset;
        // 세로열(Row) 하나의 높이
        public int rowHeight;
    }
}
