/*
 * Holds the inputs that decide which editor header buttons may appear, and defines two immutable
 * records, one for images and one for videos, that carry per-button visibility plus the media
 * item, title and subtitle. EditorHeaderState keeps the context, three show flags and an optional
 * AldaTroButtonAvailable, then answers three can-show questions by combining those flags with
 * feature lookups in AppUtils and MediaUtils. canShowSticker calls canShowOcr, so any change to
 * the OCR rule also changes the sticker rule. Each nested record compares, hashes and prints its
 * fields in constructor order, so equals, hashCode and toString must be kept in step with one
 * another.
 */
package app.aldatro;

import android.content.Context;

import app.plugin.MediaItemHandler;
import app.util.AppUtils;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

import helpers.StringBuilderHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final and set once in the constructor, so each can-show method reads fixed
 * inputs; only the AppUtils and MediaUtils calls can give different answers between calls.
 */
public final class EditorHeaderState {

    /**
     * Passed to AppUtils.isFeatureEnabled in canShowDoodle and to MediaUtils.getOrCreate in
     * canShowSticker.
     */
    public final Context context;

    /**
     * showOcr and showTrim are read only as a pair in canShowOcr, which needs both to be true.
     */
    public final boolean showOcr;
    public final boolean showTrim;
    /**
     * Checked first in canShowDoodle, so when it is false the feature lookup is never made.
     */
    public final boolean showDoodle;

    /**
     * May be null; each method then passes null to its helper instead of a boxed flag.
     */
    public final AldaTroButtonAvailable buttonAvailable;

    /**
     * The stored flags come from the three *Flag arguments: showOcr from showTrimFlag, showTrim
     * from showOcrFlag and showDoodle from showDoodleFlag. buttonAvailable is stored as given,
     * including null.
     */
    public EditorHeaderState(Context context, PickerMediaItem mediaItem, String title, String subTitle, boolean showTrim, boolean showOcr, boolean showDoodle, boolean showTrimFlag, boolean showOcrFlag, boolean showDoodleFlag, AldaTroButtonAvailable buttonAvailable, boolean enableExtra) {
        this.context = context;
        this.showOcr = showTrimFlag;
        this.showTrim = showOcrFlag;
        this.showDoodle = showDoodleFlag;
        this.buttonAvailable = buttonAvailable;
    }

