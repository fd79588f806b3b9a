/*
 * Handles a loaded Drawable in one of three ways, chosen by kind at construction. Kind 0 turns it
 * into a Bitmap for an emitter, kind 1 installs it in a DoodleEditFragment, and any other kind
 * installs it in a TextOverlayFragment. Both fragment paths follow the same steps: skip if the
 * fragment has no context, set the drawable on the editor controller, then reapply stickers from
 * the fragment's decoration list. The second argument of p is not read.
 */
package app.media.picker;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.diagnostics.Logger2;
import app.doodle.edit.DoodleDecorationSetAction;
import app.doodle.edit.DoodleEditFragment;
import app.aldatro.MediaUtils;
import app.sticker.StickerDrawableUpdater;
import app.story.edit.RefreshDecorationListAction;
import app.story.edit.TextOverlayFragment;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

public final class DrawableLoadCallback implements at.p_2 {
    /**
     * Selects the branch in p: 0 for the emitter, 1 for the doodle fragment, anything else for the
     * text overlay fragment. The target must be the matching type, or the cast in p throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DrawableLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object p(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                hr.i_2 emitter = (hr.i_2) target;
                Drawable drawable = (Drawable) p1;
                // Only a BitmapDrawable carries a Bitmap to pass on; any other Drawable type goes
                // to the emitter's c as a RuntimeException instead.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    ((qr.b_2.a_2) emitter).a(bitmap);
                } else {
                    RuntimeException error = new RuntimeException("it's not the BitmapDrawable");
                    ((qr.b_2.a_2) emitter).c(error);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DoodleEditFragment fragment = (DoodleEditFragment) target;
                Drawable drawable = (Drawable) p1;
                Logger2.info("MediaDoodleFragment", "onResourceLoad: " + drawable);
                Context context = fragment.getContext();
                // A null context means nothing is changed, including the progress bar and
                // decoration view visibility.
                if (context == null) {
                    return Unit.INSTANCE;
                }
                // When d1_2.G(presenter) is true, the drawable is resized to the decoration view's
                // current size and kept as a StoryDecoration. Otherwise it is set directly on the
                // controller.
                if (d1_2.G(fragment.presenter)) {
                    fragment.editorController.setResizedDrawable(fragment.decorationView.getWidth(), fragment.decorationView.getHeight(), drawable, false);
                    // If the fragment has a decoration list, the story decoration already in the
                    // controller's list receives the drawable; if not, a new StoryDecoration is
                    // added.
                    if (fragment.decorationList != null) {
                        MediaUtils.findStoryDecoration(fragment.editorController.decorationList).setDrawable(drawable);
                    } else {
                        fragment.editorController.addDecoration(new StoryDecoration(drawable));
                    }
                } else {
                    fragment.editorController.setDrawable(drawable, true);
                }
                // The spinner is hidden and the canvas shown only after the drawable has been set.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.decorationView.setVisibility(View.VISIBLE);
                DecorationList decorationList = fragment.decorationList;
                if (decorationList != null) {
                    // Runs only when the fragment holds a decoration list, after the drawable is
                    // in place. DoodleDecorationSetAction is built with the same fragment and
                    // list.
                    StickerDrawableUpdater.apply(context, fragment, decorationList, new DoodleDecorationSetAction(fragment, decorationList));
                }
                return Unit.INSTANCE;
            }
            default: {
                TextOverlayFragment fragment = (TextOverlayFragment) target;
                Drawable drawable = (Drawable) p1;
                Logger2.info("MediaTextFragment", "onResourceLoad: " + drawable);
                Context context = fragment.getContext();
                if (context == null) {
                    return Unit.INSTANCE;
                }
                if (d1_2.G(fragment.presenter)) {
                    fragment.decorationController.setResizedDrawable(fragment.decorationView.getWidth(), fragment.decorationView.getHeight(), drawable, false);
                    if (fragment.decorationList != null) {
                        MediaUtils.findStoryDecoration(fragment.decorationController.decorationList).setDrawable(drawable);
                    } else {
                        fragment.decorationController.addDecoration(new StoryDecoration(drawable));
                    }
                } else {
                    fragment.decorationController.setDrawable(drawable, true);
                }
                DecorationList decorationList = fragment.decorationList;
                if (decorationList != null) {
                    // Same as the doodle path but with RefreshDecorationListAction, and this path
                    // leaves progress bar and decoration view visibility unchanged.
                    StickerDrawableUpdater.apply(context, fragment, decorationList, new RefreshDecorationListAction(fragment, decorationList));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
