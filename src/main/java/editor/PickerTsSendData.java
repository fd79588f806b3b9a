/*
 * Holds twenty-two int counts, all filled by a single constructor with no derived values and no
 * validation. equals, hashCode and toString cover the same fields, but each moves pinchUseCount
 * out of its declaration slot: it is compared in the final expression, added last in the hash, and
 * printed last in the text. Nothing in the class reads the counts for any other purpose.
 */
package editor;

import app.core.TextBuilders;

import app.view.MiscHelpers;

/**
 * Immutable snapshot of per-session counts. All twenty-two fields are set once, and equality is by
 * value over all of them.
 */
public final class PickerTsSendData {
    public final int imageCount;
    public final int videoCount;
    public final int editCount;
    public final int editImageCount;
    public final int editVideoCount;
    public final int stickerUseCount;
    public final int avatarUseCount;
    public final int textUseCount;
    public final int filterUseCount;
    public final int muteUseCount;
    public final int cropUseCount;
    public final int rotateUseCount;
    public final int mirrorUseCount;
    public final int doodleUseCount;
    public final int valraRelUseCount;
    public final int videoTrimmedCount;
    public final int videoHighlightSuggestedCount;
    public final int videoHighlightUsedCount;
    public final int pinchUseCount;
    public final int gifCount;
    /**
     * speed is stored as a plain int like the counts and is compared and hashed the same way.
     */
    public final int speed;
    public final int highlightChanged;

