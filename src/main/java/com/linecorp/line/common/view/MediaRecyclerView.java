/*
 * A RecyclerView that notifies a picker callback to clear its selection on every move event it
 * dispatches. It records the Y coordinate of each event in lastTouchY, and the touch is then
 * handled as usual by RecyclerView.
 */
package com.linecorp.line.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaPickerCallbacks;

import facade.PickerItem;

public final class MediaRecyclerView extends RecyclerView {
    public MediaPickerCallbacks<PickerItem> facadeListener;
    public float lastTouchY;

    public MediaRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            canScrollVertically((int) (this.lastTouchY - motionEvent.getY()));
            MediaPickerCallbacks<PickerItem> mediaPickerCallbacks = this.facadeListener;
            if (mediaPickerCallbacks != null) {
                // Called for each move event of a drag, not once per gesture, and skipped while no
                // listener is set.
                mediaPickerCallbacks.onSelectionCleared();
            }
        }
        // Updated for every action, not only moves, so it always holds the previous event's Y.
        this.lastTouchY = motionEvent.getY();
        return super.dispatchTouchEvent(motionEvent);
    }

    public final MediaPickerCallbacks<PickerItem> getFacadeListener() {
        return this.facadeListener;
    }

    public final void setFacadeListener(MediaPickerCallbacks<PickerItem> facadeListener) {
        this.facadeListener = facadeListener;
    }
}
