/*
 * Saves a tapped LINE sticker as a RecentLineSticker through the view model's store, with its
 * packageId widened to Long like the packageMap keys.
 */
package sticker.viewmodel

import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import sticker.RecentLineSticker

class SaveLineTalteTraTask(private val sticker: LineSticker, private val viewModel: LineStickerViewModel) {
    suspend fun run() {
        val talteTra = RecentLineSticker(sticker.position, sticker.packageId.toLong(), sticker.stickerName, sticker.stickerId)
        viewModel.talteTraStore.process(talteTra)
    }
}
