/*
 * Runs `TranscodeItemsCoroutine` over the controller's edited items on the `w0_2.b` context, then
 * dismisses the optional trim dialog whatever the outcome. A normal finish calls `onSuccess`.
 * Anything thrown goes to `onError`, including the `TranscodingException` raised on cancellation.
 */
package app.mediapicker

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import mt.w0_2

class SaveVideoCoroutine(
    private val scope: CoroutineScope,
    private val task: TranscodingController,
    private val context: Context,
    private val outputFileProvider: () -> File?,
    private val dialog: TrimCancelDialog?,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    suspend fun run() {
        runCatching {
            withContext(w0_2.b) {
                TranscodeItemsCoroutine(
                    context = context,
                    task = task,
                    outputFileProvider = outputFileProvider,
                ).run()
            }
        }
            .also { dialog?.dismiss() }
            .onSuccess { onSuccess.invoke() }
            .onFailure { onError.invoke(it) }
    }
}
