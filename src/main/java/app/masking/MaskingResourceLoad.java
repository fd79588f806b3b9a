/*
 * Handles a loaded drawable by placing it in the fragment's editor controller, then swapping the
 * progress bar for the decoration view. When d1_2.G holds for the media context, the drawable is
 * sized to the decoration view. It is then either given to the story decoration already in the
 * controller's list or added as a new StoryDecoration. Otherwise it goes to setDrawable with true.
 * A null drawable does nothing, so the loading views stay as they were.
 */
package app.masking;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import app.media.editor.BaseDecorationController;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaskingResourceLoad extends Lambda implements Function2 {

    public final ValraRelFragment fragment;

    public MaskingResourceLoad(ValraRelFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument must be a Drawable or null and the second a Boolean or null; any
        // other type throws ClassCastException here.
        Drawable drawable = (Drawable) first;
        Boolean isReused = (Boolean) second;

        if (drawable != null) {
            ValraRelFragment fragment = this.fragment;

            Log.w("ValraRelFragment", "onResourceLoad: ".concat(String.valueOf(drawable)));
            PickerSession mediaContext = fragment.getMediaContext();
            // getMediaContext must not return null, or this throws a NullPointerException before
            // d1_2.G runs.
            Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
            if (d1_2.G(mediaContext)) {
                BaseDecorationController editorController = fragment.editorController;
                if (editorController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editorController");
                    throw null;
                }
                View decorationView = fragment.decorationView;
                if (decorationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                    throw null;
                }
                // Width and height are read from the decoration view at this moment. Before it is
                // laid out both read 0, and setResizedDrawable gets 0 by 0.
                int width = decorationView.getWidth();
                // The field is read and checked again for the height, so an unset decorationView
                // throws UninitializedPropertyAccessException at either read.
                decorationView = fragment.decorationView;
                if (decorationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                    throw null;
                }
                editorController.setResizedDrawable(width, decorationView.getHeight(), drawable, false);
                // With existing fragment decorations, the drawable replaces the one in the story
                // decoration found in the controller's list, and nothing is added if none is
                // found. Without them, a new StoryDecoration is added.
                if (fragment.decorations != null) {
                    BaseDecorationController editorController2 = fragment.editorController;
                    if (editorController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editorController");
                        throw null;
                    }
                    DrawableDecoration findStoryDecoration = MediaUtils.findStoryDecoration(editorController2.decorationList);
                    if (findStoryDecoration != null) {
                        findStoryDecoration.setDrawable(drawable);
                    }
                } else {
                    BaseDecorationController editorController3 = fragment.editorController;
                    if (editorController3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editorController");
                        throw null;
                    }
                    editorController3.addDecoration(new StoryDecoration(drawable));
                }
            } else {
                // Outside the d1_2.G case there is no resizing and no story decoration; the
                // drawable goes straight to setDrawable with true.
                BaseDecorationController editorController4 = fragment.editorController;
                if (editorController4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editorController");
                    throw null;
                }
                editorController4.setDrawable(drawable, true);
            }
            View progressBar = fragment.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // The loading indicator is removed and the
            // decoration view is shown only after the drawable is in place.
            progressBar.setVisibility(View.GONE);
            View decorationView2 = fragment.decorationView;
            if (decorationView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                throw null;
            }
            decorationView2.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

}
