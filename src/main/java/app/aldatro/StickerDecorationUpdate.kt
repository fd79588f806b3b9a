/*
 * Shows the progress bar, runs StickerDrawableUpdateTask off the main thread, and applies the
 * given list to the decoration handler when the task succeeded or the handler's current list needs
 * an editor update. The repository receives a copy of the decorations only on success. Afterwards
 * loadCallback runs and the progress bar hides.
 */
package app.aldatro

import android.view.View
import app.decoration.needsEditorUpdate
import app.sticker.StickerDrawableUpdateTask
import com.linecorp.line.media.editor.decoration.list.DecorationList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DecorationEditController.updateStickerDecoration(decorationList: DecorationList, toggle: Boolean) {
    progressBar?.visibility = View.VISIBLE
    withContext(Dispatchers.IO) {
        StickerDrawableUpdateTask(context, decorationList, toggle)
    }.let { isSuccess ->
        if (withContext(Dispatchers.IO) { needsEditorUpdate(decorationHandler.decorationList) }
            || isSuccess) {
            decorationHandler.setDecorations(decorationList)
        }
        if (isSuccess) {
            mediaContext.repository.applyDecorationList2(mediaItem, decorationHandler.copyDecorations())
        }
    }
    loadCallback?.invoke()
    progressBar?.visibility = View.GONE
}
