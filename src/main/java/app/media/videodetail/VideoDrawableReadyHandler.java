/*
 * Handles a drawable that has finished loading for the VideoFragment held in Y. When d1_2.G
 * returns true for the fragment's mediaContext, the drawable is sized to the decoration view. It
 * then either replaces the drawable of an existing drawable decoration or is added as a new
 * StoryDecoration. When G returns false, the drawable goes to the controller's setDrawable
 * instead. Afterwards, if there is a context and a fragment decoration list, it calls
 * StickerDrawableUpdater.updateDrawableIfNull with a ClearDecorationListAction over that list.
 */
package app.media.videodetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.function.p_2;

import bt.k_2;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import app.media.editor.BaseDecorationController;
import aldatro.MediaUtils;
import kotlin.Unit;
import app.sticker.StickerDrawableUpdater;

public final class VideoDrawableReadyHandler extends k_2 implements p_2 {
    public VideoDrawableReadyHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        Drawable p0 = (Drawable) obj;
        // Unboxing means a null second argument throws here; the boolean is only used in the log
        // line.
        boolean p1 = (Boolean) obj2;
        Intrinsics.checkNotNullParameter(p0, "p0");
        VideoFragment fragment = (VideoFragment) this.Y;
        int noRequest = VideoFragment.NO_REQUEST;
        fragment.getClass();
        Log.d("VideoFragment", "onLoadingDrawableResourceReady: " + p0 + " " + p1);
        if (d1_2.G(fragment.mediaContext)) {
            BaseDecorationController baseDecorationController = fragment.decorationController;
            if (baseDecorationController != null) {
                View view = fragment.decorationView;
                if (view != null) {
                    // The size is the decoration view's current width and height. The view is only
                    // needed when a controller exists, and a null view throws an
                    // uninitialized-property exception.
                    baseDecorationController.setResizedDrawable(view.getWidth(), view.getHeight(), p0, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                    throw null;
                }
            }
            // Reuse the existing drawable decoration if there is one, otherwise add a new story decoration.
            Unit unit = null;
            // unit works as a found flag: it stays null unless an existing drawable decoration
            // received p0. A null fragment decorationList skips the search, so a new decoration is
            // added below.
            if (fragment.decorationList != null) {
                BaseDecorationController baseDecorationController2 = fragment.decorationController;
                if (baseDecorationController2 != null) {
                    DecorationList decorationList = baseDecorationController2.decorationList;
                    if (decorationList != null) {
                        DrawableDecoration decoration = MediaUtils.findDrawableDecoration(decorationList);
                        if (decoration != null) {
                            decoration.setDrawable(p0);
                            unit = Unit.INSTANCE;
                        }
                    }
                }
            }
            // Reached when the fragment has no list, the controller or its list is null, or no
            // drawable decoration was found; a null controller means nothing is added.
            if (unit == null) {
                BaseDecorationController baseDecorationController3 = fragment.decorationController;
                if (baseDecorationController3 != null) {
                    baseDecorationController3.addDecoration(new StoryDecoration(p0));
                    Unit unit2 = Unit.INSTANCE;
                }
            }
        } else {
            BaseDecorationController baseDecorationController5 = fragment.decorationController;
            if (baseDecorationController5 != null) {
                // Passes true as the second argument, while the resize call in the other branch
                // passes false.
                baseDecorationController5.setDrawable(p0, true);
            }
        }
        // Runs after both branches and is skipped when M() returns null or the fragment has no
        // decoration list.
        Context context = fragment.M();
        if (context != null) {
            DecorationList decorationList2 = fragment.decorationList;
            if (decorationList2 != null) {
                // The same list goes to the updater and to the ClearDecorationListAction, whose
                // b() sets it on the controller if one exists.
                StickerDrawableUpdater.updateDrawableIfNull(context, fragment, decorationList2, new ClearDecorationListAction(fragment, decorationList2));
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
