/*
 * Base for editor controllers that own a DecorationList, draw it through a DecorationRenderer and
 * turn touches on the DecorationView into gestures. The constructor builds the list first, then
 * the renderer, then the gesture detectors from the subclass's createGestureListener, and finally
 * hooks up the surface, touch and size listeners. Reads and changes of the list hold the list's
 * own monitor, since the default renderer is built over that same list. Several changes then call
 * requestFrames(1) to draw one new frame. Touches either feed the shared detectors or, while a
 * resize or rotate handle is pressed, drive the current decoration directly.
 */
package app.media.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.core.EditorComponent;
import app.core.TaskRunner;
import app.editor.gesture.DecorationGestureListener2;
import app.glrender.EglSurfaceListener;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.plugin.MediaItemHandler;

import avatar.AvatarInfo;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import decoration.DecorationRenderer;

import ui.gesture.GestureDetectors;
import ui.gesture.BoundingGestureDetector;
import ui.gesture.RotationGestureDetector;

public abstract class BaseDecorationController {
    @NonNull
    public final DecorationView decorationView;
    @Nullable
    public final LifecycleOwner lifecycleOwner;
    @NonNull
    public final DecorationList decorationList;
    @NonNull
    public final DecorationRenderer renderer;
    @NonNull
    public final GestureDetectors gestureHandler;

    /**
     * Order matters: decorationList is set before createRenderer, which may read it. Both
     * createRenderer and createGestureListener are overridable calls made from this constructor
     * before any subclass field initializers have run, so overrides must not rely on subclass
     * state.
     */
    public BaseDecorationController(@NonNull DecorationView decorationView, @Nullable LifecycleOwner lifecycleOwner) {
        this.decorationView = decorationView;
        this.lifecycleOwner = lifecycleOwner;
        this.decorationList = new DecorationList();
        this.renderer = createRenderer();

        Context context = decorationView.getContext();
        this.gestureHandler = new GestureDetectors();

        Context appContext = decorationView.getContext();
        // Avatar setup needs a lifecycle owner and runs only when the settings store reports
        // avatars available; an unset user name is passed on as an empty string.
        if (lifecycleOwner != null) {
            AvatarInfo.AvatarMainInfo userAvatar = MediaUtils.getOrCreate(appContext, MediaItemHandler.KEY).getMainAvatarInfo(appContext);
            String userName = MediaUtils.getOrCreate(appContext, AppSettingsStore.KEY).getUserName();
            if (userName == null) {
                userName = "";
            }

            if (MediaUtils.getOrCreate(appContext, AppSettingsStore.KEY).isAvatarAvailable()) {
                MediaUtils.getOrCreate(appContext, MediaItemHandler.KEY).setupAvatar(appContext, lifecycleOwner, null, true, false, userAvatar, userName);
                renderer.getClass();
            }
        }

        // The listener is stored even when null; then all four detectors are nulled and
        // DecorationTouchHandler returns false for every event.
        DecorationGestureListener2 gestureListener = createGestureListener();
        gestureHandler.gestureHandler = gestureListener;
        if (gestureListener != null) {
            GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
            // Long press follows the listener's isGestureEnabled, read once here and not updated
            // later.
            gestureDetector.setIsLongpressEnabled(gestureListener.isGestureEnabled());
            gestureHandler.gestureDetector = gestureDetector;
            gestureHandler.scaleGestureDetector = new ScaleGestureDetector(context, gestureListener);
            gestureHandler.rotationDetector = new RotationGestureDetector(gestureListener);
            gestureHandler.listener = new BoundingGestureDetector(gestureListener);
        } else {
            gestureHandler.gestureDetector = null;
            gestureHandler.scaleGestureDetector = null;
            gestureHandler.rotationDetector = null;
            gestureHandler.listener = null;
        }

        // The TextureView's surface callbacks go to the renderer through an EglSurfaceListener;
        // touches and size changes go to the two inner classes below.
        decorationView.getTextureView().setSurfaceTextureListener(new EglSurfaceListener(renderer));

        decorationView.setOnTouchListener(new DecorationTouchHandler());
        decorationView.setOnSizeChangedListener(new DecorationSizeListener());
    }

    @NonNull
    public final DecorationList copyDecorations() {
        synchronized (decorationList) {
            return decorationList.clone();
        }
    }

