package loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.ConditionVariable
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import media.sticker.glide.OriginalStickerDrawableLoader

/**
 * The coroutine that loads a sticker's original drawable into resultRef and then opens blocker (the
 * sticker image loader's OriginalStickerDrawableLoader does the load).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun StickerDrawableLoader(
    resultRef: Ref.ObjectRef<Result<Drawable>?>,
    context: Context,
    sticker: Sticker,
    blocker: ConditionVariable,
): suspend CoroutineScope.() -> Unit = {
    OriginalStickerDrawableLoader(resultRef as Ref.ObjectRef<Result<Drawable>>, context, sticker, blocker).load()
}
