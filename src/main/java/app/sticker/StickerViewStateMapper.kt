package app.sticker

import app.media.editor.BaseDecorationController
import com.linecorp.line.media.editor.DecorationView

// Sticker mode while no editor action is active, StickerEditing otherwise.
object StickerViewStateMapper : Function1<BaseDecorationController.EditorAction?, DecorationView.EditType> {
  /**
   * Ignores which action it is; any non-null value gives StickerEditing.
   */
  override fun invoke(action: BaseDecorationController.EditorAction?): DecorationView.EditType = when (action) {
    null -> DecorationView.EditType.Sticker
    else -> DecorationView.EditType.StickerEditing
  }
}