    /**
     * Arguments map one to one, in order, onto the same-named fields; zero and negative values are
     * kept as given.
     */
    public PickerTsSendData(int imageCount, int videoCount, int editCount, int editImageCount, int editVideoCount, int stickerUseCount, int avatarUseCount, int textUseCount, int filterUseCount, int muteUseCount, int cropUseCount, int rotateUseCount, int mirrorUseCount, int doodleUseCount, int valraRelUseCount, int videoTrimmedCount, int videoHighlightSuggestedCount, int videoHighlightUsedCount, int pinchUseCount, int gifCount, int speed, int highlightChanged) {
        this.imageCount = imageCount;
        this.videoCount = videoCount;
        this.editCount = editCount;
        this.editImageCount = editImageCount;
        this.editVideoCount = editVideoCount;
        this.stickerUseCount = stickerUseCount;
        this.avatarUseCount = avatarUseCount;
        this.textUseCount = textUseCount;
        this.filterUseCount = filterUseCount;
        this.muteUseCount = muteUseCount;
        this.cropUseCount = cropUseCount;
        this.rotateUseCount = rotateUseCount;
        this.mirrorUseCount = mirrorUseCount;
        this.doodleUseCount = doodleUseCount;
        this.valraRelUseCount = valraRelUseCount;
        this.videoTrimmedCount = videoTrimmedCount;
        this.videoHighlightSuggestedCount = videoHighlightSuggestedCount;
        this.videoHighlightUsedCount = videoHighlightUsedCount;
        this.pinchUseCount = pinchUseCount;
        this.gifCount = gifCount;
        this.speed = speed;
        this.highlightChanged = highlightChanged;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns early; instanceof then rejects null and any other type before
        // the cast.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerTsSendData)) {
            return false;
        }
        PickerTsSendData data = (PickerTsSendData) other;
        // Fields are compared in declaration order and the method returns at the first mismatch.
        // Two objects that differ only in highlightChanged pass eighteen checks and fail in the
        // final expression.
        if (imageCount != data.imageCount) {
            return false;
        }
        if (videoCount != data.videoCount) {
            return false;
        }
        if (editCount != data.editCount) {
            return false;
        }
        if (editImageCount != data.editImageCount) {
            return false;
        }
        if (editVideoCount != data.editVideoCount) {
            return false;
        }
        if (stickerUseCount != data.stickerUseCount) {
            return false;
        }
        if (avatarUseCount != data.avatarUseCount) {
            return false;
        }
        if (textUseCount != data.textUseCount) {
            return false;
        }
        if (filterUseCount != data.filterUseCount) {
            return false;
        }
        if (muteUseCount != data.muteUseCount) {
            return false;
        }
        if (cropUseCount != data.cropUseCount) {
            return false;
        }
        if (rotateUseCount != data.rotateUseCount) {
            return false;
        }
        if (mirrorUseCount != data.mirrorUseCount) {
            return false;
        }
        if (doodleUseCount != data.doodleUseCount) {
            return false;
        }
        if (valraRelUseCount != data.valraRelUseCount) {
            return false;
        }
        if (videoTrimmedCount != data.videoTrimmedCount) {
            return false;
        }
        if (videoHighlightSuggestedCount != data.videoHighlightSuggestedCount) {
            return false;
        }
        if (videoHighlightUsedCount != data.videoHighlightUsedCount) {
            return false;
        }
        // The last four fields, starting with pinchUseCount, are folded into one expression that
        // is true only when all four match.
        return pinchUseCount == data.pinchUseCount && gifCount == data.gifCount && speed == data.speed && highlightChanged == data.highlightChanged;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the seed is imageCount times 31; imageCount 2
        // gives 62. Each later field is mixed in by MiscHelpers.combineHash together with the
        // running result and the multiplier 31, in declaration order, skipping pinchUseCount.
        int result = Integer.hashCode(imageCount) * 31;
        result = MiscHelpers.combineHash(videoCount, result, 31);
        result = MiscHelpers.combineHash(editCount, result, 31);
        result = MiscHelpers.combineHash(editImageCount, result, 31);
        result = MiscHelpers.combineHash(editVideoCount, result, 31);
        result = MiscHelpers.combineHash(stickerUseCount, result, 31);
        result = MiscHelpers.combineHash(avatarUseCount, result, 31);
        result = MiscHelpers.combineHash(textUseCount, result, 31);
        result = MiscHelpers.combineHash(filterUseCount, result, 31);
        result = MiscHelpers.combineHash(muteUseCount, result, 31);
        result = MiscHelpers.combineHash(cropUseCount, result, 31);
        result = MiscHelpers.combineHash(rotateUseCount, result, 31);
        result = MiscHelpers.combineHash(mirrorUseCount, result, 31);
        result = MiscHelpers.combineHash(doodleUseCount, result, 31);
        result = MiscHelpers.combineHash(valraRelUseCount, result, 31);
        result = MiscHelpers.combineHash(videoTrimmedCount, result, 31);
        result = MiscHelpers.combineHash(videoHighlightSuggestedCount, result, 31);
        result = MiscHelpers.combineHash(videoHighlightUsedCount, result, 31);
        result = MiscHelpers.combineHash(gifCount, result, 31);
        result = MiscHelpers.combineHash(speed, result, 31);
        result = MiscHelpers.combineHash(highlightChanged, result, 31);
        // pinchUseCount is added without further mixing, so changing it by 1 changes the hash by
        // exactly 1 (int arithmetic wraps on overflow). Any change to equals must keep hashCode
        // over the same set of fields.
        return Integer.hashCode(pinchUseCount) + result;
    }

    @Override
    public final String toString() {
        // Prints fields as name=value pairs in the same order as the hash. The pinch count is
        // labelled pinchUse, not pinchUseCount, and comes last.
        StringBuilder builder = (new StringBuilder("PickerTsSendData(imageCount=")).append(this.imageCount).append(", videoCount=").append(this.videoCount).append(", editCount=").append(this.editCount).append(", editImageCount=").append(this.editImageCount).append(", editVideoCount=").append(this.editVideoCount).append(", stickerUseCount=").append(this.stickerUseCount).append(", avatarUseCount=").append(this.avatarUseCount).append(", textUseCount=").append(this.textUseCount).append(", filterUseCount=").append(this.filterUseCount).append(", muteUseCount=").append(this.muteUseCount).append(", cropUseCount=").append(this.cropUseCount).append(", rotateUseCount=").append(this.rotateUseCount).append(", mirrorUseCount=").append(this.mirrorUseCount).append(", doodleUseCount=").append(this.doodleUseCount).append(", valraRelUseCount=").append(this.valraRelUseCount).append(", videoTrimmedCount=").append(this.videoTrimmedCount).append(", videoHighlightSuggestedCount=").append(this.videoHighlightSuggestedCount).append(", videoHighlightUsedCount=").append(this.videoHighlightUsedCount).append(", gifCount=").append(this.gifCount).append(", speed=").append(this.speed).append(", highlightChanged=").append(this.highlightChanged).append(", pinchUse=");
        // TextBuilders.finish receives the builder, the pinch count and the closing parenthesis
        // that end the text.
        return TextBuilders.finish(builder, this.pinchUseCount, ')');
    }


}
