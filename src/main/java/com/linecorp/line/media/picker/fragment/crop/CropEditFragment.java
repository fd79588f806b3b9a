/*
 * Runs a crop editing screen for one picked media item. onCreate reads the item and an optional
 * fixed aspect ratio from the arguments and prepares a decoration list. onCreateView then builds a
 * fixed-ratio or free-ratio crop view, wires a CropDecorationController to it, and onStart loads
 * the image. Ratio choices and flipping change the controller's decoration list and push it back
 * into the crop view, while the done and cancel paths post editor events and report tracking.
 * cropAnimator is shared state: ratio selection, configuration changes and cancel each end a
 * running animation before doing anything else.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import callback.ErrorCallback;
import callback.LoadCallback;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.model.MediaCropData;
import com.linecorp.lorlevik.R;

import app.core.DeferredTask;

import decoration.DecorationCompositor;
import decoration.DecorationRenderer;

import app.media.editor.BaseDecorationController;
import app.media.editor.CropDecorationController;
import app.media.editor.TransformAnimatorFactory;

import focus.FocusUtils;

import gallery2.GalleryLocalImageRenderer;

import java.util.LinkedList;

import app.media3.MediaItemUtils;

import app.aldatro.MediaUtils;

import mediapicker.ui.BaseMediaPickerFragment;

import app.render2.BitmapRenderer;

import geometry.ColorNameResolver;

import app.glide.config.DrawableTarget;

import task.CropModeView;
import task.CropResetTask;

import app.editor.params.EditorEvent;

public class CropEditFragment extends BaseMediaPickerFragment implements MediaCropView.OnMediaImageTransformListener {

    /**
     * Created in onCreateView; flipDecoration and onCropRatioSelected read it, so they can only
     * run after the view exists.
     */
    public CropDecorationController decorationEditor;
    public boolean isFixedRatio;
    public boolean needCircleMask;
    public DecorationList decorationList;
    public PickerMediaItem mediaItem;
    public MediaCropView cropView;
    public boolean viewCreated;
    public boolean isSkipEditing;
    public boolean ignoreEdit = false;
    public boolean animateCrop = false;
    public ValueAnimator cropAnimator = null;
    /**
     * Starts at 2, and onCropRatioSelected overwrites it on every selection, while lastRatioType
     * only records selections other than 2.
     */
    public int cropRatioType = 2;
    public int lastRatioType = 0;
    public Vibrator vibrator;
    public boolean skipVibration;
    public int lastSelectedIndex = Integer.MIN_VALUE;
    /**
     * In fixed-ratio mode only its width and height matter: onCreate stores the ratio as the rect
     * (0, 0, width, height) and onCreateView reads the two sizes back.
     */
    public final Rect cropRect = new Rect();

    public static final int DEFAULT_FLAG = 0;

    /**
     * The keys must match those read in onCreate exactly, including "fixedRationHeight". Pass a
     * non-positive width or height to open the free-ratio editor.
     */
    public static Bundle createArguments(PickerMediaItem mediaItem, int fixedRatioWidth, int fixedRatioHeight, boolean needCircleMask, boolean isSkipEditing) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("mediaItem", mediaItem);
        arguments.putInt("fixedRatioWidth", fixedRatioWidth);
        arguments.putInt("fixedRationHeight", fixedRatioHeight);
        arguments.putBoolean("needCircleMask", needCircleMask);
        arguments.putBoolean("isSkipEditing", isSkipEditing);
        return arguments;
    }

    @Override
    public final void onAttach(Context attachContext) {
        super.onAttach(attachContext);
        this.vibrator = MediaItemUtils.getVibrator(requireContext());
    }

    public int getCropTrackingId() {
        // The id sent with each "off" tracking event differs between fixed-ratio and free-ratio
        // sessions.
        return this.isFixedRatio ? 28 : 26;
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mediaItem = (PickerMediaItem) arguments.getParcelable("mediaItem");

            // A missing key yields -1, so both sizes must be positive for fixed mode; for example,
            // 1 and 1 gives a square frame, while 0 and 1 leaves the editor free.
            int fixedRatioWidth = arguments.getInt("fixedRatioWidth", -1);
            int fixedRationHeight = arguments.getInt("fixedRationHeight", -1);
            if (fixedRatioWidth > 0 && fixedRationHeight > 0) {
                this.isFixedRatio = true;
                this.cropRect.set(0, 0, fixedRatioWidth, fixedRationHeight);
            }
            this.needCircleMask = arguments.getBoolean("needCircleMask", false);
            this.isSkipEditing = arguments.getBoolean("isSkipEditing", false);
        }

        // When d1_2.J accepts the presenter, a new list is built around a fresh base decoration;
        // otherwise the item's own decoration list is used as is.
        if (d1_2.J(this.presenter)) {
            DecorationList decorations = new DecorationList();

            DecorationList decorationList = this.mediaItem.decorationList;
            ValraRelDecoration maskingDecoration;
            LinkedList undoStack;
            // The undo stack of the decoration found in the item's list is copied into a new list,
            // and the transform and restore steps below work on that copy.
            if (decorationList != null && (maskingDecoration = MediaUtils.findStoryDecoration(decorationList)) != null) {
                undoStack = new LinkedList<>();
                undoStack.addAll(maskingDecoration.undoStack);
            } else {
                undoStack = null;
            }

            // 編集済みの画像が存在すれば、それを新しくベースデコレーションとする
            BaseDecoration bd = new BaseDecoration((Drawable) null);
            // Earlier crop data restores the transform, the output rect, the extra rotation and
            // the mirror flag onto the new list and base decoration.
            if (mediaItem.mediaCropData != null) {
                decorations.minMaxTransform = mediaItem.mediaCropData.cropTransform.copy();
                decorations.renderRect = new RenderRect(mediaItem.mediaCropData.destRect);

                bd.extraFloat = mediaItem.mediaCropData.additionalRotateDegree;
                bd.mirrored = mediaItem.mediaCropData.isFlipped;

                if (undoStack != null && !undoStack.isEmpty()) {
                    MinMax2DTransform destTransform = new MinMax2DTransform();
                    destTransform.setScale(mediaItem.mediaCropData.destRect.width(), mediaItem.mediaCropData.destRect.height());
                    // Brings the saved undo steps into the space of the cropped output.
                    // destTransform is scaled to the output rect, the fifth argument is the
                    // transform's scaleY/scaleX and the last is |scaleX / output width|; for
                    // example, scaleX 500, scaleY 300 and a 1000 px wide rect give 0.6 and 0.5.
                    undoStack = ColorNameResolver.transform(undoStack, destTransform, mediaItem.mediaCropData.cropTransform, mediaItem.mediaCropData.additionalRotateDegree, mediaItem.mediaCropData.cropTransform.scaleY / mediaItem.mediaCropData.cropTransform.scaleX, Math.abs(mediaItem.mediaCropData.cropTransform.scaleX / mediaItem.mediaCropData.destRect.width()));
                }
            }

            // Runs even without crop data, so an untransformed stack is restored as is; a null or
            // empty stack leaves the base decoration without any.
            if (undoStack != null && !undoStack.isEmpty()) {
                bd.restoreRects(undoStack);
            }

            decorations.add(bd);
            this.decorationList = decorations;
        }
        else {
            this.decorationList = mediaItem.decorationList;
        }
    }

    /**
     * Create view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fixed branch uses a CropModeView locked to the ratio, with needCircleMask passed as
        // the third setFixedRatio argument and stored in lastCropFlipX. Transition animation is
        // turned off here, and onCropRatioSelected ignores every selection in this mode.
        if (this.isFixedRatio) {
            Context context = getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            MediaCropView cropModeView = new CropModeView(context, null, 0);
            this.cropView = cropModeView;
            Rect ratioRect = cropRect;
            int ratioWidth = ratioRect.width();
            int ratioHeight = ratioRect.height();
            boolean flag = this.needCircleMask;
            cropModeView.dontCheckEdited = true;
            cropModeView.lastCropRatioX = ratioWidth;
            cropModeView.lastCropRatioY = ratioHeight;
            cropModeView.lastCropFlipX = flag;
            cropModeView.lastCropFlipY = false;
            if (cropModeView.fixedRotateIcon != null) {
                cropModeView.currentRatioView = cropModeView.fixedRotateIcon;
                cropModeView.fixedRotateIcon.setVisibility(View.VISIBLE);
            }
            cropModeView.cropImageView.setFixedRatio(ratioWidth, ratioHeight, flag, false);
            // Only sessions that skip further editing relabel the done button.
            if (this.isSkipEditing) {
                this.cropView.setDoneButtonLabel(R.string.access_done);
            }
            this.animateCrop = false;
        }
        else {
            Context context = getContext();
            // The free branch shows the ratio guide and animates ratio changes.
            this.cropView = new MediaCropView(context, null, 0);
            this.cropView.cropImageView.showRatioGuide = true;
            this.animateCrop = true;
        }

        this.viewCreated = true;

        this.cropView.setOnMediaImageTransformListener(this);
        // True when the item is portrait or square, e.g. 1080 x 1920 or 1000 x 1000.
        this.cropView.updateOptionVisibility(this.mediaItem.width <= this.mediaItem.height);

        // The controller is built after the listener is set and receives the list prepared in
        // onCreate, so onCreate must have run first.
        this.decorationEditor = new CropDecorationController(this.cropView.getDecorationView(), this, this.cropView);

        this.decorationEditor.setDecorations(this.decorationList);

        DecorationRenderer renderer = this.decorationEditor.renderer;
        // The vertical flip is set on both the renderer and, if it has one, its compositor, so the
        // two draw with the same orientation.
        renderer.setFlipY(true);
        DecorationCompositor compositor = renderer.getCompositor();
        if (compositor != null)
            compositor.flipY = true;
        renderer.dimAlpha = 0.30196077f;
        renderer.post(new DeferredTask(14, renderer));

        // The crop view is fed from the controller's list, the same list that flipDecoration and
        // onCropRatioSelected later change.
        this.cropView.setDecorationList(this.decorationEditor.decorationList);

        ValraRelDecoration decoration = this.decorationEditor.decorationList.baseDecoration;

        float degrees = decoration == null ? 0 : decoration.extraFloat;
        // The angle is negated before passing: a base rotation of 90 degrees sets the view to -90,
        // and a missing base decoration counts as 0.
        this.cropView.setRotateDegree(-degrees);

        return this.cropView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = getContext();
        if (context != null) {
            // Runs on every start, and only while a context is available; load results go to the
            // two callbacks, each of which is given this fragment.
            DrawableTarget drawableTarget = new DrawableTarget(new LoadCallback(2, this), new ErrorCallback(2, this));
            GalleryLocalImageRenderer imageRenderer = this.presenter.pickerConfig;
            PickerMediaItem pickerMediaItem = this.mediaItem;
            Intrinsics.checkNotNullParameter(pickerMediaItem, "mediaItem");
            GalleryLocalImageRenderer.loadImage(imageRenderer, context, null, pickerMediaItem, false, false, drawableTarget, false, null, true, true, false, 1024);
        }
    }

    /**
     * 起動中に端末の向きや言語を変更した場合に呼ばれるメソッド。
     * 開始済みのCropのアニメーションをキャンセルするのが主な目的。
     *
     * @param config 変更された設定
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (this.cropAnimator != null && this.cropAnimator.isRunning()) {
            this.cropAnimator.end();
        }
    }

    /**
     * Mirrors the base image of the editor horizontally
     */
    public final void flipDecoration() {
        BaseDecorationController controller = this.decorationEditor;
        DecorationList decorations;
        synchronized (controller.decorationList) {
            BaseDecoration decoration = controller.decorationList.baseDecoration;
            // Skips everything when there is no base decoration or when d1_2.D accepts its
            // drawable. decorations then stays null and the method returns after the lock is
            // released.
            if (decoration != null && !d1_2.D(decoration.drawable)) {
                // Mirrors a copy along x: scale (sx, sy) becomes (-sx, sy), rotation r becomes -r
                // and position (x, y) becomes (-x, y). For example, x 40 and 0.3 rad give -40 and
                // -0.3 rad, and the copy becomes the list's transform.
                MinMax2DTransform transform = decoration.transform.copy();
                transform.multiplyScale(-1.0F, 1.0F);
                transform.rotationRadian = -transform.rotationRadian;
                transform.setPosition(-transform.x, transform.y);
                controller.decorationList.minMaxTransform = transform;
                decoration.mirrored ^= true;
                // A copy of the render rect is fitted centre-inside the decoration view's
                // restricted size and replaces the list's rect.
                RenderRect rect = new RenderRect(controller.decorationList.renderRect);
                BitmapRenderer instance = BitmapRenderer.INSTANCE;
                BitmapRenderer.scaleCenterInside(rect, controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight());
                DecorationList current = controller.decorationList;
                current.renderRect = rect;
                // Counter-rotate every overlay so it stays upright on the mirrored image
                for (int i = controller.decorationList.decorations.size() - 1; -1 < i; i--) {
                    MediaDecoration item = controller.decorationList.get(i);
                    // The base decoration itself is left alone, and null entries are ignored.
                    if (item != null && !(item instanceof BaseDecoration)) {
                        item.setRotation(-item.transform.rotationRadian);
                    }
                }
                Drawable drawable = decoration.drawable;
                // Re-layout needs intrinsic sizes, so a base without a drawable keeps its old
                // layout.
                if (drawable != null) {
                    decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), controller.decorationView.getRestrictedWidth(),
                            controller.decorationView.getRestrictedHeight(), controller.decorationList);
                }
                decorations = controller.decorationList;
            } else {
                decorations = null;
            }
        }
        if (decorations == null)
            return;

        // View updates run after the lock is released, using the list captured inside it.
        this.decorationEditor.resetView();
        this.cropView.setDontCheckIsEdited(true);
        this.cropView.setDecorationList(decorations);
        this.cropView.setResetButtonVisibility(!this.decorationEditor.isUnchanged());
    }

    public final void onCropRatioSelected(CropImageView.CropMode mode, Point point, int ratioType) {
        if (this.isFixedRatio) {
            return;
        }

        if (this.cropAnimator != null && this.cropAnimator.isRunning()) {
            // 実行中のアニメーションがあれば終了する
            this.cropAnimator.end();
        }

        // The type is stored even for RATIO_FREE, which then returns without touching the view.
        this.cropRatioType = ratioType;
        if (ratioType != 2) {
            this.lastRatioType = ratioType;
        }
        CropDecorationController controller = this.decorationEditor;
        // Transforms and the crop rect are captured before fitting so the animation can start from
        // the old state.
        Pair src = controller.getCropTransforms(null);
        RectF oldRect = this.cropView.getCropRect().imageRect;
        DecorationList fittedList;
        if (mode == CropImageView.CropMode.RATIO_FREE) {
            return;
        }
        else if (mode == CropImageView.CropMode.RATIO_FIT_IMAGE) {
            // RATIO_FIT_IMAGE fits to the image with zero sizes and true, and RATIO_CUSTOM needs a
            // point and fits to its x and y. Any other mode, or a custom one without a point,
            // changes nothing.
            fittedList = this.decorationEditor.fitToSize(0, 0, true);
        }
        else if (mode == CropImageView.CropMode.RATIO_CUSTOM && point != null) {
            fittedList = this.decorationEditor.fitToSize(point.x, point.y, false);
        }
        else {
            fittedList = null;
        }

        if (fittedList == null)
            return;

        this.cropView.setDontCheckIsEdited(true);
        this.cropView.updateOptionVisibility(this.decorationEditor.isPortraitImage());
        this.cropView.setDecorationList(fittedList);
        this.cropView.updateCropBounds();
        this.cropView.resetCropView();

        // Target transforms and rect are read only after the view is updated and reset, so they
        // describe the new crop.
        Pair tgt = this.decorationEditor.getTransforms();

        RectF newRect = this.cropView.getCropRect().imageRect;
        // Animates from source to target only when both transform pairs exist and the free-ratio
        // branch enabled animation; otherwise the reset button is updated at once.
        if (src != null && tgt != null && this.animateCrop) {
            this.cropAnimator = TransformAnimatorFactory.createAnimator((MinMax2DTransform) src.first, (MinMax2DTransform) src.second, (MinMax2DTransform) tgt.first, (MinMax2DTransform) tgt.second, fittedList, oldRect, newRect, this.cropView, new CropResetTask(this, 1));
            this.cropAnimator.start();
        }
        else {
            this.cropView.setResetButtonVisibility(!this.decorationEditor.isUnchanged());
        }
        // Runs in both branches, directly after the animation starts when there is one.
        this.decorationEditor.resetView();
        this.ignoreEdit = false;
    }

    /**
     * Cancel (false) leaves through cancelCrop; Done on an untouched frame (true) ends the session
     * with nothing applied, as the applied path does.
     */
    public final void finishCrop(boolean done) {
        if (!done) {
            cancelCrop(true);
            return;
        }
        // The done event carries the media item, while the cancel event carries null.
        this.disposables.post(EditorEvent.Type.CROP_CLICK_DONE, this.mediaItem);
        Context context = getContext();
        if (context != null) {
            FocusUtils.reportEventWithParams(getCropTrackingId(), context, "off", null);
        }
    }

    public final void cancelCrop(boolean trackingOff) {
        Context context;
        if (this.cropAnimator != null && this.cropAnimator.isRunning()) {
            this.cropAnimator.end();
        }
        // The item's scale is reset in the repository before the cancel event is posted.
        this.presenter.repository.resetScale2(this.mediaItem);

        this.disposables.post(EditorEvent.Type.CROP_CLICK_CANCEL, null);

        // Only a true argument sends the "off" tracking event, and only while a context is
        // available.
        if (!trackingOff)
            return;
        context = this.getContext();
        if (context == null)
            return;
        FocusUtils.reportEventWithParams(getCropTrackingId(), context, "off", null);
    }
}
