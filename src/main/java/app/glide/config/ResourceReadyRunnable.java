/*
 * Carries a loaded drawable and its isFirstResource flag from DrawableTarget.i to the main thread,
 * then hands both to the target's onResourceReady.
 */
package app.glide.config;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceReadyRunnable implements Runnable {
    public final DrawableTarget target;
    public final Drawable resource;
    public final boolean isFirstResource;

    public ResourceReadyRunnable(DrawableTarget target, Drawable resource, boolean isFirstResource) {
        this.target = target;
        this.resource = resource;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final void run() {
        var target = this.target;
        var resource = this.resource;

        // These checks run only when the main thread executes run, not when the runnable is
        // posted.
        Intrinsics.checkNotNullParameter(target, "this$0");
        Intrinsics.checkNotNullParameter(resource, "$resource");

        target.onResourceReady.invoke(resource, isFirstResource);
    }
}
