/*
 * Runs the check that CheckItemValidityCoroutine performs on a picker item on the w0_2.b
 * dispatcher and returns its Int result. The two entry points build the same coroutine and differ
 * only in the first flag.
 */
package app.media

import android.content.Context
import com.linecorp.line.common.PickerMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import mt.w0_2

/**
 * Always passes false, so the file size is not updated. The unchecked cast lets withContext run
 * the coroutine object as a suspend block.
 */
suspend fun MediaItemManager.itemValidityCheck(context: Context, item: PickerMediaItem, index: Int) =
    @Suppress("UNCHECKED_CAST")
    withContext(w0_2.b, CheckItemValidityCoroutine(false, item, context, this, index, null) as suspend CoroutineScope.() -> Int)

/** As itemValidityCheck, updating the item's file size first when asked. */
suspend fun MediaItemManager.checkItemValidity(shouldUpdateFileSize: Boolean, item: PickerMediaItem, context: Context, index: Int) =
    @Suppress("UNCHECKED_CAST")
    withContext(w0_2.b, CheckItemValidityCoroutine(shouldUpdateFileSize, item, context, this, index, null) as suspend CoroutineScope.() -> Int)
