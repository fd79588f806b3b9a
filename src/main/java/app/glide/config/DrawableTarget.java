/*
 * Glide result listener for drawables that moves both outcomes onto the main thread. i wraps the
 * drawable and flag in a ResourceReadyRunnable, which later calls onResourceReady. j posts the
 * GlideException with u_2. The callbacks therefore run after i or j return, never inside them.
 */
package app.glide.config;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import j7.h_2;

import com.bumptech.glide.load.engine.GlideException;

public final class DrawableTarget implements h_2<Drawable> {
    public final Function2<Drawable, Boolean, Unit> onResourceReady;
    public final Function1<GlideException, Unit> onLoadFailed;

    /**
     * Failures are routed to IgnoreResult, which does nothing with the exception.
     */
    public DrawableTarget(Function2<? super Drawable, ? super Boolean, Unit> onResourceReady) {
        this(onResourceReady, IgnoreResult.INSTANCE);
    }

    public DrawableTarget(Function2<? super Drawable, ? super Boolean, Unit> onResourceReady, Function1<? super GlideException, Unit> onLoadFailed) {
        // The unchecked casts only narrow the wildcard types. A callback that accepts a supertype
        // of Drawable or GlideException still accepts the exact argument it is given.
        this.onResourceReady = (Function2<Drawable, Boolean, Unit>) onResourceReady;
        this.onLoadFailed = (Function1<GlideException, Unit>) onLoadFailed;
    }

    @Override
    public void i(Drawable resource, boolean isFirstResource) {
        // A new main-looper Handler is created on each call, so i may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new ResourceReadyRunnable(this, resource, isFirstResource));
    }

    @Override
    public void j(GlideException error) {
        new Handler(Looper.getMainLooper()).post(new u_2(this, 14, error));
    }

    /**
     * No-op failure handler shared through INSTANCE. Arity 1 matches its single GlideException
     * parameter.
     */
    public static final class IgnoreResult extends Lambda<Unit> implements Function1<GlideException, Unit> {
        public static final IgnoreResult INSTANCE = new IgnoreResult(1);

        @Override
        public Unit invoke(GlideException ignored) {
            return Unit.INSTANCE;
        }

        public IgnoreResult(int arity) {
            super(arity);
        }
    }
}
