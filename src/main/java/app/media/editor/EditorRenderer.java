package app.media.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.editor.gesture.DecorationGestureListener2;
import app.editor.gesture.TargetGestureHandler;
import app.events.EventDispatcher;
import app.function.Function1;
import app.function.Function2;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import kotlin.Unit;

/**
 * The decoration editor of a screen that edits one kind of decoration over the photo (the avatar
 * and sticker screens): only decorations its predicate accepts take gestures, and the screen says
 * which bounding box each edit shows.
 */
public class EditorRenderer extends BaseDecorationController {

    public final EventDispatcher eventDispatcher;
    public final Function1<EditorAction, DecorationView.EditType> editTypeFor;
    public final Function1<MediaDecoration, Boolean> targetPredicate;
    public final Function2<MediaDecoration, EditorAction, Unit> onStopEdit;
    public Function1<MediaDecoration, Boolean> onlyElementPredicate;

    /**
     * Set by createGestureListener while the base constructor runs, so it has no initializer.
     */
    public TargetGestureHandler gestureListener;

    public EditorRenderer(DecorationView decorationView, LifecycleOwner lifecycleOwner, EventDispatcher eventDispatcher, Function1<EditorAction, DecorationView.EditType> editTypeFor, Function1<MediaDecoration, Boolean> targetPredicate, Function1<MediaDecoration, Unit> onClickDecoration, Function2<MediaDecoration, EditorAction, Unit> onStopEdit, Function1<MediaDecoration, Unit> onDecorationDropped, Function1<MediaDecoration, Unit> onDragTargetChanged) {
        super(decorationView, lifecycleOwner);
        this.eventDispatcher = eventDispatcher;
        this.editTypeFor = editTypeFor;
        this.targetPredicate = targetPredicate;
        this.onStopEdit = onStopEdit;
        this.onDecorationDropped = onDecorationDropped;
        this.onDragTargetChanged = onDragTargetChanged;
        gestureListener.isTargetDecoration = targetPredicate;
        gestureListener.onClickDecoration = onClickDecoration;
    }

    /**
     * As the other constructor, with the decorations the screen edits alone (the sticker screen's
     * stickers, none on the avatar screen).
     */
    public EditorRenderer(DecorationView decorationView, LifecycleOwner lifecycleOwner, EventDispatcher eventDispatcher, Function1<EditorAction, DecorationView.EditType> editTypeFor, Function1<MediaDecoration, Boolean> targetPredicate, Function1<MediaDecoration, Boolean> onlyElementPredicate, Function1<MediaDecoration, Unit> onClickDecoration, Function2<MediaDecoration, EditorAction, Unit> onStopEdit, Function1<MediaDecoration, Unit> onDecorationDropped, Function1<MediaDecoration, Unit> onDragTargetChanged) {
        this(decorationView, lifecycleOwner, eventDispatcher, editTypeFor, targetPredicate, onClickDecoration, onStopEdit, onDecorationDropped, onDragTargetChanged);
        this.onlyElementPredicate = onlyElementPredicate;
    }

    @Override
    public DecorationGestureListener2 createGestureListener() {
        Context context = decorationView.getContext();
        return gestureListener = new TargetGestureHandler(context, decorationList, this);
    }

    /**
     * The decoration (null for none) becomes the selected one; its bounding box follows its
     * transform and a frame is drawn.
     */
    public final void updateDecoration(MediaDecoration decoration) {
        selectedDecoration = decoration;
        if (decoration == null) {
            decorationView.setEditType(DecorationView.EditType.None);
        } else {
            decorationView.setEditType(editTypeFor.invoke(editorAction));
            decorationView.updateBoundingBox(decoration.transform, 0, 0);
        }
        requestRender();
    }

    @Override
    public DecorationView.EditType editTypeOf(MediaDecoration decoration, EditorAction action) {
        return editTypeFor.invoke(action);
    }

    /** The gesture ended: as the other editors, and the screen is told which edit it was. */
    @Override
    public void finishDecorationEdit(MediaDecoration decoration) {
        EditorAction action = editorAction;
        super.finishDecorationEdit(decoration);
        onStopEdit.invoke(decoration, action);
    }

    public final void requestRender() {
        renderer.requestFrames(1);
    }
}
