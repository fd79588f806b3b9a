/*
 * Replays one recorded scroll gesture. It holds the queuing listener and copies of both events
 * with their distances, and when run it hands them to whatever listener the queuing listener holds
 * at that moment.
 */
package app.gesture;

import android.view.MotionEvent;

import app.doodle.TouchHandler;

import kotlin.jvm.internal.Intrinsics;

// Forwards a queued scroll to the owner's listener, if one is set.
public final class ScrollEventRunnable implements Runnable {
    public final GestureListener.QueuingGestureListener owner;
    public final MotionEvent firstEvent;
    public final MotionEvent secondEvent;
    public final float distanceX;
    public final float distanceY;

    public ScrollEventRunnable(GestureListener.QueuingGestureListener owner, MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        this.owner = owner;
        this.firstEvent = firstEvent;
        this.secondEvent = secondEvent;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    @Override
    public final void run() {
        GestureListener.QueuingGestureListener owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The listener is looked up at run time. If none is set, the recorded scroll is dropped
        // and run does nothing.
        TouchHandler touchHandler = owner.listener;
        if (touchHandler != null) {
            MotionEvent firstEvent = this.firstEvent;
            Intrinsics.checkNotNullExpressionValue(firstEvent, "event1");
            MotionEvent secondEvent = this.secondEvent;
            Intrinsics.checkNotNullExpressionValue(secondEvent, "event2");
            // The value returned by onScroll is ignored.
            touchHandler.onScroll(firstEvent, secondEvent, this.distanceX, this.distanceY);
        }
    }
}
