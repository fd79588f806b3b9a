/*
 * Connects an Android Drawable's callbacks to a GL renderer and the main thread. Invalidation asks
 * the renderer for one frame. Scheduling and unscheduling post or remove runnables on a
 * main-looper Handler. When no renderer is set, invalidations are dropped.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.glrender.EglRenderer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DrawableCallback implements Drawable.Callback {
    /**
     * Bound to the main looper, so every scheduled runnable runs on the UI thread, whichever
     * thread called scheduleDrawable.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * May stay null.
     */
    public EglRenderer renderer;

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");

        EglRenderer listener = this.renderer;

        if (listener != null) {
           // Requests exactly one frame for each invalidation.
           listener.requestFrames(1);

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        // The drawable's "when" is an uptimeMillis timestamp, so it becomes a relative delay:
        // when=5000 at uptime 4800 gives 200 ms. A time already past gives a negative delay, which
        // Handler treats as zero.
        long time = when - SystemClock.uptimeMillis();

        handler.postDelayed(runnable, time);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        // Removes every pending post of this runnable on the handler, whatever drawable asked.
        handler.removeCallbacks(runnable);
    }

}
