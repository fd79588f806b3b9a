/*
 * Sticker decoration whose drawable may be an ApngDrawable; it adds per-frame timings and a loop
 * count to the base sticker state. When it is built from a drawable, both values come from the
 * APNG, or are an empty array and 0 otherwise. startAnimation and stopAnimation act on the
 * drawable directly. When it is restored from a parcel, the base constructor reads the
 * StickerDecoration fields and CREATOR then reads the two extra values, in the order writeToParcel
 * wrote them.
 */
package com.linecorp.line.media.editor.decoration.sticker

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.linecorp.apng.ApngDrawable
import java.util.concurrent.TimeUnit

class AnimatedStickerDecoration : StickerDecoration {
    constructor(drawable: Drawable) : super(drawable) {
        frameTimesMicros = computeFrameTimes()
        loopCount = (this.drawable as? ApngDrawable)?.Y ?: 0

    }

    /**
     * Converts each entry of the drawable's Z from milliseconds to microseconds, so 40 becomes
     * 40000. A drawable that is not an ApngDrawable gives an empty array.
     */
    fun computeFrameTimes(): LongArray {
        val drawable = this.drawable
        if (drawable !is ApngDrawable) {
            return LongArray(0)
        }
        return drawable.Z
            .mapIndexed { index, i -> TimeUnit.MILLISECONDS.toMicros(i.toLong()) }
            .toLongArray()
    }

    override fun getType(): Int = 4

    var frameTimesMicros: LongArray = longArrayOf()

    var loopCount: Int = 0

    /** Plays the drawable's animation (an ApngDrawable's), looping loopCount times (0: without end). */
    @JvmOverloads
    fun startAnimation(loopCount: Int = this.loopCount) {
        // A drawable that is not an ApngDrawable makes this do nothing. The argument is passed
        // only to the drawable, so the loopCount field keeps its value.
        val drawable = this.drawable as? ApngDrawable ?: return
        drawable.Y = loopCount
        drawable.start()
    }

    fun stopAnimation() {
        (drawable as? ApngDrawable)?.stop()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLongArray(frameTimesMicros)
        dest.writeInt(loopCount)
    }

    /**
     * Reads only the base fields. The frame times and loop count that follow them in the parcel
     * are read by CREATOR, so building from this constructor alone leaves both fields at their
     * defaults.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimatedStickerDecoration> {
            override fun createFromParcel(source: Parcel): AnimatedStickerDecoration {
                return AnimatedStickerDecoration(source).also {
                    // values taken from the drawable
                    it.frameTimesMicros = it.computeFrameTimes()
                    val drawable = it.drawable
                    it.loopCount = (drawable as? ApngDrawable)?.Y ?: 0

                    // replaced by the values read from the parcel
                    it.frameTimesMicros = source.createLongArray() ?: longArrayOf()
                    it.loopCount = source.readInt()
                }
            }

            override fun newArray(size: Int): Array<AnimatedStickerDecoration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
