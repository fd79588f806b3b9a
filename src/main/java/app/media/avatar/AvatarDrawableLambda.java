/*
 * Takes a loaded drawable into the avatar editor. It first hides the fragment's progress bar, then
 * a check on the presenter session picks the path: the drawable becomes a story decoration sized
 * to the decoration view, or it is handed straight to the editor controller. Before each fragment
 * field is used it is checked, and an unset field raises an uninitialized-property exception
 * instead of a plain null dereference.
 */
package app.media.avatar;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.media.editor.BaseDecorationController;
import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;

import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarDrawableLambda extends Lambda<Unit> implements Function2<Object, Object, Unit> {


    public final AvatarEditFragment fragment;

    public AvatarDrawableLambda(AvatarEditFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object p1, Object p2) {
        // The first argument must be a Drawable. Another type fails this cast, and null fails the
        // not-null check below.
        Drawable drawable = (Drawable) p1;
        ((Boolean) p2).booleanValue();
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        AvatarEditFragment avatarEditFragment = this.fragment;
        View view = avatarEditFragment.progressBar;
        if (view == null) {
            // The helper always throws, so the following throw null is never reached; it only ends
            // the branch for flow analysis.
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // With GONE the bar stops taking layout space instead of only turning invisible.
        view.setVisibility(View.GONE);
        PickerSession mediaContext = avatarEditFragment.presenter;
        Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
        // When the session check passes, the drawable is resized to the decoration view and
        // attached as a story decoration. Otherwise it goes to the controller unchanged with a
        // true flag.
        if (com.google.android.gms.internal.measurement.d1_2.G(mediaContext)) {
            BaseDecorationController baseDecorationController = avatarEditFragment.editorController;
            if (baseDecorationController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editorController");
                throw null;
            }
            View view2 = avatarEditFragment.decorationView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                throw null;
            }
            // Width and height are read at this moment, so the view needs to be laid out already.
            // Before layout both are 0, and the resize would receive a 0 by 0 target.
            int width = view2.getWidth();
            View view3 = avatarEditFragment.decorationView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                throw null;
            }
            baseDecorationController.setResizedDrawable(width, view3.getHeight(), drawable, false);
            // If the fragment already holds a decoration list, the story decoration found in the
            // controller's list gets the new drawable. If none is found, nothing is added on this
            // path. Only when the fragment has no list is a new StoryDecoration added.
            if (avatarEditFragment.decorationList != null) {
                BaseDecorationController baseDecorationController2 = avatarEditFragment.editorController;
                if (baseDecorationController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editorController");
                    throw null;
                }
                DrawableDecoration findStoryDecoration = MediaUtils.findStoryDecoration(baseDecorationController2.decorationList);
                if (findStoryDecoration != null) {
                    findStoryDecoration.setDrawable(drawable);
                }
            } else {
                BaseDecorationController baseDecorationController3 = avatarEditFragment.editorController;
                if (baseDecorationController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editorController");
                    throw null;
                }
                baseDecorationController3.addDecoration(new StoryDecoration(drawable));
            }
        } else {
            // On this path the view's size is not read, so the decoration view may be unset.
            BaseDecorationController baseDecorationController4 = avatarEditFragment.editorController;
            if (baseDecorationController4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editorController");
                throw null;
            }
            baseDecorationController4.setDrawable(drawable, true);
        }
        return Unit.INSTANCE;
    }
}
