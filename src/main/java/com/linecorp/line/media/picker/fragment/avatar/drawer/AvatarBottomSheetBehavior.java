/*
 * Supplies a bottom-sheet behavior for a LinearLayout sheet inside a CoordinatorLayout. Both touch
 * overrides pass the parent, child and event straight to the material library's
 * BottomSheetBehavior and return its answer, so dragging and interception work as in the base
 * class.
 */
package com.linecorp.line.media.picker.fragment.avatar.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AvatarBottomSheetBehavior extends BottomSheetBehavior<LinearLayout> {

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in layout
     * XML.
     */
    public AvatarBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child,
                           @NonNull MotionEvent event) {
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child,
                           final @NonNull MotionEvent event) {
        return super.onTouchEvent(parent, child, event);
    }
}
