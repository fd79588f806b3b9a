/*
 * Classifies Drawables for GL upload. It extracts the Bitmap behind a BitmapDrawable, reads its GL
 * pixel type, tells animated drawables (Glide GIFs or AnimatedDrawable) from static ones, and
 * compares a drawable with a previous one. getGlType returns Integer.MAX_VALUE when there is no
 * bitmap, and the value just below it when the type is unreadable. shouldRedraw rejects both of
 * these markers.
 */
package com.linecorp.line.media.editor.decoration.helper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import kotlin.jvm.internal.Intrinsics;

import app.listener.AnimatedDrawable;

public final class DrawableUtilsKt {
    /**
     * Only a BitmapDrawable yields a bitmap; every other drawable, and null, give null.
     */
    public static final Bitmap extractBitmap(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable)drawable).getBitmap() : null;
    }

    public static final int getGlType(Drawable drawable) {
        Bitmap bitmap = extractBitmap(drawable);
        int glType;
        if (bitmap != null) {
            // Integer.MAX_VALUE - 1 marks a bitmap whose GL type could not be read
            glType = 2147483646;
            try {
                // GLUtils.getType throws IllegalArgumentException when it cannot map the bitmap's
                // format to a GL type.
                glType = GLUtils.getType(bitmap);
            } catch (IllegalArgumentException e) {
                // keeps the unknown marker
            }
        } else {
            glType = Integer.MAX_VALUE;
        }
        return glType;
    }

    public static final boolean isAnimatedDrawable(Drawable drawable) {
        return drawable instanceof GifDrawable || drawable instanceof AnimatedDrawable;
    }

    /**
     * Drawables that are not equal (null-safe) always count as changed. For the same drawable, its
     * current bounds size is compared with its intrinsic size: bounds 0,0,100,100 with intrinsic
     * 100x50 gives true. Two nulls compare an empty Rect with 0x0 and give false.
     */
    public static final boolean hasBoundsChanged(Drawable oldDrawable, Drawable drawable) {
        if (!Intrinsics.areEqual(drawable, oldDrawable)) {
            return true;
        } else {
            Rect bounds = oldDrawable != null ? oldDrawable.getBounds() : null;
            Rect oldBounds = bounds != null ? bounds : new Rect();
            int newWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
            int newHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
            return oldBounds.width() != newWidth || oldBounds.height() != newHeight;
        }
    }

    public static final boolean isBitmapUnusable(Drawable drawable) {
        Bitmap bitmap = extractBitmap(drawable);
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * Null is empty and an animated drawable never is. Any other drawable is empty when it has no
     * usable bitmap, which includes every static drawable that is not a BitmapDrawable.
     */
    public static final boolean isDrawableEmpty(Drawable drawable) {
        return drawable == null || !isAnimatedDrawable(drawable) && isBitmapUnusable(drawable);
    }

    /**
     * A non-empty drawable is redrawn only when glType is a real GL type and the drawable is a
     * BitmapDrawable or not animated. An animated drawable that is not a BitmapDrawable is
     * therefore refused.
     */
    public static final boolean shouldRedraw(Drawable drawable, int glType) {
        if (isDrawableEmpty(drawable)) {
            return false;
        } else {
            boolean shouldRedraw = false;
            try {
                boolean isBitmapDrawable = drawable instanceof BitmapDrawable;
                boolean isNotAnimated = !isAnimatedDrawable(drawable);
                if (glType != Integer.MAX_VALUE && glType != 2147483646 && (isBitmapDrawable || isNotAnimated)) {
                    shouldRedraw = true;
                }
            } catch (IllegalStateException e) {
                // treated as not redrawable
            }

            return shouldRedraw;
        }
    }
}
