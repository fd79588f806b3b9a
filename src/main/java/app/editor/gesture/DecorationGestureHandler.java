/*
 * Turns touch gestures on the editor's decoration view into edits of the decorations in a
 * DecorationList, and reports each change to an EditorController. onDown picks the decoration
 * under the finger and stores it as the selected decoration. If nothing is hit it falls back to
 * the base decoration, and a touch on the base goes to the story decoration when one exists. Later
 * scroll, scale, rotate and bounding-box callbacks act only on that selection, change its
 * transform while holding the list's monitor, then call updateDecoration to redraw. The scaling,
 * quickScaling, scrolling and storyPanned flags live for one gesture, choose each gesture mode
 * once, and are mostly reset in onTouch on ACTION_UP or ACTION_CANCEL, where drops and
 * finishDecorationEdit are handled.
 */
package app.editor.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.core.ActionTask;
import app.core.DeferredTask;
import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import exceptions.UnreachableBranchException;
import app.events.EventDispatcher;
import app.function.Function1;
import app.glide.config.DrawableTarget;
import kotlin.Pair;
import kotlin.Unit;
import app.media.editor.DelayedRenderTask;
import app.media.editor.EditorController;
import app.media.editor.StickerDrawableSetter;
import graphics.GraphicsUtils;
import app.render.StickerRenderer;
import kotlin.jvm.internal.Intrinsics;
import util.DelayedValue;
import app.util2.HostUtils;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import ui.gesture.BoundingGestureDetector;

/**
 * Inherits selectedDecoration, view, decorationList, rotationLocked, scaleLockedX/scaleLockedY and
 * the filter, move and scale helpers from DecorationTransformHandler; this class only decides
 * which decoration they act on and what the controller is told.
 */
public class DecorationGestureHandler extends DecorationTransformHandler {

    /**
     * Receives every selection, gesture-mode and redraw notice, and also supplies the decoration
     * view, the drop and drag callbacks and the alignment-guide flags.
     */
    public final EditorController editorController;

    /**
     * Hit-test result of the latest onDown after its fallbacks; cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    public MediaDecoration touchedDecoration;

    /**
     * Set by the first onScale of a gesture, so the resize mode is sent to the controller only
     * once.
     */
    public boolean scaling;
    /**
     * True once a scale happened while quick scale was enabled and no scroll was active; it makes
     * onTouch schedule a render task on release.
     */
    public boolean quickScaling;
    /**
     * Set by the first onScroll of a gesture; it gates the drop, dim-reset and alignment handling
     * in onTouch.
     */
    public boolean scrolling;
    /**
     * Set when any scroll event carries more than one pointer; until then a StoryDecoration is not
     * moved by onScroll.
     */
    public boolean storyPanned;

    /**
     * editorController and decorationList are null-checked after the super call, so a null list
     * reaches the superclass constructor before the check fails.
     */
    public DecorationGestureHandler(Context context, EditorController editorController, DecorationList decorationList) {
        super(context, decorationList);
        Intrinsics.checkNotNullParameter(editorController, "editorController");
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        this.editorController = editorController;
    }

    /**
     * Runs when a bounding-box drag starts; nothing happens without a selection.
     */
    @Override
    public final void onDragStart(final BoundingGestureDetector.BoundingMode boundingMode) {
        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        editorController.selectDecoration(selectedDecoration, true);
        // View.post queues the task on the view's message queue, so it runs after this callback
        // returns, while finishDecorationEdit below runs at once.
        editorController.decorationView.post(new ActionTask(13, editorController));
        editorController.finishDecorationEdit(selectedDecoration);
    }

    /**
     * Only deltaY feeds the rotation; deltaX is ignored.
     */
    @Override
    public final void onBoundingRotate(float deltaX, float deltaY) {
        final MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        // The same monitor guards every transform change in these handlers, so no other holder of
        // the lock sees a half-applied rotation.
        synchronized (decorationList) {
            selectedDecoration.onRotationChanged(deltaY);
        }

        editorController.updateDecoration(selectedDecoration);
    }

