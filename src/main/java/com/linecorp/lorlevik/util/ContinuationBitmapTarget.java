/*
 * Bridges a Glide load into a suspended coroutine: a ready bitmap, or a bitmap rendered from the
 * error drawable, resumes the continuation, while a failure without an error drawable cancels it.
 * Both resume paths go through deliverBitmap, and clearing the load leaves the continuation
 * untouched.
 */
package com.linecorp.lorlevik.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resume a continuation when the bitmap is available
 */
public final class ContinuationBitmapTarget extends CustomTarget<Bitmap> {
    private final CancellableContinuation<Bitmap> continuation;

    public ContinuationBitmapTarget(final CancellableContinuation<? super Bitmap> continuation) {
        super();

        Intrinsics.checkNotNullParameter(continuation, "continuation");
        // The cast narrows the wildcard type so the bitmap can be passed to resumeWith.
        this.continuation = (CancellableContinuation<Bitmap>) continuation;
    }

    private final void deliverBitmap(final Bitmap bitmap) {
        // Skips resuming once the continuation is no longer active, such as after cancellation or
        // an earlier resume, since resuming an already resumed continuation throws.
        if (continuation.isActive()) {
            continuation.resumeWith(bitmap);
        }
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        // A failure with no error drawable cancels the continuation; otherwise the error drawable,
        // drawn at its intrinsic size, becomes the result.
        if (errorDrawable == null) {
            continuation.cancel(null);
            return;
        }
        deliverBitmap(DrawableKt.toBitmap(errorDrawable, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight(), null));
    }

    @Override
    public void onLoadCleared(final Drawable placeholder) {
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        deliverBitmap(resource);
    }
}
