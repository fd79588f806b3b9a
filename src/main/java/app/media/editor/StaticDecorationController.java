/*
 * Editor controller whose gesture handling is a MediaGestureHandler built from the decoration
 * view's context, this controller and its decoration list. It passes every constructor argument
 * unchanged to EditorController and overrides only the gesture listener factory.
 */
package app.media.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.editor.gesture.DecorationGestureListener2;
import app.editor.gesture.MediaGestureHandler;
import app.events.EventDispatcher;
import app.media.picker.PickerSession;
import app.aldatro.AvatarFileRemovalHandler;
import app.aldatro.DecorationClickHandler;
import app.aldatro.DecorationVisibilityHandler;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.jvm.internal.Intrinsics;

public final class StaticDecorationController extends EditorController {

    public StaticDecorationController(PickerSession pickerSession, PickerMediaItem pickerMediaItem, DecorationView decorationView, EventDispatcher eventDispatcher, LifecycleOwner lifecycleOwner, AvatarFileRemovalHandler avatarFileRemovalHandler, DecorationClickHandler decorationClickHandler, DecorationVisibilityHandler decorationVisibilityHandler) {

        super(pickerSession, pickerMediaItem, decorationView, eventDispatcher, lifecycleOwner, avatarFileRemovalHandler, decorationClickHandler, decorationVisibilityHandler);
    }

    /**
     * Stores the handler in gestureHandler as well as returning it, so later code reaches the same
     * instance. The not-null checks throw a Kotlin exception if the view has no context or the
     * decoration list is still null when this runs.
     */
    @Override
    public final DecorationGestureListener2 createGestureListener() {
        Context context = this.decorationView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
        DecorationList decorationList = this.decorationList;
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        return this.gestureHandler = new MediaGestureHandler(context, this, decorationList);
    }
}
