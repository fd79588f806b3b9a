/*
 * Date sticker on a bubble background whose text holds one of three date patterns, chosen by the
 * current frame. advanceFrame and reset both go through updateDateText, which rebuilds the text
 * from the time of the call, so the text is not fixed at creation. Style values come from the
 * four-argument constructor. The Parcel constructor rebuilds only the pattern list and the padding
 * objects and assigns no style fields.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import bt.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.R;

import app.media.graphics.i1_2;

import java.util.Date;
import java.util.LinkedList;

/**
 * Cycles through three frames, one per entry of dateFormats. The shown text is re-rendered from
 * the current date for the frame at frameIndex.
 */
public final class DateBubbleSticker extends FontSticker {

    public static final Creator CREATOR = new Creator();

    public static final class Padding {
        public final float appendWidth;
        public final float appendHeight;
        public final float leftPadding;
        public final float topPadding;

        public Padding(float appendWidth, float appendHeight, float leftPadding, float topPadding) {
            this.appendWidth = appendWidth;
            this.appendHeight = appendHeight;
            this.leftPadding = leftPadding;
            this.topPadding = topPadding;
        }

        /**
         * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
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
                    && Float.compare(this.appendHeight, padding.appendHeight) == 0
                    && Float.compare(this.leftPadding, padding.leftPadding) == 0
                    && Float.compare(this.topPadding, padding.topPadding) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.topPadding) + m_2.c(this.leftPadding, m_2.c(this.appendHeight, Float.hashCode(this.appendWidth) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Padding(appendWidth=");
            sb2.append(this.appendWidth);
            sb2.append(", appendHeight=");
            sb2.append(this.appendHeight);
            sb2.append(", leftPadding=");
            sb2.append(this.leftPadding);
            sb2.append(", topPadding=");
            return sb2.append(this.topPadding).append(')').toString();
        }
    }

    /**
     * Rebuilds stickers from a Parcel through the Parcel constructor; newArray only sizes an empty
     * array.
     */
    public static final class Creator implements Parcelable.Creator<DateBubbleSticker> {
        @Override
        public final DateBubbleSticker createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DateBubbleSticker(parcel);
        }

        @Override
        public final DateBubbleSticker[] newArray(int size) {
            return new DateBubbleSticker[size];
        }
    }

    /**
     * Order matters: frameIndex indexes this list, and entry 0 also feeds label.
     */
    public final LinkedList<String> dateFormats;
    /**
     * The same padding numbers are repeated in the Parcel constructor, so a change must be made in
     * both places.
     */
    public final Padding largePadding;
    public final Padding smallPadding;

    public DateBubbleSticker(int i, String id, String name, String packageId) {
        super(i, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        LinkedList<String> linkedList = new LinkedList<>();
        this.dateFormats = linkedList;
        this.largePadding = new Padding(44.0f, 74.0f, 22.0f, 21.0f);
        this.smallPadding = new Padding(24.0f, 40.5f, 12.5f, 12.0f);
        this.flipped = true;
        this.textSize = 18.4f;
        this.textColor = Color.BLACK;
        this.backgroundResId = R.drawable.sticker_img_type_01_bg;
        this.layoutFlags = R.drawable.sticker_img_list_type_01_bg;
        linkedList.add("MMMM dd");
        linkedList.add("EEE. MMM. dd. yyyy");
        linkedList.add("EEEE");
        // label always takes the first pattern, read once at construction, and nothing in this
        // class updates it afterwards.
        this.label = i1_2.h(linkedList.get(0), new Date());
        this.spacing = 10.1f;
        this.padding = new ItemPadding(0.0f, 0.0f, 0.0f, 0.0f);
        // Must come after dateFormats is filled, since it reads the entry at frameIndex.
        updateDateText();
    }

    public final void updateDateText() {
        // Takes a new Date on every call, so the text reflects the time of the call.
        // frameIndex must be below dateFormats.size() (3) or get throws.
        addText(i1_2.h(this.dateFormats.get(this.frameIndex), new Date()));
    }

    @Override
    public final void advanceFrame() {
        // The base step runs first, so the re-render below uses whatever frameIndex it leaves.
        super.advanceFrame();
        updateDateText();
    }

    @Override
    public final int getFrameCount() {
        // Three, one frame per pattern; adding a pattern adds a frame.
        return this.dateFormats.size();
    }

    @Override
    public final void reset() {
        // Re-renders the current frame with the current time and leaves frameIndex as is.
        updateDateText();
    }

    public DateBubbleSticker(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only the patterns and paddings are rebuilt. The style fields and label set by the other
        // constructor are not assigned here, and the text is not re-rendered until reset or
        // advanceFrame runs.
        LinkedList<String> linkedList = new LinkedList<>();
        this.dateFormats = linkedList;
        this.largePadding = new Padding(44.0f, 74.0f, 22.0f, 21.0f);
        this.smallPadding = new Padding(24.0f, 40.5f, 12.5f, 12.0f);
        linkedList.add("MMMM dd");
        linkedList.add("EEE. MMM. dd. yyyy");
        linkedList.add("EEEE");
    }
}
