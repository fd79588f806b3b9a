/*
 * Builds the list-preview version of the date-and-location stamp. On top of the base list location
 * sticker, it appends today's date to the texts and sets fixed spacing, white text, item padding
 * and a preview background. Its nested padding class holds one fixed set of positions for the
 * location and date lines, with value equality and a field-by-field string form.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;

import bt.FlipType;

import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

import app.media.graphics.DateFormatter;

import java.util.Date;

public final class LocationStampStickerForList extends LocationStickerForList {

    public final LocationStampStickerForListPadding padding7;
    /**
     * Spacing for the date line, held apart from the inherited spacing set below.
     */
    public final float dateSpacing;

    public LocationStampStickerForList(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);

        this.padding7 = new LocationStampStickerForListPadding();
        this.dateSpacing = 6.5f;
        this.spacing = 10f;
        this.textColor = Color.WHITE;

        // Appended rather than replacing the list, so the date follows whatever texts the
        // superclass constructor left in place.
        final String date = DateFormatter.formatDate("dd MMM yyyy", new Date());
        this.texts.add(date);
        // Padding and backgroundResId are set after the texts; the background is the list-preview
        // drawable, not one of the three per-frame backgrounds of LocationStampSticker.
        this.padding = new ItemPadding(8.5f, 5.5f, -7.5f, 5.5f);
        this.backgroundResId = R.drawable.sticker_img_list_type_07_bg;
    }

    /**
     * Same six fields as LocationStampSticker.LocationStampPadding, but every value is fixed and
     * smaller (width 85 and height 75 against 139 and 119.5 or 135 there).
     */
    public static final class LocationStampStickerForListPadding {

        public final float locationLeft;
        public final float locationTop;
        public final float dateLeft;
        public final float dateTop;
        public final float fixWidth;
        public final float fixHeight;

        /**
         * Takes no arguments, so every instance holds the same six constants.
         */
        public LocationStampStickerForListPadding() {
            this.locationLeft = -6f;
            this.locationTop = 47.5f;
            this.dateLeft = -5.75f;
            this.dateTop = 57.5f;
            this.fixWidth = 85f;
            this.fixHeight = 75f;
        }

        /**
         * Uses Float.compare, so NaN matches NaN and 0.0f differs from -0.0f; since the
         * constructor takes no input, any two instances compare equal.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocationStampStickerForListPadding)) {
                return false;
            }
            LocationStampStickerForListPadding other = (LocationStampStickerForListPadding) o;
            if (Float.compare(locationLeft, other.locationLeft) != 0) {
                return false;
            }
            if (Float.compare(locationTop, other.locationTop) != 0) {
                return false;
            }
            if (Float.compare(dateLeft, other.dateLeft) != 0) {
                return false;
            }
            if (Float.compare(dateTop, other.dateTop) != 0) {
                return false;
            }
            if (Float.compare(fixWidth, other.fixWidth) != 0) {
                return false;
            }
            return Float.compare(fixHeight, other.fixHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the same order equals checks them, adding fixHeight's hash last.
            int result = Float.hashCode(locationLeft) * 31;
            result = FlipType.accumulateHash(locationTop, result, 31);
            result = FlipType.accumulateHash(dateLeft, result, 31);
            result = FlipType.accumulateHash(dateTop, result, 31);
            result = FlipType.accumulateHash(fixWidth, result, 31);
            return Float.hashCode(fixHeight) + result;
        }

        @Override
        public final String toString() {
            // Labelled "Padding" like the other padding classes, so the printed form does not tell
            // them apart.
            return ConfigFormatter.appendAndClose(new StringBuilder("Padding(locationLeft=").append(locationLeft)
                    .append(", locationTop=").append(locationTop).append(", dateLeft=").append(dateLeft)
                    .append(", dateTop=").append(dateTop).append(", fixWidth=").append(fixWidth)
                    .append(", fixHeight="), fixHeight, ')');
        }
    }
}
