/*
 * Loads a sticker drawable through Glide with disk caching turned off. The outcome is handed to
 * another thread through a shared reference and a ConditionVariable.
 */
package media.sticker.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.ConditionVariable
import app.mediapicker2.submitAndGet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import kotlin.jvm.internal.Ref

internal class OriginalStickerDrawableLoader(
    private val drawableRef: Ref.ObjectRef<Result<Drawable>>,
    private val context: Context,
    private val sticker: Sticker,
    private val loadedSignal: ConditionVariable,
) {
    /**
     * The request is built from the sticker with the flag set to false.
     */
    suspend fun load() {
        val result: Result<Drawable> =
            Glide.with(context).`as`(Drawable::class.java).load(
                StickerDrawableRequest(
                    sticker,
                    false
                )
            ).apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
            ).submitAndGet()
        // The result is stored before the signal opens, so a thread released from block() reads
        // this call's result.
        drawableRef.element = result
        loadedSignal.open()
    }
}
