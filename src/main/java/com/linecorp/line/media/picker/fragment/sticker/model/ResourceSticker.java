/*
 * Models a sticker drawn from drawable resources, with one id for the sticker image and one for
 * its list image. Only stickerResId travels through a Parcel, written after the superclass data
 * and read back in the same order.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceSticker extends Sticker {

    public static final ResourceStickerCreator CREATOR = new ResourceStickerCreator();
    /**
     * Not written to or read from the parcel, so a sticker rebuilt from a Parcel has 0 here.
     */
    public int listResId;
    public int stickerResId;

    public ResourceSticker(final int type, final String id, final String name,
                           final String packageId) {
        super(type, id, name, packageId);
    }

    public ResourceSticker(final Parcel parcel) {
        super(parcel);
        // Read after super(parcel) to mirror writeToParcel, which writes it after the superclass
        // data.
        this.stickerResId = parcel.readInt();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.stickerResId);
    }

    @Override
    public final Object clone() {
        final ResourceSticker clone = (ResourceSticker) super.clone();
        // Copied explicitly after super.clone(); listResId gets no such line.
        clone.stickerResId = this.stickerResId;

        return clone;
    }

    public static final class ResourceStickerCreator implements Parcelable.Creator<ResourceSticker> {
        @Override
        public ResourceSticker createFromParcel(final Parcel parcel) {
            return new ResourceSticker(parcel);
        }

        @Override
        public ResourceSticker[] newArray(final int size) {
            return new ResourceSticker[size];
        }
    }

}
