/*
 * Two-argument callback that receives a loaded drawable for the sticker fragment. It hides the
 * progress bar, then tests the presenter with an external predicate. When the test is true, it
 * resizes the drawable to the decoration view's size through the controller, then either replaces
 * the drawable of the existing story decoration (when decorations is set) or adds a new
 * StoryDecoration. When the test is false, it sets the drawable on the controller directly, with
 * true.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.functions.Function2;
import app.media.editor.BaseDecorationController;
import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import kotlin.Unit;

public final class StoryDecorationUpdate extends Lambda implements Function2 {

	public final StickerFragment host;

	public StoryDecorationUpdate(StickerFragment host) {
		super(2);
		this.host = host;
	}

	@Override
	public final Object invoke(Object drawable, Object drawableReplaced) {
		Drawable drawable_ = (Drawable) drawable;
		((Boolean) drawableReplaced).booleanValue();
		Intrinsics.checkNotNullParameter(drawable_, "drawable");
		StickerFragment stickerEditFragment = StoryDecorationUpdate.this.host;

		// Each late-initialized field that is still unset throws
		// UninitializedPropertyAccessException. The throw null statements are never reached.
		View progressBar = stickerEditFragment.progressBar;
		if (progressBar == null) {
			Intrinsics.throwUninitializedPropertyAccessException("progressBar");
			throw null;
		}
		progressBar.setVisibility(View.GONE);

		PickerSession mediaContext = stickerEditFragment.presenter;
		// A null presenter throws here, before any decoration changes.
		Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
		if (com.google.android.gms.internal.measurement.d1_2.G(mediaContext)) {
			BaseDecorationController baseDecorationController = stickerEditFragment.editorController;
			if (baseDecorationController == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editorController");
				throw null;
			}
			View decorationView = stickerEditFragment.decorationView;
			if (decorationView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("decorationView");
				throw null;
			}
			// Before the view is laid out, both width and height read as 0.
			int width = decorationView.getWidth();
			View decorationView2 = stickerEditFragment.decorationView;
			if (decorationView2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("decorationView");
				throw null;
			}
			baseDecorationController.setResizedDrawable(width, decorationView2.getHeight(), drawable_, false);

			// When findStoryDecoration returns null, nothing is replaced and nothing is added.
			if (stickerEditFragment.decorations != null) {
				BaseDecorationController baseDecorationController2 = stickerEditFragment.editorController;
				if (baseDecorationController2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("editorController");
					throw null;
				}
				DrawableDecoration findStoryDecoration = MediaUtils.findStoryDecoration(baseDecorationController2.decorationList);
				if (findStoryDecoration != null) {
					findStoryDecoration.setDrawable(drawable_);
				}
			} else {
				BaseDecorationController baseDecorationController3 = stickerEditFragment.editorController;
				if (baseDecorationController3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("editorController");
					throw null;
				}
				// Reached only when decorations is null; this is the only path that adds a
				// decoration.
				StoryDecoration addedDecoration = new StoryDecoration(drawable_);
				baseDecorationController3.addDecoration(addedDecoration);
			}
		} else {
			BaseDecorationController baseDecorationController = stickerEditFragment.editorController;
			if (baseDecorationController == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editorController");
				throw null;
			}
			// Used when the predicate is false; the drawable goes straight to the controller with
			// no resizing.
			baseDecorationController.setDrawable(drawable_, true);
		}
		return Unit.INSTANCE;
	}
}
