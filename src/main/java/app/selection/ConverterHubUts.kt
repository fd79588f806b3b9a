// The ConverterHub the build holds: the instance Uts.init is handed and UtsContext keeps, with its
// kind, and the kinds MediaSelectionLoader and GalleryStickerViewModel map with. ConverterHub.java stays
// out: its other kinds implement Firebase transport, Crashlytics and ExoPlayer internals that are not served.
package app.selection

import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.DayBannerSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DayRabbitSticker
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFlagStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.LocationFoldedStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStampStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker1
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker2
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker3
import com.linecorp.line.media.picker.fragment.sticker.model.StayHomeSticker4
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeFlipSticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeSquareSticker
import com.linecorp.line.media.picker.fragment.sticker.model.TimeVerticalSticker
import sticker.TalteTraEntry

class ConverterHub(@JvmField val type: Int) : kr.c_2<Any, Any>, (List<TalteTraEntry>) -> List<Sticker> {
    override fun apply(input: Any): Any = when (type) {
        14 -> {
            @Suppress("UNCHECKED_CAST")
            val list = input as List<TalteTraEntry>
            // The output holds one sticker per entry, in the same order as the input list.
            list.mapTo(ArrayList<Sticker>(list.size)) { entry ->
                val itemIndex = entry.itemIndex
                val stickerId = entry.stickerId
                val stickerName = entry.stickerName
                val packageId = entry.packageId
                // Known decorative sticker names get their own type; anything else is an emoji sticker.
                when (stickerName) {
                    "stayhome1" -> StayHomeSticker1(itemIndex, stickerId, stickerName, packageId)
                    "stayhome2" -> StayHomeSticker2(itemIndex, stickerId, stickerName, packageId)
                    "stayhome3" -> StayHomeSticker3(itemIndex, stickerId, stickerName, packageId)
                    "stayhome4" -> StayHomeSticker4(itemIndex, stickerId, stickerName, packageId)
                    "loca_post" -> LocationFoldedStickerForList(itemIndex, stickerId, stickerName, packageId)
                    "loca_bubble" -> LocationFlagStickerForList(itemIndex, stickerId, stickerName, packageId)
                    "d_date_film" -> DateFilmStickerForList(itemIndex, stickerId, stickerName, packageId)
                    "d_time_flip" -> TimeFlipSticker(itemIndex, stickerId, stickerName, packageId)
                    "loca_stamp" -> LocationStampStickerForList(itemIndex, stickerId, stickerName, packageId)
                    "d_time_square" -> TimeSquareSticker(itemIndex, stickerId, stickerName, packageId)
                    "d_date_bubble" -> DateBubbleSticker(itemIndex, stickerId, stickerName, packageId)
                    "d_day_banner" -> DayBannerSticker(itemIndex, stickerId, stickerName, packageId)
                    "d_day_rabbit" -> DayRabbitSticker(itemIndex, stickerId, stickerName, packageId)
                    "d_time_vertical" -> TimeVerticalSticker(itemIndex, stickerId, stickerName, packageId)
                    // Only the emoji case carries entry.unicodeEmoji; the decorative types never receive it.
                    else -> EmojiSticker(itemIndex, stickerId, stickerName, entry.unicodeEmoji, packageId)
                }
            }
        }
        // Kind 15 (MediaSelectionLoader's qr.l_2): a failed save of the image cache files passes on an empty list.
        else -> ArrayList<Any>()
    }

    // Kind 14 (GalleryStickerViewModel's recent list): the stored recent entries as stickers.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<TalteTraEntry>): List<Sticker> = apply(list) as List<Sticker>
}