    /**
     * A null argument resets the list: entries cleared, render rect back to (0, 0, 1, 1), no
     * scale-and-center, a new merge transform, and then one frame requested.
     */
    public void setDecorations(@Nullable DecorationList other) {
        if (other == null) {
            synchronized (decorationList) {
                decorationList.clearAll();
                decorationList.renderRect = new RenderRect(0.0F, 0.0F, 1.0F, 1.0F);
                decorationList.scaleAndCenter = null;
                decorationList.mergeTransform = new MergeMinMax2DTransform();
            }

            renderer.requestFrames(1);
        } else {
            // Otherwise the other list is cloned and its non-null entries are added one by one
            // through the overridable addDecoration. Its render rect, scale-and-center and merge
            // transform then replace the current ones; this branch requests no frame itself.
            synchronized (decorationList) {
                decorationList.clearAll();
                decorationList.scaleAndCenter = null;
                DecorationList copy = other.clone();
                int size = copy.decorations.size();

                for (int i = 0; i < size; i++) {
                    MediaDecoration decoration = copy.get(i);
                    if (decoration != null) {
                        addDecoration(decoration);
                    }
                }

                decorationList.renderRect = copy.renderRect;
                decorationList.scaleAndCenter = copy.scaleAndCenter;
                decorationList.mergeTransform = copy.mergeTransform;
            }
        }
    }

    @NonNull
    public DecorationRenderer createRenderer() {
        return new DecorationRenderer(decorationList, null);
    }

    /**
     * getClass() here only throws NullPointerException when renderer is null, for example if an
     * overriding createRenderer returned null; otherwise it has no effect.
     */
    public final void checkRenderer() {
        renderer.getClass();
    }

    /**
     * Called once from the constructor; returning null turns off all gesture handling for the
     * view.
     */
    @Nullable
    public abstract DecorationGestureListener2 createGestureListener();

    /**
     * setDecorations calls this while already holding the list's lock, which Java monitors allow
     * to be taken again, so overrides also run under that lock.
     */
    public void addDecoration(@NonNull MediaDecoration decoration) {
        synchronized (decorationList) {
            decorationList.add(decoration);
        }
    }

    public final void removeDecoration(@NonNull MediaDecoration decoration) {
        synchronized (decorationList) {
            decorationList.remove(decoration);
        }
    }

    /**
     * Uses the render rect when either side is above 1, comparing sides rounded with Math.rint:
     * 1080.4 by 1920.6 becomes 1080 against 1921, so true. When both sides are 1 or less, as after
     * a reset, it compares the base drawable's intrinsic width and height instead. It gives false
     * when there is no base decoration or drawable, and equal sides give false in both cases.
     */
    public final boolean isPortraitImage() {
        synchronized (decorationList) {
            if (decorationList.renderRect.width() > 1 || decorationList.renderRect.height() > 1) {
                return (float)Math.rint(decorationList.renderRect.width()) < (float)Math.rint(decorationList.renderRect.height());
            } else {
                DrawableDecoration base = decorationList.baseDecoration;
                Drawable baseDrawable = base != null ? base.drawable : null;
                if (baseDrawable == null) {
                    return false;
                } else {
                    return baseDrawable.getIntrinsicWidth() < baseDrawable.getIntrinsicHeight();
                }
            }
        }
    }

    /**
     * Lays out the base decoration only if there is one, it has a drawable and it is marked dirty.
     * Layout gets the drawable's intrinsic size, the target size and the list, all under the
     * list's lock, and then one frame is requested. Callers are setDrawable with postProcess and
     * restricted-size changes.
     */
    public void fitDecoration(float layoutWidth, float layoutHeight) {
        synchronized (decorationList) {
            BaseDecoration base = decorationList.baseDecoration;
            if (base == null) {
                return;
            }

            if (base.drawable == null) {
                return;
            }

            if (!base.isDirty) {
                return;
            }

            base.layout(base.drawable.getIntrinsicWidth(), base.drawable.getIntrinsicHeight(), layoutWidth, layoutHeight, decorationList);
            renderer.requestFrames(1);
        }
    }

    /**
     * The lock is released before fitDecoration, which takes it again itself.
     */
    public final void setDrawable(@NonNull Drawable previewDrawable, boolean postProcess) {
        synchronized (decorationList) {
            decorationList.setBaseDrawable(previewDrawable);
        }

        if (postProcess) {
            fitDecoration((float) decorationView.getRestrictedWidth(), (float) decorationView.getRestrictedHeight());
        }
    }

