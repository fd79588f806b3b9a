/*
 * Binds one selected decoration at a time to a bounding box and alignment guides on a
 * DecorationView, and reports selection, editing, alignment and deletion through caller-supplied
 * callbacks and a PickerEventRelay. Callers drive editing with startEditing, updateSelectionState
 * and finishEditing, which share the editing flag, the current EditType and the bound decoration.
 * setBoundDecoration is the single place that swaps the bound decoration, locks or unlocks it, and
 * posts a bound-decoration event when it changes. The DecorationGestureHandler built in
 * createGestureConfig carries taps and selection back into this editor, and several refreshes are
 * queued on the view so they run later on its thread.
 */
package com.linecorp.line.media.editor;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import com.linecorp.lich.lifecycle.AutoResetLifecycleScope;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.subjects.param.UiActionParam;

import app.gesture2.DecorationGestureHandler;
import app.gesture2.GestureListener;
import app.picker.events.PickerEventRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DecorationEditor2 extends DecorationEditor {

    /**
     * Kind of gesture or bounding-box handle that started the current edit; the caller maps it to
     * a bounding-box visibility type.
     */
    public enum EditType { GESTURE_RESIZE, GESTURE_SCROLL, GESTURE_RESIZE_SCROLL, BOUNDING_RESIZE, BOUNDING_ROTATE_XY }

    private final PickerEventRelay fragmentSubject;
    /**
     * Chooses the bounding-box style for the current EditType, which is null when no edit is
     * running.
     */
    private final Function1<EditType, DecorationView.BoundingBoxVisibilityType> boundingBoxVisibilityType;
    private final Function1<MediaDecoration, Boolean> isTargetDecoration;
    private final Function1<MediaDecoration, Boolean> needPreDraw;
    private final Function1<MediaDecoration, Unit> onClickDecoration;
    private final Function2<MediaDecoration, EditType, Unit> onStopDecorationEdit;
    private final Function1<MediaDecoration, Unit> onDeleteDecoration;
    private final Function1<MediaDecoration, Unit> onOutOfBoundaryDecoration;
    private boolean alignEnabled;
    private boolean resizeEnabled;
    private boolean rotateEnabled;
    /**
     * True between startEditing and finishEditing, so repeated startEditing calls post the editing
     * event only once.
     */
    private boolean editing;
    private EditType editType;

    private MediaDecoration boundDecoration;
    private DecorationGestureHandler gestureListener;

    public DecorationEditor2(DecorationView decorationView,
                             LifecycleOwner lifecycleOwner,
                             PickerEventRelay fragmentSubject,
                             Function1<? super EditType, ? extends DecorationView.BoundingBoxVisibilityType> getBoundingBoxVisibilityType,
                             Function1<? super MediaDecoration, Boolean> isTargetDecoration,
                             Function1<? super MediaDecoration, Boolean> needPreDraw,
                             Function1<? super MediaDecoration, Unit> onClickDecoration,
                             Function2<? super MediaDecoration, ? super EditType, Unit> onStopDecorationEdit,
                             Function1<? super MediaDecoration, Unit> onDeleteDecoration,
                             Function1<? super MediaDecoration, Unit> onOutOfBoundaryDecoration) {
        super(decorationView, lifecycleOwner);

        this.fragmentSubject = fragmentSubject;
        // The casts drop the wildcards so the stored functions can be invoked directly with
        // concrete argument types.
        this.boundingBoxVisibilityType = (Function1<EditType, DecorationView.BoundingBoxVisibilityType>) getBoundingBoxVisibilityType;
        this.isTargetDecoration = (Function1<MediaDecoration, Boolean>) isTargetDecoration;
        this.needPreDraw = (Function1<MediaDecoration, Boolean>) needPreDraw;
        this.onClickDecoration = (Function1<MediaDecoration, Unit>) onClickDecoration;
        this.onStopDecorationEdit = (Function2<MediaDecoration, EditType, Unit>) onStopDecorationEdit;
        this.onDeleteDecoration = (Function1<MediaDecoration, Unit>) onDeleteDecoration;
        this.onOutOfBoundaryDecoration = (Function1<MediaDecoration, Unit>) onOutOfBoundaryDecoration;

        new AutoResetLifecycleScope(lifecycleOwner, null, 2, null);
        decorationView.setBoundingBoxClickListener(new DecorationView.BoundingBoxClickListener() {

            @Override
            public void onEditClick() {

            }

            @Override
            public void onDeleteClick() {

                // Copied to a local first because setBoundDecoration(null) clears the field, and
                // the delete callback still needs the removed decoration.
                MediaDecoration decoration = boundDecoration;
                if (decoration == null) return;

                removeDecoration(decoration);
                setBoundDecoration(null);
                getOnDeleteDecoration().invoke(decoration);
            }
        });

        // gestureListener is assigned only in createGestureConfig, so that method must already
        // have run when these lines execute.
        gestureListener.setIsTargetDecoration(isTargetDecoration);
        gestureListener.setOnClickDecoration(onClickDecoration);
    }

    public final Function1<MediaDecoration, Unit> getOnDeleteDecoration() {
        return onDeleteDecoration;
    }

    /**
     * Shows or hides the horizontal guide and posts DETAIL_ALIGN_DECORATION only on a
     * false-to-true change. Example: false then true posts once, and a second true posts nothing.
     */
    private void setAlignEnabled(boolean enabled) {
        decorationView.setHorizontalAlignmentLineVisible(enabled);
        if (!alignEnabled && enabled) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_ALIGN_DECORATION, false);
        }

        alignEnabled = enabled;
    }

    /**
     * Despite the name, this toggles the vertical alignment guide, and it posts the same align
     * event on the same false-to-true rule.
     */
    private void setResizeEnabled(boolean enabled) {
        decorationView.setVerticalAlignmentLineVisible(enabled);
        if (!resizeEnabled && enabled) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_ALIGN_DECORATION, false);
        }

        resizeEnabled = enabled;
    }

    /**
     * When rotation is on, the rotation guide is moved to the decoration's transform before it is
     * shown. Passing a null decoration only hides or shows the guide without moving it.
     */
    private void applyBoundingState(MediaDecoration decoration, boolean rotateEnabled) {
        
        if (rotateEnabled && decoration != null) {
            decorationView.updateRotationAlignmentLine(decoration.getTransform());
        }

        decorationView.setRotationAlignmentLineVisible(rotateEnabled);
        // Compares against the old field value before overwriting it, so the align event fires
        // only on a transition into rotate mode.
        if (!this.rotateEnabled && rotateEnabled) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_ALIGN_DECORATION, false);
        }
        this.rotateEnabled = rotateEnabled;
    }

    private static final void selectDecorationOnGesture(DecorationEditor2 this$0, MediaDecoration decoration) {

        this$0.gestureListener.selectDecoration(decoration);
    }

    public final void applyDecorationState(MediaDecoration decoration, boolean rotateEnabled) {
        applyBoundingState(decoration, rotateEnabled);
    }

    private static final void refreshBoundDecoration(DecorationEditor2 this$0) {

        this$0.setBoundDecoration(this$0.boundDecoration);
    }

    public final void updateSelectionState(MediaDecoration decoration, boolean alignEnabled, boolean resizeEnabled) {

        // A decoration counts as out of range only if it is a target and lies outside the list
        // boundary. It is then dimmed to 0.3, snapping is turned off, and it is reported, while
        // otherwise full opacity and snapping return and null is reported.
        boolean outOfRange = isTargetDecoration.invoke(decoration).booleanValue() && !decorations.isInBoundary(decoration);
        if (outOfRange) {
            setOpacity(0.3f);
            gestureListener.setSnapEnabled(false);
            onOutOfBoundaryDecoration.invoke(decoration);
        } else {
            setOpacity(1.0f);
            gestureListener.setSnapEnabled(true);
            onOutOfBoundaryDecoration.invoke(null);
        }

        setAlignEnabled(alignEnabled);
        setResizeEnabled(resizeEnabled);
    }

    public final void startEditing(MediaDecoration decoration, EditType editType) {

        // Captures whether this is the first start of an edit session before the flag is set.
        boolean enable = !editing;
        editing = true;
        this.editType = editType;

        // Re-binds the same decoration so the bounding box picks up the style for the new
        // EditType.
        setBoundDecoration(boundDecoration);
        if (isTargetDecoration.invoke(decoration).booleanValue() && enable) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_EDITING_DECORATION, true);
        }
    }

    public final void finishEditing(MediaDecoration decoration) {
        // Kept before the field is cleared so onStopDecorationEdit receives the edit type that
        // just ended.
        EditType editType = this.editType;
        setAlignEnabled(false);
        setResizeEnabled(false);
        // Null decoration with rotation off only hides the rotation guide.
        applyBoundingState(null, false);

        this.editing = false;
        this.editType = null;

        setBoundDecoration(boundDecoration);
        if (isTargetDecoration.invoke(decoration).booleanValue()) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_EDITING_DECORATION, false);
            onStopDecorationEdit.invoke(decoration, editType);
        }
    }

    public final void handleDecorationClick(MediaDecoration decoration) {

        // Deletion on tap needs three conditions: the tapped decoration is a target, the list's
        // current decoration is active, and the tapped one is outside the boundary.
        if (isTargetDecoration.invoke(decoration).booleanValue()) {
            // A target decoration left outside the boundary is deleted
            MediaDecoration currentDecoration = decorations.getCurrentDecoration();
            if (currentDecoration != null && currentDecoration.isActive() && !decorations.isInBoundary(decoration)) {
                removeDecoration(decoration);
                setBoundDecoration(null);
                onDeleteDecoration.invoke(decoration);
            }
        }

        // Runs for every tap, clearing any dimming and out-of-boundary report left by
        // updateSelectionState.
        setOpacity(1.0f);
        gestureListener.setSnapEnabled(true);
        onOutOfBoundaryDecoration.invoke(null);
    }

    public final void refreshGesture() {
        // Only asks the gesture handler to advance when something is bound, so restoring with no
        // selection leaves the gesture state alone.
        if (boundDecoration != null) {
            gestureListener.moveToNextDecoration();
        }
    }

    public final void setBoundDecoration(MediaDecoration modelSet) {

        // isTargetDecoration is called even when modelSet is null, so the callback must accept
        // null.
        boolean targeted = isTargetDecoration.invoke(modelSet).booleanValue();
        if (targeted) {
            DecorationView.BoundingBoxVisibilityType visibilityType = boundingBoxVisibilityType.invoke(this.editType);
            decorationView.setBoundingBoxVisibilityType(visibilityType);
        } else {
            decorationView.setBoundingBoxVisibilityType(DecorationView.BoundingBoxVisibilityType.None);
        }

        final MediaDecoration oldModel = boundDecoration;
        // The new decoration is locked according to needPreDraw, and the previous one is unlocked
        // first so at most one decoration stays locked through this path.
        if (targeted && modelSet != null) {
            DecorationView.updateBoundingBox(decorationView, modelSet.getTransform(), 0, 0, 6, null);

            if (boundDecoration != null) boundDecoration.locked = false;
            boundDecoration = modelSet;
            boundDecoration.locked = needPreDraw.invoke(modelSet).booleanValue();
            if (boundDecoration != null) boundDecoration.invalidate();

        } else {

            // Unbinding unlocks and redraws the old decoration so it no longer shows its locked
            // state.
            if (oldModel != null) oldModel.locked = false;
            if (oldModel != null) oldModel.invalidate();
            this.boundDecoration = null;
        }

        // Reference comparison: re-binding the same decoration refreshes the box and lock without
        // posting DETAIL_BOUND_DECORATION, and unbinding when nothing was bound posts nothing.
        if (oldModel != boundDecoration) {
            fragmentSubject.post(UiActionParam.UiActionType.DETAIL_BOUND_DECORATION, boundDecoration);
        }
    }

    @Override  protected GestureListener createGestureConfig() {
        Context context = decorationView.getContext();
        DecorationList decorations = this.decorations;
        // The handler receives this editor, which is how it routes gestures back into editor
        // methods.
        DecorationGestureHandler gestureListener = new DecorationGestureHandler(context, decorations, this);
        this.gestureListener = gestureListener;
        return this.gestureListener;
    }

    @Override public void restoreState(Parcelable parcelable) {
        super.restoreState(parcelable);
        // The gesture handler is synced with the restored state once the superclass has finished
        // restoring.
        refreshGesture();
    }

    @Override public void fitDecorationToBounds(float newWidth, float newHeight) {
        super.fitDecorationToBounds(newWidth, newHeight);
        // Queued on the view so the bounding box is recomputed from the resized transform after
        // this call returns.
        decorationView.post(() -> refreshBoundDecoration(this));
    }

    public final void selectDecorationLater(MediaDecoration decoration) {

        // Deferred through the view's queue so the selection happens later on the view's thread
        // rather than during the current call.
        decorationView.post(() -> selectDecorationOnGesture(this, decoration));
    }
}
