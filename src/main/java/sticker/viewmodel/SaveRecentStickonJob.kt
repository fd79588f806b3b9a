package sticker.viewmodel

import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import sticker.RecentLineMelderel

/**
 * Records the given melderel as recently used. run suspends, so it must be called from a coroutine.
 */
class SaveRecentStickonJob(private val viewModel: LineMelderelViewModel, private val curLineMelderel: LineMelderel) {
    suspend fun run() {
        with(curLineMelderel) {
            viewModel.recentStickonRepository.process(RecentLineMelderel(stickerName, packageId, numericId, stickerId, position))
        }
    }
}
