package image.metadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The bucket's newest item is read off the main thread (BucketLastItemLoadCoroutine) and handed to
 * the loader's callback in the scope the loader launched it in.
 */
class BucketLastItemLaunchCoroutine(
    val loader: BucketLastItemLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = withContext(Dispatchers.IO) {
            BucketLastItemLoadCoroutine(loader, null).invoke(this, null)
        } as com.linecorp.line.common.PickerMediaItem? ?: return
        loader.listener?.onItemLoaded(item)
    }
}
