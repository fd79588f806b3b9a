/*
 * Gesture handler that edits decorations through an EditorRenderer instead of an EditorController.
 * onDown selects only decorations accepted by isTargetDecoration and has no base or story
 * fallback, so touching elsewhere clears the selection. Scroll, scale, rotate and bounding
 * callbacks then transform that selection under the list's monitor and ask targetController to
 * redraw. Drops are decided by targetController.targetPredicate, and confirmed taps go to
 * onClickDecoration. The scaling, quickScaling and scrolling flags follow the same
 * once-per-gesture mode logic and are reset on ACTION_UP or ACTION_CANCEL.
 */
package app.editor.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.params.EditorEvent;
import exceptions.UnreachableBranchException;
import app.events.EventDispatcher;
import app.function.Function1;
import kotlin.Pair;
import kotlin.Unit;
import app.media.editor.EditorRenderer;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import ui.gesture.BoundingGestureDetector;

public final class TargetGestureHandler extends DecorationTransformHandler {

    /**
     * Receives every redraw, gesture-mode and drop notice, and supplies the decoration view,
     * callbacks, event dispatcher and alignment-guide flags.
     */
    public final EditorRenderer targetController;

    /**
     * Hit-test filter for onDown. It must be non-null when onDown runs, because the method
     * reference isTargetDecoration::invoke is bound there and a null receiver throws.
     */
    public Function1<? super MediaDecoration, Boolean> isTargetDecoration;
    public boolean scaling;
    public boolean quickScaling;
    public boolean scrolling;

    /**
     * Invoked for every confirmed tap with a target, without a null check, so it must be set
     * before taps arrive.
     */
    public Function1<? super MediaDecoration, Unit> onClickDecoration;

    public TargetGestureHandler(Context context, DecorationList decorationList, EditorRenderer targetEditorController) {
        super(context, decorationList);
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        Intrinsics.checkNotNullParameter(targetEditorController, "targetEditorController");
        this.targetController = targetEditorController;
    }

    /**
     * Bounding drag start: redraws and then finishes the edit of the selection.
     */
    @Override
    public final void onDragStart(final BoundingGestureDetector.BoundingMode boundingMode) {
        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        targetController.updateDecoration(selectedDecoration);
        targetController.finishDecorationEdit(selectedDecoration);
    }

    /**
     * Only deltaY becomes rotation, under the same list lock as other transform changes.
     */
    @Override
    public final void onBoundingRotate(float deltaX, float deltaY) {
        final MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        synchronized (decorationList) {
            selectedDecoration.onRotationChanged(deltaY);
        }

        targetController.updateDecoration(selectedDecoration);
    }

    /**
     * Ordinal 0 maps to BOUNDING_RESIZE, 1 to BOUNDING_ROTATE_XY, and anything else throws
     * UnreachableBranchException.
     */
    @Override
    public final void onBoundingModeChanged(final BoundingGestureDetector.BoundingMode boundingMode) {
        MediaDecoration selectedDecoration = this.selectedDecoration;
        EditorRenderer.EditorAction action;

        switch (boundingMode.ordinal()) {
            case 0:
                action = EditorRenderer.EditorAction.BOUNDING_RESIZE;
                break;

            case 1:
                action = EditorRenderer.EditorAction.BOUNDING_ROTATE_XY;
                break;

            default:
                throw new UnreachableBranchException();
        }

        targetController.setGestureMode(selectedDecoration, action);
    }

    /**
     * Every selection, including a base decoration, is scaled through scaleDecoration; there is no
     * clamped path here.
     */
    @Override
    public final void onScaleStep(final float factor) {
        final MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        scaleDecoration(selectedDecoration, factor);

        targetController.updateDecoration(selectedDecoration);
    }

    /**
     * Unlike the controller-based handler, any selected decoration can be rotated. The filtered
     * delta is added, the transform is marked dirty and merged, and then the lock state is
     * reported.
     */
    @Override
    public final boolean onRotate(double deltaRadian) {
        MediaDecoration decoration = this.selectedDecoration;
        if (decoration == null) {
            return false;
        }

        deltaRadian = filterRotation(decoration, deltaRadian);

        synchronized (decorationList) {
            decoration.transform.rotationRadian += (float) deltaRadian;
            decoration.isDirty = true;
            decoration.transform.merge2();
        }

        targetController.updateDecoration(decoration);
        targetController.setRotationLocked(decoration, rotationLocked);

        return true;
    }

