package app.media.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.diagnostics.Logger2;
import app.editor.params.EditorEvent;
import app.editor.params.TextEditParam;
import app.editor.gesture.DecorationGestureHandler;
import app.editor.gesture.DecorationGestureListener2;
import app.events.EventDispatcher;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import decoration.DecorationRenderer;

import util.DelayedValue;

/**
 * The detail view's decoration editor for one picked item: gestures go to a
 * DecorationGestureHandler, the selected decoration gets the view's bounding box, and the item's
 * decorations are handed back to the session's item manager.
 */
public class EditorController extends BaseDecorationController {

    public final PickerSession mediaContext;
    public final PickerMediaItem mediaItem;
    public final EventDispatcher eventDispatcher;

    /** The bounding box's delete button: gets the selected decoration. */
    public final Function1<? super MediaDecoration, ?> onDecorationRemove;
    /** The bounding box's edit button: gets the selected decoration. */
    public final Function1<? super MediaDecoration, ?> onDecorationUpdate;

    /**
     * Set by createGestureListener while the base constructor runs, so it has no initializer.
     * It stands for the base's GestureDetectors under the same name for this controller's readers.
     */
    public DecorationGestureHandler gestureHandler;

    public boolean skipNextTap;
    public final DelayedValue<Boolean> stickerTapState = new DelayedValue<>(Boolean.FALSE);
    /** An item whose decorations are to be taken in on the next pass (DeferredTask kind 12). */
    public PickerMediaItem pendingItem;

    public EditorController(PickerSession mediaContext, PickerMediaItem mediaItem, DecorationView decorationView, EventDispatcher eventDispatcher, LifecycleOwner lifecycleOwner, Function1<? super MediaDecoration, ?> onDecorationRemove, Function1<? super MediaDecoration, ?> onDecorationUpdate, Function1<? super MediaDecoration, ?> onDragTargetChanged) {
        super(decorationView, lifecycleOwner);
        this.mediaContext = mediaContext;
        this.mediaItem = mediaItem;
        this.eventDispatcher = eventDispatcher;
        this.onDecorationRemove = onDecorationRemove;
        this.onDecorationUpdate = onDecorationUpdate;
        // The decoration dragged where a drop takes it (the trash shows), and null.
        this.onDragTargetChanged = decoration -> {
            onDragTargetChanged.invoke(decoration);
            return Unit.INSTANCE;
        };
        // A decoration dropped off the photo (by the trash) is removed as the box's delete button does.
        this.onDecorationDropped = decoration -> {
            onDecorationRemove.invoke(decoration);
            return Unit.INSTANCE;
        };
    }

    @Override
    public DecorationGestureListener2 createGestureListener() {
        Context context = decorationView.getContext();
        return gestureHandler = new DecorationGestureHandler(context, this, decorationList);
    }

    /** Runs once the fragment's view exists: the bounding box's buttons come to this controller. */
    public final void initialize() {
        decorationView.setBoundingBoxClickListener(new DecorationViewCallbacks(this));
    }

    /** With debugging on in the settings, the renderer's decoration events are logged. */
    public final void enableDebug() {
        renderer.setListener(new DecorationRenderer.RendererListener() {
            @Override
            public void onDecorationStarted(MediaDecoration decoration) {
                Logger2.debug("EditorController", "started: " + decoration);
            }

            @Override
            public void onDecorationInitialized(MediaDecoration decoration) {
                Logger2.debug("EditorController", "initialized: " + decoration);
            }

            @Override
            public void onDecorationFailed(MediaDecoration decoration, Exception e) {
                Logger2.debug("EditorController", "failed: " + decoration + " " + e);
            }

            @Override
            public void onDecorationCompleted(MediaDecoration decoration) {
                Logger2.debug("EditorController", "completed: " + decoration);
            }
        });
    }

    /**
     * Selects the decoration (null clears the selection); with showBox the view draws its
     * bounding box, else the box is hidden.
     */
    public final void selectDecoration(MediaDecoration decoration, boolean showBox) {
        selectedDecoration = decoration;
        if (gestureHandler != null) {
            gestureHandler.selectedDecoration = decoration;
        }
        decorationView.setEditType(showBox ? editTypeOf(decoration, null) : DecorationView.EditType.None);
        if (showBox && decoration != null) {
            decorationView.updateBoundingBox(decoration.transform, 0, 0);
        }
        renderer.requestFrames(1);
    }

    /** The decoration's transform changed: its bounding box follows and a frame is drawn. */
    public final void updateDecoration(MediaDecoration decoration) {
        if (decoration != null && decoration == selectedDecoration) {
            decorationView.updateBoundingBox(decoration.transform, 0, 0);
        }
        renderer.requestFrames(1);
    }

    /**
     * Starts editing a text decoration of the list as a tap on it does: the text editor opens on
     * a copy of the list, at that decoration.
     */
    public final void requestStartEditing(MediaDecoration decoration) {
        int pos = decorationList.indexOf(decoration);
        if (pos == -1) {
            return;
        }
        DecorationList copy = copyDecorations();
        MediaDecoration copied = copy.get(pos);
        if (copied instanceof TextDecoration) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_TEXT, new TextEditParam(mediaItem, copy, (TextDecoration) copied));
        }
    }

    /** The item's decorations become the edited ones; with render, a frame is drawn. */
    public final void applyItem(PickerMediaItem item, boolean render) {
        if (item == null) {
            return;
        }
        setDecorations(item.decorationList);
        if (render) {
            renderer.requestFrames(1);
        }
    }

    /** Takes the saved decorations back once the photo has loaded; true when any came back. */
    public final boolean restoreDecorations(DecorationList saved, boolean isDescSort) {
        setDecorations(saved);
        renderer.requestFrames(1);
        return !saved.decorations.isEmpty();
    }

    @Override
    public DecorationView.EditType editTypeOf(MediaDecoration decoration, EditorAction mode) {
        boolean resizing = mode == EditorAction.BOUNDING_RESIZE || mode == EditorAction.GESTURE_RESIZE || mode == EditorAction.GESTURE_RESIZE_SCROLL;
        if (decoration instanceof TextDecoration) {
            return mode == null ? DecorationView.EditType.Text : DecorationView.EditType.TextEditing;
        } else if (decoration instanceof StickerDecoration) {
            return mode == null ? DecorationView.EditType.Sticker : DecorationView.EditType.StickerEditing;
        } else if (decoration instanceof AvatarDecoration) {
            if (mode == null) {
                return DecorationView.EditType.Avatar;
            }
            return mode == EditorAction.BOUNDING_ROTATE_XY ? DecorationView.EditType.AvatarRotateXyEditing
                    : resizing ? DecorationView.EditType.AvatarResizeEditing : DecorationView.EditType.Avatar;
        }
        return DecorationView.EditType.None;
    }
}