    /**
     * A null drawable, or a null result from the resize call, leaves the base drawable unchanged;
     * flag becomes setDrawable's postProcess.
     */
    public final void setResizedDrawable(int width, int height, @Nullable Drawable drawable, boolean flag) {
        if (drawable != null) {
            BitmapDrawable resizedDrawable = d1_2.v(drawable, width, height);
            if (resizedDrawable != null) {
                setDrawable(resizedDrawable, flag);
            }
        }
    }

    /**
     * The renderer's Y scale is set at once, then an EditorComponent task for the renderer is
     * posted to it to run later.
     */
    public final void setRenderScale(float renderScale) {
        renderer.setScaleY(renderScale);
        renderer.post(new EditorComponent(16, renderer));
    }

    /**
     * Touch listener on the DecorationView; if the gesture listener or any of the four detectors
     * is missing, it returns false. While neither handle is pressed, the event goes to the gesture
     * listener, the two-finger rotation tracking, the scale detector and the gesture detector, and
     * their results are combined. While the resize or rotate handle is pressed, the event instead
     * drives the bounding listener directly and is always consumed. Any consumed event requests
     * one frame.
     */
    public final class DecorationTouchHandler implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
            DecorationView decorationView = (DecorationView) v;
            boolean isTouchInterceptActive = false;
            GestureDetectors gestureHandler = BaseDecorationController.this.gestureHandler;
            gestureHandler.getClass();
            View.OnTouchListener gestureHandler_View_OnTouchListener = gestureHandler.gestureHandler;
            boolean result;
            dispatch: {
                if (gestureHandler_View_OnTouchListener != null) {
                    GestureDetector gestureDetector = gestureHandler.gestureDetector;
                    if (gestureDetector != null) {
                        ScaleGestureDetector scaleGestureDetector = gestureHandler.scaleGestureDetector;
                        if (scaleGestureDetector != null) {
                            RotationGestureDetector rotationGestureDetector = gestureHandler.rotationDetector;
                            if (rotationGestureDetector != null) {
                                BoundingGestureDetector gestureDetectorListener = gestureHandler.listener;
                                if (gestureDetectorListener != null) {
                                    if (!decorationView.isResizePressed() && !decorationView.isRotateXyPressed()) {
                                        result = gestureHandler_View_OnTouchListener.onTouch(v, event);
                                        // Under two pointers, a rotation in progress ends. The
                                        // first event with two or more pointers starts one and
                                        // records the start angle without reporting a delta.
                                        if (event.getPointerCount() < 2) {
                                            if (rotationGestureDetector.hasRotated) {
                                                rotationGestureDetector.hasRotated = false;
                                                if (rotationGestureDetector.listener != null) {
                                                    rotationGestureDetector.listener.onRotationEnd();
                                                }
                                            }
                                        } else if (!rotationGestureDetector.hasRotated) {
                                            rotationGestureDetector.hasRotated = true;
                                            if (rotationGestureDetector.listener != null) {
                                                rotationGestureDetector.listener.onRotationBegin();
                                            }

                                            rotationGestureDetector.lastAngle = RotationGestureDetector.calculateAngle(event);
                                        } else {
                                            // A rotation is under way, so the event counts as
                                            // consumed even when it is not a move.
                                            isTouchInterceptActive = true;

                                            // Only moves report a delta,
                                            // computed as lastAngle - curAngle.
                                            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                                double curAngle = RotationGestureDetector.calculateAngle(event);
                                                if (rotationGestureDetector.listener != null) {
                                                    rotationGestureDetector.listener.onRotate(rotationGestureDetector.lastAngle - curAngle);
                                                }

                                                rotationGestureDetector.lastAngle = curAngle;
                                            }
                                        }

                                        // The non-short-circuit | makes both detectors see every
                                        // event, even when result is already true.
                                        result |= scaleGestureDetector.onTouchEvent(event)
                                                | gestureDetector.onTouchEvent(event)
                                                | isTouchInterceptActive;
                                        break dispatch;
                                    }

                                    // a resize or rotate handle of the active decoration is being dragged
                                    BoundingGestureDetector.BoundingMode active;
                                    // Resize wins when both handles are marked pressed.
                                    if (decorationView.isResizePressed()) {
                                        active = BoundingGestureDetector.BoundingMode.Resize;
                                    } else {
                                        active = BoundingGestureDetector.BoundingMode.RotateXy;
                                    }

                                    BoundingGestureDetector.BoundingListener entryHandler = gestureDetectorListener.listener;
                                    // Android action codes: 0 is ACTION_DOWN, 1 ACTION_UP, 2
                                    // ACTION_MOVE, 3 ACTION_CANCEL. Down stores the raw start
                                    // point and reports the mode. Up or cancel clears both pressed
                                    // flags and calls onDragStart with the mode, so the next touch
                                    // takes the normal path. Move applies one step. Pointer down
                                    // and up do nothing here but are still consumed.
                                    switch(event.getActionMasked()) {
                                        case 0:
                                            gestureDetectorListener.lastX = event.getRawX();
                                            gestureDetectorListener.lastY = event.getRawY();
                                            entryHandler.onBoundingModeChanged(active);
                                            break;
                                        case 1:
                                        case 3:
                                            decorationView.setResizePressed(false);
                                            decorationView.setRotateXyPressed(false);
                                            entryHandler.onDragStart(active);
                                            break;
                                        case 2:
                                            MediaDecoration activeDecoration = entryHandler.getCurrentDecoration();
                                            if (activeDecoration != null) {
                                                boolean resizing = decorationView.isResizePressed();
                                                MergeMinMax2DTransform transform = activeDecoration.transform;
                                                // The pivot is the decoration's center: the view
                                                // center plus transform X, with transform Y
                                                // subtracted because the transform's Y axis runs
                                                // opposite to the view's. The scale step is the
                                                // current distance from the pivot over the previous
                                                // one, and the rotation delta is the negated change
                                                // of angle. Example: pivot (500, 500), previous
                                                // point (600, 500), current (700, 500); distance 100
                                                // to 200 gives step 2, and angle 0 to 0 gives delta
                                                // 0.
                                                if (resizing) {
                                                    float pivotX = (float)decorationView.getWidth() / 2.0F + transform.getX();
                                                    float pivotY = (float)decorationView.getHeight() / 2.0F - transform.getY();
                                                    float xPrev = gestureDetectorListener.lastX;
                                                    float yPrev = gestureDetectorListener.lastY;
                                                    float xStartDistance = xPrev - pivotX;
                                                    float yStartDistance = yPrev - pivotY;
                                                    float startDistance = (float)Math.sqrt((double)(xStartDistance * xStartDistance + yStartDistance * yStartDistance));
                                                    float startAngle = (float)Math.atan2((double)yStartDistance, (double)xStartDistance);
                                                    float xEndDistance = event.getRawX() - pivotX;
                                                    float yEndDistance = event.getRawY() - pivotY;
                                                    float endDistance = (float)Math.sqrt((double)(xEndDistance * xEndDistance + yEndDistance * yEndDistance));
                                                    float endAngle = (float)Math.atan2((double)yEndDistance, (double)xEndDistance);
                                                    entryHandler.onScaleStep(endDistance / startDistance);
                                                    entryHandler.onRotateDelta(-(endAngle - startAngle));
                                                } else if (decorationView.isRotateXyPressed()) {
                                                    float diffX = event.getRawX() - gestureDetectorListener.lastX;
                                                    float diffY = event.getRawY() - gestureDetectorListener.lastY;
                                                    float diff = (float)Math.sqrt((double)(diffY * diffY + diffX * diffX));
                                                    double angle = -(float)Math.atan2((double)diffY, (double)diffX) - transform.getRotationRadian();
                                                    float dx = diff * (float)Math.cos(angle);
                                                    dx /= Math.abs(transform.getScaleX());
                                                    float dy = diff * (float)Math.sin(angle);
                                                    dy /= Math.abs(transform.getScaleY());
                                                    float dyDegree = (float)(dy * (float)2 * Math.PI);
                                                    float dxDegree = (float)(dx * (float)2 * Math.PI);
                                                    entryHandler.onBoundingRotate(dyDegree, dxDegree);
                                                }

                                                // The last point moves on with each step, so every
                                                // move reports only the change since the previous
                                                // event, and the resize scale step is relative, not
                                                // cumulative. Without a current decoration the point
                                                // is not updated.
                                                gestureDetectorListener.lastX = event.getRawX();
                                                gestureDetectorListener.lastY = event.getRawY();
                                            }
                                    }
                                    // Handle drags are consumed on every action, so each one also
                                    // requests a frame below.
                                    result = true;
                                    break dispatch;
                                }
                            }
                        }
                    }
                }

