/*
 * Models a centred clock sticker on a square background. Its texts are the AM/PM marker, the
 * 12-hour hour and the minutes of the current time. The type-based constructor sets fixed styling,
 * a dot drawable and the background and list drawables, then stamps the time; reset() stamps it
 * again. The Parcel constructor restores only the padding constants and dot drawables. Unlike
 * TimeFlipSticker it has no colour list and does not override getFrameCount. Two padding sets
 * place the marker and the time, and the Creator rebuilds instances from a Parcel.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import bt.FlipType;

import c3.ConfigFormatter;

import com.linecorp.lorlevik.R;

import app.media.graphics.DateFormatter;

import java.util.Date;

public final class TimeSquareSticker extends FontSticker {

    public static final TimeSquareStickerCreator CREATOR = new TimeSquareStickerCreator();
    public final int dotResId;
    public final int listDotResId;
    /**
     * ampmPadding and timePadding differ in every field, and most of ampmPadding's values are
     * about double timePadding's (leftPaddingTime 114.5 against 58.75).
     */
    public final TimeSquareStickerPadding ampmPadding;
    public final TimeSquareStickerPadding timePadding;

    public TimeSquareSticker(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);

        this.ampmPadding = new TimeSquareStickerPadding(34.25f, 12.5f, 114.5f, 5f, 13.5f);
        this.timePadding = new TimeSquareStickerPadding(17f, 11f, 58.75f, 2.5f, 7.5f);
        this.dotResId = R.drawable.sticker_img_type_02_dot;
        this.listDotResId = R.drawable.sticker_img_list_type_02_dot;
        this.textSize = 28.2f;
        this.spacing = 12.9f;
        this.textColor = Color.WHITE;
        this.backgroundResId = R.drawable.sticker_img_type_02_bg;
        // layoutFlags receives the list background drawable id, the counterpart of backgroundResId
        // above.
        this.layoutFlags = R.drawable.sticker_img_list_type_02_bg;
        this.align = Paint.Align.CENTER;
        // Runs after the styling fields and before padding is set; it clears any texts already
        // present.
        updateTimeText();

        this.padding = new ItemPadding(0f, 27.0f, 0f, 27.5f);
    }

    /**
     * Only the paddings and dot drawables are set here; styling, backgrounds, layoutFlags and
     * texts are not, and the time is not stamped again until reset().
     */
    public TimeSquareSticker(final Parcel parcel) {
        super(parcel);

        this.ampmPadding = new TimeSquareStickerPadding(34.25f, 12.5f, 114.5f, 5f, 13.5f);
        this.timePadding = new TimeSquareStickerPadding(17f, 11f, 58.75f, 2.5f, 7.5f);
        this.dotResId = R.drawable.sticker_img_type_02_dot;
        this.listDotResId = R.drawable.sticker_img_list_type_02_dot;
    }

    @Override
    public final void reset() {
        updateTimeText();
    }

    // Fills the texts with AM/PM marker, hour and minutes of the current time.
    public final void updateTimeText() {
        // Clearing first leaves exactly three texts: marker at 0, hour at 1, minutes at 2.
        this.texts.clear();
        // A single Date feeds every field and lastUsedTime, so the three texts always describe the
        // same instant; at 09:30, with the usual pattern letters, they read as the AM marker, "09"
        // and "30".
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
     * Five measurements for placing the AM/PM marker and the time with its colon; the class only
     * stores, compares and prints them.
     */
    public static final class TimeSquareStickerPadding {
        public final float leftPaddingAMPM;
        public final float topPaddingAMPM;
        public final float leftPaddingTime;
        public final float colonLeftPadding;
        public final float colonWidthWithPadding;

        public TimeSquareStickerPadding(float leftPaddingAMPM, float topPaddingAMPM, float leftPaddingTime, float colonLeftPadding, float colonWidthWithPadding) {
            this.leftPaddingAMPM = leftPaddingAMPM;
            this.topPaddingAMPM = topPaddingAMPM;
            this.leftPaddingTime = leftPaddingTime;
            this.colonLeftPadding = colonLeftPadding;
            this.colonWidthWithPadding = colonWidthWithPadding;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Float.compare below makes NaN equal NaN and tells 0.0f from -0.0f.
            if (!(o instanceof TimeSquareStickerPadding)) {
                return false;
            }
            TimeSquareStickerPadding other = (TimeSquareStickerPadding) o;
            if (Float.compare(leftPaddingAMPM, other.leftPaddingAMPM) != 0) {
                return false;
            }
            if (Float.compare(topPaddingAMPM, other.topPaddingAMPM) != 0) {
                return false;
            }
            if (Float.compare(leftPaddingTime, other.leftPaddingTime) != 0) {
                return false;
            }
            if (Float.compare(colonLeftPadding, other.colonLeftPadding) != 0) {
                return false;
            }
            return Float.compare(colonWidthWithPadding, other.colonWidthWithPadding) == 0;
        }

        @Override
        public final int hashCode() {
            // Folds the five fields in the order equals checks them, adding
            // colonWidthWithPadding's hash last.
            int result = Float.hashCode(leftPaddingAMPM) * 31;
            result = FlipType.accumulateHash(topPaddingAMPM, result, 31);
            result = FlipType.accumulateHash(leftPaddingTime, result, 31);
            result = FlipType.accumulateHash(colonLeftPadding, result, 31);
            return Float.hashCode(colonWidthWithPadding) + result;
        }

        @Override
        public final String toString() {
            // Printed under the label "Padding", with the last field and the closing parenthesis
            // appended by ConfigFormatter.appendAndClose.
            return ConfigFormatter.appendAndClose(new StringBuilder("Padding(leftPaddingAMPM=").append(leftPaddingAMPM)
                    .append(", topPaddingAMPM=").append(topPaddingAMPM).append(", leftPaddingTime=").append(leftPaddingTime)
                    .append(", colonLeftPadding=").append(colonLeftPadding)
                    .append(", colonWidthWithPadding="), colonWidthWithPadding, ')');
        }
    }

    public static final class TimeSquareStickerCreator implements Parcelable.Creator<TimeSquareSticker> {
        @Override
        public TimeSquareSticker createFromParcel(final Parcel parcel) {
            // Delegates to the Parcel constructor, which adds no parcel fields beyond
            // super(parcel).
            return new TimeSquareSticker(parcel);
        }

        @Override
        public TimeSquareSticker[] newArray(final int size) {
            return new TimeSquareSticker[size];
        }
    }
}
