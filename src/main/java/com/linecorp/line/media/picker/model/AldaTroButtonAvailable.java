/*
 * Holds ten immutable on/off flags that decide which editor buttons are offered, and carries them
 * between Android components as a Parcelable. An instance is built either with all ten flags or
 * through the short constructor, whose bit mask can force its five arguments to false while the
 * other five flags are always false. Equality, hashing and text output cover all ten flags.
 * writeToParcel and the nested creator share one ten-field order, so a parcel round trip restores
 * an equal object.
 */
package com.linecorp.line.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/*
 * Editor button availability
 * one editor button according to one feature instance
 */
public final class AldaTroButtonAvailable implements Parcelable {
    /*
     * Trim feature availability
     */
    public final boolean isTrimButtonEnable;
    /*
     * Filter feature availability
     */
    public final boolean isFilterEnable;
    /*
     * Text feature availability
     */
    public final boolean isTextEnable;
    /*
     * Doodle feature availability
     */
    public final boolean isDoodleEnable;
    /*
     * Avatar feature availability
     */
    public final boolean isAvatarEnable;
    /*
     * Sticker feature availability
     */
    public final boolean isStickerEnable;
    /*
     * Effect feature availability
     */
    public final boolean isValraRelEnable;
    /*
     * CropRotate feature availability
     */
    public final boolean isCropRotateEnable;

    /*
     * OCR feature availability
    */
    public final boolean isOcrEnable;

    /**
     * Tenth and last flag in every field sequence (constructor, equals, hashCode, toString and
     * both parcel directions); the short constructor always sets it to false.
     */
    public final boolean isNewIconEnable;

    /**
     * Assigns each argument unchanged; the creator relies on this parameter order matching the
     * order writeToParcel uses.
     */
    public AldaTroButtonAvailable(boolean isTrimButtonEnable,
                                      boolean isFilterEnable,
                                      boolean isTextEnable,
                                      boolean isDoodleEnable,
                                      boolean isAvatarEnable,
                                      boolean isStickerEnable,
                                      boolean isValraRelEnable,
                                      boolean isCropRotateEnable,
                                      boolean isOcrEnable,
                                      boolean isNewIconEnable) {
        this.isTrimButtonEnable = isTrimButtonEnable;
        this.isFilterEnable = isFilterEnable;
        this.isTextEnable = isTextEnable;
        this.isDoodleEnable = isDoodleEnable;
        this.isAvatarEnable = isAvatarEnable;
        this.isStickerEnable = isStickerEnable;
        this.isValraRelEnable = isValraRelEnable;
        this.isCropRotateEnable = isCropRotateEnable;
        this.isOcrEnable=  isOcrEnable;
        this.isNewIconEnable=isNewIconEnable;
    }

    public AldaTroButtonAvailable() {
       // 1023 is 0x3FF, so bits 1, 4, 8, 0x40 and 0x80 are all set and every argument is replaced
       // by false; the result has all ten flags false.
       this(false, false, false, false, false, 1023);
    }

