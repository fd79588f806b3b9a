/*
 * Holds a bitmap, which may be null, together with a boolean flag as one immutable value, with
 * equality, hashing and text form built from both fields.
 */
package gallery2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import helpers.StringBuilderHelper;

public final class GalleryLocalBitmapWrapper {
    public final Bitmap bitmap;
    public final boolean needRenderedFilter;

    public GalleryLocalBitmapWrapper(Bitmap bitmap, boolean needRenderedFilter) {
        this.bitmap = bitmap;
        this.needRenderedFilter = needRenderedFilter;
    }

    /**
     * Two wrappers are equal when their bitmaps are equal by Intrinsics.areEqual, which also
     * treats two nulls as equal, and their flags match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GalleryLocalBitmapWrapper)) {
            return false;
        }
        GalleryLocalBitmapWrapper galleryLocalBitmapWrapper = (GalleryLocalBitmapWrapper) other;
        if (!Intrinsics.areEqual(this.bitmap, galleryLocalBitmapWrapper.bitmap)) {
            return false;
        }
        return this.needRenderedFilter == galleryLocalBitmapWrapper.needRenderedFilter;
    }

    /**
     * Example: a null bitmap with the flag set hashes to 0 * 31 + 1 = 1.
     */
    public final int hashCode() {
        Bitmap bitmap = this.bitmap;
        int hashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        boolean needRenderedFilter = this.needRenderedFilter;
        int filterHash = needRenderedFilter ? 1 : 0;
        return hashCode + filterHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GalleryLocalBitmapWrapper(bitmap=");
        sb.append(this.bitmap);
        sb.append(", needRenderedFilter=");
        return StringBuilderHelper.c(sb, this.needRenderedFilter, ')');
    }
}