    /**
     * The selection is replaced on every down, even by null. So a down outside all target
     * decorations makes later scroll and scale return false.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        MediaDecoration touchedDecoration = d1_2.m(decorationList, e.getX(), e.getY(), view != null ? view.getWidth() : 1, view != null ? view.getHeight() : 1, isTargetDecoration::invoke);
        this.selectedDecoration = touchedDecoration;

        setRotationEnabled(true);
        resetGestureState();

        if (touchedDecoration != null) {
            decorationList.reposition(touchedDecoration);
        }
        // Called even when nothing was hit, so targetController also receives null.
        targetController.updateDecoration(selectedDecoration);
        return true;
    }

    /**
     * Same once-per-gesture mode logic as onScroll: GESTURE_RESIZE_SCROLL if a scroll already
     * started, else GESTURE_RESIZE.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");

        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return false;
        }

        scaleDecoration(selectedDecoration, detector.getScaleFactor());

        if (!scaling) {
            scaling = true;
            targetController.setGestureMode(selectedDecoration, scrolling ? EditorRenderer.EditorAction.GESTURE_RESIZE_SCROLL : EditorRenderer.EditorAction.GESTURE_RESIZE);
        }

        targetController.updateDecoration(selectedDecoration);
        // While quick scale is enabled, a scale during a scroll clears quickScaling, and the first
        // scale without one sets it and sends GESTURE_RESIZE.
        if (detector.isQuickScaleEnabled()) {
            if (scrolling) {
                quickScaling = false;
            } else if (!quickScaling) {
                quickScaling = true;
                targetController.setGestureMode(this.selectedDecoration, EditorRenderer.EditorAction.GESTURE_RESIZE);
            }
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");

        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return false;
        }

        // Only single-pointer moves unlock rotation; this handler keeps no multi-pointer state.
        if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
            targetController.setRotationLocked(selectedDecoration, false);
        }

        // invert opposite direction of view's pixel coords move
        distanceX *= -1;

        // Every decoration goes through filterTranslation, which may set scaleLockedX/scaleLockedY
        // for the guides below.
        Pair<Float, Float> translationOut = filterTranslation(selectedDecoration, distanceX, distanceY);
        moveDecoration(selectedDecoration, translationOut.getFirst(), translationOut.getSecond());

        if (!scrolling) {
            scrolling = true;
            EditorRenderer.EditorAction action;
            if (scaling) {
                action = EditorRenderer.EditorAction.GESTURE_RESIZE_SCROLL;
            } else {
                action = EditorRenderer.EditorAction.GESTURE_SCROLL;
            }
            targetController.setGestureMode(selectedDecoration, action);
        }

        targetController.updateDecoration(selectedDecoration);

        // update dimming and drag target for the dragged decoration
        Function1<MediaDecoration, Unit> onDragTargetChanged = targetController.onDragTargetChanged;
        // A decoration accepted by targetPredicate that no longer overlaps the base is a drop
        // candidate: it is dimmed to 0.3, rotation is turned off and it is reported as drag
        // target. Otherwise the normal state is restored. Both callbacks and gestureListener are
        // used without null checks.
        if (targetController.targetPredicate.invoke(selectedDecoration).booleanValue() && !targetController.decorationList.overlapsBase(selectedDecoration)) {
            targetController.setDimAlpha(0.3F);
            targetController.gestureListener.setRotationEnabled(false);
            onDragTargetChanged.invoke(selectedDecoration);
        } else {
            targetController.setDimAlpha(1.0F);
            targetController.gestureListener.setRotationEnabled(true);
            onDragTargetChanged.invoke(null);
        }

        // show alignment guides and report the first time each one appears
        DecorationView decorationView = targetController.decorationView;
        decorationView.setVerticalAlignmentLineVisible(scaleLockedX);
        EventDispatcher eventDispatcher = targetController.eventDispatcher;
        // Each guide event is posted only when its flag changes from false to true, because the
        // stored flag is updated after the check.
        if (!targetController.alignGuideXShown && scaleLockedX) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_ALIGN_DECORATION, Boolean.FALSE);
        }
        targetController.alignGuideXShown = scaleLockedX;
        decorationView.setHorizontalAlignmentLineVisible(scaleLockedY);
        if (!targetController.alignGuideYShown && scaleLockedY) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_ALIGN_DECORATION, Boolean.FALSE);
        }
        targetController.alignGuideYShown = scaleLockedY;
        return true;
    }

    /**
     * Forwards the tap to onClickDecoration with the selection, or with the base when nothing is
     * selected; always returns true.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        MediaDecoration targetDecoration = null != (targetDecoration = selectedDecoration) ? targetDecoration : decorationList.baseDecoration;
        if (targetDecoration != null) {
            onClickDecoration.invoke(targetDecoration);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            MediaDecoration decoration = this.selectedDecoration;
            if (decoration != null) {
                targetController.updateDecoration(decoration);
                if (scrolling) {
                    if (targetController.targetPredicate.invoke(decoration).booleanValue()) {
                        DecorationList controllerList = targetController.decorationList;
                        MediaDecoration baseDecoration = controllerList.baseDecoration;
                        // A drop needs a base with a renderer and no overlap.
                        // handleDecorationDropped runs first, then the renderer is told about
                        // null, then onDecorationDropped.
                        if (baseDecoration != null && baseDecoration.renderer != null && !controllerList.overlapsBase(decoration)) {
                            targetController.handleDecorationDropped(decoration);
                            targetController.updateDecoration(null);
                            targetController.onDecorationDropped.invoke(decoration);
                        }
                    }
                    // Dim, rotation and drag target are reset after every scroll release, whether
                    // or not a drop happened.
                    targetController.setDimAlpha(1.0F);
                    targetController.gestureListener.setRotationEnabled(true);
                    targetController.onDragTargetChanged.invoke(null);
                    scrolling = false;
                }
                // Both scale flags are cleared on every release with a selection, before the edit
                // is finished.
                scaling = false;
                quickScaling = false;
                targetController.finishDecorationEdit(decoration);
            }
        }

        super.onTouch(view, event);
        return false;
    }
}
