/*
 * Models a sticker backed by drawable resource ids. clone and the parcel pair carry imageResId
 * after the base fields.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.os.Parcel
import android.os.Parcelable

open class ResourceSticker : Sticker {

    var imageResId = 0
    var secondaryResId = 0

    override fun clone(): Any {
        val clone = super.clone() as ResourceSticker
        clone.imageResId = imageResId
        return clone
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(imageResId)
    }

    /**
     * This calls the base constructor that takes index first, as DayBannerSticker does, rather
     * than the id-first one.
     */
    constructor(id: String, name: String, packageId: String, index: Int) : super(index, id, name, packageId)

    constructor(parcel: Parcel) : super(parcel) {
        imageResId = parcel.readInt()
    }

    class ResourceStickerCreator : Parcelable.Creator<ResourceSticker> {

        override fun createFromParcel(source: Parcel): ResourceSticker {
            return ResourceSticker(source)
        }

        override fun newArray(size: Int): Array<ResourceSticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ResourceStickerCreator()
    }
}
