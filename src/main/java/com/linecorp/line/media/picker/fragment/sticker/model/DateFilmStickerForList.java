/*
 * Two-line variant of the film date sticker, with month and day above the year in centered white
 * text. The lines are filled once when the object is built. There are no frame or reset overrides
 * and no Parcelable creator here.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

import app.media.graphics.i1_2;

import java.util.Date;

public final class DateFilmStickerForList extends FontSticker {

    /**
     * Holds fixed sizes only; the no-argument constructor always yields the same values, so any
     * two instances are equal.
     */
    public static final class Padding {
        public final float height;
        public final float lineSpacingHeight;

        public Padding() {
            this.height = 49.5f;
            this.lineSpacingHeight = 11.0f;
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
            return Float.compare(this.height, padding.height) == 0
                    && Float.compare(this.lineSpacingHeight, padding.lineSpacingHeight) == 0;
        }

        @Override
        public final int hashCode() {
            // Computes hash(height) * 31 + hash(lineSpacingHeight) over the same two fields that
            // equals compares.
            return Float.hashCode(this.lineSpacingHeight) + (Float.hashCode(this.height) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Padding(height=");
            sb2.append(this.height);
            sb2.append(", lineSpacingHeight=");
            return sb2.append(this.lineSpacingHeight).append(')').toString();
        }
    }

    public final Padding padding2;

    public DateFilmStickerForList(int i, String id, String name, String packageId) {
        super(i, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.padding2 = new Padding();
        this.textSize = 25.4f;
        this.fontName = "fonts/VCRnOTF.otf";
        this.textColor = Color.WHITE;
        // The lines go straight into texts in display order, not through addText. Nothing in this
        // class refreshes them later, and each line reads the clock separately.
        this.texts.add(i1_2.h("MM. dd", new Date()));
        this.texts.add(i1_2.h("yyyy", new Date()));
        Paint.Align align = Paint.Align.CENTER;
        Intrinsics.checkNotNullParameter(align, "<set-?>");
        this.align = align;
        this.padding = new ItemPadding(11.0f, 18.0f, 10.5f, 18.5f);
    }
}
