/*
 * Film-style date sticker with a single text line that shows the date in one fixed pattern. Its
 * two frames only switch the text color between white and black.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import app.aldatro.MediaUtils;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.media.graphics.i1_2;

import java.util.ArrayList;
import java.util.Date;

public final class DateFilmSticker extends FontSticker {

    public static final Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<DateFilmSticker> {
        @Override
        public final DateFilmSticker createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DateFilmSticker(parcel);
        }

        @Override
        public final DateFilmSticker[] newArray(int size) {
            return new DateFilmSticker[size];
        }
    }

    /**
     * Two colors, so getFrameCount returns 2. Each frame picks the color at frameIndex.
     */
    public final ArrayList<Integer> textColors;

    public DateFilmSticker(int i, String id, String name, String packageId) {
        super(i, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.textColors = MediaUtils.newArrayList(new Integer[]{Color.WHITE, Color.BLACK});
        this.flipped = true;
        this.textSize = 19.5f;
        this.fontName = "fonts/VCRnOTF.otf";
        this.alignment = StickerAlignment.LEFT;
        // Sets the color for the starting frame before reset adds the date text.
        this.textColor = this.textColors.get(this.frameIndex);
        reset();
    }

    @Override
    public final void advanceFrame() {
        super.advanceFrame();
        // Only the color changes per frame; the date text stays as reset left it.
        this.textColor = this.textColors.get(this.frameIndex);
    }

    @Override
    public final int getFrameCount() {
        return this.textColors.size();
    }

    @Override
    public final void reset() {
        // Re-renders with the time of the call and leaves frameIndex and textColor unchanged.
        addText(i1_2.h("MM. dd. yyyy", new Date()));
    }

    public DateFilmSticker(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the color list is rebuilt. textColor, font and alignment are not assigned here, and
        // reset is not called.
        this.textColors = MediaUtils.newArrayList(new Integer[]{Color.WHITE, Color.BLACK});
    }
}
