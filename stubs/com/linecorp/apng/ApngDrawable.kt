// Stand-in for the maker's APNG library (com.linecorp.apng, not to be had): the drawable of a
// decoded animated PNG with the members the app reads (its loop count, its frames' durations,
// whether its frame bitmaps were let go, a frame to show). The app's app.listener.AnimatedDrawable, which
// decoder.ApngDecoder gives, extends it.
package com.linecorp.apng

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

abstract class ApngDrawable(
    /** How many times the animation plays (0: without end). */
    @JvmField var Y: Int,
    /** Each frame's duration in milliseconds. */
    @JvmField val Z: IntArray,
) : Drawable(), Animatable {
    /** Whether the frame bitmaps were let go; it can't draw after that. */
    @JvmField var isRecycled: Boolean = false

    /** Shows the frame at the index (a still frame for a render of the decorations). */
    abstract fun b(frame: Int)
}
