package app.media.sticker

import android.graphics.drawable.Drawable
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration

/** Whether a decoration is a sticker decoration. */
object IsStickerDecorationPredicate : (Any?) -> Boolean {
    override fun invoke(decoration: Any?): Boolean = decoration is StickerDecoration
}

/** Sets a loaded drawable on the sticker decoration it was loaded for. */
class StickerDrawableSetter(private val decoration: StickerDecoration) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        decoration.setDrawable(drawable)
    }
}

/** Hands a loaded drawable to its setter. */
class DrawableCallbackLambda(private val setter: StickerDrawableSetter) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        setter(drawable)
    }
}

/** Drops a load error: the decoration keeps its drawable. */
object IgnoreErrorLambda : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