    /**
     * Only bits 1, 4, 8, 0x40 and 0x80 are tested, for the trim, text, doodle, isValraRelEnable
     * and crop-rotate arguments; filter, avatar, sticker, OCR and new-icon are false whatever the
     * mask. Example: mask 8 with all arguments true gives trim, text, isValraRelEnable and
     * crop-rotate true and doodle false.
     */
    public AldaTroButtonAvailable(boolean isTrimButtonEnable,
                                      boolean isTextEnable,
                                      boolean isDoodleEnable,
                                      boolean isValraRelEnable,
                                      boolean isCropRotateEnable,
                                      int defaultMask) {
        // a bit set in defaultMask replaces the matching argument with its default (false)
        this((defaultMask & 1) != 0 ? false : isTrimButtonEnable, false,
                (defaultMask & 4) != 0 ? false : isTextEnable,
                (defaultMask & 8) != 0 ? false : isDoodleEnable, false, false,
                (defaultMask & 0x40) != 0 ? false : isValraRelEnable,
                (defaultMask & 0x80) != 0 ? false : isCropRotateEnable, false, false);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * instanceof also returns false for null; after that the ten flags are compared in declaration
     * order and the first difference returns false.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AldaTroButtonAvailable)) {
            return false;
        }

        AldaTroButtonAvailable e = (AldaTroButtonAvailable) o;
        if (isTrimButtonEnable != e.isTrimButtonEnable) {
            return false;
        } else if (isFilterEnable!= e.isFilterEnable) {
            return false;
        } else if (isTextEnable!= e.isTextEnable) {
            return false;
        } else if (isDoodleEnable != e.isDoodleEnable) {
            return false;
        } else if (isAvatarEnable != e.isAvatarEnable) {
            return false;
        } else if (isStickerEnable != e.isStickerEnable) {
            return false;
        } else if (isValraRelEnable != e.isValraRelEnable) {
            return false;
        } else if (isCropRotateEnable!= e.isCropRotateEnable) {
            return false;
        } else if (isOcrEnable!= e.isOcrEnable) {
            return false;
        } else if (isNewIconEnable!= e.isNewIconEnable) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Folds each flag as 0 or 1 with multiplier 31, trim first; for example only
        // isNewIconEnable true gives 1, only isOcrEnable true gives 31, and both give 32.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (isTrimButtonEnable ? 1 : 0)
                + (isFilterEnable ? 1 : 0)) + (isTextEnable ? 1 : 0)) + (isDoodleEnable ? 1 : 0)) + (isAvatarEnable ? 1 : 0))
                + (isStickerEnable ? 1 : 0)) + (isValraRelEnable ? 1 : 0)) + (isCropRotateEnable ? 1 : 0))
                + (isOcrEnable ? 1 : 0)) + (isNewIconEnable ? 1 : 0);
    }

    public final String toString() {
        return "AldaTroButtonAvailable(isTrimButtonEnable=" + isTrimButtonEnable + ", isFilterEnable=" + isFilterEnable + ", isTextEnable=" + isTextEnable + ", isDoodleEnable="
                + isDoodleEnable + ", isAvatarEnable=" + isAvatarEnable + ", isStickerEnable=" + isStickerEnable + ", isValraRelEnable="
                + isValraRelEnable + ", isCropRotateEnable=" + isCropRotateEnable + ", isOcrEnable=" + isOcrEnable+", isNewIconEnable="+isNewIconEnable + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws before anything is written if out is null.
        Intrinsics.checkNotNullParameter(out, "out");
        // Each flag becomes a full int of 1 or 0, and this order is the layout createFromParcel
        // reads back.
        out.writeInt(this.isTrimButtonEnable? 1 : 0);
        out.writeInt(this.isFilterEnable? 1 : 0);
        out.writeInt(this.isTextEnable? 1 : 0);
        out.writeInt(this.isDoodleEnable? 1 : 0);
        out.writeInt(this.isAvatarEnable? 1 : 0);
        out.writeInt(this.isStickerEnable? 1 : 0);
        out.writeInt(this.isValraRelEnable? 1 : 0);
        out.writeInt(this.isCropRotateEnable? 1 : 0);
        out.writeInt(this.isOcrEnable? 1 : 0);
        out.writeInt(this.isNewIconEnable? 1 : 0);
    }

    /**
     * Rebuilds instances and allocates arrays for Android's Parcelable machinery, reached through
     * CREATOR.
     */
    public static final class AvailableCreator implements Parcelable.Creator<AldaTroButtonAvailable> {

        @Override
        public AldaTroButtonAvailable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the ten readInt calls fill the
            // constructor parameters in the order they were written; any nonzero int reads as
            // true.
            return new AldaTroButtonAvailable( parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt()!=0, parcel.readInt()!=0, parcel.readInt()!= 0, parcel.readInt()!=0, parcel.readInt()!= 0, parcel.readInt()!=0,  parcel.readInt() != 0,parcel.readInt() !=0);
        }

        @Override
        public AldaTroButtonAvailable[] newArray(int size) {
            return new AldaTroButtonAvailable[size];
        }
    }

    /**
     * Android finds the creator through this public static field named CREATOR when unparceling.
     */
    public static final Parcelable.Creator<AldaTroButtonAvailable> CREATOR = new AvailableCreator();
}
