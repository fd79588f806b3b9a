/*
 * ViewPager that refuses leftward swipes while its last page is current, so the user cannot drag
 * past the end. Both interception and touch handling pass through one filter, which records the
 * down position and relies on pageCount having been set from outside.
 */
package com.linecorp.line.media.picker.fragment.sticker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class UnableToScrollLastPageViewPager extends ViewPager {
    /**
     * Must be set by the owner; shouldHandleTouch treats index pageCount - 1 as the last page.
     */
    public int pageCount;

    public float downX;

    public UnableToScrollLastPageViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return this.shouldHandleTouch(event) ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return this.shouldHandleTouch(event) ? super.onTouchEvent(event) : false;
    }

    // Ignores a leftward drag while the last page is shown.
    public final boolean shouldHandleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            return true;
        } else {
            // For example, downX 200 and now 150 on the last page gives -50, so the move is
            // dropped. Non-move actions, rightward moves and moves on any other page pass through.
            return event.getAction() != MotionEvent.ACTION_MOVE || !(event.getX() - this.downX < 0.0F) || this.getCurrentItem() != this.pageCount - 1;
        }
    }
}
