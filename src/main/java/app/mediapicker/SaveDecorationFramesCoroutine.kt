/*
 * Shows the optional dialog, then passes `saver`, `context`, the media items and the overwrite
 * flag to `d1_2.c` along with this coroutine's continuation. The dialog is dismissed after that
 * call finishes either way, and then either `onSuccess` or `onError` runs with the caught
 * throwable.
 */
package app.mediapicker

import android.app.Dialog
import android.content.Context
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SaveDecorationFramesCoroutine(
    private val scope: CoroutineScope,
    private val dialog: Dialog?,
    private val saver: d1_2,
    private val context: Context,
    private val mediaItems: Collection<PickerMediaItem>,
    private val overwrite: Boolean,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    suspend fun run() {
        runCatching {
            dialog?.show()
            // If `d1_2.c` returns the suspension marker, the coroutine waits until the
            // continuation is resumed; any other return value is taken as the result directly. The
            // value itself is ignored.
            suspendCoroutineUninterceptedOrReturn<Any?> { d1_2.c(saver, context, mediaItems, overwrite, it) }
        }
            .also { dialog?.dismiss() }
            .onSuccess { onSuccess() }
            .onFailure { onError(it) }
    }
}
