package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.sticker.DecorationUtils;

/**
 * Vertical clock of hour, minute and second. Each state picks a font and size from fontOptions, so
 * there are two states.
 */
public final class TimeVerticalSticker extends FontSticker {

    public static final TimeVerticalStickerCreator CREATOR = new TimeVerticalStickerCreator();

    // One font and text size per state.
    private final ArrayList<FontAndSize> fontOptions = new ArrayList<>(Arrays.asList(
            new FontAndSize("fonts/PlaylistnOTF.otf", 68.0F),
            new FontAndSize("fonts/BebasnOTF.otf", 62.4F)));

    /**
     * Only what FontSticker reads is restored. The font, size and texts are set only by the other
     * constructor.
     */
    public TimeVerticalSticker(Parcel parcel) {
        super(parcel);
    }

    public TimeVerticalSticker(String id, String name, String packageId, int size) {
        super(id, name, packageId, size);
        setTextColor(-1);
        setAlign(Paint.Align.CENTER);
        setUseCustomFont(true);
        // The font comes from the current state's entry, so it follows whatever state index the
        // new sticker starts with.
        updateFont();
        updateTime();
        setPadding(new Sticker.Padding(28.0F, 5.0F, 27.5F, 5.0F));
    }

    private void updateFont() {
        // The state index must be below the size of fontOptions, or get throws.
        setTextSize(fontOptions.get(getCurrentStateIndex()).getTextSize());
        setFontPath(fontOptions.get(getCurrentStateIndex()).getFontPath());
    }

    // Rebuilds the texts from the current time: hour, minute and second.
    private void updateTime() {
        clearTexts();
        // One Date feeds all three texts and the millis. The values change only when refresh runs
        // again.
        Date date = new Date();
        DecorationUtils decorationUtils = DecorationUtils.INSTANCE;
        addText(decorationUtils.formatDate(date, "hh"));
        addText(decorationUtils.formatDate(date, "mm"));
        addText(decorationUtils.formatDate(date, "ss"));
        setTimeMillis(date.getTime());
    }

    @Override
    public void changeState() {
        // super must run first so updateFont reads the new state index, not the old one.
        super.changeState();
        updateFont();
    }

    @Override
    public int getNumberOfStates() {
        return fontOptions.size();
    }

    @Override
    public void refresh() {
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
            if (Float.compare(textSize, other.textSize) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return fontPath.hashCode() * 31 + Float.hashCode(textSize);
        }

        @Override
        public String toString() {
            return "FontAndSize(fontPath=" + fontPath + ", textSize=" + textSize + ")";
        }
    }
}
