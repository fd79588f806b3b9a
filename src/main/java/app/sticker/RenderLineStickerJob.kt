/*
 * Loads a sticker's drawable on the IO dispatcher, sets sticker.scale from its size, then passes
 * the drawable to the optional callback; a null load returns without touching the sticker.
 */
package app.sticker

import android.content.Context
import android.graphics.drawable.Drawable
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.lorlevik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

internal suspend fun renderLineSticker(
    sticker: LineSticker,
    context: Context,
    callback: ((Drawable) -> Unit)?,
    animated: Boolean
) {
    val drawable = withContext(Dispatchers.IO) {
        LineStickerDrawables.loadLineStickerDrawable(
            context,
            sticker.packageId.toLong(),
            sticker.stickerId.toLong(),
            animated
        )
    } ?: return

    // スケールを設定
    val size = min(drawable.intrinsicWidth, drawable.intrinsicHeight)
    val stickerSize = context.resources.getDimensionPixelSize(R.dimen.line_sticker_list_item_size)
    // The scale compares the list item size with the drawable's shorter side. For example, a 120
    // px item and a 240×300 drawable give size 240, so scale is 2.3 × 0.5 = 1.15.
    sticker.scale = 2.3f * (stickerSize.toFloat() / size.toFloat())

    callback?.invoke(drawable)
}
