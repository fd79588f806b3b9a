/*
 * Applies the same sticker test as StickerCheckPredicate, so the editor receives it as a separate
 * filter argument.
 */
package app.sticker

import graphics.GraphicsUtils
import com.linecorp.line.media.editor.decoration.core.MediaDecoration

object StickerFilterPredicate : Function1<MediaDecoration, Boolean> {
  override fun invoke(decoration: MediaDecoration): Boolean =
    GraphicsUtils.isStickerDecoration(decoration) == true
}
