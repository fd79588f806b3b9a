/*
 * Connects a Drawable's redraw and animation callbacks to an EglRenderer. Invalidation asks the
 * renderer for a new frame. Scheduled animation steps run on the main thread's Handler.
 * Invalidation does nothing until setRenderer has supplied a renderer.
 */
package com.linecorp.line.media.editor.decoration.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import egl.render.EglRenderer;

public final class DecorationCallback implements Drawable.Callback
{
    private EglRenderer renderer;
    private final Handler handler = new Handler( Looper.getMainLooper() );

    public final void setRenderer( EglRenderer renderer )
    {
        this.renderer = renderer;
    }

    @Override
    public void invalidateDrawable( Drawable who )
    {
        if ( renderer != null )
        {
            renderer.requestRender();
        }
    }

    @Override
    public void scheduleDrawable( Drawable who, Runnable what, long when )
    {
        // The when argument is an uptimeMillis timestamp, so subtracting the current uptime gives
        // a relative delay; for example when=1500 at uptime 1000 posts the step after 500 ms.
        long delay = when - SystemClock.uptimeMillis();
        handler.postDelayed( what, delay );
    }

    @Override
    public void unscheduleDrawable( Drawable who, Runnable what )
    {
        handler.removeCallbacks( what );
    }
}
