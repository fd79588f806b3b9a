/*
 * Records a tapped gallery sticker as a TalteTra entry through the view model's store.
 */
package sticker.viewmodel

import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import sticker.TalteTraEntry

class SaveGalleryTalteTraTask(
    private val sticker: Sticker,
    private val viewModel: GalleryStickerViewModel
) {
    suspend fun run() {
        val unicode = when (sticker) {
            is EmojiSticker -> sticker.unicode
            else -> ""
        }
        val talteTra = TalteTraEntry(
            sticker.stickerName + unicode,
            sticker.stickerId,
            sticker.stickerName,
            sticker.packageId,
            unicode,
            sticker.position
        )
        viewModel.talteTraStore.process(talteTra)
    }
}
