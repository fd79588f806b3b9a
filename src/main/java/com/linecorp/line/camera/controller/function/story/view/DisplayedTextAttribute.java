/*
 * Holds the settings of one displayed piece of text (padding, text, alignment, size, scale, effect
 * type, font and colour flag) as a value that can be compared, hashed and sent through a Parcel.
 * Every field is final except downloadTypeface, which is never written to the parcel.
 * ParcelCreator rebuilds the typeface after reading by asking the restored font downloader for it.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because the
 * parcel carries no field names.
 */
package com.linecorp.line.camera.controller.function.story.view;

import app.bundle.LocationParcelReaders;
import app.bundle.ParcelableReaders;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import bt.FlipType;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import app.view.MiscHelpers;

import app.core.CropRatioLabels;

public final class DisplayedTextAttribute implements Parcelable {

    /**
     * Android looks this static field up by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<DisplayedTextAttribute> CREATOR = new ParcelCreator();

    public final int padding;
    public final String text;
    public final int alignment;
    public final int compoundPadding;
    public final float textSize;
    public final float scaledRatio;
    public final EffectType type;
    /**
     * The only mutable field; it stays null when no typeface is supplied or, after unparcelling,
     * when there is no loader.
     */
    public Typeface downloadTypeface;
    /**
     * A null value is parcelled as 0, so a round trip through a Parcel turns null into 0L.
     */
    public final Long downloadFontId;
    public final boolean isPickedColor;
    public final EffectTextFontDownLoader effectTextFontDownLoader;

    // Bits 0x100, 0x200 and 0x400 of defaultsMask replace the trailing arguments with their defaults.
    public DisplayedTextAttribute(int padding, String text, int alignment, int compoundPadding, float textSize, float scaledRatio, EffectType type, Long downloadFontId, boolean isPickedColor, EffectTextFontDownLoader effectTextFontDownLoader, int defaultsMask) {
        // The typeface is always null here. With mask 0x300, downloadFontId becomes 0L and
        // isPickedColor becomes false, but the given loader is kept. With mask 128 (0x80), none of
        // the three bits is set, so every passed value is kept.
        this(padding, text, alignment, compoundPadding, textSize, scaledRatio, type, null, (defaultsMask & 0x100) != 0 ? Long.valueOf(0L) : downloadFontId, (defaultsMask & 0x200) != 0 ? false : isPickedColor, (defaultsMask & 0x400) != 0 ? null : effectTextFontDownLoader);
    }

