/*
 * Loads a single sticker image and hands it back synchronously. It resolves an image key from
 * StickerRepository and starts a Glide request in a MainScope coroutine, which runs on the main
 * thread. The calling thread then blocks on a ConditionVariable until that request finishes.
 * Because of this, callers must stay off the main thread. Layered results are flattened into one
 * bitmap.
 */
package app.sticker

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.ConditionVariable
import androidx.core.graphics.drawable.toBitmap
import app.mediapicker2.submitAndGet
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.plugin.StickerRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import sticker.StickerImageType
import util.getOrCreate

internal object LineStickerDrawables {
    fun loadLineStickerDrawable(
        context: Context,
        packageId: Long,
        stickerId: Long,
        animated: Boolean,
    ): Drawable? {
        // The animated flag only picks the image type: AnimationMain or StaticMain.
        val type =
            if (animated) StickerImageType.AnimationMain else StickerImageType.StaticMain
        val loader = context.getOrCreate<StickerRepository>(StickerRepository.loader)

        // A missing key ends the load here, and no request is started.
        val imageKey = loader.getImageKey(context, packageId, stickerId, type) ?: return null

        val cv = ConditionVariable()
        var drawableResult: Result<Drawable>? = null
        // Glideの読み込みが終わるまで呼び出し元のスレッドを待たせる
        MainScope().launch {
            val target = Glide.with(context)
                .`as`(Drawable::class.java)
                .load(imageKey)
                .priority(Priority.IMMEDIATE)
            drawableResult = target.submitAndGet()
            cv.open()
        }
        // Blocks until the coroutine sets drawableResult and opens the condition variable.
        cv.block()

        // A failed load becomes null rather than an exception.
        var drawable: Drawable? = drawableResult?.getOrNull()

        // Layered drawables are drawn into one bitmap at their intrinsic size and wrapped as a
        // BitmapDrawable.
        if (drawable is LayerDrawable) {
            drawable = drawable.toBitmap().let {
                BitmapDrawable(context.getResources(), it)
            }
        }

        return drawable
    }
}
