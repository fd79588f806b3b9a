package app.media

import android.content.Context
import com.linecorp.line.common.PickerMediaItem
import kotlinx.coroutines.withContext
import mt.w0_2

/**
 * Suspends until the block finishes in w0_2.b, returning the block's result.
 */
suspend fun MediaItemManager.itemValidityCheck(context: Context, item: PickerMediaItem, index: Int) =
    withContext(w0_2.b, CheckItemValidityBlock(false, item, context, this, index))
