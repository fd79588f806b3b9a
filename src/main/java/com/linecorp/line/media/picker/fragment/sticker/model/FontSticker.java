/*
 * Text sticker that holds the typed text plus styling: color, background drawable, size, font name
 * and alignment. addText keeps only the latest string, and getText reads it back. getKey joins the
 * sticker name, the text, frameIndex and the alignment name into one key. clone and writeToParcel
 * carry texts, textColor, backgroundResId, textSize, fontName and align. The Parcel constructor
 * reads those same six fields in the same order, so the write and read sequences must change
 * together.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public class FontSticker extends Sticker {

    /**
     * Kept to a single string by addText, which drops the old entry before adding.
     */
    public ArrayList<String> texts = new ArrayList<>();
    public int textColor;
    public int backgroundResId;
    public float textSize = 30.0f;
    public Paint.Align align = Paint.Align.LEFT;
    /**
     * Only adds to the key builder's initial capacity; the builder still grows past it.
     */
    public final int capacityHint = 2;
    public int layoutFlags;
    public String fontName = "";
    public float spacing;
    public String label = "";

    public FontSticker(int stickerType, String id, String name, String packageId) {
        super(stickerType, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
    }

    @Override
    public Object clone() {
        Object clone = super.clone();
        // The copy gets a new list, so editing its texts does not change this sticker's list.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.texts);
        ((FontSticker) clone).texts = arrayList;
        FontSticker fontSticker = (FontSticker) clone;
        fontSticker.textColor = this.textColor;
        fontSticker.backgroundResId = this.backgroundResId;
        fontSticker.textSize = this.textSize;
        fontSticker.fontName = this.fontName;
        fontSticker.align = this.align;
        return fontSticker;
    }

    @Override
    public final String getKey() {
        // For example, name "Label", text "Tokyo" and frameIndex 2 give "LabelTokyo2", followed by
        // the alignment's name.
        StringBuilder stringBuilder = new StringBuilder(this.texts.size() + this.capacityHint);
        stringBuilder.append(super.stickerName);
        for (String append : this.texts) {
            stringBuilder.append(append);
        }
        stringBuilder.append(super.frameIndex);
        stringBuilder.append(super.alignment.name());
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "stringBuilder.toString()");
        return stringBuilder2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getText(int i) {
        // An empty list returns "" for any index; otherwise ArrayList.get throws for an index past
        // the end.
        if (this.texts.size() == 0) {
            return "";
        }
        String text = this.texts.get(i);
        Intrinsics.checkNotNullExpressionValue(text, "texts[index]");
        return text;
    }

    // Only the most recent text is kept.
    public final void addText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Starting from ["a"], addText("b") leaves ["b"].
        if (this.texts.size() >= 1) {
            this.texts.remove(0);
        }
        this.texts.add(text);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        // The order here must match the Parcel constructor: texts, color, background, size, font
        // name, then align written as its enum name.
        parcel.writeStringList(this.texts);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.backgroundResId);
        parcel.writeFloat(this.textSize);
        parcel.writeString(this.fontName);
        parcel.writeString(this.align.name());
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FontSticker(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new FontSticker[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public FontSticker(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads into the list created by the field initializer, which runs after super(parcel) and
        // before this line.
        parcel.readStringList(this.texts);
        this.textColor = parcel.readInt();
        this.backgroundResId = parcel.readInt();
        this.textSize = parcel.readFloat();
        String readString = parcel.readString();
        // A null font name or align name throws IllegalStateException, and an align name that is
        // not a Paint.Align constant makes valueOf throw IllegalArgumentException.
        if (readString != null) {
            this.fontName = readString;
            String readString2 = parcel.readString();
            if (readString2 != null) {
                this.align = Paint.Align.valueOf(readString2);
                return;
            }
            throw new IllegalStateException("Required value was null.".toString());
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
