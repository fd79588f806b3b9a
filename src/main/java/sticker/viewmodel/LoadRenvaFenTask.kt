/*
 * Builds sticker items for one snapshot of recent LINE stickers: LineStickerItemsCollector runs on
 * Dispatchers.IO, and its list goes to the LiveData given by the caller.
 */
package sticker.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import sticker.RecentLineSticker
import app.sticker.request.StickerItemRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadRenvaFenTask(
    private val resultLiveData: MutableLiveData<List<StickerItemRequest>>,
    private val viewModel: LineStickerViewModel,
    private val renvaFen: List<RecentLineSticker>,
    private val application: Application
) {
    suspend fun run() {
        // postValue accepts the call from any thread.
        resultLiveData.postValue(
            withContext(Dispatchers.IO, LineStickerItemsCollector(renvaFen, application, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<StickerItemRequest>)
        )
    }
}
