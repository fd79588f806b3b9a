/*
 * Models a sticker that stands for one emoji string. The string is set by the field constructor or
 * read from a parcel after the base fields, and it also serves as the unique key.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.os.Parcel
import android.os.Parcelable

class EmojiSticker : Sticker {

    var unicode = ""
        private set

    override fun clone(): Any {
        val clone = super.clone() as EmojiSticker
        clone.unicode = unicode
        return clone
    }

    /**
     * Two emoji stickers with the same unicode get the same key, whatever their ids.
     */
    override fun getUniqueKey() = unicode

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(unicode)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This must read at the point where writeToParcel wrote the string, and checkNotNull
        // throws if the parcel holds null.
        unicode = checkNotNull(parcel.readString())
    }

    constructor(id: String, name: String, unicode: String, packageId: String, index: Int) : super(id, name, packageId, index) {
        this.unicode = unicode
    }

    class EmojiStickerCreator : Parcelable.Creator<EmojiSticker> {

        override fun createFromParcel(source: Parcel): EmojiSticker {
            return EmojiSticker(source)
        }

        override fun newArray(size: Int): Array<EmojiSticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = EmojiStickerCreator()
    }
}
