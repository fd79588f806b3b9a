/*
 * Bundles a source texture size, destination and main frame buffer sizes, source and destination
 * rotations in degrees, a source Rect, and an optional background and crop. Eleven values come
 * from the constructor; mimeType is always 1 and imageFilePath always null. equals, hashCode and
 * toString each cover all thirteen fields. Two instances built from the same arguments therefore
 * compare equal and hash alike, provided the background and crop types define value equality.
 */
package rendering;

import android.graphics.Rect;

import app.view.MiscHelpers;

import basetransform.CropRect;

import drawable.DrawableSource;

import kotlin.jvm.internal.Intrinsics;
public final class TextureRenderingData {
    /**
     * Fixed for every instance, so it never tells two instances apart in equals, yet it still
     * seeds hashCode.
     */
    public final int mimeType = 1;
    /**
     * Always null, so the areEqual check on it always passes and it contributes 0 to the hash.
     */
    public final String imageFilePath = null;
    /**
     * Sizes are plain ints with no range check; zero or negative values are stored and compared
     * like any others.
     */
    public final int srcTextureWidth;
    public final int srcTextureHeight;
    public final int dstFrameBufferWidth;
    public final int dstFrameBufferHeight;
    public final int mainFrameBufferWidth;
    public final int mainFrameBufferHeight;
    /**
     * Rotations are stored as given; nothing limits them to 0, 90, 180 or 270, and 90 and 450
     * count as different values.
     */
    public final int srcRotationDegrees;
    public final int dstRotationDegrees;
    public final Rect videoSrcRect;
    /**
     * May be null; equals, hashCode and toString all accept a null background and crop.
     */
    public final DrawableSource videoBackground;
    public final CropRect videoTransform;

