/*
 * Holds one sticker's ids, size, option type, update time, names, layer and animation and sound
 * flags, and carries them between Android components as a Parcelable. Parcel stores values by
 * position, so the Parcel constructor and writeToParcel must handle the fields in the same order.
 * CREATOR sends every unparcelling through that constructor.
 */
package com.linecorp.line.shopdata.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import sticker.model.DeprecatedStickerSecretData;

public class StickerInfo implements Parcelable {

    private long stickerId;
    private long packageId;

    private int width;
    private int height;

    private StickerOptionType optionType = StickerOptionType.STATIC;
    private long updateTime;

    private String name;

    private DeprecatedStickerSecretData localizedName;

    private StickerLayer layer;

    private boolean animated;

    private boolean hasSound;

    public StickerInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes: three longs, two ints, the option type,
     * name, the two localizedName strings, the layer, then the two flags. Reordering either side
     * shifts every later value.
     */
    public StickerInfo(Parcel source) {
        this.stickerId = source.readLong();
        this.packageId = source.readLong();
        this.updateTime = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
        try {
            // fromValue already maps an unknown code to STATIC. If the read throws anyway, the
            // field keeps its STATIC default.
            this.optionType = StickerOptionType.fromValue(source.readInt());
        } catch (Exception e) { }
        this.name = source.readString();
        this.localizedName = DeprecatedStickerSecretData.create(source.readString(), source.readString());
        // A stored -1, written for a null layer, matches neither FOREGROUND (0) nor BACKGROUND
        // (1), so layer comes back null.
        this.layer = StickerLayer.fromValue(source.readInt());
        // Booleans travel as ints, and only 1 reads back as true.
        this.animated = 1 == source.readInt();
        this.hasSound = 1 == source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "StickerInfo stickerId=" + this.stickerId + " packageId=" + this.packageId + " optionType=" + this.optionType.toString();
    }

    public static final Parcelable.Creator<StickerInfo> CREATOR = new Parcelable.Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel source) {
            return new StickerInfo(source);
        }
        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.stickerId);
        dest.writeLong(this.packageId);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        try {
            dest.writeInt(this.optionType.value);
        } catch (Exception e) { }
        dest.writeString(this.name);
        // localizedName is written as two strings, the hash and then the encrypted text, and is
        // rebuilt on read by DeprecatedStickerSecretData.create. A null localizedName writes two
        // nulls.
        dest.writeString(this.localizedName == null ? null : this.localizedName.getStickerHash());
        dest.writeString(this.localizedName == null ? null : this.localizedName.getEncryptedText());
        dest.writeInt(this.layer == null ? -1 : this.layer.getValue());
        dest.writeInt(this.animated ? 1 : 0);
        dest.writeInt(this.hasSound ? 1 : 0);
    }
}
