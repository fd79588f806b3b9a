/*
 * Builds the sticker lists once, in the constructor, and exposes them only through
 * galleryStickers. Three pages come out in a fixed order: recent, normal and emoji. Each page is
 * paired by index with its tab icon. The recent page starts empty, and withoutFontStickers may
 * shorten the normal page before it is wrapped.
 */
package app.sticker

import android.content.Context
import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.DayBannerSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DayRabbitSticker
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.FontSticker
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
import com.linecorp.lorlevik.R

/**
 * The gallery sticker catalogue the drawer's first tab shows (StickerViewModel's stickerLoader):
 * the recent page (filled from the recent-sticker store), the date, time, location and stay-home
 * stickers, and the emoji. withoutFontStickers leaves out the stickers whose text is drawn in the
 * app's font, where the host can't show that font's text.
 */
class GalleryStickerCatalog(context: Context, withoutFontStickers: Boolean) {
    /**
     * Set once in init; Java callers read it as a plain field through JvmField.
     */
    @JvmField val galleryStickers: StickerPackageList

    init {
        // The first number of each sticker is its id, not its position: the vertical time sticker
        // carries 13 but sits fourth, so ids and list order differ.
        val normal = arrayListOf<Sticker>(
            DateFilmStickerForList(0, "d_date_film", "d_date_film", NORMAL_PACKAGE),
            TimeFlipSticker(1, "d_time_flip", "d_time_flip", NORMAL_PACKAGE),
            TimeSquareSticker(2, "d_time_square", "d_time_square", NORMAL_PACKAGE),
            TimeVerticalSticker(13, "d_time_vertical", "d_time_vertical", NORMAL_PACKAGE),
            DateBubbleSticker(3, "d_date_bubble", "d_date_bubble", NORMAL_PACKAGE),
            DayBannerSticker(4, "d_day_banner", "d_day_banner", NORMAL_PACKAGE),
            DayRabbitSticker(5, "d_day_rabbit", "d_day_rabbit", NORMAL_PACKAGE),
            LocationStampStickerForList(6, "loca_stamp", "loca_stamp", NORMAL_PACKAGE),
            LocationFlagStickerForList(7, "loca_bubble", "loca_bubble", NORMAL_PACKAGE),
            LocationFoldedStickerForList(8, "loca_post", "loca_post", NORMAL_PACKAGE),
            StayHomeSticker1(9, "stayhome1", "stayhome1", NORMAL_PACKAGE),
            StayHomeSticker2(10, "stayhome2", "stayhome2", NORMAL_PACKAGE),
            StayHomeSticker3(11, "stayhome3", "stayhome3", NORMAL_PACKAGE),
            StayHomeSticker4(12, "stayhome4", "stayhome4", NORMAL_PACKAGE),
        )
        // Removes every FontSticker instance in place, so the later stickers shift forward while
        // keeping their own ids.
        if (withoutFontStickers) normal.removeAll { it is FontSticker }
        val emoji = ArrayList<Sticker>()
        // Each emoji string becomes one sticker whose id and names come from its position; the
        // third entry, for example, gets id 2 and the name emoji_2.
        EMOJI.forEachIndexed { index, unicode ->
            emoji.add(EmojiSticker(index, "emoji_$index", "emoji_$index", unicode, EMOJI_PACKAGE))
        }
        // The icon list and the page list line up by index: icon 0 goes with the empty recent
        // page, 1 with normal and 2 with emoji. recentPackageId and normalPackageId repeat the
        // first two icons.
        galleryStickers = StickerPackageList(
            R.drawable.sticker_ic_tab_recent,
            R.drawable.sticker_ic_tab_gallery,
            arrayListOf(R.drawable.sticker_ic_tab_recent, R.drawable.sticker_ic_tab_gallery, R.drawable.sticker_ic_tab_emoji),
            arrayListOf(ArrayList(), normal, emoji),
        )
    }

    /**
     * The two package names tag which page a sticker belongs to; every normal sticker gets the
     * first and every emoji the second.
     */
    private companion object {
        const val NORMAL_PACKAGE = "gallery_normal"
        const val EMOJI_PACKAGE = "gallery_emoji"
        val EMOJI = listOf(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF89", "\uD83C\uDF82",
            "\u2B50", "\uD83D\uDD25", "\uD83C\uDF38", "\u2600\uFE0F",
        )
    }
}
