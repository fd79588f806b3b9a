package app.sticker

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker

/**
 * The gallery sticker tab's packages: packageIds holds each package's icon (a drawable id, shown in
 * the strip) and totalStickers the stickers of the page at the same index.
 */
class StickerPackageList(
    @JvmField val recentPackageId: Int,
    @JvmField val normalPackageId: Int,
    @JvmField val packageIds: ArrayList<Int>,
    @JvmField val totalStickers: ArrayList<ArrayList<Sticker>>,
)