                // Reached only when the gesture listener or one of the detectors is null.
                result = false;
            }


            if (result) {
                BaseDecorationController.this.renderer.requestFrames(1);
            }

            return result;
        }
    }

    public final class DecorationSizeListener implements DecorationView.OnSizeChangedListener {
        @Override
        public void onSizeChanged2(int width, int height, int oldWidth, int oldHeight) {
            // The new size is stored on the renderer before a TaskRunner for it is posted; the old
            // width and height are not used.
            renderer.lastWidth = width;
            renderer.lastHeight = height;
            renderer.post(new TaskRunner(14, renderer));
        }

        @Override
        public void onRestrictedSizeChanged(int width, int height) {
            // Ignores the passed size and reads the restricted width and height from the view
            // again.
            fitDecoration((float) decorationView.getRestrictedWidth(), (float) decorationView.getRestrictedHeight());
        }
    }

    /** The rotation guide of the editors' gesture handlers: shown along the decoration while its rotation is locked. */
    public final void setRotationLocked(MediaDecoration decoration, boolean locked) {
        // The line is placed from the decoration's transform only when locking; unlocking just
        // hides it where it was.
        if (locked) {
            decorationView.updateRotationAlignmentLine(decoration.transform);
        }
        decorationView.setRotationAlignmentLineVisible(locked);
    }

    /** The gesture in progress in the editors (the detail editor's and the avatar and sticker screens'). */
    public enum EditorAction {
        GESTURE_RESIZE,
        GESTURE_SCROLL,
        GESTURE_RESIZE_SCROLL,
        BOUNDING_RESIZE,
        BOUNDING_ROTATE_XY
    }

    /** The editors' selected decoration, the gesture on it and whether each alignment guide shows. */
    public MediaDecoration selectedDecoration;
    /**
     * Null while no gesture runs: set by setGestureMode, cleared by finishDecorationEdit.
     */
    public EditorAction editorAction;
    public boolean alignGuideXShown;
    public boolean alignGuideYShown;
    /** Told by the editors' gesture handlers of the decoration dragged where a drop takes it, and of null. */
    public app.function.Function1<MediaDecoration, kotlin.Unit> onDragTargetChanged;
    /** Told by the editors' gesture handlers of a decoration dropped off the photo. */
    public app.function.Function1<MediaDecoration, kotlin.Unit> onDecorationDropped;

    /** The bounding box an editor shows on the decoration in the gesture (null: none in progress). */
    public DecorationView.EditType editTypeOf(MediaDecoration decoration, EditorAction action) {
        // This base version answers None for any decoration and action, a null action included.
        return DecorationView.EditType.None;
    }

    /** A gesture started on the decoration: the box shows its editing handles. */
    public final void setGestureMode(MediaDecoration decoration, EditorAction action) {
        // The action is stored even for a null decoration, but the edit type changes only for a
        // non-null one.
        editorAction = action;
        if (decoration != null) {
            decorationView.setEditType(editTypeOf(decoration, action));
        }
    }

    /** The gesture on the decoration ended: the guides go and its box goes back to its plain handles. */
    public void finishDecorationEdit(MediaDecoration decoration) {
        // All three guides are hidden whichever decoration ended. The box resets only when the
        // ended decoration is the selected one by reference, using editTypeOf with a null action.
        editorAction = null;
        decorationView.setRotationAlignmentLineVisible(false);
        decorationView.setHorizontalAlignmentLineVisible(false);
        decorationView.setVerticalAlignmentLineVisible(false);
        if (decoration == selectedDecoration) {
            decorationView.setEditType(editTypeOf(decoration, null));
        }
    }

    /** A decoration dropped outside the photo leaves the list. */
    public final void handleDecorationDropped(MediaDecoration decoration) {
        // removeDecoration takes the list's lock; the frame request comes after it is released.
        removeDecoration(decoration);
        renderer.requestFrames(1);
    }

    /** The editors' dimming: the decorations other than the base are drawn at this alpha (1 for none). */
    public final void setDimAlpha(float alpha) {
        // Written without the list's lock; the one requested frame is then drawn with the new
        // alpha.
        renderer.dimAlpha = alpha;
        renderer.requestFrames(1);
    }
}
