package com.linecorp.recorder.effect

import android.os.Parcel
import android.os.Parcelable

/** A decoration of one still frame over an edited video, read from the image at [filePath]. */
data class VideoSingleFrameDecoration(override val filePath: String) : VideoDecoration {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSingleFrameDecoration> =
            object : Parcelable.Creator<VideoSingleFrameDecoration> {
                override fun createFromParcel(parcelIn: Parcel) = VideoSingleFrameDecoration(parcelIn.readString() ?: "")

                override fun newArray(size: Int) = arrayOfNulls<VideoSingleFrameDecoration?>(size)
            }
    }
}
