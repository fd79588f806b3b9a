/*
 * Two-argument callback that applies a newly loaded drawable to one sticker decoration. While
 * holding the lock on the editor controller's decoration list, it checks that the decoration is
 * still in the list. Only then does it replace the decoration's drawable and ask both the
 * decoration and the controller to render.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;
import app.media.editor.BaseDecorationController;
import app.media.editor.EditorRenderer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;

import kotlin.Unit;

public final class StickerDecorationUpdate
extends Lambda
implements Function2 {

	public final StickerFragment host;
	public final StickerDecoration decoration;

	public StickerDecorationUpdate(StickerFragment host, StickerDecoration decoration) {
		super(2);
		this.host = host;
		this.decoration = decoration;
	}

	@Override
	public final Object invoke(Object drawable, Object loadingStarted) {
		Drawable drawable_ = (Drawable) drawable;
		((Boolean) loadingStarted).booleanValue();
		Intrinsics.checkNotNullParameter(drawable_, "drawable");
		StickerFragment stickerEditFragment = host;
		StickerDecoration stickerDecoration = decoration;
		BaseDecorationController baseDecorationController = stickerEditFragment.editorController;
		// An unset editorController throws UninitializedPropertyAccessException. The throw null
		// after it is never reached.
		if (baseDecorationController == null) {
			Intrinsics.throwUninitializedPropertyAccessException("editorController");
			throw null;
		}
		DecorationList decorationList = baseDecorationController.decorationList;
		// Locking the list makes the contains check and the replacement one step for any other
		// code that locks the same list. A decoration removed before its drawable arrived is left
		// alone.
		synchronized (decorationList) {
			// Reads the field again inside the lock, with the same unset rule.
			BaseDecorationController baseDecorationController1 = stickerEditFragment.editorController;
			if (baseDecorationController1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editorController");
				throw null;
			}
			if (baseDecorationController1.decorationList.contains(stickerDecoration)) {
				stickerDecoration.replaceDrawable(drawable_);
				stickerDecoration.requestRender();
				EditorRenderer baseDecorationController2 = stickerEditFragment.editorController;
				if (baseDecorationController2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("editorController");
					throw null;
				}
				baseDecorationController2.requestRender();
			}
		}
		return Unit.INSTANCE;
	}

}
