/*
 * Describes a multi-frame video decoration that can be sent across a Parcel. equals and hashCode
 * are written by hand because a data class would compare its array properties by reference,
 * whereas these compare arrays by content. CREATOR reads the parcel back field by field in the
 * order that writeToParcel writes it.
 */
package com.linecorp.recorder.effect

import android.os.Parcel
import android.os.Parcelable

data class VideoMultipleFramesDecoration internal constructor(
    override val filePath: String,
    val resolution: IntArray,
    val translationCoords: FloatArray,
    val rotationRadian: Float,
    val frameDurationsUs: LongArray
) : VideoDecoration {

    override fun describeContents() = 0

    // Resolution and rotation are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (VideoMultipleFramesDecoration::class.java != other?.javaClass) return false

        other as VideoMultipleFramesDecoration

        if (filePath != other.filePath) return false
        if (!translationCoords.contentEquals(other.translationCoords)) return false
        if (!frameDurationsUs.contentEquals(other.frameDurationsUs)) return false

        return true
    }

    /**
     * Uses the same fields as equals, so objects that are equal also give the same hash.
     */
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + translationCoords.contentHashCode()
        result = 31 * result + frameDurationsUs.contentHashCode()
        return result
    }

    /**
     * This order must match createFromParcel: string, int array, float array, float, long array.
     * Any mismatch misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeIntArray(resolution)
        dest.writeFloatArray(translationCoords)
        dest.writeFloat(rotationRadian)
        dest.writeLongArray(frameDurationsUs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoMultipleFramesDecoration> =
            object : Parcelable.Creator<VideoMultipleFramesDecoration> {
                override fun createFromParcel(
                    parcelIn: Parcel
                ) = VideoMultipleFramesDecoration(
                    parcelIn.readString() ?: "",
                    parcelIn.createIntArray() ?: intArrayOf(),
                    parcelIn.createFloatArray() ?: floatArrayOf(),
                    parcelIn.readFloat(),
                    parcelIn.createLongArray() ?: longArrayOf()
                )

                override fun newArray(size: Int) = arrayOfNulls<VideoMultipleFramesDecoration?>(size)
            }
    }
}
