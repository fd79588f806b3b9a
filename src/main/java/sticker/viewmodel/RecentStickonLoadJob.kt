/*
 * Converts recent melderel records into item requests on the IO dispatcher and posts the list into
 * a LiveData that the caller has already returned.
 */
package sticker.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import sticker.RecentLineMelderel
import app.sticker.request.MelderelItemRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentStickonLoadJob(
    private val resultLiveData: MutableLiveData<List<MelderelItemRequest>>,
    private val recentSticons: List<RecentLineMelderel>,
    private val application: Application
) {
    suspend fun run() {
        // run suspends until the collector finishes on the IO dispatcher.
        val result = withContext(Dispatchers.IO, LineMelderelItemsCollector(recentSticons, application, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<MelderelItemRequest>)
        resultLiveData.postValue(result)
    }
}
