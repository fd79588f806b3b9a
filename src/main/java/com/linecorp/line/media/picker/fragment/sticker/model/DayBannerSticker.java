/*
 * Banner date sticker that fills three text lines and a short label from one reading of the clock:
 * uppercase weekday, year, month and day, with the short weekday as the label. updateDateText runs
 * at construction and on every reset and replaces the lines each time. The two background
 * drawables only set the frame count, and no method in this class changes text or color per frame.
 * The two Padding sets hold fixed layout numbers.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import app.aldatro.MediaUtils;
import android.os.Parcel;
import android.os.Parcelable;

import bt.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.R;

import app.media.graphics.i1_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DayBannerSticker extends FontSticker {

    public static final Creator CREATOR = new Creator();

    public static final class Padding {
        public final float appendWidth;
        public final float fixHeight;
        public final float topPaddingYear;
        public final float topPaddingDay;
        public final float smallTextSize;

        public Padding(float appendWidth, float fixHeight, float topPaddingYear, float topPaddingDay, float smallTextSize) {
            this.appendWidth = appendWidth;
            this.fixHeight = fixHeight;
            this.topPaddingYear = topPaddingYear;
            this.topPaddingDay = topPaddingDay;
            this.smallTextSize = smallTextSize;
        }

        /**
         * Compares field by field with Float.compare, so NaN equals NaN and 0.0f differs from
         * -0.0f.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Padding)) {
                return false;
            }
            Padding padding = (Padding) other;
            return Float.compare(this.appendWidth, padding.appendWidth) == 0
                    && Float.compare(this.fixHeight, padding.fixHeight) == 0
                    && Float.compare(this.topPaddingYear, padding.topPaddingYear) == 0
                    && Float.compare(this.topPaddingDay, padding.topPaddingDay) == 0
                    && Float.compare(this.smallTextSize, padding.smallTextSize) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.smallTextSize) + m_2.c(this.topPaddingDay, m_2.c(this.topPaddingYear, m_2.c(this.fixHeight, Float.hashCode(this.appendWidth) * 31, 31), 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Padding(appendWidth=");
            sb2.append(this.appendWidth);
            sb2.append(", fixHeight=");
            sb2.append(this.fixHeight);
            sb2.append(", topPaddingYear=");
            sb2.append(this.topPaddingYear);
            sb2.append(", topPaddingDay=");
            sb2.append(this.topPaddingDay);
            sb2.append(", smallTextSize=");
            return sb2.append(this.smallTextSize).append(')').toString();
        }
    }

    public static final class Creator implements Parcelable.Creator<DayBannerSticker> {
        @Override
        public final DayBannerSticker createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DayBannerSticker(parcel);
        }

        @Override
        public final DayBannerSticker[] newArray(int size) {
            return new DayBannerSticker[size];
        }
    }

    /**
     * Two drawables, so getFrameCount returns 2; the same list is rebuilt in the Parcel
     * constructor.
     */
    public final ArrayList<Integer> backgroundIds;

    /**
     * These fixed layout numbers are repeated in the Parcel constructor, so change both together.
     */
    public final Padding primaryPadding;

    public final Padding secondaryPadding;

    public DayBannerSticker(int i, String id, String name, String packageId) {
        super(i, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.backgroundIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_04_bg_01, R.drawable.sticker_img_type_04_bg_02});
        this.primaryPadding = new Padding(60.0f, 75.0f, 12.5f, 18.5f, 8.0f);
        this.secondaryPadding = new Padding(46.5f, 43.5f, 7.0f, 10.5f, 4.5f);
        this.flipped = true;
        this.fontName = "fonts/BrickaOTF.otf";
        this.textColor = Color.BLACK;
        this.layoutFlags = R.drawable.sticker_img_list_type_04_bg_01;
        this.textSize = 37.2f;
        this.spacing = 25.1f;
        this.padding = new ItemPadding(0.0f, 21.5f, 0.0f, 21.0f);
        // Fills texts and label from the current time; reset repeats this.
        updateDateText();
    }

    public final void updateDateText() {
        // Clearing first keeps exactly three lines, however often this runs.
        this.texts.clear();
        // One Date is shared by all four values, so they cannot disagree across a day or year
        // boundary.
        Date date = new Date();
        // Locale.ROOT keeps the uppercasing free of locale rules such as the Turkish dotted i.
        String upperCase = i1_2.h("EEEE", date).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // Order matters: index 0 holds the weekday, 1 the year and 2 the month and day.
        this.texts.add(upperCase);
        this.texts.add(i1_2.h("yyyy", date));
        this.texts.add(i1_2.h("MMdd", date));
        String upperCase2 = i1_2.h("EEE", date).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        this.label = upperCase2;
    }

    @Override
    public final int getFrameCount() {
        return this.backgroundIds.size();
    }

    @Override
    public final void reset() {
        // Re-reads the clock and leaves the frame state as is.
        updateDateText();
    }

    public DayBannerSticker(Parcel parcel) {
        super(parcel);
        // Only the backgrounds and paddings are rebuilt. Style fields, texts and label are not
        // assigned here, and updateDateText is not called.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.backgroundIds = MediaUtils.newArrayList(new Integer[]{R.drawable.sticker_img_type_04_bg_01, R.drawable.sticker_img_type_04_bg_02});
        this.primaryPadding = new Padding(60.0f, 75.0f, 12.5f, 18.5f, 8.0f);
        this.secondaryPadding = new Padding(46.5f, 43.5f, 7.0f, 10.5f, 4.5f);
    }
}
