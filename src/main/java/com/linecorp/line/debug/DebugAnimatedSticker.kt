package com.linecorp.line.debug

import android.graphics.BitmapFactory
import apng.AnimatedPngDrawable
import com.linecorp.line.media.picker.fragment.sticker.StickerSource
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class DebugAnimatedSticker(stickerType: StickerSource, id: String, name: String) : Sticker(stickerType, id, name) {
    companion object {
        /**
         * Returns null for any sticker that is not a DebugAnimatedSticker. The file reads run on
         * the IO dispatcher.
         */
        internal suspend fun loadApngDrawable(sticker: Sticker): AnimatedPngDrawable? {
            if (sticker !is DebugAnimatedSticker) {
                return null
            }

            return withContext(Dispatchers.IO) {
                // The full bitmap is decoded only to learn its width and height for the APNG
                // decode. It is recycled right after.
                val bitmap = BitmapFactory.decodeFile(sticker.getFilePath(), null)
                val apngDrawable = AnimatedPngDrawable.decode(File(sticker.getFilePath()), bitmap.width, bitmap.height)
                bitmap.recycle()

                apngDrawable
            }
        }
    }
}
