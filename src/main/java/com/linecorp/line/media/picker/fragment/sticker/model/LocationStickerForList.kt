/*
 * Models a font sticker that may carry a location. Because the location is optional, the parcel
 * writes a one-byte flag before it. clone gives the copy its own Location object rather than
 * sharing the source's.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.linecorp.line.media.StyleIds

open class LocationStickerForList : FontSticker {

    val maxRadius = StyleIds.locationStickerListStyle
    val iconSize = 64f
    var location: Location? = null

    override fun clone(): Any {
        val clone = super.clone() as LocationStickerForList
        // Only longitude and latitude are copied into a new Location with an empty provider
        // string, so other Location fields keep their defaults. When location is null, this block
        // sets nothing.
        if (location != null) {
            val source = location!!
            val cp = Location("")
            cp.longitude = source.longitude
            cp.latitude = source.latitude
            clone.location = cp
        }
        return clone
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        val currentLocation = location
        if (currentLocation != null) {
            // The flag tells the reader whether Location data follows, so it must come before the
            // location bytes.
            dest.writeByte(1.toByte())
            currentLocation.writeToParcel(dest, 0)
        } else {
            dest.writeByte(0.toByte())
        }
    }

    constructor(id: String, name: String, packageId: String, index: Int) : super(id, name, packageId, index)

    constructor(parcel: Parcel) : super(parcel) {
        // This runs after super(parcel), so the flag is read where writeToParcel put it, after
        // FontSticker's fields.
        if (parcel.readByte() > 0) {
            location = Location.CREATOR.createFromParcel(parcel)
        }
    }

    class LocationStickerForListCreator : Parcelable.Creator<LocationStickerForList> {

        override fun createFromParcel(source: Parcel): LocationStickerForList {
            return LocationStickerForList(source)
        }

        override fun newArray(size: Int): Array<LocationStickerForList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LocationStickerForListCreator()
    }
}
