/*
 * List-item form of the flag location sticker. On top of LocationStickerForList, the constructor
 * sets content padding, view padding, a pin drawable, spacing, black text, item padding and a
 * background drawable. Padding is an immutable value of four floats with field-by-field equals,
 * hashCode and toString, and the two instances are built from the caller's numbers.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import androidx.core.view.ViewCompat;

import bt.FlipType;
import kotlin.jvm.internal.Intrinsics;
import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

public final class LocationFlagStickerForList extends LocationStickerForList {

    public final int pinResId;
    public final Padding contentPadding;
    public final Padding viewPadding;

    /**
     * Unlike LocationFlagSticker.Padding, takes its values from the caller, and holds right and
     * fixWidth instead of left.
     */
    public static final class Padding {

        public final float right;
        public final float top;
        public final float fixWidth;
        public final float fixHeight;

        public Padding(float right, float top, float fixWidth, float fixHeight) {
            this.right = right;
            this.top = top;
            this.fixWidth = fixWidth;
            this.fixHeight = fixHeight;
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
            // Uses Float.compare on each field, so NaN matches NaN and 0.0f does not match -0.0f.
            return Float.compare(this.right, padding.right) == 0 && Float.compare(this.top, padding.top) == 0 && Float.compare(this.fixWidth, padding.fixWidth) == 0 && Float.compare(this.fixHeight, padding.fixHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Starts from right's hash times 31, folds in top and then fixWidth through
            // FlipType.mixHash, and finally adds fixHeight's hash.
            int hash = Float.hashCode(this.right) * 31;
            int withTop = FlipType.mixHash(this.top, hash, 31);
            int withFixWidth = FlipType.mixHash(this.fixWidth, withTop, 31);
            return Float.hashCode(this.fixHeight) + withFixWidth;
        }

        @Override
        public final String toString() {
            return ConfigFormatter.appendAndBuild(new StringBuilder("Padding(right=").append(this.right).append(", top=").append(this.top).append(", fixWidth=")
                    .append(this.fixWidth).append(", fixHeight="), this.fixHeight, ')');
        }
    }

    public LocationFlagStickerForList(int stickerId, String id, String name, String packageId) {
        super(stickerId, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        // Constructor order gives right 2, top 24, fixWidth 86 and fixHeight 53.
        this.contentPadding = new Padding(2.0f, 24.0f, 86.0f, 53.0f);
        // View padding: right 2.5, top 14, fixWidth 9.5, fixHeight 12.
        this.viewPadding = new Padding(2.5f, 14.0f, 9.5f, 12.0f);
        this.pinResId = R.drawable.sticker_img_list_type_06_pin;
        super.spacing = 12.0f;
        // 0xFF000000, which is opaque black as an ARGB color.
        super.textColor = ViewCompat.MEASURED_STATE_MASK;
        super.padding = new ItemPadding(0.0f, 17.0f, 0.0f, 16.0f);
        super.backgroundResId = R.drawable.sticker_img_list_type_06_bg;
    }
}
