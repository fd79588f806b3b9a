/*
 * Runs LineStickonDrawableLoader.loadDrawable on the IO dispatcher and suspends the caller until
 * it returns. The callback goes straight to the loader, and nothing here switches it back to the
 * caller's thread.
 */
package app.sticker

import android.content.Context
import android.graphics.drawable.Drawable
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程：在 IO 线程加载 LINE Melderel 的 Drawable，并通过回调返回。
 */
internal suspend fun renderLineMelderel(context: Context, melderel: LineMelderel, onDrawableLoaded: (Drawable) -> Unit) {
    withContext(Dispatchers.IO) {
        LineStickonDrawableLoader.loadDrawable(context, melderel, onDrawableLoaded)
    }
}
