/*
 * Adds an optional Location, a fixed title string id and a default height to a font sticker shown
 * in a list, and carries the location through Parcel round trips and clone(). The parcel layout is
 * the superclass data, then a one-byte presence flag, then the Location only when the flag is set.
 * The Parcel constructor reads back in that same order.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.lorlevik.R;

public class LocationStickerForList extends FontSticker {

    public static final LocationStickerForListCreator CREATOR = new LocationStickerForListCreator();
    public final int titleResId;
    public final float defaultHeight;
    /**
     * Null when no place is attached; writeToParcel and clone both check for null before using it.
     */
    public Location location;

    public LocationStickerForList(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);
        this.titleResId = R.string.gallery_location_title;
        this.defaultHeight = 64f;
    }

    public LocationStickerForList(final Parcel parcel) {
        super(parcel);
        this.titleResId = R.string.gallery_location_title;
        this.defaultHeight = 64f;

        // Any positive flag byte means a Location follows; this must stay in step with the 1 or 0
        // written by writeToParcel.
        if (parcel.readByte() > 0) {
            this.location = Location.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        if (this.location != null) {
            dest.writeByte((byte) 1);
            // Written after the superclass data and the flag, the position where the Parcel
            // constructor reads it after super(parcel).
            this.location.writeToParcel(dest, 0);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public final Object clone() {
        final LocationStickerForList clone = (LocationStickerForList) super.clone();
        if (this.location != null) {
            // The copy carries only latitude and longitude, and it is a separate object, so
            // changing the clone's location leaves this one untouched.
            final Location newLocation = new Location("");
            newLocation.setLongitude(this.location.getLongitude());
            newLocation.setLatitude(this.location.getLatitude());
            clone.location = newLocation;

        }
        return clone;
    }

    public static final class LocationStickerForListCreator implements Parcelable.Creator<LocationStickerForList> {
        @Override
        public LocationStickerForList createFromParcel(final Parcel parcel) {
            return new LocationStickerForList(parcel);
        }

        @Override
        public LocationStickerForList[] newArray(final int size) {
            return new LocationStickerForList[size];
        }
    }
}
