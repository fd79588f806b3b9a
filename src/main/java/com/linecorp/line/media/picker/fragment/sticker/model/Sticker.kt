/*
 * Models a placed sticker that can be parcelled, cloned and compared. Identity rests on key, which
 * is stickerName followed by frameIndex and is used by both equals and hashCode. Subclasses may
 * override key and frameCount, and advanceFrame cycles through the frames. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.datastore.preferences.protobuf.v_2
import app.sticker.StickerSource

open class Sticker : Parcelable, Cloneable {

    @JvmField
    var lastUsedTime: Long? = null

    @JvmField
    var alignment: StickerAlignment = StickerAlignment.NONE

    @JvmField
    var fitType: Int = 8
    @JvmField
    var type: StickerSource = StickerSource.GALLERY_STICKER

    @JvmField
    var stickerId: String = ""
    @JvmField
    var stickerName: String = ""
    @JvmField
    var packageId: String = ""

    /**
     * Stays -1 unless the first constructor supplies a position.
     */
    @JvmField
    var position: Int = -1

    @JvmField
    var flipped: Boolean = false
    @JvmField
    var frameIndex: Int = 0
    @JvmField
    var padding: ItemPadding? = null

    constructor(position: Int, id: String, name: String, packageId: String) {
        stickerId = id
        stickerName = name
        this.packageId = packageId
        this.position = position
    }

    /**
     * Reads in the same order as writeToParcel; a null name or alignment name throws
     * IllegalStateException, while a null id or package becomes an empty string.
     */
    constructor(parcel: Parcel) {
        type = StickerSource.values()[parcel.readInt()]
        stickerId = parcel.readString() ?: ""
        stickerName = parcel.readString() ?: throw IllegalStateException("Required value was null.")
        packageId = parcel.readString() ?: ""
        // Read by index from v_2.b(8), paired with the v_2.a value written in writeToParcel.
        fitType = v_2.b(8)[parcel.readInt()]
        position = parcel.readInt()
        flipped = parcel.readByte().toInt() != 0
        frameIndex = parcel.readInt()
        alignment = StickerAlignment.valueOf(
            parcel.readString() ?: throw IllegalStateException("Required value was null.")
        )
        alignment.weight = parcel.readInt()
    }

    open fun reset() {}

    /**
     * Cycles frames and wraps. Example: with frameCount 3, frameIndex goes 0, 1, 2, 0; with the
     * base frameCount of 0 it always resets to 0.
     */
    open fun advanceFrame() {
        if (frameIndex >= frameCount - 1) {
            frameIndex = 0
        } else {
            ++frameIndex
        }
    }

    /**
     * super.clone makes a field-by-field copy; the assignments below repeat it for the listed
     * fields, and padding and lastUsedTime come only from that copy.
     */
    public override fun clone(): Any {
        val sticker = super.clone() as Sticker
        sticker.type = type
        sticker.stickerId = stickerId
        sticker.stickerName = stickerName
        sticker.packageId = packageId
        sticker.fitType = fitType
        sticker.position = position
        sticker.flipped = flipped
        sticker.frameIndex = frameIndex
        sticker.alignment = alignment
        return sticker
    }

    override fun describeContents(): Int = 0

    /**
     * Example: name "star" at frame 2 gives "star2", so two frames of one sticker are unequal.
     */
    open val key: String
        get() = stickerName + frameIndex

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals a base Sticker
        // with the same key.
        if (javaClass != other?.javaClass) return false
        val sticker = other as Sticker
        return key == sticker.key
    }

    final override fun hashCode(): Int = key.hashCode()

    open val frameCount: Int
        get() = 0

    /**
     * Writes in the order the Parcel constructor reads; lastUsedTime and padding are not written,
     * so they are null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.code)
        parcel.writeString(stickerId)
        parcel.writeString(stickerName)
        parcel.writeString(packageId)
        parcel.writeInt(v_2.a(fitType))
        parcel.writeInt(position)
        parcel.writeByte(if (flipped) 1 else 0)
        parcel.writeInt(frameIndex)
        parcel.writeString(alignment.name)
        parcel.writeInt(alignment.weight)
    }

    enum class StickerAlignment {
        LEFT, RIGHT, NONE;

        @JvmField
        var weight: Int = 0
    }

    data class ItemPadding(
        @JvmField val left: Float,
        @JvmField val top: Float,
        @JvmField val right: Float,
        @JvmField val bottom: Float
    )

    companion object {
        @JvmField
        val CREATOR: StickerCreator = StickerCreator()
    }

    /**
     * Lets Parcel rebuild stickers, always as the base Sticker class.
     */
    class StickerCreator : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker = Sticker(parcel)
        override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
    }
}
