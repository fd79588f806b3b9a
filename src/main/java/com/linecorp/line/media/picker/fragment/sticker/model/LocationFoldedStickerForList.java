/*
 * List-item form of the folded location sticker. On top of LocationStickerForList, the constructor
 * sets content padding, view padding, a pin drawable, spacing 10.5, black text, item padding and a
 * background drawable. Padding is an immutable value of four floats with field-by-field equals,
 * hashCode and toString, and the two instances are built from the caller's numbers.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import androidx.core.view.ViewCompat;

import bt.FlipType;
import kotlin.jvm.internal.Intrinsics;
import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

public final class LocationFoldedStickerForList extends LocationStickerForList {

    public final Padding contentPadding;
    public final Padding viewPadding;
    public final int pinResId;

    /**
     * Unlike LocationFoldedSticker.Padding, takes its values from the caller, and holds fixWidth
     * in place of right.
     */
    public static final class Padding {

        public final float left;
        public final float top;
        public final float fixWidth;
        public final float fixHeight;

        public Padding(float left, float top, float fixWidth, float fixHeight) {
            this.left = left;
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
            return Float.compare(this.left, padding.left) == 0 && Float.compare(this.top, padding.top) == 0 && Float.compare(this.fixWidth, padding.fixWidth) == 0 && Float.compare(this.fixHeight, padding.fixHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Starts from left's hash times 31, folds in top and then fixWidth through
            // FlipType.mixHash, and finally adds fixHeight's hash.
            int hash = Float.hashCode(this.left) * 31;
            int withTop = FlipType.mixHash(this.top, hash, 31);
            int withFixWidth = FlipType.mixHash(this.fixWidth, withTop, 31);
            return Float.hashCode(this.fixHeight) + withFixWidth;
        }

        @Override
        public final String toString() {
            return ConfigFormatter.appendAndBuild(new StringBuilder("Padding(left=").append(this.left).append(", top=").append(this.top).append(", fixWidth=")
                    .append(this.fixWidth).append(", fixHeight="), this.fixHeight, ')');
        }
    }

    public LocationFoldedStickerForList(int stickerId, String id, String name, String packageId) {
        super(stickerId, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        // Constructor order gives left 2.5, top 23, fixWidth 86 and fixHeight 57.5.
        this.contentPadding = new Padding(2.5f, 23.0f, 86.0f, 57.5f);
        // View padding: left 8.5, top 13.5, fixWidth 9.5, fixHeight 12.
        this.viewPadding = new Padding(8.5f, 13.5f, 9.5f, 12.0f);
        this.pinResId = R.drawable.sticker_img_list_type_05_pin;
        super.spacing = 10.5f;
        // 0xFF000000, which is opaque black as an ARGB color.
        super.textColor = ViewCompat.MEASURED_STATE_MASK;
        super.padding = new ItemPadding(0.0f, 17.0f, 0.0f, 11.5f);
        super.backgroundResId = R.drawable.sticker_img_list_type_05_bg;
    }
}
