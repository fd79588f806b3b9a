/*
 * Finds sticker decorations whose drawables need reloading and reloads them off the main thread.
 * updateDrawableIfNull launches in a lifecycle-bound AutoResetLifecycleScope and calls the
 * companion suspend function, which does the check and the reload on Dispatchers.IO. The callback
 * runs only after a reload was actually started.
 */
package com.linecorp.line.media.picker.fragment.sticker

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.linecorp.lich.lifecycle.AutoResetLifecycleScope
import com.linecorp.line.media.editor.decoration.list.DecorationList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerDrawableUpdater {

    fun updateDrawableIfNull(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        decorationList: DecorationList,
        afterUpdatedAction: () -> Unit
    ) {
        AutoResetLifecycleScope(lifecycleOwner).launch {
            // clear is always false on this path, and the result is true only when at least one
            // sticker drawable was found invalid.
            val updated = updateStickerDrawableIfDrawableNull(
                context,
                decorationList,
                false
            )

            if (updated) {
                afterUpdatedAction.invoke()
            }
        }
    }

    companion object {

        suspend fun updateStickerDrawableIfDrawableNull(
            context: Context,
            decorationList: DecorationList,
            clear: Boolean
        ) = withContext(Dispatchers.IO) {
            // The check is cheap, so lists whose stickers all have valid drawables return false
            // without any loading.
            val isStickerDrawableInvalid = StickerUtils.hasInvalidStickerDrawable(decorationList)
            if (isStickerDrawableInvalid) {
                StickerUtils.applyStickerDrawables(context, decorationList.decorations, clear)
                true
            } else {
                false
            }
        }
    }
}
