/*
 * Provides a Glide bitmap transformation that shrinks the incoming bitmap and then blurs it with
 * RenderScript's intrinsic blur. Glide calls transform with the target size. The source is drawn
 * scaled into a pooled ARGB_8888 bitmap, and the pixels are then blurred through an input and an
 * output allocation and written back into the bitmap that is returned. The radius and scale are
 * fixed constants, so every instance is equal to every other, both in equals and hashCode and in
 * what is fed to the disk cache key.
 */
package app.util4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public final class BlurTransformation extends BitmapTransformation {
    public static final Companion Companion = new Companion();
    public final Context context;
    /**
     * Blur radius passed to ScriptIntrinsicBlur.setRadius; RenderScript accepts radii above 0 up
     * to 25, so this is the largest allowed value.
     */
    public final float radius = 25.0f;
    /**
     * Extra shrink applied on top of fitting the source into the target, so the blurred bitmap is
     * smaller than the target and blurs over a wider area.
     */
    public final float scale = 0.84f;

    public static final class Companion {}

    public BlurTransformation(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Only the application context is kept, so this object never keeps the caller's context,
        // such as an activity, reachable.
        this.context = applicationContext;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        messageDigest.update(
                ByteBuffer.allocate(64).putFloat(this.radius)
                        .putFloat(this.scale)
        );
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i2) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(bitmap, "toTransform");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float f = width;
        float f2 = i;
        float f3 = height;
        float f4 = i2;
        // fMax is the larger of the two source-to-target ratios, so dividing by it fits the source
        // inside the target. Example: a 1000x500 bitmap for a 500x500 target gives ratios 2 and 1,
        // so fMax is 2, f5 = 0.84 / 2 = 0.42, and the result is 420x210.
        float fMax = Math.max(f / f2, f3 / f4);
        float f5 = this.scale / fMax;
        int iWidth = (int) (bitmap.getWidth() * f5);
        int iHeight = (int) (bitmap.getHeight() * f5);
        Bitmap bitmapE = pool.get(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapE, "get(...)");
        // FILTER_BITMAP_FLAG smooths the downscaled draw.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas(bitmapE);
        // Scaling the canvas instead of the bitmap lets a single drawBitmap at the origin produce
        // the shrunk image.
        canvas.scale(f5, f5);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        Context context = this.context;
        float f7 = this.radius;
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapE);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        // The blur script is only destroyed here once it has run over the input.
        ScriptIntrinsicBlur blurScript = null;
        Allocation allocationCreateFromBitmap = null;
        Allocation allocationCreateTyped = null;
        RenderScript create = null;
        try {
            create = RenderScript.create(context);
            // The input allocation wraps the bitmap's pixels without mipmaps; the flag 1 equals
            // Allocation.USAGE_SCRIPT, so the script may read it.
            allocationCreateFromBitmap = Allocation.createFromBitmap(create, bitmapCreateBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // Giving the output allocation the input's type makes it the same size and element
            // format. U8_4 below matches the four 8-bit channels of ARGB_8888.
            allocationCreateTyped = Allocation.createTyped(create, allocationCreateFromBitmap.getType());
            ScriptIntrinsicBlur scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            scriptIntrinsicBlurCreate.setInput(allocationCreateFromBitmap);
            scriptIntrinsicBlurCreate.setRadius(f7);
            // forEach blurs the input into the separate output allocation, and copyTo then writes
            // the result back over the bitmap, so the blur never reads pixels it has already
            // changed.
            scriptIntrinsicBlurCreate.forEach(allocationCreateTyped);
            blurScript = scriptIntrinsicBlurCreate;
            allocationCreateTyped.copyTo(bitmapCreateBitmap);
        } finally {
            if (blurScript != null) {
                blurScript.destroy();
            }
            // Each resource is destroyed only if it was created, so a failure partway through
            // still frees whatever exists before the exception propagates.
            if (allocationCreateTyped != null) {
                allocationCreateTyped.destroy();
            }
            if (allocationCreateFromBitmap != null) {
                allocationCreateFromBitmap.destroy();
            }
            // Only the context got here is destroyed, not every context in the process. From API
            // 23 create() hands out the process's shared context, which destroy() leaves alive for
            // the next blur, so a blur on another thread keeps its context.
            if (create != null) {
                create.destroy();
            }
        }
        return bitmapCreateBitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        BlurTransformation blurTransformation = (BlurTransformation) obj;
        // Only radius and scale are compared, the same values that feed the cache key.
        return this.radius == blurTransformation.radius && this.scale == blurTransformation.scale;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.radius, Float.valueOf(this.scale));
    }
}
