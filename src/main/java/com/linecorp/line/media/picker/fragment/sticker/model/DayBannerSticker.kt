/*
 * Models a sticker that shows today's date as text over one of two switchable backgrounds. The
 * field constructor sets the font look and fills the texts from the clock. refresh reads the clock
 * again, while the parcel constructor takes the texts that FontSticker saved. The current state
 * index picks the background, so the state count equals the number of background ids.
 */
package com.linecorp.line.media.picker.fragment.sticker.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.linecorp.line.media.MediaDrawableIds
import com.linecorp.line.media.picker.fragment.sticker.StickerUtils
import java.util.Date

class DayBannerSticker : FontSticker {

    /**
     * Order matters: state 0 shows the first background and state 1 the second.
     */
    private val bgResIds = arrayListOf(MediaDrawableIds.dayBannerBackground1, MediaDrawableIds.dayBannerBackground2)
    val firstPadding = Padding(60.0f, 75.0f, 12.5f, 18.5f, 8.0f)
    val secondPadding = Padding(46.5f, 43.5f, 7.0f, 10.5f, 4.5f)

    override fun getStateCount() = bgResIds.size

    /**
     * Rebuilds the texts so that a sticker created earlier shows the current day.
     */
    override fun refresh() = updateDateTexts()

    // Texts are: full weekday, year, month and day; the short weekday is kept separately.
    private fun updateDateTexts() {
        // Clearing first keeps exactly three texts after repeated refreshes instead of appending
        // more.
        clearTexts()
        val now = Date()
        addText(StickerUtils.formatDate(now, "EEEE").toUpperCase())
        addText(StickerUtils.formatDate(now, "yyyy"))
        // Month and day come out as four digits with no separator between them.
        addText(StickerUtils.formatDate(now, "MMdd"))
        dayAbbreviation = StickerUtils.formatDate(now, "EEE").toUpperCase()
    }

    /**
     * currentStateIndex must stay below getStateCount(), or the list lookup throws.
     */
    fun getBgResId() = bgResIds[currentStateIndex]

    constructor(id: String, name: String, packageId: String, index: Int): super(index, id, name, packageId) {
        isStateChangeable = true
        fontPath = "fonts/BrickaOTF.otf"
        textColor = Color.BLACK
        resId = MediaDrawableIds.dayBannerIcon
        textSize = 37.2f
        lineHeight = 25.1f
        margin = Sticker.Margin(0f, 21.5f, 0f, 21.0f)
        updateDateTexts()
    }

    constructor(parcel: Parcel) : super(parcel)

    data class Padding(val appendWidth: Float, val fixHeight: Float,
                       val topPaddingYear: Float, val topPaddingDay: Float,
                       val smallTextSize: Float)

    class DayBannerStickerCreator : Parcelable.Creator<DayBannerSticker> {

        override fun createFromParcel(source: Parcel): DayBannerSticker {
            return DayBannerSticker(source)
        }

        override fun newArray(size: Int): Array<DayBannerSticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DayBannerStickerCreator()
    }
}
