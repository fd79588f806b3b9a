package media.sticker.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.ConditionVariable
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Loads a gallery sticker's drawable (OriginalStickerDrawableLoader) and waits for it: call it off the main thread. */
object StickerImageLoader {
    fun loadDrawable(context: Context, sticker: Sticker): Drawable? {
        val drawableRef = Ref.ObjectRef<Result<Drawable>>()
        val loaded = ConditionVariable()
        MainScope().launch { OriginalStickerDrawableLoader(drawableRef, context, sticker, loaded).load() }
        loaded.block()
        return drawableRef.element?.getOrNull()
    }
}
