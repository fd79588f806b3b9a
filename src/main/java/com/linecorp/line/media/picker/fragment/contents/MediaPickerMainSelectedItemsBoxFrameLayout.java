/*
 * Lets an outside listener observe each touch event that reaches this frame before normal
 * dispatch, even events a child later consumes.
 */
package com.linecorp.line.media.picker.fragment.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * For main selected items box
 */
public final class MediaPickerMainSelectedItemsBoxFrameLayout extends FrameLayout {

    @Nullable
    public OnDispatchTouchEventListener dispatchTouchEventListener;

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(@NonNull MotionEvent event);
    }

    public MediaPickerMainSelectedItemsBoxFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        // Null events skip the listener but still go to the superclass.
        if (event != null) {
            OnDispatchTouchEventListener listener = dispatchTouchEventListener;
            if (listener != null) {
                listener.onDispatchTouchEvent(event);
            }
        }
        // The listener cannot change the result; dispatch returns whatever FrameLayout decides.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setDispatchTouchEventListener(final @NonNull OnDispatchTouchEventListener listener) {
        this.dispatchTouchEventListener = listener;
    }
}
