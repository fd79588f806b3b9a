/*
 * Models a sticker identified by package, numeric sticker id and index, with a scale factor. The
 * field constructor builds the name from those three values, and the unique key joins them too.
 * clone and the parcel pair carry stickerId and scale after the base fields.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.os.Parcel
import android.os.Parcelable

class LineMelderel : Sticker {

    /**
     * The value stays -1 until the field constructor or the parcel sets it, because the setter is
     * private.
     */
    var stickerId = -1L
        private set
    var scale = 1f

    override fun clone(): Any {
        val clone = super.clone() as LineMelderel
        clone.stickerId = stickerId
        clone.scale = scale
        return clone
    }

    /**
     * The parts are joined with no separators: packageId "12", stickerId 3 and index 4 give
     * "1234".
     */
    override fun getUniqueKey() = StringBuilder(packageId + stickerId.toString() + index.toString()).toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(stickerId)
        dest.writeFloat(scale)
    }

    constructor(parcel: Parcel) : super(parcel) {
        stickerId = parcel.readLong()
        scale = parcel.readFloat()
    }

    /**
     * For the name, packageId "12", stickerId 3 and index 4 give "12_3_4".
     */
    constructor(id: String, packageId: String, stickerId: Long, index: Int) : super(id, "${packageId}_${stickerId}_$index", packageId, index) {
        this.stickerId = stickerId
    }

    class LineMelderelCreator : Parcelable.Creator<LineMelderel> {

        override fun createFromParcel(source: Parcel): LineMelderel {
            return LineMelderel(source)
        }

        override fun newArray(size: Int): Array<LineMelderel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LineMelderelCreator()
    }
}
