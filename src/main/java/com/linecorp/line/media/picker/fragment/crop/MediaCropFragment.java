/*
 * Runs the media picker's crop screen. It reads the item and an optional fixed ratio from its
 * arguments, builds either a fixed-ratio or a free crop layout, and registers itself as that
 * layout's transform listener. Each listener callback becomes a call on the aldaTro controller,
 * and the resulting decoration list is pushed back into the layout, sometimes through a transition
 * tracked in runningAnimator. On confirm, a copy of the controller's decorations is handed to the
 * picker's edit controller, and analytics events record which kinds of change happened.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.n.q_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.analytics.AspectRatio;
import com.linecorp.line.media.analytics.EditorAction;
import com.linecorp.line.media.analytics.EditorUtils;
import com.linecorp.line.media.analytics.GalleryLogEvent;
import com.linecorp.line.media.analytics.MediaEventParams;
import com.linecorp.line.media.analytics.MediaLogKt;
import com.linecorp.line.media.editor.DecorationTransformController;
import com.linecorp.line.media.editor.RectPair;
import com.linecorp.line.media.editor.TransitionAnimator;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.glide.ImageLoadListener;
import com.linecorp.line.media.picker.fragment.main.MediaPickerBaseFragment;
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;

import kotlin.Unit;

public class MediaCropFragment extends MediaPickerBaseFragment implements MediaCropLayout.MediaTransformListener {
    private MediaCropLayout cropView;
    private PickerMediaItem mediaItem;

    /**
     * Set only in onCreate, when both ratio arguments are positive. It picks the layout class,
     * turns animation off, and makes the drag, offset and ratio callbacks return early.
     */
    private boolean hasFixedRatio;
    private boolean needCircleMask;
    private boolean isSkipEditing;
    /**
     * Stores the fixed ratio as a rectangle at the origin, so its width and height are the two
     * ratio terms passed to setCropSize.
     */
    private final Rect fixedRatioRect = new Rect();
    /**
     * Holds the last ratio reported by onCropModeChanged, including CUSTOM. onCropRectChanged
     * reads it to set isCustomRatio.
     */
    private AspectRatio cropRatio = AspectRatio.CUSTOM;
    /**
     * Holds the last non-CUSTOM ratio seen by onCropModeChanged. It stays null until such a ratio
     * arrives.
     */
    private AspectRatio lastFixedRatio = null;
    /**
     * True when the most recent crop drag happened while the ratio was CUSTOM; a successful ratio
     * switch sets it back to false. applyCropResult uses it to choose which ratio to log.
     */
    private boolean isCustomRatio = false;

    private DecorationTransformController aldaTro;

    /**
     * True only for the free layout. Every transition below is started only when this is set.
     */
    private boolean isAnimationEnabled = false;

    /**
     * Holds the single tracked transition. Most callbacks end it before touching transforms, and
     * rotate and flip refuse to start while it runs, so a new transform is not layered over a
     * half-finished one.
     */
    private Animator runningAnimator = null;

    private static final String TAG = "LMediaCrop";

    /**
     * The last flag is stored as isSkipEditing, and the two ratio values are stored as the fixed
     * ratio.
     */
    public static MediaCropFragment newInstance(PickerMediaItem mediaItem, int ratioW, int ratioH, boolean needMaskBitmap, boolean hasNewCropEdge) {
        MediaCropFragment mediaCropFragment = new MediaCropFragment();
        mediaCropFragment.setArguments(createArguments(mediaItem, ratioW, ratioH, needMaskBitmap, hasNewCropEdge));
        return mediaCropFragment;
    }

    /**
     * The height is stored under the key "fixedRationHeight", and onCreate reads it back under
     * that same key, so the two spellings must stay identical.
     */
    protected static Bundle createArguments(PickerMediaItem mediaItem, int fixedRatioWidth, int fixedHeight, boolean needMaskBitmap, boolean isSkipEditing) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("mediaItem", mediaItem);
        arguments.putInt("fixedRatioWidth", fixedRatioWidth);
        arguments.putInt("fixedRationHeight", fixedHeight);
        arguments.putBoolean("needCircleMask", needMaskBitmap);
        arguments.putBoolean("isSkipEditing", isSkipEditing);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mediaItem = (PickerMediaItem) arguments.getParcelable("mediaItem");
            // Missing values default to -1, so an absent ratio fails the positive check. For
            // example, 16 and 9 give a 16x9 rectangle and fixed mode, while 0 or -1 on either side
            // keeps free mode.
            int fixedRatioWidth = arguments.getInt("fixedRatioWidth", -1);
            int fixedRatioHeight = arguments.getInt("fixedRationHeight", -1);
            if (fixedRatioWidth > 0 && fixedRatioHeight > 0) {
                this.hasFixedRatio = true;
                this.fixedRatioRect.set(0, 0, fixedRatioWidth, fixedRatioHeight);
            }
            this.needCircleMask = arguments.getBoolean("needCircleMask", false);
            this.isSkipEditing = arguments.getBoolean("isSkipEditing", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In fixed mode the crop frame is sized from the stored ratio and the circle-mask flag.
        // The done button is relabelled only when isSkipEditing is set.
        if (this.hasFixedRatio) {
            this.cropView = new FixedRatioCropView(getContext());
            this.cropView.setCropSize(this.fixedRatioRect.width(), this.fixedRatioRect.height(), this.needCircleMask, false, true);
            if (this.isSkipEditing) {
                this.cropView.setDoneButtonLabel(StyleIds.doneButtonLabel);
            }
            this.isAnimationEnabled = false;
        } else {
            this.cropView = new MediaCropLayout(getContext());
            this.cropView.setCropEnabled(true);
            this.isAnimationEnabled = true;
        }
        this.cropView.setOnMediaImageTransformListener(this);
        // Until the drawable loads, the item's metadata decides the panel layout through width <=
        // height, so square images count as portrait. onDrawableReady later refreshes this from
        // the controller.
        this.cropView.updatePanelVisibility(this.mediaItem.imageWidth <= this.mediaItem.imageHeight);
        // The controller is built on the layout's decoration view and restores the item's stored
        // decoration list. The layout receives the decorations only after that restore, so it
        // starts from the stored state.
        this.aldaTro = new DecorationTransformController(this.cropView.getDecorationView(), this.cropView);
        this.aldaTro.restoreState(this.mediaItem.decorationList);
        this.aldaTro.setGestureEnabled(true);
        this.aldaTro.setZoom(0.30196077f);
        this.cropView.setDecorationList(this.aldaTro.getDecorations());
        return this.cropView;
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void U0() {
        super.U0();
    }

    @Override
    public void k1() {
        super.k1();
        // Without a context nothing is loaded. On success the drawable goes to onDrawableReady; on
        // failure the host activity, if there is one, gets a back press.
        Context context = getContext();
        if (context != null) {
            this.pickerState.getImageLoader().loadDrawable(context, this.mediaItem, false, new ImageLoadListener((resource, isFirstResource) -> MediaCropFragment.this.onLoadingDrawableResourceReady(resource, isFirstResource), failedException -> MediaCropFragment.this.onLoadingDrawableResourceFailed(failedException)));
        }
    }

    /**
     * Returns Unit because it serves as the failure lambda of ImageLoadListener. It logs the error
     * and then triggers the activity's back handling.
     */
    private Unit onLoadingDrawableResourceFailed(q_2 failedException) {
        DebugLog.warnWithThrowable(TAG, "onLoadingDrawableResourceFailed: ", failedException);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
        return Unit.INSTANCE;
    }

    private Unit onLoadingDrawableResourceReady(Drawable bitmap, Boolean isFirstResource) {
        return onDrawableReady(bitmap);
    }

    /**
     * The drawable is installed in the controller first, because the decoration bounds, the
     * portrait check and the reset-button state that follow are all read from the controller
     * afterwards.
     */
    private Unit onDrawableReady(Drawable drawable) {
        DebugLog.warn(TAG, "onLoadingDrawableResourceReady: " + drawable);
        this.aldaTro.setMediaDrawable(drawable, true);
        this.cropView.refreshDecorationBounds();
        this.cropView.updatePanelVisibility(this.aldaTro.isPortrait());
        this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        return Unit.INSTANCE;
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onCropRectChanged(RectPair rectTransform) {
        if (this.hasFixedRatio) {
            return;
        }
        // A new drag ends any running transition so that it finishes before the crop is applied.
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        // The current transform and render rect are saved before applyCrop. If the crop is
        // rejected, they are restored and the frame is reset.
        MinMax2DTransform prevTransform = this.aldaTro.getDecorations().getMinMax2DTransform();
        RenderRect prevRect = new RenderRect(this.aldaTro.getDecorations().getRenderRect());
        // The start transforms are built from the drag rectangle while the controller still holds
        // the pre-crop state; after applyCrop they would already describe the new crop.
        Pair<MinMax2DTransform, MinMax2DTransform> prevCropTranforms = this.aldaTro.buildCropTransforms(rectTransform);
        RectF targetRect = rectTransform.getTarget();
        if (!this.aldaTro.applyCrop(rectTransform)) {
            this.aldaTro.restoreTransform(prevTransform, prevRect);
            this.cropView.resetCrop();
            return;
        }
        // After a successful crop, the layout gets the new decorations, recomputes its crop bounds
        // from them and resets its frame. Because of this order, getCropRect below returns the new
        // frame, which is used as the animation end.
        this.cropView.setDontCheckIsEdited(true);
        this.cropView.updatePanelVisibility(this.aldaTro.isPortrait());
        this.cropView.setDecorationList(this.aldaTro.getDecorations());
        this.cropView.updateCropBoundsFromDecoration();
        this.cropView.resetCrop();
        Pair<MinMax2DTransform, MinMax2DTransform> nextTransforms = this.aldaTro.buildTransforms();
        RectF nextCropRect = this.cropView.getCropRect().toRectF();
        // If either transform pair is missing, or animation is off, the reset button is updated
        // immediately; otherwise the animation's end callback updates it. Either way, resetEditor
        // runs right after this branch.
        if (prevCropTranforms != null && nextTransforms != null && this.isAnimationEnabled) {
            this.runningAnimator = TransitionAnimator.INSTANCE.buildRectTransition(prevCropTranforms.first, prevCropTranforms.second, nextTransforms.first, nextTransforms.second, this.aldaTro.getDecorations(), targetRect, nextCropRect, this.cropView, () -> MediaCropFragment.this.refreshCropViewAfterCrop());
            this.runningAnimator.start();
        } else {
            this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        }
        this.aldaTro.resetEditor();
        // A drag made while the ratio is CUSTOM marks the ratio as set by hand. For example,
        // picking 1:1 and then dragging leaves isCustomRatio false, because cropRatio is 1:1.
        this.isCustomRatio = this.cropRatio == AspectRatio.CUSTOM;
    }

    /**
     * End callback of the crop transition. It applies the deferred reset-button state and realigns
     * the crop frame with the decorations once they are fully animated.
     */
    private Unit refreshCropViewAfterCrop() {
        this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        this.cropView.updateCropBoundsFromDecoration();
        this.cropView.resetCrop();
        return null;
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onImageOffsetChanged(float nx, float ny) {
        if (this.hasFixedRatio) {
            return;
        }
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        // The controller refits the rotated image using the vertical offset with its sign
        // inverted. A null result leaves both the controller editor and the layout untouched.
        DecorationList nextTransforms = this.aldaTro.fitRotatedToRestrictedArea(nx, -ny);
        if (nextTransforms != null) {
            this.aldaTro.resetEditor();
            this.cropView.setDontCheckIsEdited(true);
            this.cropView.setDecorationList(nextTransforms);
        }
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onResetRequested() {
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        // Reset also runs in fixed mode. After refitting, the layout reapplies its default ratio
        // and hides the reset button directly, without asking isUnchanged.
        DecorationList nextTransforms = this.aldaTro.fitToRestrictedArea();
        if (nextTransforms != null) {
            this.aldaTro.resetEditor();
            this.cropView.setDontCheckIsEdited(true);
            this.cropView.updatePanelVisibility(this.aldaTro.isPortrait());
            this.cropView.setDecorationList(nextTransforms);
            this.cropView.updateCropBoundsFromDecoration();
            this.cropView.resetCrop();
            this.cropView.reapplyDefaultRatio();
            this.cropView.setResetButtonVisibility(false);
        }
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onRatioConfirmed(AspectRatio aspectRatio, boolean isEdited) {
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        // Reverts the item's edit and reports CROP_CLICK_CANCEL. The viewer event is sent, with
        // edits reported as off, only when isEdited is true; with isEdited false, nothing is
        // logged.
        this.pickerState.getEditController().revertEdit(this.mediaItem);
        this.helper.notifyAction(MediaPickerEvent.MediaPickerAction.CROP_CLICK_CANCEL, null);
        if (isEdited) {
            sendViewerEvent(false);
        }
    }

    private void sendViewerEvent(boolean mediaEdited) {
        MediaLogKt.sendMediaViewerLog(getViewerCropMode(), MediaLogKt.toOnOff(mediaEdited), null);
    }

    /**
     * Fixed-ratio mode reports MEDIA_VIEWER_CROP_MODE_DONE and free mode reports
     * MEDIA_VIEWER_CROP_DONE.
     */
    protected GalleryLogEvent getViewerCropMode() {
        return hasFixedRatio ? GalleryLogEvent.MEDIA_VIEWER_CROP_MODE_DONE : GalleryLogEvent.MEDIA_VIEWER_CROP_DONE;
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onRotateRequested() {
        // Unlike the crop, ratio, reset and confirm callbacks, a rotate request made during a
        // transition is dropped instead of ending that transition.
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            return;
        }
        // The start transforms and crop rect are captured before rotateNinety changes the
        // controller. They become the start point of the rotation transition.
        Pair<MinMax2DTransform, MinMax2DTransform> prevCropTranforms = this.aldaTro.buildCropTransforms(null);
        RectF prevCropRect = this.cropView.getCropRect().toRectF();
        DecorationList nextTransforms = this.aldaTro.rotateNinety();
        if (nextTransforms != null) {
            this.cropView.setDontCheckIsEdited(true);
            this.cropView.updatePanelVisibility(this.aldaTro.isPortrait());
            this.cropView.setDecorationList(nextTransforms);
            this.cropView.updateCropBoundsFromDecoration();
            Pair<MinMax2DTransform, MinMax2DTransform> nextTransforms2 = this.aldaTro.buildTransforms();
            // When the transition runs, the reset button and the crop frame are refreshed in
            // refreshCropViewAfterRotate; otherwise only the button is updated here.
            if (prevCropTranforms != null && nextTransforms2 != null && this.isAnimationEnabled) {
                this.runningAnimator = TransitionAnimator.INSTANCE.buildTransition(prevCropTranforms.first, prevCropTranforms.second, nextTransforms2.first, nextTransforms2.second, nextTransforms, prevCropRect, this.cropView, () -> MediaCropFragment.this.refreshCropViewAfterRotate());
                this.runningAnimator.start();
            } else {
                this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
            }
            this.aldaTro.resetEditor();
        }
    }

    /**
     * End callback of the rotation. The crop frame is reset only here, after the decorations reach
     * their rotated state.
     */
    private Unit refreshCropViewAfterRotate() {
        this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        this.cropView.updateCropBoundsFromDecoration();
        this.cropView.resetCrop();
        return null;
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onFlipRequested() {
        // A flip request made during a transition is also dropped.
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            return;
        }
        // With animation on, the flip itself is applied only when the scale animation finishes;
        // with animation off, it is applied immediately.
        if (this.isAnimationEnabled) {
            this.runningAnimator = TransitionAnimator.INSTANCE.buildScaleAnimator(this.cropView.getDecorationView(), () -> MediaCropFragment.this.applyDecorationsCallback());
            this.runningAnimator.start();
            return;
        }
        applyDecorations();
    }

    private Unit applyDecorationsCallback() {
        applyDecorations();
        return null;
    }

    private void applyDecorations() {
        // A null result from flipHorizontal leaves the controller editor and the layout unchanged.
        DecorationList nextTransforms = this.aldaTro.flipHorizontal();
        if (nextTransforms != null) {
            this.aldaTro.resetEditor();
            this.cropView.setDontCheckIsEdited(true);
            this.cropView.setDecorationList(nextTransforms);
            this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        }
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onCropModeChanged(CropImageView.RatioMode mode, Point cropSize, AspectRatio aspectRatio) {
        if (this.hasFixedRatio) {
            return;
        }
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        // The ratio choice is recorded before the RATIO_FREE early return. For example, switching
        // to free mode still updates cropRatio, and also lastFixedRatio when the ratio is not
        // CUSTOM, while the transforms stay as they are.
        this.cropRatio = aspectRatio;
        if (aspectRatio != AspectRatio.CUSTOM) {
            this.lastFixedRatio = aspectRatio;
        }
        // The start state is captured before fitCropToImage changes the controller.
        Pair<MinMax2DTransform, MinMax2DTransform> prevTransforms = this.aldaTro.buildCropTransforms(null);
        RectF prevCropRect = this.cropView.getCropRect().toRectF();
        DecorationList nextTransforms = null;
        if (mode == CropImageView.RatioMode.RATIO_FREE) {
            return;
        }
        // Any other mode, or RATIO_CUSTOM without a cropSize, leaves nextTransforms null, so
        // nothing else changes.
        if (mode == CropImageView.RatioMode.RATIO_FIT_IMAGE) {
            nextTransforms = this.aldaTro.fitCropToImage(0, 0, true);
        } else if (mode == CropImageView.RatioMode.RATIO_CUSTOM && cropSize != null) {
            nextTransforms = this.aldaTro.fitCropToImage(cropSize.x, cropSize.y, false);
        }
        if (nextTransforms != null) {
            this.cropView.setDontCheckIsEdited(true);
            this.cropView.updatePanelVisibility(this.aldaTro.isPortrait());
            this.cropView.setDecorationList(nextTransforms);
            // The crop bounds are recomputed and reset before getCropRect is read, so the
            // transition ends on the new frame.
            this.cropView.updateCropBoundsFromDecoration();
            this.cropView.resetCrop();
            Pair<MinMax2DTransform, MinMax2DTransform> nextTransforms2 = this.aldaTro.buildTransforms();
            RectF nextCropRect = this.cropView.getCropRect().toRectF();
            if (prevTransforms != null && nextTransforms2 != null && this.isAnimationEnabled) {
                this.runningAnimator = TransitionAnimator.INSTANCE.buildRectTransition(prevTransforms.first, prevTransforms.second, nextTransforms2.first, nextTransforms2.second, nextTransforms, prevCropRect, nextCropRect, this.cropView, () -> MediaCropFragment.this.refreshCropViewAfterRatio());
                this.runningAnimator.start();
            } else {
                this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
            }
            this.aldaTro.resetEditor();
            // A successful ratio switch clears the hand-set flag. A later confirm carrying CUSTOM
            // can then log lastFixedRatio instead.
            this.isCustomRatio = false;
        }
    }

    private Unit refreshCropViewAfterRatio() {
        this.cropView.setResetButtonVisibility(!this.aldaTro.isUnchanged());
        this.cropView.updateCropBoundsFromDecoration();
        this.cropView.resetCrop();
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Ends any running transition so that none keeps running across the configuration change.
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout.MediaTransformListener
    public void onCropRectConfirmed(RectPair rectTransform, AspectRatio aspectRatio) {
        if (this.runningAnimator != null && this.runningAnimator.isRunning()) {
            this.runningAnimator.end();
        }
        DebugLog.debug(TAG, "onCropComplete() called with: cropRect = [" + rectTransform + "]");
        // A crop that the controller refuses is handled like onRatioConfirmed with isEdited true:
        // the edit is reverted, CROP_CLICK_CANCEL is sent, and the viewer event reports edits as
        // off.
        if (!this.aldaTro.applyCrop(rectTransform)) {
            onRatioConfirmed(aspectRatio, true);
            return;
        }
        // isUnchanged is read before the refit. For an untouched image the viewer event below
        // reports off even if hasAnyChange returns true.
        boolean hadNoChanges = this.aldaTro.isUnchanged();
        if (hadNoChanges) {
            this.aldaTro.fitToRestrictedArea();
        }
        // Checks made with a null argument feed cropEditData and the first condition of each
        // logged flag. Checks against the item's stored decoration list feed the second condition,
        // so applyCropResult counts an action only when both report it.
        boolean hasChanges = this.aldaTro.hasAnyChange(this.mediaItem.decorationList);
        boolean boundsChanged = this.aldaTro.isBoundsChanged(null);
        boolean scaleChanged = this.aldaTro.isSizeChanged(null);
        boolean sizeAndPositionChanged = boundsChanged || scaleChanged;
        boolean rotateChanged = this.aldaTro.isRotationChanged(null);
        boolean flipChanged = this.aldaTro.isFlipChanged(null);
        boolean decoBoundsChanged = this.aldaTro.isBoundsChanged(this.mediaItem.decorationList);
        boolean decoPositionChanged = this.aldaTro.isPositionChanged(this.mediaItem.decorationList);
        boolean decoScaleChanged = this.aldaTro.isSizeChanged(this.mediaItem.decorationList);
        boolean decoSizeAndPositionChanged = decoBoundsChanged || decoPositionChanged || decoScaleChanged;
        boolean decoRotateChanged = this.aldaTro.isRotationChanged(this.mediaItem.decorationList);
        boolean decoflipChanged = this.aldaTro.isFlipChanged(this.mediaItem.decorationList);
        // Only when there are changes is the item's edit state cleared and replaced with a copy of
        // the decorations. CROP_CLICK_DONE and the viewer event are sent either way.
        if (hasChanges) {
            this.mediaItem.resetEditState();
            this.pickerState.getEditController().applyEdit(this.mediaItem, this.aldaTro.getDecorationsCopy());
            applyCropResult(sizeAndPositionChanged, rotateChanged, flipChanged, decoBoundsChanged, decoScaleChanged, decoSizeAndPositionChanged, decoRotateChanged, decoflipChanged, aspectRatio);
        }
        this.helper.notifyAction(MediaPickerEvent.MediaPickerAction.CROP_CLICK_DONE, this.mediaItem);
        sendViewerEvent(hasChanges && !hadNoChanges);
    }

    private void applyCropResult(boolean boundsChanged, boolean rotationChanged, boolean flipChanged, boolean decoBoundsChanged, boolean decoSizeChanged, boolean decoSizeAndPositionChanged, boolean decoRotateChanged, boolean decoflipChanged, AspectRatio aspectRatio) {
        // cropEditData is written before the logging check, so it holds the null-based flags even
        // when no event is sent.
        this.mediaItem.cropEditData = new CropEditDataForTs(boundsChanged, rotationChanged, flipChanged);
        // For example, a rotation alone logs rotated 1 with cropped and flipped 0. A bounds change
        // without any matching deco change sends no event at all.
        boolean isCropped = boundsChanged && decoSizeAndPositionChanged;
        boolean isRotated = rotationChanged && decoRotateChanged;
        boolean isFlipped = flipChanged && decoflipChanged;
        // The ratio is logged only when the bounds changed and the deco bounds or size also
        // changed. It is never logged when the confirm carried a null ratio.
        boolean isRationChanged = boundsChanged && (decoBoundsChanged || decoSizeChanged);
        if (isCropped || isRotated || isFlipped) {
            MediaEventParams param = buildEditRequest();
            param.setEditorAction(EditorAction.CROP_ROTATE_DONE);
            param.setCropped(isCropped ? 1 : 0);
            param.setRotated(isRotated ? 1 : 0);
            param.setFlipped(isFlipped ? 1 : 0);
            if (aspectRatio != null && isRationChanged) {
                // A custom ratio that was not adjusted by hand reports the last fixed ratio chosen
                if (aspectRatio == AspectRatio.CUSTOM && !this.isCustomRatio && this.lastFixedRatio != null) {
                    param.setAspectRatio(this.lastFixedRatio);
                } else {
                    param.setAspectRatio(aspectRatio);
                }
            }
            param.send(this.pickerState.getLaunchParams().mediaStoryData);
        }
    }

    /**
     * Fills the fields shared by every edit event from pickerState. The caller then adds the
     * action-specific values.
     */
    private MediaEventParams buildEditRequest() {
        MediaEventParams params = new MediaEventParams();
        params.setMediaLocation(EditorUtils.getMediaLocation(this.pickerState));
        params.setEntryType(EditorUtils.getEntryType(this.pickerState));
        params.setMediaType(EditorUtils.getMediaType(this.pickerState));
        return params;
    }

    /**
     * Returns the same item instance that onCropRectConfirmed mutates, including its cropEditData.
     */
    public PickerMediaItem getMediaItem() {
        return this.mediaItem;
    }
}
