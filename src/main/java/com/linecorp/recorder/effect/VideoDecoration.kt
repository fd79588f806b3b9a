package com.linecorp.recorder.effect

import android.os.Parcelable

/** A decoration drawn over an edited video, read from the file at [filePath]. */
interface VideoDecoration : Parcelable {
    val filePath: String
}
