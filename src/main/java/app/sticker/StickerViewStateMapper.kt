package app.sticker

import app.media.editor.EditorRenderer
import com.linecorp.line.media.editor.DecorationView

// Sticker mode while no editor action is active, StickerEditing otherwise.
object StickerViewStateMapper : Function1<EditorRenderer.EditorAction?, DecorationView.EditType> {
  /**
   * Ignores which action it is; any non-null value gives StickerEditing.
   */
  override fun invoke(action: EditorRenderer.EditorAction?): DecorationView.EditType = when (action) {
    null -> DecorationView.EditType.Sticker
    else -> DecorationView.EditType.StickerEditing
  }
}
