/*
 * Serves as the base for text stickers, holding an ordered list of text lines plus font, size,
 * colour and alignment settings. Subclasses fill the list with addText or setText. getUniqueKey
 * folds the texts and the state index into a key. clone and the parcel pair give each copy its own
 * list, and parcel fields go in one fixed order that subclasses extend after calling super.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

open class FontSticker : Sticker {

    var resId = 0
    var lineHeight = 0f
    var textSize = 30f
    var textColor = 0
    var outlineWidth = 0
    var fontPath = ""
    var alignment = Paint.Align.LEFT
    var dayAbbreviation = ""
    private var texts: ArrayList<String> = ArrayList()
    private val baseCapacity = 2

    override fun clone(): Any {
        val clone = super.clone() as FontSticker
        clone.texts = ArrayList(this.texts)
        clone.textColor = textColor
        clone.outlineWidth = outlineWidth
        clone.textSize = textSize
        clone.fontPath = fontPath
        clone.alignment = alignment
        return clone
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getUniqueKey(): String {
        // The capacity is only a starting size, and the builder grows as needed. For example, id
        // "7" with texts "AB" and "CD" and state 0 gives "7ABCD0" followed by the name of type.
        val idsBuilder = StringBuilder(baseCapacity + texts.size)
        idsBuilder.append(id)
        for (textId in texts) {
            idsBuilder.append(textId)
        }
        idsBuilder.append(currentStateIndex)
        idsBuilder.append(type.name)
        return idsBuilder.toString()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The parcel constructor reads these fields back in exactly this order.
        dest.writeStringList(texts)
        dest.writeInt(textColor)
        dest.writeInt(outlineWidth)
        dest.writeFloat(textSize)
        dest.writeString(fontPath)
        dest.writeString(alignment.name)
    }

    fun addText(text: String) {
        texts.add(text)
    }

    fun clearTexts() {
        texts.clear()
    }

    val firstText: String
        get() = getText(0)

    /**
     * Any index returns "" when the list is empty. Otherwise the index must be in range, or the
     * list throws.
     */
    fun getText(index: Int) = if (texts.size == 0) "" else texts[index]

    val textCount: Int
        get() = texts.size

    constructor(id: String, name: String, packageId: String, index: Int) : super(id, name, packageId, index)

    constructor(parcel: Parcel) : super(parcel) {
        parcel.readStringList(texts)
        textColor = parcel.readInt()
        outlineWidth = parcel.readInt()
        textSize = parcel.readFloat()
        fontPath = checkNotNull(parcel.readString())
        alignment = Paint.Align.valueOf(checkNotNull(parcel.readString()))
    }

    class FontStickerCreator : Parcelable.Creator<FontSticker> {

        override fun createFromParcel(source: Parcel): FontSticker {
            return FontSticker(source)
        }

        override fun newArray(size: Int): Array<FontSticker?> {
            return arrayOfNulls(size)
        }
    }

    // Drops the first text, if any, and appends the new one.
    fun setText(text: String) {
        // For example, texts ["A", "B"] followed by setText("C") leaves ["B", "C"]. On an empty
        // list the call just adds the text.
        if (texts.size >= 1) {
            texts.removeAt(0)
        }
        texts.add(text)
    }

    companion object {
        @JvmField
        val CREATOR = FontStickerCreator()
    }
}
