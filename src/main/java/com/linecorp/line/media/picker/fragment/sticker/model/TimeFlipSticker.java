/*
 * Models a clock sticker that shows the current time as three texts: the AM/PM marker, the 12-hour
 * hour and the minutes, drawn left-aligned in a bundled font with a dot drawable. The type-based
 * constructor sets fixed styling and stamps the time, and reset() stamps it again. The Parcel
 * constructor rebuilds only the fixed constants. The frame count is the number of entries in
 * colors, four here. Two padding sets give measurements for the hour block and the colon, and the
 * Creator rebuilds instances from a Parcel.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import app.aldatro.MediaUtils;

import bt.FlipType;

import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

import app.media.graphics.DateFormatter;

import java.util.ArrayList;
import java.util.Date;

public final class TimeFlipSticker extends FontSticker {

    public static final TimeFlipStickerCreator CREATOR = new TimeFlipStickerCreator();
    public final int dotResId;
    public final int listDotResId;
    /**
     * Four ARGB colours; this class uses only their count, as the frame count returned by
     * getFrameCount.
     */
    public final ArrayList<Integer> colors;
    public final TimeFlipStickerPadding hourPadding;
    /**
     * colonPadding's values are all smaller than hourPadding's, and several are exactly half
     * (colonWidthWithPadding 6.5 against 13, centerLineHeight 1 against 2).
     */
    public final TimeFlipStickerPadding colonPadding;

    public TimeFlipSticker(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);

        this.colors = MediaUtils.newArrayList(new Integer[]{0xFF5D3FC9, 0xFFFFB31A, 0xFFFC56C1, Color.BLACK});
        this.hourPadding = new TimeFlipStickerPadding(163f, 55f, 6.5f, 5f, 13f, 2f);
        this.colonPadding = new TimeFlipStickerPadding(86f, 28.5f, 3.5f, 2.5f, 6.5f, 1f);
        this.dotResId = R.drawable.sticker_img_type_04_dot;
        this.listDotResId = R.drawable.sticker_img_list_type_04_dot;
        this.textSize = 52.4f;
        this.spacing = 27.3f;
        this.align = Paint.Align.LEFT;
        this.textColor = Color.WHITE;
        this.flipped = true;
        this.fontName = "fonts/BebasnOTF.otf";
        // Stamped after the styling fields; it clears any texts the superclass constructor may
        // have added.
        updateTimeText();

        this.padding = new ItemPadding(0f, 28.5f, 0f, 29f);
    }

    /**
     * Only the colours, paddings and dot drawables are set here; text size, spacing, alignment,
     * colour, font, flip, padding and texts are not, and the time is not stamped again until
     * reset().
     */
    public TimeFlipSticker(final Parcel parcel) {
        super(parcel);

        this.colors = MediaUtils.newArrayList(new Integer[]{0xFF5D3FC9, 0xFFFFB31A, 0xFFFC56C1, Color.BLACK});
        this.hourPadding = new TimeFlipStickerPadding(163f, 55f, 6.5f, 5f, 13f, 2f);
        this.colonPadding = new TimeFlipStickerPadding(86f, 28.5f, 3.5f, 2.5f, 6.5f, 1f);

        this.dotResId = R.drawable.sticker_img_type_04_dot;
        this.listDotResId = R.drawable.sticker_img_list_type_04_dot;
    }

    @Override
    public final void reset() {
        // Replaces the texts with the time at the moment of the call, so a reused sticker shows
        // the current time rather than the time it was created.
        updateTimeText();
    }

    @Override
    public final int getFrameCount() {
        // Four colours give four frames; this class has no advanceFrame override, so moving frames
        // does not change textColor here.
        return this.colors.size();
    }

    // Fills the texts with AM/PM marker, hour and minutes of the current time.
    public final void updateTimeText() {
        // Clearing first leaves exactly three texts in the order marker, hour, minutes; code that
        // reads them by index relies on that order.
        this.texts.clear();

        // One Date feeds all three fields and lastUsedTime, so they cannot straddle a minute or
        // hour change; at 14:05, with the usual pattern letters, the texts become the PM marker,
        // "02" and "05".
        final Date time = new Date();
        final String ampm = DateFormatter.formatDate("a", time);
        this.texts.add(ampm);
        final String hour = DateFormatter.formatDate("hh", time);
        this.texts.add(hour);
        final String minutes = DateFormatter.formatDate("mm", time);
        this.texts.add(minutes);
        // Milliseconds since the epoch for the same instant the texts show.
        this.lastUsedTime = time.getTime();
    }

    /**
     * Six measurements for a digit block and its colon; the class only stores, compares and prints
     * them.
     */
    public static final class TimeFlipStickerPadding {
        public final float width;
        public final float height;
        public final float leftPaddingHour;
        public final float leftPaddingColon;
        public final float colonWidthWithPadding;
        public final float centerLineHeight;

        public TimeFlipStickerPadding(float width, float height, float leftPaddingHour, float leftPaddingColon, float colonWidthWithPadding, float centerLineHeight) {
            this.width = width;
            this.height = height;
            this.leftPaddingHour = leftPaddingHour;
            this.leftPaddingColon = leftPaddingColon;
            this.colonWidthWithPadding = colonWidthWithPadding;
            this.centerLineHeight = centerLineHeight;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Float.compare below makes NaN equal NaN and tells 0.0f from -0.0f.
            if (!(o instanceof TimeFlipStickerPadding)) {
                return false;
            }
            TimeFlipStickerPadding other = (TimeFlipStickerPadding) o;
            if (Float.compare(width, other.width) != 0) {
                return false;
            }
            if (Float.compare(height, other.height) != 0) {
                return false;
            }
            if (Float.compare(leftPaddingHour, other.leftPaddingHour) != 0) {
                return false;
            }
            if (Float.compare(leftPaddingColon, other.leftPaddingColon) != 0) {
                return false;
            }
            if (Float.compare(colonWidthWithPadding, other.colonWidthWithPadding) != 0) {
                return false;
            }
            return Float.compare(centerLineHeight, other.centerLineHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Folds the six fields in the order equals checks them, adding centerLineHeight's hash
            // last.
            int result = Float.hashCode(width) * 31;
            result = FlipType.accumulateHash(height, result, 31);
            result = FlipType.accumulateHash(leftPaddingHour, result, 31);
            result = FlipType.accumulateHash(leftPaddingColon, result, 31);
            result = FlipType.accumulateHash(colonWidthWithPadding, result, 31);
            return Float.hashCode(centerLineHeight) + result;
        }

        @Override
        public final String toString() {
            // Printed under the label "Padding", with the last field and the closing parenthesis
            // appended by ConfigFormatter.appendAndClose.
            return ConfigFormatter.appendAndClose(new StringBuilder("Padding(width=").append(width)
                    .append(", height=").append(height).append(", leftPaddingHour=").append(leftPaddingHour)
                    .append(", leftPaddingColon=").append(leftPaddingColon)
                    .append(", colonWidthWithPadding=").append(colonWidthWithPadding)
                    .append(", centerLineHeight="), centerLineHeight, ')');
        }
    }

    public static final class TimeFlipStickerCreator implements Parcelable.Creator<TimeFlipSticker> {
        @Override
        public TimeFlipSticker createFromParcel(final Parcel parcel) {
            // Delegates to the Parcel constructor, which reads nothing beyond super(parcel).
            return new TimeFlipSticker(parcel);
        }

        @Override
        public TimeFlipSticker[] newArray(final int size) {
            return new TimeFlipSticker[size];
        }
    }
}