    /**
     * Maps the mode by ordinal: the first constant becomes BOUNDING_RESIZE, the second
     * BOUNDING_ROTATE_XY, and any other throws UnreachableBranchException. The selection is passed
     * without a null check.
     */
    @Override
    public final void onBoundingModeChanged(final BoundingGestureDetector.BoundingMode boundingMode) {
        MediaDecoration selectedDecoration = this.selectedDecoration;
        EditorController.EditorAction mode;

        switch (boundingMode.ordinal()) {
            case 0:
                mode = EditorController.EditorAction.BOUNDING_RESIZE;
                break;

            case 1:
                mode = EditorController.EditorAction.BOUNDING_ROTATE_XY;
                break;

            default:
                throw new UnreachableBranchException();
        }

        editorController.setGestureMode(selectedDecoration, mode);
    }

    /**
     * One step of a scale driven by the bounding box. The base decoration is clamped through
     * applyScale; every other decoration uses the inherited scaleDecoration.
     */
    @Override
    public final void onScaleStep(final float factor) {
        final MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return;
        }

        if (selectedDecoration instanceof BaseDecoration baseDecoration) {
            applyScale(baseDecoration, factor);
        } else {
            scaleDecoration(selectedDecoration, factor);
        }

        editorController.updateDecoration(selectedDecoration);
    }

    /**
     * Returning false for no selection or a BaseDecoration means the base is never turned by the
     * rotation detector.
     */
    @Override
    public final boolean onRotate(double deltaRadian) {
        MediaDecoration decoration = this.selectedDecoration;
        if (decoration == null || decoration instanceof BaseDecoration) {
            return false;
        }

        // The raw delta goes through the inherited filterRotation first, so the angle added below
        // can differ from the finger's angle.
        deltaRadian = filterRotation(decoration, deltaRadian);

        synchronized (decorationList) {
            decoration.transform.rotationRadian += (float) deltaRadian;
            decoration.isDirty = true;
            decoration.transform.merge2();
        }

        editorController.updateDecoration(decoration);
        // Sends the rotationLocked state left by filterRotation to the controller after the redraw
        // request.
        editorController.setRotationLocked(decoration, rotationLocked);

        return true;
    }

    /**
     * Flings move the selection only when shouldClip() is true; otherwise there is no fling
     * target.
     */
    @Override
    public final MediaDecoration getFlingTarget() {
        return selectedDecoration != null && selectedDecoration.shouldClip() ? selectedDecoration : null;
    }

    /**
     * Double-tap acts only on the base, and only when no story decoration exists. Any other
     * selection, or a story being present, gives null.
     */
    @Override
    public final MediaDecoration getDoubleTapTarget() {
        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (!(selectedDecoration instanceof BaseDecoration)) {
            return null;
        }

        return MediaUtils.findStoryDecoration(decorationList) == null ? decorationList.baseDecoration : null;
    }

    /**
     * Hover and leave just request a redraw of that decoration; null is ignored.
     */
    public final void onDecorationHovered(MediaDecoration hoveredDecoration) {
        if (hoveredDecoration == null) {
            return;
        }

        editorController.updateDecoration(hoveredDecoration);
    }

    public final void onDecorationLeft(MediaDecoration leftDecoration) {
        if (leftDecoration == null) {
            return;
        }

        editorController.updateDecoration(leftDecoration);
    }

    /**
     * Decides the selection for the whole gesture. The result must be true so the gesture detector
     * keeps delivering the later scroll, scale and tap events.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        // When view is null, 1 stands in for its width and height, so the size passed in is never
        // zero.
        MediaDecoration touchedDecoration = d1_2.m(decorationList, e.getX(), e.getY(), view != null ? view.getWidth() : 1, view != null ? view.getHeight() : 1, AlwaysTrueFilter.INSTANCE);
        this.touchedDecoration = touchedDecoration;
        // Falls back to the controller's list's base decoration, not this handler's decorationList
        // field. If both hit test and base are null, the selection stays null and later callbacks
        // return early.
        if (touchedDecoration == null) {
            this.touchedDecoration = editorController.decorationList.baseDecoration;
        }

        // With a story present, a touch that resolved to the base is redirected to the story.
        // Example: a tap on empty space gives a null hit, then the base, then the story
        // decoration.
        if (MediaUtils.findStoryDecoration(decorationList) != null) {
            MediaDecoration decoration = this.touchedDecoration;
            if (decoration != null && decoration instanceof BaseDecoration) {
                this.touchedDecoration = MediaUtils.findStoryDecoration(decorationList);
            }
        }
        selectedDecoration = this.touchedDecoration;
        setRotationEnabled(true);
        resetGestureState();

        // The touched decoration goes to decorationList.reposition before the controller is told
        // about the new selection.
        if (this.touchedDecoration != null) {
            decorationList.reposition(this.touchedDecoration);
        }
        editorController.selectDecoration(selectedDecoration, true);
        return true;
    }

    /**
     * Pinch scaling. The base is clamped through applyScale, other decorations use
     * scaleDecoration, and a redraw follows every event.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");

        MediaDecoration selectedDecoration = this.selectedDecoration;
        if (selectedDecoration == null) {
            return false;
        }
        if (selectedDecoration instanceof BaseDecoration baseDecoration) {
            applyScale(baseDecoration, detector.getScaleFactor());
        } else {
            scaleDecoration(selectedDecoration, detector.getScaleFactor());
        }

        // Sends the mode once per gesture: GESTURE_RESIZE_SCROLL if a scroll already started, else
        // GESTURE_RESIZE. onScroll does the mirror check, so whichever gesture comes second sends
        // the combined mode.
        if (!scaling) {
            scaling = true;
            editorController.setGestureMode(selectedDecoration, scrolling ? EditorController.EditorAction.GESTURE_RESIZE_SCROLL : EditorController.EditorAction.GESTURE_RESIZE);
        }

        editorController.updateDecoration(selectedDecoration);
        // isQuickScaleEnabled reports the detector's setting, so this runs on every scale event
        // while it is on. An active scroll clears quickScaling; otherwise the first such event
        // sets it and sends GESTURE_RESIZE again.
        if (detector.isQuickScaleEnabled()) {
            if (scrolling) {
                quickScaling = false;
            } else if (!quickScaling) {
                quickScaling = true;
                editorController.setGestureMode(this.selectedDecoration, EditorController.EditorAction.GESTURE_RESIZE);
            }
        }
        return true;
    }

    /**
     * Drags the selection. It returns false when nothing is selected or the list has no base
     * decoration.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");

        MediaDecoration decoration = this.selectedDecoration;
        if (decoration == null || decorationList.baseDecoration == null) {
            return false;
        }

        boolean changed = true;

        // multi-touch scrolling marks the decoration as panned
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            // Once set, storyPanned stays true until release. A single-finger event only unlocks
            // rotation and does not clear it.
            storyPanned = true;
        } else {
            editorController.setRotationLocked(decoration, false);
        }

        // invert opposite direction of view's pixel coords move
        distanceX *= -1;

        // Base decorations skip filterTranslation, so they get no snapping or locking from it.
        if (decoration instanceof BaseDecoration) {
            // BaseDecoration is translated directly, without filterTranslation
            synchronized (decorationList) {
                decoration.translate(distanceX, distanceY);
            }
        } else {
            // A story decoration stays put under a single-finger drag until a multi-pointer event
            // sets storyPanned; changed=false then skips the redraw.
            if (decoration instanceof StoryDecoration && !storyPanned) {
                changed = false;
            } else {
                // filterTranslation returns the adjusted (x, y) move and may set
                // scaleLockedX/scaleLockedY, which drive the alignment guides further down.
                Pair<Float, Float> translationOut = filterTranslation(decoration, distanceX, distanceY);
                moveDecoration(decoration, translationOut.getFirst(), translationOut.getSecond());
            }
        }

        // Like scaling in onScale: the mode is sent only on the first scroll event, combined with
        // resize if scaling already started.
        if (!scrolling) {
            scrolling = true;
            EditorController.EditorAction mode;
            if (scaling) {
                mode = EditorController.EditorAction.GESTURE_RESIZE_SCROLL;
            } else {
                mode = EditorController.EditorAction.GESTURE_SCROLL;
            }
            editorController.setGestureMode(decoration, mode);
        }

        if (changed) {
            editorController.updateDecoration(decoration);
        }

        // update dimming and drag target for the dragged decoration
        Function1<MediaDecoration, Unit> onDragTargetChanged = editorController.onDragTargetChanged;
        // Normal state applies when the decoration is not a text, deletable or avatar decoration,
        // has no renderer, or still overlaps the base. Otherwise it is a drop candidate. Example:
        // a text decoration dragged fully off the base goes to the else branch and is dimmed to
        // 0.3.
        if (!(decoration instanceof TextDecoration) && !GraphicsUtils.isDeletable(decoration) && !(decoration instanceof AvatarDecoration)
                || decoration.renderer == null || editorController.decorationList.overlapsBase(decoration)) {
            // Undim, re-enable rotation and clear the drag target while the decoration cannot be
            // dropped.
            editorController.setDimAlpha(1.0F);
            DecorationTransformHandler gestureListener = editorController.gestureHandler;
            if (gestureListener != null) {
                gestureListener.setRotationEnabled(true);
            }
            if (onDragTargetChanged != null) {
                onDragTargetChanged.invoke(null);
            }
        } else {
            // Dim to 0.3, stop rotation during the drag and report this decoration as the drag
            // target.
            editorController.setDimAlpha(0.3F);
            DecorationTransformHandler gestureListener = editorController.gestureHandler;
            if (gestureListener != null) {
                gestureListener.setRotationEnabled(false);
            }
            if (onDragTargetChanged != null) {
                onDragTargetChanged.invoke(decoration);
            }
        }

        // show alignment guides and report the first time each one appears
        DecorationView decorationView = editorController.decorationView;
        decorationView.setVerticalAlignmentLineVisible(scaleLockedX);
        // Because the flag is stored only after the check, the event is posted only on a
        // false-to-true change of each guide, not on every scroll event.
        if (!editorController.alignGuideXShown && scaleLockedX) {
            editorController.eventDispatcher.post(EditorEvent.Type.DETAIL_ALIGN_DECORATION, Boolean.FALSE);
        }
        // scaleLockedX drives the vertical line and scaleLockedY the horizontal one; both post the
        // same event type with Boolean.FALSE.
        editorController.alignGuideXShown = scaleLockedX;
        decorationView.setHorizontalAlignmentLineVisible(scaleLockedY);
        if (!editorController.alignGuideYShown && scaleLockedY) {
            editorController.eventDispatcher.post(EditorEvent.Type.DETAIL_ALIGN_DECORATION, Boolean.FALSE);
        }
        editorController.alignGuideYShown = scaleLockedY;
        return true;
    }

    /**
     * Handles a confirmed single tap on the selection, or on the base when nothing is selected. It
     * always reports the tap as consumed.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        // Assigns and tests the selection in one expression: use it when non-null, else the list's
        // base decoration.
        MediaDecoration targetDecoration = null != (targetDecoration = selectedDecoration) ? targetDecoration : decorationList.baseDecoration;
        if (targetDecoration != null) {
            if (targetDecoration instanceof StickerDecoration) {
                DelayedValue stickerTapState = editorController.stickerTapState;
                // A flipped sticker's frame is advanced and its image reloaded only while
                // stickerTapState holds FALSE; the state is set to FALSE afterwards in every
                // sticker case.
                if (Intrinsics.areEqual(stickerTapState.value, Boolean.FALSE)) {
                    StickerDecoration stickerDecoration = (StickerDecoration) targetDecoration;
                    Sticker sticker = stickerDecoration.getSticker();
                    if (sticker != null && sticker.flipped) {
                        sticker.advanceFrame();
                        DrawableTarget target = new DrawableTarget(new StickerDrawableSetter(editorController, stickerDecoration));
                        Context context = editorController.decorationView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
                        HostUtils.loadStickerImage(context, sticker, false, target);
                    }
                }
                stickerTapState.set(Boolean.FALSE);
            } else {
                // d1_2.J takes precedence: when it is true the media-area event is posted for any
                // non-sticker target, not just the base.
                boolean mediaAreaTap = d1_2.J(editorController.mediaContext);
                EventDispatcher eventDispatcher = editorController.eventDispatcher;
                if (mediaAreaTap) {
                    eventDispatcher.post(EditorEvent.Type.DETAIL_TAP_MEDIA_AREA, null);
                } else if (targetDecoration instanceof BaseDecoration) {
                    // skipNextTap swallows exactly one base tap: that tap posts nothing and the
                    // flag is cleared.
                    if (!editorController.skipNextTap) {
                        eventDispatcher.post(EditorEvent.Type.DETAIL_TAP_MEDIA_AREA, null);
                    } else {
                        editorController.skipNextTap = false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sees every raw event before the base class. It always returns false, so the touch is not
     * reported as consumed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");

        // Release or cancel ends the gesture: the drop is resolved, then the per-gesture flags are
        // reset and the edit is finished.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            MediaDecoration decoration = this.selectedDecoration;
            if (decoration != null) {
                if (scrolling) {
                    DecorationView decorationView = editorController.decorationView;
                    // Only text, deletable and avatar decorations can be dropped, the same kinds
                    // that onScroll treats as drop candidates.
                    if (decoration instanceof TextDecoration || GraphicsUtils.isDeletable(decoration) || decoration instanceof AvatarDecoration) {
                        DecorationList controllerList = editorController.decorationList;
                        MediaDecoration baseDecoration = controllerList.baseDecoration;
                        // A drop needs a base decoration with a renderer and no overlap with it,
                        // and also a registered onDecorationDropped. The callback runs first, then
                        // the selection is cleared, then handleDecorationDropped.
                        if (baseDecoration != null && baseDecoration.renderer != null && !controllerList.overlapsBase(decoration)) {
                            Function1<MediaDecoration, Unit> onDecorationDropped = editorController.onDecorationDropped;
                            if (onDecorationDropped != null) {
                                onDecorationDropped.invoke(decoration);
                                editorController.selectDecoration(null, false);
                                editorController.handleDecorationDropped(decoration);
                            }
                        }
                        // This task is posted for every such decoration released after a scroll,
                        // whether or not it was dropped.
                        decorationView.post(new DelayedRenderTask(editorController, 1));
                    }
                    editorController.setDimAlpha(1.0F);
                    DecorationTransformHandler gestureListener = editorController.gestureHandler;
                    if (gestureListener != null) {
                        gestureListener.setRotationEnabled(true);
                    }
                    Function1<MediaDecoration, Unit> onDragTargetChanged = editorController.onDragTargetChanged;
                    if (onDragTargetChanged != null) {
                        onDragTargetChanged.invoke(null);
                    }

                    // A story decoration that was panned with several fingers gets a DeferredTask
                    // on the controller's renderer after release.
                    if (storyPanned && decoration instanceof StoryDecoration) {
                        decorationView.post(new DeferredTask(14, editorController.renderer));
                    }
                    storyPanned = false;
                    scrolling = false;
                }

                // Quick-scale end posts a render task only for text, story, deletable and avatar
                // decorations; quickScaling is cleared either way.
                if (quickScaling) {
                    if (decoration instanceof TextDecoration || decoration instanceof StoryDecoration || GraphicsUtils.isDeletable(decoration)
                            || decoration instanceof AvatarDecoration) {
                        editorController.decorationView.post(new DelayedRenderTask(editorController, 0));
                    }
                    quickScaling = false;
                }

                // scaling is reset on every release with a selection, even if no scale happened.
                scaling = false;
                editorController.finishDecorationEdit(decoration);
            }
            // Cleared on every release or cancel, with or without a selection.
            touchedDecoration = null;
        }

        super.onTouch(view, event);
        return false;
    }

    /**
     * Scales the base decoration by clamping its transform against the list's visible render rect,
     * merge transform and the decoration's canvas size, instead of scaling it freely.
     */
    public final void applyScale(BaseDecoration decoration, float scaleFactor) {
        synchronized (decorationList) {
            StickerRenderer.clampTransform(decoration.transform, scaleFactor, decorationList.renderRect.visible, decorationList.mergeTransform, decoration.getCanvasWidth(), decoration.getCanvasHeight());
        }
    }
}
