/*
 * Describes one media load as an immutable value, passed to Glide as the model in the renderer's
 * non-GIF path. Its equality and hash decide which loads count as the same: every field takes
 * part, except that the decoration fit size and decoration list only count when
 * shouldDrawDecorations is true.
 */
package gallery2;

import android.graphics.Bitmap;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.model.MediaCropData;

import java.util.Objects;

import helpers.StringBuilderHelper;

public final class PickerMediaItemRequest {
    public final long id;
    public final int mediaType;
    /**
     * Filled from the item's filePath.
     */
    public final String legacyFilePath;
    public final String contentUri;
    /**
     * Filled from the item's selectedCount.
     */
    public final int adaptedFilterId;
    /**
     * Already reduced modulo 360 by the renderer, keeping its sign.
     */
    public final float rotation;
    public final DecorationList decorationList;
    /**
     * -1 when the item has no video edit data.
     */
    public final long videoStartPointInUs;
    public final boolean shouldDrawDecorations;
    public final boolean shouldBeTransparentBitmapOnlyVideo;
    public final boolean isThumbnail;
    /**
     * True when the item's source is MESSAGE_CAPTURE.
     */
    public final boolean keepOriginalSize;
    /**
     * The renderer's size; equals and hashCode ignore it unless decorations are drawn.
     */
    public final Size drawingDecorationFitSize;
    /**
     * Null unless a bitmap was passed with mask bit 128 clear.
     */
    public final Bitmap videoSnapshot;
    /**
     * Null when the caller asked to ignore crop data.
     */
    public final MediaCropData cropData;
    public final boolean needGradientBackground;

    public PickerMediaItemRequest(long id, int mediaType, String legacyFilePath, String contentUri, int adaptedFilterId, float rotation, DecorationList decorationList, long videoStartPointInUs, boolean shouldDrawDecorations, boolean shouldBeTransparentBitmapOnlyVideo, boolean isThumbnail, boolean keepOriginalSize, Size drawingDecorationFitSize, Bitmap videoSnapshot, MediaCropData cropData, boolean needGradientBackground) {
        this.id = id;
        this.mediaType = mediaType;
        this.legacyFilePath = legacyFilePath;
        this.contentUri = contentUri;
        this.adaptedFilterId = adaptedFilterId;
        this.rotation = rotation;
        this.decorationList = decorationList;
        this.videoStartPointInUs = videoStartPointInUs;
        this.shouldDrawDecorations = shouldDrawDecorations;
        this.shouldBeTransparentBitmapOnlyVideo = shouldBeTransparentBitmapOnlyVideo;
        this.isThumbnail = isThumbnail;
        this.keepOriginalSize = keepOriginalSize;
        this.drawingDecorationFitSize = drawingDecorationFitSize;
        this.videoSnapshot = videoSnapshot;
        this.cropData = cropData;
        this.needGradientBackground = needGradientBackground;
    }