    /**
     * The drawableSource and cropRect parameters become videoBackground and videoTransform.
     * Nothing is checked or copied, so a caller that later mutates the passed Rect changes this
     * object's equality and hash.
     */
    public TextureRenderingData(
            int srcTextureWidth,
            int srcTextureHeight,
            int dstFrameBufferWidth,
            int dstFrameBufferHeight,
            int mainFrameBufferWidth,
            int mainFrameBufferHeight,
            int srcRotationDegrees,
            int dstRotationDegrees,
            Rect videoSrcRect,
            DrawableSource drawableSource,
            CropRect cropRect
    ) {
        this.srcTextureWidth = srcTextureWidth;
        this.srcTextureHeight = srcTextureHeight;
        this.dstFrameBufferWidth = dstFrameBufferWidth;
        this.dstFrameBufferHeight = dstFrameBufferHeight;
        this.mainFrameBufferWidth = mainFrameBufferWidth;
        this.mainFrameBufferHeight = mainFrameBufferHeight;
        this.srcRotationDegrees = srcRotationDegrees;
        this.dstRotationDegrees = dstRotationDegrees;
        this.videoSrcRect = videoSrcRect;
        this.videoBackground = drawableSource;
        this.videoTransform = cropRect;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextureRenderingData)) {
            return false;
        }
        TextureRenderingData textureRenderingData = (TextureRenderingData) other;
        // Comparisons run in declaration order and stop at the first difference.
        if (this.mimeType != textureRenderingData.mimeType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageFilePath, textureRenderingData.imageFilePath)) {
            return false;
        }
        if (this.srcTextureWidth != textureRenderingData.srcTextureWidth) {
            return false;
        }
        if (this.srcTextureHeight != textureRenderingData.srcTextureHeight) {
            return false;
        }
        if (this.dstFrameBufferWidth != textureRenderingData.dstFrameBufferWidth) {
            return false;
        }
        if (this.dstFrameBufferHeight != textureRenderingData.dstFrameBufferHeight) {
            return false;
        }
        if (this.mainFrameBufferWidth != textureRenderingData.mainFrameBufferWidth) {
            return false;
        }
        if (this.mainFrameBufferHeight != textureRenderingData.mainFrameBufferHeight) {
            return false;
        }
        if (this.srcRotationDegrees != textureRenderingData.srcRotationDegrees) {
            return false;
        }
        if (this.dstRotationDegrees != textureRenderingData.dstRotationDegrees) {
            return false;
        }
        // Rect.equals compares the four edge coordinates, and areEqual lets both sides be null.
        if (!Intrinsics.areEqual(this.videoSrcRect, textureRenderingData.videoSrcRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoBackground, textureRenderingData.videoBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoTransform, textureRenderingData.videoTransform)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seed: Integer.hashCode(1) = 1, times 31 plus 0 for the null path gives 31, and times 31
        // gives 961. The eight ints are then mixed in, srcTextureWidth first and
        // dstRotationDegrees last, each with multiplier 31. videoSrcRect's hash is added and the
        // sum is multiplied by 31; videoSrcRect is dereferenced, so hashing needs it non-null.
        int hashCode = (this.videoSrcRect.hashCode()
                + MiscHelpers.hashMix(this.dstRotationDegrees,
                MiscHelpers.hashMix(this.srcRotationDegrees,
                        MiscHelpers.hashMix(this.mainFrameBufferHeight,
                                MiscHelpers.hashMix(this.mainFrameBufferWidth,
                                        MiscHelpers.hashMix(this.dstFrameBufferHeight,
                                                MiscHelpers.hashMix(this.dstFrameBufferWidth,
                                                        MiscHelpers.hashMix(this.srcTextureHeight,
                                                                MiscHelpers.hashMix(this.srcTextureWidth,
                                                                        (((Integer.hashCode(this.mimeType) * 31)
                                                                                + (this.imageFilePath == null
                                                                                ? 0
                                                                                : this.imageFilePath.hashCode())) * 31),
                                                                        31),
                                                                31),
                                                        31),
                                                31),
                                        31),
                                31),
                        31),
                31)) * 31;
        DrawableSource drawableSource = this.videoBackground;
        // The optional background and crop come last, each adding 0 when null, with one more
        // multiplication by 31 between them.
        return (hashCode + (drawableSource == null ? 0 : drawableSource.hashCode())) * 31
                + (this.videoTransform != null ? this.videoTransform.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are copied into locals before the string is built, and the output follows
        // declaration order.
        int mimeType = this.mimeType;
        String imageFilePath = this.imageFilePath;
        int srcTextureWidth = this.srcTextureWidth;
        int srcTextureHeight = this.srcTextureHeight;
        int dstFrameBufferWidth = this.dstFrameBufferWidth;
        int dstFrameBufferHeight = this.dstFrameBufferHeight;
        int mainFrameBufferWidth = this.mainFrameBufferWidth;
        int mainFrameBufferHeight = this.mainFrameBufferHeight;
        int srcRotationDegrees = this.srcRotationDegrees;
        int dstRotationDegrees = this.dstRotationDegrees;
        Rect rect = this.videoSrcRect;
        DrawableSource drawableSource = this.videoBackground;
        CropRect cropRect = this.videoTransform;
        // Prints all thirteen fields, so imageFilePath always shows as null and mimeType as 1.
        StringBuilder sb = new StringBuilder();
        sb.append("TextureRenderingData(mimeType=");
        sb.append(mimeType);
        sb.append(", imageFilePath=");
        sb.append(imageFilePath);
        sb.append(", srcTextureWidth=");
        sb.append(srcTextureWidth);
        sb.append(", srcTextureHeight=");
        sb.append(srcTextureHeight);
        sb.append(", dstFrameBufferWidth=");
        sb.append(dstFrameBufferWidth);
        sb.append(", dstFrameBufferHeight=");
        sb.append(dstFrameBufferHeight);
        sb.append(", mainFrameBufferWidth=");
        sb.append(mainFrameBufferWidth);
        sb.append(", mainFrameBufferHeight=");
        sb.append(mainFrameBufferHeight);
        sb.append(", srcRotationDegrees=");
        sb.append(srcRotationDegrees);
        sb.append(", dstRotationDegrees=");
        sb.append(dstRotationDegrees);
        sb.append(", videoSrcRect=");
        sb.append(rect);
        sb.append(", videoBackground=");
        sb.append(drawableSource);
        sb.append(", videoTransform=");
        sb.append(cropRect);
        sb.append(")");
        return sb.toString();
    }
}
