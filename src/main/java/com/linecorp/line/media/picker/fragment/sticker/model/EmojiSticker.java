/*
 * Sticker identified by a unicode string. getKey returns that string, clone copies it onto the
 * copy, and writeToParcel writes it after the base fields. Unpacking goes through CREATOR:
 * super(parcel) reads the base fields, and then CREATOR reads unicode, which mirrors the write
 * order.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class EmojiSticker extends Sticker {

    public String unicode;

    @Override
    public final Object clone() {
        // super.clone makes the copy, and unicode is set on it explicitly.
        Object clone = super.clone();
        ((EmojiSticker) clone).unicode = unicode;
        return clone;
    }

    @Override
    public final String getKey() {
        return unicode;
    }

    public EmojiSticker(int stickerId, String id, String name, String unicode, String packageId) {
        super(stickerId, id, name, packageId);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(unicode, "unicode");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.unicode = unicode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        // Written last so that CREATOR can read it after super(parcel) has consumed the base
        // fields.
        parcel.writeString(unicode);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            EmojiSticker emojiSticker = new EmojiSticker(parcel);
            emojiSticker.unicode = "";
            String readString = parcel.readString();
            // A null string in the parcel throws IllegalStateException instead of leaving the
            // empty placeholder.
            if (readString != null) {
                emojiSticker.unicode = readString;
                return emojiSticker;
            }
            throw new IllegalStateException("Required value was null.".toString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new EmojiSticker[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Sets only the base fields; unicode stays null until CREATOR fills it.
     */
    public EmojiSticker(Parcel parcel) {
        super(parcel);
    }
}