    /**
     * Returns false for null and for other types, since instanceof fails on them.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof PickerMediaItemRequest) {
            PickerMediaItemRequest pickerMediaItemRequest = (PickerMediaItemRequest) obj;
            // The primitive and string checks come first; any mismatch returns false before the
            // object fields are compared.
            if (this.id != pickerMediaItemRequest.id || this.mediaType != pickerMediaItemRequest.mediaType || !Intrinsics.areEqual(this.legacyFilePath, pickerMediaItemRequest.legacyFilePath) || !Intrinsics.areEqual(this.contentUri, pickerMediaItemRequest.contentUri) || this.adaptedFilterId != pickerMediaItemRequest.adaptedFilterId || this.rotation != pickerMediaItemRequest.rotation || this.videoStartPointInUs != pickerMediaItemRequest.videoStartPointInUs || this.shouldDrawDecorations != pickerMediaItemRequest.shouldDrawDecorations || this.shouldBeTransparentBitmapOnlyVideo != pickerMediaItemRequest.shouldBeTransparentBitmapOnlyVideo || this.isThumbnail != pickerMediaItemRequest.isThumbnail || this.keepOriginalSize != pickerMediaItemRequest.keepOriginalSize) {
                return false;
            }
            // The fit size and the decorations only count when decorations are drawn.
            boolean drawDecorations = this.shouldDrawDecorations;
            // Reading only this side's flag is enough because the first check already made both
            // flags equal.
            if (drawDecorations && !Intrinsics.areEqual(this.drawingDecorationFitSize, pickerMediaItemRequest.drawingDecorationFitSize)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.videoSnapshot, pickerMediaItemRequest.videoSnapshot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cropData, pickerMediaItemRequest.cropData)) {
                return false;
            }
            if (this.needGradientBackground != pickerMediaItemRequest.needGradientBackground) {
                return false;
            }
            // Example: two undecorated requests that differ only in decorationList are equal, and
            // hash alike below.
            return !drawDecorations || Intrinsics.areEqual(this.decorationList, pickerMediaItemRequest.decorationList);
        }
        return false;
    }

    /**
     * Kept in step with equals: the decorated branch adds the fit size and decoration list and the
     * other leaves them out, so equal requests that differ only in those two fields still hash
     * alike.
     */
    public final int hashCode() {
        if (this.shouldDrawDecorations) {
            // Objects.hash boxes and combines the values in order; a field added to equals must
            // also be added here, in both branches.
            return Objects.hash(Long.valueOf(this.id), Integer.valueOf(this.mediaType), this.legacyFilePath, this.contentUri, Integer.valueOf(this.adaptedFilterId), Float.valueOf(this.rotation), Long.valueOf(this.videoStartPointInUs), Boolean.valueOf(this.shouldDrawDecorations), Boolean.valueOf(this.shouldBeTransparentBitmapOnlyVideo), Boolean.valueOf(this.isThumbnail), Boolean.valueOf(this.keepOriginalSize), this.drawingDecorationFitSize, this.videoSnapshot, this.cropData, Boolean.valueOf(this.needGradientBackground), this.decorationList);
        }
        return Objects.hash(Long.valueOf(this.id), Integer.valueOf(this.mediaType), this.legacyFilePath, this.contentUri, Integer.valueOf(this.adaptedFilterId), Float.valueOf(this.rotation), Long.valueOf(this.videoStartPointInUs), Boolean.valueOf(this.shouldDrawDecorations), Boolean.valueOf(this.shouldBeTransparentBitmapOnlyVideo), Boolean.valueOf(this.isThumbnail), Boolean.valueOf(this.keepOriginalSize), this.videoSnapshot, this.cropData, Boolean.valueOf(this.needGradientBackground));
    }

    /**
     * The text form lists all sixteen fields, including those equals may ignore.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("PickerMediaItemRequest(id=");
        sb.append(this.id);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", legacyFilePath=");
        sb.append(this.legacyFilePath);
        sb.append(", contentUri=");
        sb.append(this.contentUri);
        sb.append(", adaptedFilterId=");
        sb.append(this.adaptedFilterId);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", decorationList=");
        sb.append(this.decorationList);
        sb.append(", videoStartPointInUs=");
        sb.append(this.videoStartPointInUs);
        sb.append(", shouldDrawDecorations=");
        sb.append(this.shouldDrawDecorations);
        sb.append(", shouldBeTransparentBitmapOnlyVideo=");
        sb.append(this.shouldBeTransparentBitmapOnlyVideo);
        sb.append(", isThumbnail=");
        sb.append(this.isThumbnail);
        sb.append(", keepOriginalSize=");
        sb.append(this.keepOriginalSize);
        sb.append(", drawingDecorationFitSize=");
        sb.append(this.drawingDecorationFitSize);
        sb.append(", videoSnapshot=");
        sb.append(this.videoSnapshot);
        sb.append(", cropData=");
        sb.append(this.cropData);
        sb.append(", needGradientBackground=");
        return StringBuilderHelper.c(sb, this.needGradientBackground, ')');
    }
}
