/*
 * Checks on the IO dispatcher whether decorationList holds invalid sticker drawables and, if so,
 * re-applies the drawables to its decorations. After that it calls onDone back in the launching
 * coroutine. The work is launched through a LifecycleStopObserver created for ON_STOP.
 */
package app.sticker

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.picker.fragment.sticker.StickerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.LifecycleStopObserver

internal object StickerDrawableUpdater {
    @JvmStatic
    @JvmName("apply")
    fun updateDrawableIfNull(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        decorationList: DecorationList,
        onDone: () -> Unit,
    ) {
        LifecycleStopObserver(lifecycleOwner, LifecycleStopObserver.Event.ON_STOP).launch {
            val done = withContext(Dispatchers.IO) {
                // The check's result is returned unchanged, so done is true exactly when the
                // re-apply ran.
                StickerUtils.hasInvalidStickerDrawable(decorationList).also { if (it) StickerUtils.applyStickerDrawables(context, decorationList.decorations, false) }
            }

            // onDone is not called when no invalid drawable was found.
            if (done) {
                onDone()
            }
        }
    }
}
