/*
 * Returns true only when GraphicsUtils reports the decoration as a sticker; a false result never
 * matches.
 */
package app.sticker

import graphics.GraphicsUtils
import com.linecorp.line.media.editor.decoration.core.MediaDecoration

object StickerCheckPredicate : Function1<MediaDecoration, Boolean> {
  override fun invoke(decoration: MediaDecoration): Boolean =
    GraphicsUtils.isStickerDecoration(decoration) == true
}
