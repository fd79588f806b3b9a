/*
 * Models a sticker identified by package and index, with a scale factor that clone and the parcel
 * carry after the base fields.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.os.Parcel
import android.os.Parcelable

class LineSticker : Sticker {

    var scale = 1f

    override fun clone(): Any {
        val clone = super.clone() as LineSticker
        clone.scale = scale
        return clone
    }

    /**
     * For example, packageId "55" and index 2 give the key "552", while the constructor builds the
     * name "55_2".
     */
    override fun getUniqueKey() = StringBuilder(packageId + index.toString()).toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(scale)
    }

    constructor(parcel: Parcel) : super(parcel) {
        scale = parcel.readFloat()
    }

    /**
     * The id is passed through unchanged, and the name joins packageId and index with an
     * underscore.
     */
    constructor(id: String, packageId: String, index: Int) : super(id, "${packageId}_$index", packageId, index)

    class LineStickerCreator : Parcelable.Creator<LineSticker> {

        override fun createFromParcel(source: Parcel): LineSticker {
            return LineSticker(source)
        }

        override fun newArray(size: Int): Array<LineSticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LineStickerCreator()
    }
}