    public DisplayedTextAttribute(int padding, String text, int alignment, int compoundPadding, float textSize, float scaledRatio, EffectType type, Typeface downloadTypeface, Long downloadFontId, boolean isPickedColor, EffectTextFontDownLoader effectTextFontDownLoader) {
        // The text and type must be non-null or this check throws; the typeface, font id and
        // loader may be null.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        this.padding = padding;
        this.text = text;
        this.alignment = alignment;
        this.compoundPadding = compoundPadding;
        this.textSize = textSize;
        this.scaledRatio = scaledRatio;
        this.type = type;
        this.downloadTypeface = downloadTypeface;
        this.downloadFontId = downloadFontId;
        this.isPickedColor = isPickedColor;
        this.effectTextFontDownLoader = effectTextFontDownLoader;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayedTextAttribute)) {
            return false;
        }
        DisplayedTextAttribute displayedTextAttribute = (DisplayedTextAttribute) obj;
        if (this.padding != displayedTextAttribute.padding) {
            return false;
        }
        // Floats go through Float.compare, so two NaN sizes count as equal while 0.0 and -0.0 do
        // not. Nullable fields use a null-tolerant comparison, and the typeface counts even though
        // it is never parcelled.
        if (!Intrinsics.areEqual(this.text, displayedTextAttribute.text) || this.alignment != displayedTextAttribute.alignment || this.compoundPadding != displayedTextAttribute.compoundPadding || Float.compare(this.textSize, displayedTextAttribute.textSize) != 0 || Float.compare(this.scaledRatio, displayedTextAttribute.scaledRatio) != 0 || this.type != displayedTextAttribute.type || !Intrinsics.areEqual(this.downloadTypeface, displayedTextAttribute.downloadTypeface) || !Intrinsics.areEqual(this.downloadFontId, displayedTextAttribute.downloadFontId) || this.isPickedColor != displayedTextAttribute.isPickedColor || !Intrinsics.areEqual(this.effectTextFontDownLoader, displayedTextAttribute.effectTextFontDownLoader)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 between them,
        // and covers the same fields that equals compares.
        int hashCode = (this.type.hashCode() + FlipType.mixHash(this.scaledRatio, FlipType.mixHash(this.textSize, MiscHelpers.hashMix(this.compoundPadding, MiscHelpers.hashMix(this.alignment, CropRatioLabels.combineString(this.text, Integer.hashCode(this.padding) * 31, 31), 31), 31), 31), 31)) * 31;
        Typeface typeface = this.downloadTypeface;
        // A null typeface contributes 0, as do a null id and a null loader below.
        int hashCode2 = (hashCode + (typeface == null ? 0 : typeface.hashCode())) * 31;
        Long l = this.downloadFontId;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        boolean z = this.isPickedColor;
        if (z) {
            z = true;
        }
        // isPickedColor adds 1 when true and 0 when false.
        int i = (hashCode3 + (z ? 1 : 0)) * 31;
        EffectTextFontDownLoader effectTextFontDownLoader = this.effectTextFontDownLoader;
        return i + (effectTextFontDownLoader != null ? effectTextFontDownLoader.hashCode() : 0);
    }

    public final String toString() {
        return "DisplayedTextAttribute(padding=" + this.padding + ", text=" + this.text + ", alignment=" + this.alignment + ", compoundPadding=" + this.compoundPadding + ", textSize=" + this.textSize + ", scaledRatio=" + this.scaledRatio + ", type=" + this.type + ", downloadTypeface=" + this.downloadTypeface + ", downloadFontId=" + this.downloadFontId + ", isPickedColor=" + this.isPickedColor + ", effectTextFontDownLoader=" + this.effectTextFontDownLoader + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.padding);
        parcel.writeString(this.text);
        parcel.writeInt(this.alignment);
        parcel.writeInt(this.compoundPadding);
        parcel.writeFloat(this.textSize);
        parcel.writeFloat(this.scaledRatio);
        // The type is written as a nested parcelable, which EffectType stores as its constant
        // name.
        parcel.writeParcelable(this.type, i);
        Long l = this.downloadFontId;
        // A null id is written as 0, so the reader cannot tell null from 0.
        parcel.writeLong(l == null ? 0 : l.longValue());
        // The flag is stored as an int; the reader treats only an exact 1 as true.
        parcel.writeInt(this.isPickedColor ? 1 : 0);
        // The loader is written as a nested parcelable and may be null.
        parcel.writeParcelable(this.effectTextFontDownLoader, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new DisplayedTextAttribute[i];
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Parcelable parcelable;
            Long l;
            Parcelable fontLoaderParcelable;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // These reads follow writeToParcel exactly: int, string, int, int, float, float, type,
            // long, int, loader.
            int readInt = parcel.readInt();
            String readString = parcel.readString();
            // A null string becomes "" so that the constructor's non-null check on text holds.
            if (readString == null) {
                readString = "";
            }
            int readInt2 = parcel.readInt();
            int readInt3 = parcel.readInt();
            float readFloat = parcel.readFloat();
            float readFloat2 = parcel.readFloat();
            // The class loader of EffectType is passed so that the nested parcelable's class can
            // be resolved.
            ClassLoader classLoader = EffectType.class.getClassLoader();
            // On API 33 (TIRAMISU) and above, the value is read through the helper. Below that,
            // the untyped readParcelable is used, and any object that is not an EffectType is
            // dropped to null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelable = (Parcelable) ParcelableReaders.readEffectType(parcel, classLoader);
            } else {
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (!(readParcelable instanceof EffectType)) {
                    readParcelable = null;
                }
                parcelable = (EffectType) readParcelable;
            }
            EffectType effectType = parcelable instanceof EffectType ? (EffectType) parcelable : null;
            // A missing or foreign type falls back to REGULAR rather than failing the
            // constructor's non-null check.
            if (effectType == null) {
                effectType = EffectType.REGULAR;
            }
            long readLong = parcel.readLong();
            // l only marks the flag: it is non-null exactly when the stored int is 1, and it
            // becomes isPickedColor below.
            if (parcel.readInt() != 1) {
                l = null;
            } else {
                l = 1L;
            }
            ClassLoader classLoader2 = EffectTextFontDownLoader.class.getClassLoader();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fontLoaderParcelable = (Parcelable) LocationParcelReaders.readFontDownloader(parcel, classLoader2);
            } else {
                Parcelable readParcelable2 = parcel.readParcelable(classLoader2);
                if (!(readParcelable2 instanceof EffectTextFontDownLoader)) {
                    readParcelable2 = null;
                }
                fontLoaderParcelable = (EffectTextFontDownLoader) readParcelable2;
            }
            // Mask 128 sets none of the bits 0x100, 0x200 or 0x400, so the read id, flag and
            // loader are kept. The id is always a non-null Long here, and the typeface starts as
            // null until it is filled in below.
            DisplayedTextAttribute displayedTextAttribute = new DisplayedTextAttribute(readInt, readString, readInt2, readInt3, readFloat, readFloat2, effectType, Long.valueOf(readLong), l != null ? true : false, fontLoaderParcelable instanceof EffectTextFontDownLoader ? (EffectTextFontDownLoader) fontLoaderParcelable : null, 128);
            EffectTextFontDownLoader effectTextFontDownLoader2 = displayedTextAttribute.effectTextFontDownLoader;
            Typeface typeface = null;
            // The typeface is rebuilt from the restored loader; without a loader it stays null.
            if (effectTextFontDownLoader2 != null) {
                Long l2 = displayedTextAttribute.downloadFontId;
                if (l2 != null) {
                    l2.longValue();
                }
                typeface = effectTextFontDownLoader2.getTypeface();
            }
            displayedTextAttribute.downloadTypeface = typeface;
            return displayedTextAttribute;
        }
    }
}
