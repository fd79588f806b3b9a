/*
 * Glide bitmap transformation that shrinks the source toward the requested output size, scaled
 * further by downsampleFactor, then blurs the smaller copy with RenderScript's intrinsic blur.
 * transform runs computeScale, then downscale, then blurBitmap; radius and downsampleFactor drive
 * every step and also define equality, hash and the disk cache key.
 */
package com.linecorp.lorlevik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Blurs bitmaps with RenderScript.
 */
public final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Blur radius passed to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25.
     */
    private final float radius;
    /**
     * Multiplies the size reduction from computeScale: 1 keeps the output-size fit, 0.5 halves
     * that width and height again.
     */
    private final float downsampleFactor;
    /**
     * Used to create the RenderScript context.
     */
    private final Context appContext;

    public BlurTransformation(final Context context, final float radius, final float downsampleFactor) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        this.radius = radius;
        this.downsampleFactor = downsampleFactor;

        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // Keeping the application context avoids holding on to the passed-in Context, such as an
        // activity, for as long as this transformation lives.
        this.appContext = applicationContext;
    }

    public BlurTransformation(final Context context, final float radius, final float scale, final int defaultsMask,
                              final DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 2 of defaultsMask replaces radius with 25 and bit 4
        // replaces scale with 1; for mask 6 both defaults apply and the passed values are ignored.
        this(context, (defaultsMask & 2) != 0 ? 25.0f : radius, (defaultsMask & 4) != 0 ? 1.0f : scale);
    }

    private final Bitmap blurBitmap(final Bitmap bitmap, final Context context, final float radius) {
        // The input allocation and the final copyTo both use this bitmap, so it is source and
        // destination; the separate output allocation keeps the blur from reading pixels it has
        // already overwritten.
        final Bitmap result = Bitmap.createBitmap(bitmap);

        RenderScript r = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;

        try {
            r = RenderScript.create(context);

            tmpIn = Allocation.createFromBitmap(r, result, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Intrinsics.checkNotNullExpressionValue(tmpIn, "input");
            tmpOut = Allocation.createTyped(r, tmpIn.getType());
            // U8_4 matches the four-byte ARGB_8888 pixels that downscale produces.
            theIntrinsic = ScriptIntrinsicBlur.create(r, Element.U8_4(r));
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(result);
        } finally {
            if (theIntrinsic != null) {
                theIntrinsic.destroy();
            }

            if (tmpOut != null) {
                tmpOut.destroy();
            }

            if (tmpIn != null) {
                tmpIn.destroy();
            }

            // Only this context is destroyed, not every context in the process (releaseAllContexts
            // would take the one a blur on another thread is using). From API 23 create() hands
            // out the process's shared context, which destroy() leaves alive for the next blur.
            if (r != null) {
                r.destroy();
            }
        }

        Intrinsics.checkNotNullExpressionValue(result, "Bitmap.createBitmap(this\u2026        }\n        }\n    }");
        return result;
    }

    private final float computeScale(final Bitmap bitmap, final float x, final float y) {
        // Takes the larger of the width and height ratios; a 1000x500 bitmap with a 200x200 target
        // gives max(5, 2.5) = 5.
        return Math.max((float) bitmap.getWidth() / x, (float) bitmap.getHeight() / y);
    }

    private final Bitmap downscale(final Bitmap bitmap, final BitmapPool pool, final float scale, final float targetScale) {
        // Continuing that example with downsampleFactor 1, scaleRatio is 1/5 = 0.2 and the pooled
        // bitmap is 200x100; the int casts truncate toward zero.
        final float scaleRatio = scale / targetScale;
        final Bitmap newBitmap = pool.get(
                (int) ((float) bitmap.getWidth() * scaleRatio),
                (int) ((float) bitmap.getHeight() * scaleRatio),
                Bitmap.Config.ARGB_8888
        );
        Intrinsics.checkNotNullExpressionValue(newBitmap, "pool.get(newWidth, newHe\u2026 Bitmap.Config.ARGB_8888)");
        // FILTER_BITMAP_FLAG smooths the scaled drawing.
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        final Canvas canvas = new Canvas(newBitmap);
        // Scaling the canvas makes drawing at the origin fill the new bitmap with the whole source
        // shrunk by scaleRatio.
        canvas.scale(scaleRatio, scaleRatio);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

        return newBitmap;
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // Feeds radius and downsampleFactor into the digest, so disk cache entries differ whenever
        // the fields compared in equals differ.
        messageDigest.update(ByteBuffer.allocate(64)
                .putFloat(radius)
                .putFloat(downsampleFactor)
                .array());
    }

    @Override
    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        // computeScale is passed as downscale's targetScale, so the result keeps the source aspect
        // ratio and fits inside outWidth by outHeight when downsampleFactor is 1.
        return this.blurBitmap(this.downscale(toTransform, pool, this.downsampleFactor,
                this.computeScale(toTransform, (float) outWidth, (float) outHeight)), this.appContext, this.radius);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlurTransformation)) {
            return false;
        } else {
            float ownRadius = this.radius;
            BlurTransformation that = (BlurTransformation) other;
            return ownRadius == that.radius && this.downsampleFactor == that.downsampleFactor;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.radius, this.downsampleFactor);
    }
}
