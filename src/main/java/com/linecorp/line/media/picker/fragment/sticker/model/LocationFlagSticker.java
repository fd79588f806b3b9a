/*
 * Font sticker drawn on a flag-style background. It sets text size 13, black text and its
 * background drawable, and adds fixed content padding, view padding and a tail width. Padding and
 * ViewPadding are value holders with field-by-field equals, hashCode and toString. The Parcel
 * constructor rebuilds only the fixed paddings and the tail width, because text, color, size and
 * background come back through FontSticker's parcel reads.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.view.ViewCompat;

import bt.FlipType;
import kotlin.jvm.internal.Intrinsics;
import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

public final class LocationFlagSticker extends FontSticker {
    /**
     * Fixed at 11.5 by both constructors and never parceled.
     */
    public final float tailWidth;
    public final ViewPadding viewPadding;
    public final Padding contentPadding;

    /**
     * Fixed offsets around the text: left 33.5, right 17.5, top 22, and a fixed height of 48.
     */
    public static final class Padding {

        public final float fixHeight;
        public final float top;
        public final float left;
        public final float right;

        public Padding() {
            this.left = 33.5f;
            this.right = 17.5f;
            this.top = 22.0f;
            this.fixHeight = 48.0f;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Padding)) {
                return false;
            }
            Padding padding = (Padding) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            return Float.compare(this.left, padding.left) == 0 && Float.compare(this.right, padding.right) == 0 && Float.compare(this.top, padding.top) == 0 && Float.compare(this.fixHeight, padding.fixHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Starts from left's hash times 31, folds in right and then top through
            // FlipType.mixHash, and finally adds fixHeight's hash, so equal paddings get equal
            // hashes.
            int hash = Float.hashCode(this.left) * 31;
            int withRight = FlipType.mixHash(this.right, hash, 31);
            int withTop = FlipType.mixHash(this.top, withRight, 31);
            return Float.hashCode(this.fixHeight) + withTop;
        }

        @Override
        public final String toString() {
            // The builder stops at ", fixHeight=", and ConfigFormatter.appendAndBuild receives the
            // height and the closing ')'.
            return ConfigFormatter.appendAndBuild(new StringBuilder("Padding(left=").append(this.left).append(", right=").append(this.right).append(", top=")
                    .append(this.top).append(", fixHeight="), this.fixHeight, ')');
        }
    }

    public static final class ViewPadding {

        /**
         * Both sides are fixed at 25, so every ViewPadding equals every other.
         */
        public final float left = 25.0f;
        public final float right = 25.0f;

        public ViewPadding() {
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ViewPadding)) {
                return false;
            }
            ViewPadding viewPadding = (ViewPadding) other;
            return Float.compare(this.left, viewPadding.left) == 0 && Float.compare(this.right, viewPadding.right) == 0;
        }

        @Override
        public final int hashCode() {
            return (Float.hashCode(this.left) * 31) + Float.hashCode(this.right);
        }

        @Override
        public final String toString() {
            return ConfigFormatter.appendAndBuild(new StringBuilder("ViewPadding(left=").append(this.left).append(", right="), this.right, ')');
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LocationFlagSticker(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LocationFlagSticker[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public LocationFlagSticker(int stickerType, String id, String name, String packageId) {
        super(stickerType, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.contentPadding = new Padding();
        this.viewPadding = new ViewPadding();
        this.tailWidth = 11.5f;
        super.textSize = 13.0f;
        // MEASURED_STATE_MASK is 0xFF000000, which as an ARGB color is opaque black.
        super.textColor = ViewCompat.MEASURED_STATE_MASK;
        super.backgroundResId = R.drawable.sticker_img_type_06_bg;
    }

    public LocationFlagSticker(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The paddings and tail width are not in the parcel, so they are rebuilt here with the
        // same fixed values as the other constructor.
        this.contentPadding = new Padding();
        this.viewPadding = new ViewPadding();
        this.tailWidth = 11.5f;
    }
}