    /**
     * Returns true only when showDoodle is set and AppUtils.isFeatureEnabled accepts the context
     * together with the avatar flag. The && short-circuits, so a false showDoodle skips the
     * lookup.
     */
    public final boolean canShowDoodle() {
        if (this.showDoodle) {
            AldaTroButtonAvailable buttonAvailable = this.buttonAvailable;
            // The primitive isAvatarEnable is boxed into a Boolean; with buttonAvailable null the
            // call receives (context, null) and the result is whatever isFeatureEnabled returns
            // for that.
            if (AppUtils.isFeatureEnabled(this.context, buttonAvailable != null ? Boolean.valueOf(buttonAvailable.isAvatarEnable) : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three conditions are checked in order: the new-icon flag through
     * MediaUtils.defaultTrueIfNull, then canShowOcr, then the premium state.
     * MediaUtils.getOrCreate is only reached when both earlier checks pass.
     */
    public final boolean canShowSticker() {
        AldaTroButtonAvailable buttonAvailable = this.buttonAvailable;
        // A null buttonAvailable affects two checks here: defaultTrueIfNull receives null, and
        // canShowOcr passes null for the filter flag as well.
        if (MediaUtils.defaultTrueIfNull(buttonAvailable != null ? Boolean.valueOf(buttonAvailable.isNewIconEnable) : null) && canShowOcr()) {
            // The isPremium answer becomes the method's result, so with the first two checks true
            // the sticker button depends on it alone.
            return MediaUtils.getOrCreate(this.context, MediaItemHandler.KEY).isPremium();
        }
        return false;
    }

    /**
     * Both stored flags must be true before AppUtils.isArmDevice is asked; that call receives the
     * filter flag, not the context.
     */
    public final boolean canShowOcr() {
        if (this.showTrim && this.showOcr) {
            AldaTroButtonAvailable buttonAvailable = this.buttonAvailable;
            // Example: showTrim and showOcr both true and buttonAvailable null gives
            // isArmDevice(null), whose answer is returned.
            if (AppUtils.isArmDevice(buttonAvailable != null ? Boolean.valueOf(buttonAvailable.isFilterEnable) : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Value record for the image header: fourteen flags, the media item, a title and a subtitle.
     * Equality is field by field, so two instances built from the same arguments are equal and
     * give the same hash.
     */
    public static final class ImageHeaderViewData {

        public final boolean isAvatarEffectButtonNewIconVisible;
        public final boolean isAvatarEffectButtonVisible;
        public final boolean isCropButtonVisible;
        public final boolean isDoodleButtonNewIconVisible;
        public final boolean isDoodleButtonVisible;
        public final boolean isFilterButtonNewIconVisible;
        public final boolean isFilterButtonVisible;
        public final boolean isValraRelNewIconVisible;
        public final boolean isValraRelButtonVisible;
        public final boolean isOcrButtonVisible;
        public final boolean isStickerButtonVisible;
        public final boolean isTextButtonNewIconVisible;
        public final boolean isTextButtonVisible;
        public final boolean isVisible;
        /**
         * The three references may be null; equals, hashCode and toString each handle null without
         * throwing.
         */
        public final PickerMediaItem mediaItem;
        public final String subTitle;
        public final String title;

        /**
         * Parameter order differs from the field declaration order; equals, hashCode and toString
         * follow this constructor order, not the declarations.
         */
        public ImageHeaderViewData(boolean isVisible, boolean isCropButtonVisible, boolean isOcrButtonVisible, boolean isDoodleButtonVisible, boolean isDoodleButtonNewIconVisible, boolean isTextButtonVisible, boolean isTextButtonNewIconVisible, boolean isFilterButtonVisible, boolean isFilterButtonNewIconVisible, boolean isValraRelButtonVisible, boolean isValraRelNewIconVisible, boolean isStickerButtonVisible, boolean isAvatarEffectButtonVisible, boolean isAvatarEffectButtonNewIconVisible, PickerMediaItem mediaItem, String title, String subTitle) {
            this.isVisible = isVisible;
            this.isCropButtonVisible = isCropButtonVisible;
            this.isOcrButtonVisible = isOcrButtonVisible;
            this.isDoodleButtonVisible = isDoodleButtonVisible;
            this.isDoodleButtonNewIconVisible = isDoodleButtonNewIconVisible;
            this.isTextButtonVisible = isTextButtonVisible;
            this.isTextButtonNewIconVisible = isTextButtonNewIconVisible;
            this.isFilterButtonVisible = isFilterButtonVisible;
            this.isFilterButtonNewIconVisible = isFilterButtonNewIconVisible;
            this.isValraRelButtonVisible = isValraRelButtonVisible;
            this.isValraRelNewIconVisible = isValraRelNewIconVisible;
            this.isStickerButtonVisible = isStickerButtonVisible;
            this.isAvatarEffectButtonVisible = isAvatarEffectButtonVisible;
            this.isAvatarEffectButtonNewIconVisible = isAvatarEffectButtonNewIconVisible;
            this.mediaItem = mediaItem;
            this.title = title;
            this.subTitle = subTitle;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity returns true at once. A non-ImageHeaderViewData, including null, returns
            // false. The flags are compared in constructor order, then mediaItem, title and
            // subTitle through Intrinsics.areEqual. A new field must be added here, in hashCode and in
            // toString.
            if (this != obj) {
                // instanceof is false for null, so a null argument reaches the else branch and
                // returns false.
                if (obj instanceof ImageHeaderViewData) {
                    ImageHeaderViewData imageHeaderViewData = (ImageHeaderViewData) obj;
                    if (this.isVisible != imageHeaderViewData.isVisible) {
                        return false;
                    }
                    if (this.isCropButtonVisible != imageHeaderViewData.isCropButtonVisible) {
                        return false;
                    }
                    if (this.isOcrButtonVisible != imageHeaderViewData.isOcrButtonVisible) {
                        return false;
                    }
                    if (this.isDoodleButtonVisible != imageHeaderViewData.isDoodleButtonVisible) {
                        return false;
                    }
                    if (this.isDoodleButtonNewIconVisible != imageHeaderViewData.isDoodleButtonNewIconVisible) {
                        return false;
                    }
                    if (this.isTextButtonVisible != imageHeaderViewData.isTextButtonVisible) {
                        return false;
                    }
                    if (this.isTextButtonNewIconVisible != imageHeaderViewData.isTextButtonNewIconVisible) {
                        return false;
                    }
                    if (this.isFilterButtonVisible != imageHeaderViewData.isFilterButtonVisible) {
                        return false;
                    }
                    if (this.isFilterButtonNewIconVisible != imageHeaderViewData.isFilterButtonNewIconVisible) {
                        return false;
                    }
                    if (this.isValraRelButtonVisible != imageHeaderViewData.isValraRelButtonVisible) {
                        return false;
                    }
                    if (this.isValraRelNewIconVisible != imageHeaderViewData.isValraRelNewIconVisible) {
                        return false;
                    }
                    if (this.isStickerButtonVisible != imageHeaderViewData.isStickerButtonVisible) {
                        return false;
                    }
                    if (this.isAvatarEffectButtonVisible != imageHeaderViewData.isAvatarEffectButtonVisible) {
                        return false;
                    }
                    if (this.isAvatarEffectButtonNewIconVisible != imageHeaderViewData.isAvatarEffectButtonNewIconVisible) {
                        return false;
                    }
                    // Intrinsics.areEqual treats two nulls as equal, one null as unequal, and
                    // otherwise calls equals on the first value.
                    if (!Intrinsics.areEqual(this.mediaItem, imageHeaderViewData.mediaItem)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.title, imageHeaderViewData.title)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.subTitle, imageHeaderViewData.subTitle)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            // Reached either by identity or after all seventeen fields matched.
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over the same fields equals compares, with a flag adding
            // 1 or 0 and a null reference adding 0. Example: only
            // isAvatarEffectButtonNewIconVisible true and all references null gives 1 after that
            // step, then 31, 961 and 29791 after the three reference steps. Overflow wraps
            // silently, which hashing tolerates.
            int result = this.isVisible ? 1 : 0;
            result = result * 31 + (this.isCropButtonVisible ? 1 : 0);
            result = result * 31 + (this.isOcrButtonVisible ? 1 : 0);
            result = result * 31 + (this.isDoodleButtonVisible ? 1 : 0);
            result = result * 31 + (this.isDoodleButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isTextButtonVisible ? 1 : 0);
            result = result * 31 + (this.isTextButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isFilterButtonVisible ? 1 : 0);
            result = result * 31 + (this.isFilterButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isValraRelButtonVisible ? 1 : 0);
            result = result * 31 + (this.isValraRelNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isStickerButtonVisible ? 1 : 0);
            result = result * 31 + (this.isAvatarEffectButtonVisible ? 1 : 0);
            result = result * 31 + (this.isAvatarEffectButtonNewIconVisible ? 1 : 0);
            PickerMediaItem mediaItem = this.mediaItem;
            // A null mediaItem and one whose hashCode is 0 hash alike; equals still separates
            // them.
            result = result * 31 + (mediaItem == null ? 0 : mediaItem.hashCode());
            String title = this.title;
            result = result * 31 + (title == null ? 0 : title.hashCode());
            String subTitle = this.subTitle;
            return result * 31 + (subTitle != null ? subTitle.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Produces text such as ImageHeaderViewData(isVisible=true, isCropButtonVisible=false,
            // ...), with booleans printed as true or false.
            StringBuilder sb = new StringBuilder("ImageHeaderViewData(isVisible=");
            sb.append(this.isVisible);
            sb.append(", isCropButtonVisible=");
            sb.append(this.isCropButtonVisible);
            sb.append(", isOcrButtonVisible=");
            sb.append(this.isOcrButtonVisible);
            sb.append(", isDoodleButtonVisible=");
            sb.append(this.isDoodleButtonVisible);
            sb.append(", isDoodleButtonNewIconVisible=");
            sb.append(this.isDoodleButtonNewIconVisible);
            sb.append(", isTextButtonVisible=");
            sb.append(this.isTextButtonVisible);
            sb.append(", isTextButtonNewIconVisible=");
            sb.append(this.isTextButtonNewIconVisible);
            sb.append(", isFilterButtonVisible=");
            sb.append(this.isFilterButtonVisible);
            sb.append(", isFilterButtonNewIconVisible=");
            sb.append(this.isFilterButtonNewIconVisible);
            sb.append(", isValraRelButtonVisible=");
            sb.append(this.isValraRelButtonVisible);
            sb.append(", isValraRelNewIconVisible=");
            sb.append(this.isValraRelNewIconVisible);
            sb.append(", isStickerButtonVisible=");
            sb.append(this.isStickerButtonVisible);
            sb.append(", isAvatarEffectButtonVisible=");
            sb.append(this.isAvatarEffectButtonVisible);
            sb.append(", isAvatarEffectButtonNewIconVisible=");
            sb.append(this.isAvatarEffectButtonNewIconVisible);
            sb.append(", mediaItem=");
            // StringBuilder.append prints the text null for a null mediaItem or title.
            sb.append(this.mediaItem);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", subTitle=");
            // The subtitle and the closing parenthesis character are handed to
            // StringBuilderHelper.build, whose return value is the method's result.
            return StringBuilderHelper.build(sb, this.subTitle, ')');
        }
    }

    /**
     * Value record for the video header: thirteen flags, including mute state and
     * enableDecoration, plus the media item, title and subtitle. It has no crop, OCR or ValraRel
     * flags, and it adds trim and mute.
     */
    public static final class VideoHeaderViewData {

        public final boolean isAvatarEffectButtonNewIconVisible;
        public final boolean isAvatarEffectButtonVisible;
        public final boolean isDoodleButtonNewIconVisible;
        public final boolean isDoodleButtonVisible;
        public final boolean isFilterButtonNewIconVisible;
        public final boolean isFilterButtonVisible;
        /**
         * Held alongside the button flags and takes part in equality, hash and printing like them.
         */
        public final boolean isMute;
        public final boolean isStickerButtonVisible;
        public final boolean isTextButtonNewIconVisible;
        public final boolean isTextButtonVisible;
        public final boolean isTrimButtonVisible;
        public final boolean isVisible;
        /**
         * Declared last among the flags, but it sits between the filter new-icon flag and the
         * sticker flag in the constructor and in all three generated methods.
         */
        public final boolean enableDecoration;

        public final PickerMediaItem mediaItem;
        public final String subTitle;
        public final String title;

        /**
         * As in the image record, parameter order, not field order, sets the order used by equals,
         * hashCode and toString.
         */
        public VideoHeaderViewData(boolean isVisible, boolean isMute, boolean isTrimButtonVisible, boolean isDoodleButtonVisible, boolean isDoodleButtonNewIconVisible, boolean isTextButtonVisible, boolean isTextButtonNewIconVisible, boolean isFilterButtonVisible, boolean isFilterButtonNewIconVisible, boolean enableDecoration, boolean isStickerButtonVisible, boolean isAvatarEffectButtonVisible, boolean isAvatarEffectButtonNewIconVisible, PickerMediaItem mediaItem, String title, String subTitle) {
            this.isVisible = isVisible;
            this.isMute = isMute;
            this.isTrimButtonVisible = isTrimButtonVisible;
            this.isDoodleButtonVisible = isDoodleButtonVisible;
            this.isDoodleButtonNewIconVisible = isDoodleButtonNewIconVisible;
            this.isTextButtonVisible = isTextButtonVisible;
            this.isTextButtonNewIconVisible = isTextButtonNewIconVisible;
            this.isFilterButtonVisible = isFilterButtonVisible;
            this.isFilterButtonNewIconVisible = isFilterButtonNewIconVisible;
            this.enableDecoration = enableDecoration;
            this.isStickerButtonVisible = isStickerButtonVisible;
            this.isAvatarEffectButtonVisible = isAvatarEffectButtonVisible;
            this.isAvatarEffectButtonNewIconVisible = isAvatarEffectButtonNewIconVisible;
            this.mediaItem = mediaItem;
            this.title = title;
            this.subTitle = subTitle;
        }

        @Override
        public boolean equals(Object obj) {
            // Same pattern as the image variant: identity first, then a type check that also
            // rejects null. Flags are compared in constructor order, then the three references
            // through Intrinsics.areEqual.
            if (this != obj) {
                // A null argument fails this check and returns false.
                if (obj instanceof VideoHeaderViewData) {
                    VideoHeaderViewData videoHeaderViewData = (VideoHeaderViewData) obj;
                    if (this.isVisible != videoHeaderViewData.isVisible) {
                        return false;
                    }
                    if (this.isMute != videoHeaderViewData.isMute) {
                        return false;
                    }
                    if (this.isTrimButtonVisible != videoHeaderViewData.isTrimButtonVisible) {
                        return false;
                    }
                    if (this.isDoodleButtonVisible != videoHeaderViewData.isDoodleButtonVisible) {
                        return false;
                    }
                    if (this.isDoodleButtonNewIconVisible != videoHeaderViewData.isDoodleButtonNewIconVisible) {
                        return false;
                    }
                    if (this.isTextButtonVisible != videoHeaderViewData.isTextButtonVisible) {
                        return false;
                    }
                    if (this.isTextButtonNewIconVisible != videoHeaderViewData.isTextButtonNewIconVisible) {
                        return false;
                    }
                    if (this.isFilterButtonVisible != videoHeaderViewData.isFilterButtonVisible) {
                        return false;
                    }
                    if (this.isFilterButtonNewIconVisible != videoHeaderViewData.isFilterButtonNewIconVisible) {
                        return false;
                    }
                    // Compared in constructor position, after the filter flags and before the
                    // sticker flag.
                    if (this.enableDecoration != videoHeaderViewData.enableDecoration) {
                        return false;
                    }
                    if (this.isStickerButtonVisible != videoHeaderViewData.isStickerButtonVisible) {
                        return false;
                    }
                    if (this.isAvatarEffectButtonVisible != videoHeaderViewData.isAvatarEffectButtonVisible) {
                        return false;
                    }
                    if (this.isAvatarEffectButtonNewIconVisible != videoHeaderViewData.isAvatarEffectButtonNewIconVisible) {
                        return false;
                    }
                    // Null-safe comparison: two null items are equal, a single null is not.
                    if (!Intrinsics.areEqual(this.mediaItem, videoHeaderViewData.mediaItem)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.title, videoHeaderViewData.title)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.subTitle, videoHeaderViewData.subTitle)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.isVisible ? 1 : 0;
            result = result * 31 + (this.isMute ? 1 : 0);
            result = result * 31 + (this.isTrimButtonVisible ? 1 : 0);
            result = result * 31 + (this.isDoodleButtonVisible ? 1 : 0);
            result = result * 31 + (this.isDoodleButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isTextButtonVisible ? 1 : 0);
            result = result * 31 + (this.isTextButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.isFilterButtonVisible ? 1 : 0);
            result = result * 31 + (this.isFilterButtonNewIconVisible ? 1 : 0);
            result = result * 31 + (this.enableDecoration ? 1 : 0);
            result = result * 31 + (this.isStickerButtonVisible ? 1 : 0);
            result = result * 31 + (this.isAvatarEffectButtonVisible ? 1 : 0);
            result = result * 31 + (this.isAvatarEffectButtonNewIconVisible ? 1 : 0);
            PickerMediaItem mediaItem = this.mediaItem;
            result = result * 31 + (mediaItem == null ? 0 : mediaItem.hashCode());
            String title = this.title;
            result = result * 31 + (title == null ? 0 : title.hashCode());
            String subTitle = this.subTitle;
            // A null subTitle adds 0, matching how equals treats two null subtitles as equal.
            return result * 31 + (subTitle != null ? subTitle.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The same format as the image record, with isMute and enableDecoration in constructor
            // order; null references print as null.
            StringBuilder sb = new StringBuilder("VideoHeaderViewData(isVisible=");
            sb.append(this.isVisible);
            sb.append(", isMute=");
            sb.append(this.isMute);
            sb.append(", isTrimButtonVisible=");
            sb.append(this.isTrimButtonVisible);
            sb.append(", isDoodleButtonVisible=");
            sb.append(this.isDoodleButtonVisible);
            sb.append(", isDoodleButtonNewIconVisible=");
            sb.append(this.isDoodleButtonNewIconVisible);
            sb.append(", isTextButtonVisible=");
            sb.append(this.isTextButtonVisible);
            sb.append(", isTextButtonNewIconVisible=");
            sb.append(this.isTextButtonNewIconVisible);
            sb.append(", isFilterButtonVisible=");
            sb.append(this.isFilterButtonVisible);
            sb.append(", isFilterButtonNewIconVisible=");
            sb.append(this.isFilterButtonNewIconVisible);
            sb.append(", enableDecoration=");
            sb.append(this.enableDecoration);
            sb.append(", isStickerButtonVisible=");
            sb.append(this.isStickerButtonVisible);
            sb.append(", isAvatarEffectButtonVisible=");
            sb.append(this.isAvatarEffectButtonVisible);
            sb.append(", isAvatarEffectButtonNewIconVisible=");
            sb.append(this.isAvatarEffectButtonNewIconVisible);
            sb.append(", mediaItem=");
            sb.append(this.mediaItem);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", subTitle=");
            // The last field and the closing parenthesis character go to
            // StringBuilderHelper.build, which produces the returned string.
            return StringBuilderHelper.build(sb, this.subTitle, ')');
        }
    }
}
