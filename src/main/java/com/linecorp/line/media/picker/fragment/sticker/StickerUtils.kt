/*
 * Decides whether sticker drawables are usable and reloads those that are not. isDrawableInvalid
 * is the one test shared by hasInvalidStickerDrawable, a locked read-only scan of a
 * DecorationList, and applyStickerDrawables, which picks a loader by sticker type and writes the
 * loaded drawable back into each decoration. The remaining helpers test decoration types and
 * format dates.
 */
package com.linecorp.line.media.picker.fragment.sticker

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import app.sticker.LineStickerDrawables
import app.sticker.LineStickonDrawableLoader
import com.linecorp.apng.ApngDrawable
import media.sticker.glide.StickerImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StickerUtils {

    // Unknown drawable types (including null) are treated as needing a reload.
    @JvmStatic
    fun isDrawableInvalid(drawable: Drawable?): Boolean {
        // A BitmapDrawable is invalid when its bitmap is null or recycled. An ApngDrawable is
        // invalid only when it is recycled.
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap == null || drawable.bitmap.isRecycled
            is ApngDrawable -> drawable.isRecycled
            else -> true
        }
    }

    @JvmStatic
    fun applyStickerDrawables(context: Context, decorationList: List<MediaDecoration>, clear: Boolean = true) {
        if (decorationList.isEmpty()) {
            return
        }

        // Only StickerDecoration entries are reloaded, and only when their drawable fails
        // isDrawableInvalid. All other entries keep their current drawable.
        decorationList.asSequence()
            .filterIsInstance<StickerDecoration>()
            .filter { isDrawableInvalid(it.drawable) }
            .forEach { stickerDecoration ->
                val sticker = stickerDecoration.sticker
                // A decoration with a null sticker keeps its invalid drawable, so
                // hasInvalidStickerDrawable will keep reporting the list as invalid.
                if (sticker != null) {
                    // The LineSticker ids are widened to Long, and clear is forwarded only to that
                    // loader. The other loaders never receive it.
                    val drawable = when (sticker) {
                        is LineSticker -> LineStickerDrawables.loadLineStickerDrawable(context, sticker.packageId.toLong(), sticker.stickerId.toLong(), clear)
                        is LineMelderel -> {
                            // The melderel loader gets the decoration itself, so no drawable is
                            // assigned here. return@forEach skips only to the next decoration.
                            LineStickonDrawableLoader.loadDrawable(context, sticker) { stickerDecoration.drawable = it as Drawable }
                            return@forEach
                        }
                        else -> StickerImageLoader.loadDrawable(context, sticker)
                    }
                    // This branch assigns the loader's return value straight away, unlike the
                    // callback-based melderel path.
                    stickerDecoration.drawable = drawable
                }
            }
    }

    /**
     * The scan locks the list object itself. any() stops at the first match, and an empty list
     * gives false.
     */
    fun hasInvalidStickerDrawable(decorationList: DecorationList): Boolean {
        return synchronized(decorationList) {
            decorationList.decorations.any { it is StickerDecoration && isDrawableInvalid(it.drawable) }
        }
    }

    /**
     * Returns true for either sticker decoration type, including animated ones that
     * applyStickerDrawables does not reload.
     */
    fun isStickerDecoration(decoration: MediaDecoration) = decoration is StickerDecoration || decoration is AnimatedStickerDecoration

    fun formatNow(pattern: String) = formatDate(Date(), pattern)

    fun formatDate(date: Date, pattern: String): String {
        // A new formatter is built on each call, so no instance is shared between threads.
        // Locale.US keeps digits and month names the same on every device locale.
        val format = SimpleDateFormat(pattern, Locale.US)
        return format.format(date)
    }
}
