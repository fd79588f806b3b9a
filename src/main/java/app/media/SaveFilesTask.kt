/*
 * Writes only the values of activeState to the file on the w0_2.b dispatcher and suspends until
 * the write returns.
 */
package app.media

import app.media.io.writePickerMediaItemsToFile
import com.linecorp.line.common.PickerMediaItem
import java.io.File
import kotlinx.coroutines.withContext
import mt.w0_2

suspend fun saveFilesTask(filesDataBytes: File, activeState: Map<Long, PickerMediaItem>) {
    withContext(w0_2.b) { writePickerMediaItemsToFile(filesDataBytes, activeState.values) }
}
