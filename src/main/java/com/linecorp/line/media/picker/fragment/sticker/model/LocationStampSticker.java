/*
 * Models a date-and-location stamp sticker whose texts hold the current date at index 0 and a
 * location name at index 1, cycling through three frames of background image and text colour. The
 * type-based constructor sets fixed layout values and styling, then stamps today's date. reset()
 * stamps the date again and keeps the location. advanceFrame() lets the superclass move the frame,
 * then picks textColor from textColors by frameIndex, so the colour list and the background list
 * are matched by index. LocationStampPadding holds per-layout text positions, and the Creator
 * rebuilds instances from a Parcel.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.aldatro.MediaUtils;

import bt.FlipType;

import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

import app.media.graphics.DateFormatter;

import java.util.ArrayList;
import java.util.Date;

public final class LocationStampSticker extends FontSticker {

    public static final LocationStampStickerCreator CREATOR = new LocationStampStickerCreator();
    /**
     * One text colour per frame, read by advanceFrame through frameIndex; it holds three entries
     * to line up with the three backgrounds that getFrameCount counts.
     */
    public final ArrayList<Integer> textColors;
    /**
     * normalPadding and widePadding share the left offsets and width fixed inside
     * LocationStampPadding and differ only in location top, date top and height, e.g. 76 against
     * 72 for the location top.
     */
    public final LocationStampPadding normalPadding;
    public final LocationStampPadding widePadding;
    public final float topOffset;
    public final float bottomOffset;
    public final float centerOffset;
    /**
     * Background drawable per frame; its size is the frame count, so textColors needs an entry for
     * every index in this list.
     */
    public final ArrayList<Integer> backgroundResIds;

    public LocationStampSticker(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);

        this.textColors = MediaUtils.newArrayList(new Integer[]{Color.WHITE, Color.parseColor("#FF334ccd"),
                Color.parseColor("#FF333368")});
        this.normalPadding = new LocationStampPadding(76f, 92.5f, 119.5f);
        this.widePadding = new LocationStampPadding(72f, 109f, 135f);
        this.topOffset = 9f;
        this.bottomOffset = 77f;
        this.centerOffset = 92.5f;
        this.backgroundResIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_07_bg_01,
                                                  R.drawable.sticker_img_type_07_bg_02,
                                                  R.drawable.sticker_img_type_07_bg_03});
        // Flip, text size and white text are set only on this path; the Parcel constructor does
        // not set them.
        this.flipped = true;
        this.textSize = 15f;
        this.textColor = Color.WHITE;
        // Runs after the fields above; with an empty text list it adds today's date and an empty
        // location line.
        updateDateText();
    }

    /**
     * Rebuilds the same fixed layout constants, which are not read from the parcel; texts, flip,
     * size and colour are not set here, and the date is not refreshed until reset() is called.
     */
    public LocationStampSticker(final Parcel parcel) {
        super(parcel);
        this.textColors = MediaUtils.newArrayList(new Integer[]{Color.WHITE, Color.parseColor("#FF334ccd"),
                Color.parseColor("#FF333368")});
        this.normalPadding = new LocationStampPadding(76f, 92.5f, 119.5f);
        this.widePadding = new LocationStampPadding(72f, 109f, 135f);
        this.topOffset = 9f;
        this.bottomOffset = 77f;
        this.centerOffset = 92.5f;
        this.backgroundResIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_07_bg_01,
                                                  R.drawable.sticker_img_type_07_bg_02,
                                                  R.drawable.sticker_img_type_07_bg_03});
    }

    @Override
    public final void reset() {
        // Re-stamps the date with the current day while the location line at index 1 is carried
        // over.
        updateDateText();
    }

    @Override
    public final void advanceFrame() {
        super.advanceFrame();

        // frameIndex is read after super.advanceFrame() so the colour matches the frame just moved
        // to; textColors must cover every index below getFrameCount().
        this.textColor = this.textColors.get(this.frameIndex);
    }

    @Override
    public final int getFrameCount() {
        return backgroundResIds.size();
    }

    // Keeps the location text (second line) and refreshes the date line.
    public final void updateDateText() {
        // The location is read before the list is cleared; with fewer than two texts it falls back
        // to an empty string instead of calling getText(1).
        final String locationName = this.texts.size() > 1 ? getText(1) : "";
        this.texts.clear();

        // Date and location end at indices 0 and 1 in that order whatever the list held before,
        // and any third or later entry is dropped: [old date, "Park", "x"] becomes [today's date,
        // "Park"].
        final String date = DateFormatter.formatDate("dd MMM yyyy", new Date());
        this.texts.add(date);
        this.texts.add(locationName);
    }

    /**
     * Position and size values for the stamp's location and date lines; only the two tops and the
     * height vary between instances.
     */
    public static final class LocationStampPadding {

        public final float locationLeft;
        public final float locationTop;
        public final float dateLeft;
        public final float dateTop;
        public final float fixWidth;
        public final float fixHeight;

        /**
         * The left offsets -9.5 and -10.5 and the width 139 are the same for every instance;
         * normalPadding passes 76, 92.5 and 119.5 for the varying fields.
         */
        public LocationStampPadding(float _locationTop, float _dateTop, float _fixHeight) {
            locationLeft = -9.5f;
            locationTop = _locationTop;

            dateLeft = -10.5f;
            dateTop = _dateTop;

            fixWidth = 139f;
            fixHeight = _fixHeight;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocationStampPadding)) {
                return false;
            }
            LocationStampPadding other = (LocationStampPadding) o;
            // Float.compare makes NaN equal NaN and tells 0.0f from -0.0f, which agrees with the
            // Float.hashCode values used in hashCode.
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
            // Folds all six fields in the order equals checks them; fixHeight's hash is added last
            // without a further multiply.
            int result = Float.hashCode(locationLeft) * 31;
            result = FlipType.accumulateHash(locationTop, result, 31);
            result = FlipType.accumulateHash(dateLeft, result, 31);
            result = FlipType.accumulateHash(dateTop, result, 31);
            result = FlipType.accumulateHash(fixWidth, result, 31);
            return Float.hashCode(fixHeight) + result;
        }

        @Override
        public final String toString() {
            // Prints under the label "Padding" rather than the class name; the last field and the
            // closing parenthesis go through ConfigFormatter.appendAndClose.
            return ConfigFormatter.appendAndClose(new StringBuilder("Padding(locationLeft=").append(locationLeft)
                    .append(", locationTop=").append(locationTop).append(", dateLeft=").append(dateLeft)
                    .append(", dateTop=").append(dateTop).append(", fixWidth=").append(fixWidth)
                    .append(", fixHeight="), fixHeight, ')');
        }
    }

    public static final class LocationStampStickerCreator implements Parcelable.Creator<LocationStampSticker> {
        @Override
        public LocationStampSticker createFromParcel(final Parcel parcel) {
            // This class adds no parcel fields of its own, so the constructor reads only what
            // super(parcel) consumes.
            return new LocationStampSticker(parcel);
        }

        @Override
        public LocationStampSticker[] newArray(final int size) {
            return new LocationStampSticker[size];
        }
    }
}
