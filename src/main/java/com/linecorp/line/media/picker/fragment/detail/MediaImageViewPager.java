/*
 * A ViewPager that holds back page swipes while the user is working with decorations in an editor
 * page, and that can ignore touch entirely. ViewPager calls canScroll for the touched view when a
 * horizontal drag starts. Returning true tells the pager that a child takes the drag, so no page
 * swipe begins. For a DecorationView, the EditorController stored in its view tag decides this
 * from the touched and selected decorations. The disableScrollHorizontally flag is checked on
 * every touch event.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.media.editor.EditorController;
import app.editor.gesture.DecorationGestureHandler;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.lorlevik.R;

public class MediaImageViewPager extends ViewPager {

    /**
     * When true, the pager neither intercepts nor handles touch events. Every gesture goes to its
     * children, and swiping cannot change the page.
     */
    public boolean disableScrollHorizontally = false;

    public MediaImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // super.canScroll walks down the child views and calls this method for each one, so a
        // DecorationView nested inside a page is still checked here.
        if (v instanceof DecorationView) {
            EditorController controller = (EditorController) ((DecorationView) v).getTag(R.id.decoration_view_controller);
            if (controller != null) {
                DecorationGestureHandler dg = controller.gestureHandler;
                // With no gesture handler, or no touched decoration of type BaseDecoration, the
                // drag is left to the decoration view and the pager does not swipe.
                if (dg == null) {
                    return true;
                }
                MediaDecoration touchedDecoration = dg.touchedDecoration;
                if (touchedDecoration == null || !(touchedDecoration instanceof BaseDecoration)) {
                    return true;
                }
                // dx is the horizontal drag distance, and a positive value is a drag to the right.
                // That case checks the selected decoration against maxX, and a left drag checks it
                // against minX.
                if(dx > 0){
                    MediaDecoration selectDecoration = null;
                    // The selected decoration is read while holding the controller's monitor, so
                    // the read is consistent with any code that synchronises on the same
                    // controller.
                    synchronized (controller) {
                        selectDecoration = controller.selectedDecoration;
                    }
                    // A selected decoration keeps the drag only when its x offset lies farther
                    // than the decoration view's width from zero and its transform has not yet
                    // reached the limit on the drag side. Otherwise the default check decides.
                    if (selectDecoration != null && !(Math.abs(selectDecoration.transform.getX()) <= controller.decorationView.getWidth())) {
                        MergeMinMax2DTransform transform = selectDecoration.transform;
                        if (transform.x != transform.maxX) {
                            return true;
                        }
                    }
                }
                else {
                    MediaDecoration selectDecoration = null;
                    synchronized (controller) {
                        selectDecoration = controller.selectedDecoration;
                    }
                    if (selectDecoration != null && !(Math.abs(selectDecoration.transform.getX()) <= controller.decorationView.getWidth())) {
                        MergeMinMax2DTransform transform = selectDecoration.transform;
                        if (transform.x != transform.minX) {
                            return true;
                        }
                    }
                }
            }
        }
        // Also reached when the touched decoration is a BaseDecoration but none of the cases above
        // claims the drag.
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (disableScrollHorizontally) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (disableScrollHorizontally) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setDisableScrollHorizontally(boolean disableScrollHorizontally) {
        this.disableScrollHorizontally = disableScrollHorizontally;
    }
}
