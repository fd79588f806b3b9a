package sticker

import androidx.compose.foundation.lazy.layout.d_2
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration

/** Whether a sticker decoration's drawable must be loaded again (missing, recycled or unknown). */
object StickerDecorationFilter : (Any?) -> Boolean {
    override fun invoke(decoration: Any?): Boolean = d_2.e((decoration as StickerDecoration).drawable)
}
