/*
 * Defines a white, centered, flipped text sticker that shows the current hour, minute and second
 * as three texts, and uses two font-and-size pairs as its frames. The frame count is the size of
 * fontOptions, and updateFont uses frameIndex to pick the matching font path and text size.
 * Construction and reset rebuild the texts from one current Date and store its milliseconds in
 * lastUsedTime.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.media.graphics.DateFormatter;

public final class TimeVerticalSticker extends FontSticker {

    /**
     * Android looks up this static CREATOR field by name when unparceling; its constructor is
     * private, and the shown code creates no other instance.
     */
    public static final TimeVerticalStickerCreator CREATOR = new TimeVerticalStickerCreator();

    // One font and text size per state.
    private final ArrayList<FontAndSize> fontOptions = new ArrayList<>(Arrays.asList(
            new FontAndSize("fonts/PlaylistnOTF.otf", 68.0F),
            new FontAndSize("fonts/BebasnOTF.otf", 62.4F)));

    /**
     * Neither updateFont nor updateTime runs here, so font, texts and time are whatever the base
     * parcel constructor restores.
     */
    public TimeVerticalSticker(Parcel parcel) {
        super(parcel);
    }

    public TimeVerticalSticker(int position, String id, String name, String packageId) {
        super(position, id, name, packageId);
        this.textColor = Color.WHITE;
        this.align = Paint.Align.CENTER;
        this.flipped = true;
        // Field initializers have run by this point, so fontOptions is already filled when
        // updateFont indexes it with the frameIndex the base constructor set.
        updateFont();
        updateTime();
        this.padding = new Sticker.ItemPadding(28.0F, 5.0F, 27.5F, 5.0F);
    }

    private void updateFont() {
        // frameIndex must stay within 0..1 because only two options exist; any other index makes
        // get throw IndexOutOfBoundsException.
        this.textSize = fontOptions.get(this.frameIndex).getTextSize();
        this.fontName = fontOptions.get(this.frameIndex).getFontPath();
    }

    // Rebuilds the texts from the current time: hour, minute and second.
    private void updateTime() {
        this.texts.clear();
        // One Date feeds all three fields, so at 10:59:59 a tick cannot mix a new minute with the
        // old hour.
        Date date = new Date();
        addText(DateFormatter.formatDate("hh", date));
        addText(DateFormatter.formatDate("mm", date));
        addText(DateFormatter.formatDate("ss", date));
        this.lastUsedTime = date.getTime();
    }

    @Override
    public void advanceFrame() {
        // The base call runs first so updateFont reads the frame index it leaves behind.
        super.advanceFrame();
        updateFont();
    }

    @Override
    public int getFrameCount() {
        return fontOptions.size();
    }

    @Override
    public void reset() {
        updateTime();
    }

    public static final class TimeVerticalStickerCreator implements Parcelable.Creator<TimeVerticalSticker> {

        private TimeVerticalStickerCreator() {
        }

        @Override
        public TimeVerticalSticker createFromParcel(Parcel parcel) {
            return new TimeVerticalSticker(parcel);
        }

        @Override
        public TimeVerticalSticker[] newArray(int size) {
            return new TimeVerticalSticker[size];
        }
    }

    public static final class FontAndSize {
        private final String fontPath;
        private final float textSize;

        public FontAndSize(String fontPath, float textSize) {
            this.fontPath = fontPath;
            this.textSize = textSize;
        }

        public final String getFontPath() {
            return fontPath;
        }

        public final float getTextSize() {
            return textSize;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FontAndSize)) {
                return false;
            }
            FontAndSize other = (FontAndSize) o;
            if (fontPath == null ? other.fontPath != null : !fontPath.equals(other.fontPath)) {
                return false;
            }
            // Float.compare treats 0.0F and -0.0F as different and NaN as equal to itself, which
            // agrees with Float.hashCode.
            if (Float.compare(textSize, other.textSize) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Multiplies the path hash by 31 and adds the float hash, so pairs that are equal by
            // equals get the same hash.
            return fontPath.hashCode() * 31 + Float.hashCode(textSize);
        }

        @Override
        public String toString() {
            return "FontAndSize(fontPath=" + fontPath + ", textSize=" + textSize + ")";
        }
    }
}
