/*
 * Runs the crop-and-rotate screen. It inflates a layout holding a CropImageView frame, a
 * DecorationView showing the image, and portrait and landscape option panels, and it turns clicks,
 * frame drags and rotation-slider scrolls into calls on the fragment's decoration controller. Each
 * editing action first ends any running crop animator, then applies its change and passes the
 * resulting DecorationList back through setDecorationList and, where the image bounds changed,
 * updateCropBounds. currentRatioView and cropRatioType record the chosen ratio, and rotation,
 * reset and orientation changes remap currentRatioView to a matching option view. The done button
 * applies the crop rect, stores the edit on the media item and logs which edits were made.
 */
package com.linecorp.line.media.picker.fragment.crop;

import app.plugin.AppSettingsStore;

import animator.AnimatorUpdateAdapter;

import app.aldatro.MediaUtils;

import app.media.editor.TransformAnimatorFactory;
import app.media.editor.FitRectPair;
import app.media.editor.CropDecorationController;
import app.media.editor.ScaleResetListener;
import app.media.editor.CropRotateAnimator;

import app.diagnostics.Logger2;

import focus.FocusUtils;

import app.editor.params.EditorEvent;

import app.render2.BitmapRenderer;

import kotlin.jvm.internal.Ref;

import geometry.ColorNameResolver;

import app.media.MediaItemManager;

import ratio.CropRatioTypes;

import task.CropModeView;
import task.CropDismissTask;
import task.CropResetTask;

import editor.EditAction;
import editor.PickerTsLogger;

import scaling.ScaleMode;

import app.util.AppUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.model.MediaCropData;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;
import com.linecorp.lorlevik.R;

import java.util.LinkedList;

/**
 * Crop screen view. It holds separate portrait and landscape option panels, but only one is
 * visible at a time. Every listener-driven action casts mediaTransformListener to
 * CropEditFragment, so any other implementation fails with a ClassCastException.
 */
public class MediaCropView extends LinearLayout implements View.OnClickListener, CropImageView.OnCropListener, GridLineScrollView.OnScrollChangeListener {

    /**
     * Ends of the slider's straight-rotation range, in degrees. onScrollChanged maps a scroll
     * fraction of 0..1 linearly onto -45..45, and setRotateDegree maps a degree back, so a
     * fraction of 0.5 is 0 degrees.
     */
    private static final float MIN_ROTATE_DEGREE = -45;
    private static final float MAX_ROTATE_DEGREE = 45;

    /**
     * Ratio type codes kept in cropRatioType and passed to onCropRatioSelected and the done log: 1
     * original, 2 free, 3 for 1:1, 4 for both 4:3 and 3:4, and 5 for both 16:9 and 9:16. The done
     * log treats 0 as no ratio.
     */
    private static final int CROP_MODE_ORIGINAL = 1;
    private static final int CROP_MODE_FREE = 2;
    private static final int CROP_MODE_GALLERY_LIKE = 3;
    private static final int CROP_MODE_PROFILE_LIKE = 4;
    private static final int CROP_MODE_VIDEO_LIKE = 5;

    /**
     * When true, done skips the shortcut that finishes without cropping when the frame matches the
     * whole image. Rotation, reset, image moves and slider rotations set it, because the image
     * itself has changed even if the frame still covers all of it.
     */
    public boolean dontCheckEdited;

    /**
     * Either panel may be missing from the layout. Each is null-checked, and its child views are
     * looked up only when the panel exists.
     */
    public final View portraitOptionArea;
    public final View landscapeOptionArea;

    public View portraitOptionGroup;
    public View landscapeOptionGroup;
    public View portraitRatioGroup;
    public View landscapeRatioGroup;

    public TextView portraitRotateDegreeText;
    public GridLineScrollView portraitRotateScrollView;
    public TextView landscapeRotateDegreeText;
    public GridLineScrollView landscapeRotateScrollView;

    public final DecorationView decorationView;
    public final CropImageView cropImageView;
    public final TextView cancelTextView;
    public final TextView doneTextView;
    public final TextView resetTextView;

    // OPTION TEXT VIEW
    public ImageView portraitOpenRatioView;
    public ImageView portraitFlipView;
    public ImageView portraitRotateView;
    /**
     * Optional rotate icon. When it is currentRatioView, the stored lastCrop ratio and flags are
     * reapplied in place of a ratio option, and applyCropRatio ignores it.
     */
    public final ImageView fixedRotateIcon;
    public ImageView portraitCloseRatioView;
    public FrameLayout portraitCropFree;
    public FrameLayout portraitCropOriginal;
    public FrameLayout portraitCrop11;
    public FrameLayout portraitCrop43;
    public FrameLayout portraitCrop34;
    public FrameLayout portraitCrop169;
    public FrameLayout portraitCrop916;

    public ImageView landscapeOpenRatioView;
    public ImageView landscapeFlipView;
    public ImageView landscapeRotateView;
    public ImageView landscapeCloseRatioView;
    public FrameLayout landscapeCropFree;
    public FrameLayout landscapeCropOriginal;
    public FrameLayout landscapeCrop11;
    public FrameLayout landscapeCrop43;
    public FrameLayout landscapeCrop34;
    public FrameLayout landscapeCrop169;
    public FrameLayout landscapeCrop916;

    /**
     * Option view currently drawn as selected. setSelectedOption clears the old one before it
     * marks the new one, so through this field at most one view holds the selected state.
     */
    public View selectedOptionView;
    public View currentRatioView;
    public final ConstraintLayout rootLayout;
    /**
     * Starts as free, matching the free option the constructor selects and the RATIO_FREE mode it
     * sets. The done log reads it as the last chosen ratio.
     */
    public int cropRatioType = CROP_MODE_FREE;
    public DecorationList decorationList;
    /**
     * Ratio values and flip flags passed to cropImageView.setRatio whenever currentRatioView is
     * fixedRotateIcon, both after a quarter-turn rotation and after a reset.
     */
    public int lastCropRatioX;
    public int lastCropRatioY;
    public boolean lastCropFlipX;
    public boolean lastCropFlipY;

    /**
     * Set by setOnMediaImageTransformListener. While it is null, cancel, done, reset, flip and
     * rotate do nothing to the fragment, but ratio clicks still change the crop view locally.
     */
    public OnMediaImageTransformListener mediaTransformListener;

    /**
     * Inflates the layout into this view and wires every button it finds to onClick. doneTextView,
     * cropImageView and decorationView are used without null checks, so the layout must provide
     * them. The cancel and reset buttons and the fixed-mode rotate icon are optional.
     */
    public MediaCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialised and must not depend on them.
        inflate(context, getLayoutId(), this);

        // Crop
        View root = findViewById(R.id.root);
        // Null when the root view is not a ConstraintLayout. onLayout then skips resizing and
        // recentring the decoration view.
        rootLayout = (root instanceof ConstraintLayout) ? (ConstraintLayout) root : null;

        cancelTextView = findViewById(R.id.media_crop_cancel_textview);
        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(this);
            AppUtils.setButtonDescription(cancelTextView, R.string.cancel);
        }

        doneTextView = findViewById(R.id.media_crop_done_textview);
        doneTextView.setOnClickListener(this);
        AppUtils.setButtonDescription(doneTextView, R.string.btn_done);

        resetTextView = findViewById(R.id.media_crop_reset_textview);
        if (resetTextView != null) {
            resetTextView.setOnClickListener(this);
        }

        cropImageView = findViewById(R.id.media_crop_contents_imageview);
        cropImageView.setInitialFrameScale(1.0F);
        cropImageView.setOnCropListener(this);

        decorationView = findViewById(R.id.decoration_view);

        fixedRotateIcon = findViewById(R.id.rotate_icon_fixed_mode);
        if (fixedRotateIcon != null) {
            fixedRotateIcon.setOnClickListener(this);
        }

        // Portrait
        portraitOptionArea = findViewById(R.id.media_crop_option_area_viewgroup);
        if (portraitOptionArea != null) {
            portraitOptionGroup = findViewById(R.id.option_view_group);
            portraitRotateDegreeText = findViewById(R.id.rotate_degree_text_view);
            portraitRotateScrollView = findViewById(R.id.rotate_grid_scroll_view);

            if (portraitRotateDegreeText != null) {
                // The label starts at -45, the left end of the slider, until the first
                // onScrollChanged call rewrites it with the current degree.
                portraitRotateDegreeText.setText(String.valueOf((int) MIN_ROTATE_DEGREE));
            }

            if (portraitRotateScrollView != null) {
                portraitRotateScrollView.setOnScrollChangeListener(this);
                // The delegate re-sends child accessibility requests as events of the scroll view
                // itself, so the announced text is this view's content description.
                portraitRotateScrollView.setAccessibilityDelegate(new PortraitScrollAccessibilityDelegate());
                // The content description carries the degree so that screen readers announce it.
                // onScrollChanged refreshes it on every scroll.
                portraitRotateScrollView.setContentDescription(getContext().getString(R.string.access_gallery_crop_swipe, String.valueOf((int) MIN_ROTATE_DEGREE)));
            }
            // Inside a panel that exists, these option views are dereferenced without null checks,
            // so the panel's layout must contain every one of them.
            portraitOpenRatioView = findViewById(R.id.open_ratio);
            portraitOpenRatioView.setOnClickListener(this);
            portraitFlipView = findViewById(R.id.flip);
            portraitFlipView.setOnClickListener(this);
            portraitRotateView = findViewById(R.id.rotate);
            portraitRotateView.setOnClickListener(this);

            portraitRatioGroup = findViewById(R.id.ratio_view_group);
            portraitCloseRatioView = findViewById(R.id.close_ratio);
            portraitCloseRatioView.setOnClickListener(this);
            portraitCropFree = findViewById(R.id.crop_free);
            portraitCropFree.setOnClickListener(this);
            portraitCropOriginal = findViewById(R.id.crop_original);
            portraitCropOriginal.setOnClickListener(this);
            portraitCrop11 = findViewById(R.id.crop_11);
            portraitCrop11.setOnClickListener(this);
            portraitCrop43 = findViewById(R.id.crop_43);
            portraitCrop43.setOnClickListener(this);
            portraitCrop34 = findViewById(R.id.crop_34);
            portraitCrop34.setOnClickListener(this);
            portraitCrop169 = findViewById(R.id.crop_169);
            portraitCrop169.setOnClickListener(this);
            portraitCrop916 = findViewById(R.id.crop_916);
            portraitCrop916.setOnClickListener(this);
        }

        // Landscape
        landscapeOptionArea = findViewById(R.id.media_crop_option_area_viewgroup_land);
        if (landscapeOptionArea != null) {
            landscapeOptionGroup = findViewById(R.id.option_view_group_land);
            landscapeRotateDegreeText = findViewById(R.id.rotate_degree_text_view_land);
            landscapeRotateScrollView = findViewById(R.id.rotate_grid_scroll_view_land);

            if (landscapeRotateDegreeText != null) {
                landscapeRotateDegreeText.setText(String.valueOf((int) MIN_ROTATE_DEGREE));
            }

            if (landscapeRotateScrollView != null) {
                landscapeRotateScrollView.setOnScrollChangeListener(this);
                landscapeRotateScrollView.setAccessibilityDelegate(new LandscapeScrollAccessibilityDelegate());
                landscapeRotateScrollView.setContentDescription(getContext().getString(R.string.access_gallery_crop_swipe, String.valueOf((int) MIN_ROTATE_DEGREE)));
            }
            landscapeOpenRatioView = findViewById(R.id.open_ratio_land);
            landscapeOpenRatioView.setOnClickListener(this);
            landscapeFlipView = findViewById(R.id.flip_land);
            landscapeFlipView.setOnClickListener(this);
            landscapeRotateView = findViewById(R.id.rotate_land);
            landscapeRotateView.setOnClickListener(this);

            landscapeRatioGroup = findViewById(R.id.ratio_view_group_land);
            landscapeCloseRatioView = findViewById(R.id.close_ratio_land);
            landscapeCloseRatioView.setOnClickListener(this);
            landscapeCropFree = findViewById(R.id.crop_free_land);
            landscapeCropFree.setOnClickListener(this);
            landscapeCropOriginal = findViewById(R.id.crop_original_land);
            landscapeCropOriginal.setOnClickListener(this);
            landscapeCrop11 = findViewById(R.id.crop_11_land);
            landscapeCrop11.setOnClickListener(this);
            landscapeCrop43 = findViewById(R.id.crop_43_land);
            landscapeCrop43.setOnClickListener(this);
            landscapeCrop34 = findViewById(R.id.crop_34_land);
            landscapeCrop34.setOnClickListener(this);
            landscapeCrop169 = findViewById(R.id.crop_169_land);
            landscapeCrop169.setOnClickListener(this);
            landscapeCrop916 = findViewById(R.id.crop_916_land);
            landscapeCrop916.setOnClickListener(this);
        }
        // Starts with the portrait-image set of ratios (3:4 and 9:16 shown). The reset and rotate
        // paths call this again with the controller's current image orientation.
        updateOptionVisibility(true);

        // Orientation decides the shown panel only when both panels exist, and free is selected in
        // the visible one. With a single panel nothing is selected, and currentRatioView stays
        // null until a ratio is applied.
        if (portraitOptionArea != null && landscapeOptionArea != null) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                portraitOptionArea.setVisibility(GONE);
                landscapeOptionArea.setVisibility(VISIBLE);
                this.setSelectedOption(landscapeCropFree);
                currentRatioView = landscapeCropFree;
            } else {
                portraitOptionArea.setVisibility(VISIBLE);
                landscapeOptionArea.setVisibility(GONE);
                this.setSelectedOption(portraitCropFree);
                currentRatioView = portraitCropFree;
            }
        }

        // Free crop mode, a translucent black overlay outside the frame, a lighter translucent
        // frame background, and the handle drawable with its margin.
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
        cropImageView.setOverlayColor(0xb2000000);
        cropImageView.setFrameBackgroundColor(0x7F000000);
        cropImageView.setHandleImageDrawable(R.drawable.camera_img_crop_frame);
        cropImageView.setHandleImageMargin(2f);
    }

    /**
     * Layout inflated by the constructor. A subclass may return another layout, but it must keep
     * the view ids the constructor looks up without null checks.
     */
    public int getLayoutId() {
        return R.layout.fragment_gallery_crop;
    }

    /**
     * Views are matched by identity in a fixed order. Any clicked view that matches none of the
     * named buttons falls through to applyCropRatio as a ratio option.
     */
    @Override
    public final void onClick(final View v) {
        if (v == cancelTextView) {
            if (mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).finishCrop(false);
            }

        } else if (v == doneTextView) {
            if (mediaTransformListener != null) {
                // Done does nothing at all until the crop view has been initialized with the image
                // layout.
                final boolean initialized = cropImageView.isInitialized;
                if (initialized) {
                    // an untouched frame covering the whole image finishes without applying a crop
                    if (!dontCheckEdited && (!initialized
                            || CropImageView.roundToInt(cropImageView.frameRect.width()) == CropImageView.roundToInt(cropImageView.imageRect.width())
                            && CropImageView.roundToInt(cropImageView.frameRect.height()) == CropImageView.roundToInt(cropImageView.imageRect.height()))) {
                        ((CropEditFragment) mediaTransformListener).finishCrop(true);
                    } else {
                        final int ratioType = cropRatioType;
                        final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
                        // Ending the running animator jumps it to its final values and fires its
                        // end listeners. The pending transform and the crop frame are therefore
                        // final before the crop rect is read and applied and the edit state is read.
                        final Animator runningAnimator = fragment.cropAnimator;
                        if (runningAnimator != null && runningAnimator.isRunning()) {
                            fragment.cropAnimator.end();
                        }
                        final FitRectPair cropRect = cropImageView.getCropRect();
                        Logger2.log("LMediaCrop", "onCropComplete() called with: cropRect = [" + cropRect + "]");
                        // When crop2 returns false, the crop is cancelled instead: no edit state
                        // is stored on the item, nothing is logged and no CROP_CLICK_DONE event is
                        // posted.
                        if (!fragment.decorationEditor.crop2(cropRect)) {
                            fragment.cancelCrop(true);
                        } else {
                            // When the controller reports no change, fitInside refits the image
                            // before the change checks run. initialState also decides the on/off
                            // tracking value at the end.
                            final boolean initialState = fragment.decorationEditor.isUnchanged();
                            if (initialState) {
                                fragment.decorationEditor.fitInside();
                            }
                            final CropDecorationController controller = fragment.decorationEditor;
                            final DecorationList initialList = fragment.decorationList;
                            // Compared against fragment.decorationList. Any mirror, quarter-turn,
                            // swipe-rotation, aspect-ratio, size or position difference counts as
                            // an edit and selects the storing branch below.
                            final boolean edited = controller.isMirrorChanged(initialList) || controller.isRotatedByQuarterTurns(initialList)
                                    || controller.isRotationChanged(initialList) || controller.isAspectRatioChanged(initialList)
                                    || controller.isSizeChanged(initialList) || controller.isPositionChanged(initialList);

                            // The null-argument checks form a second set of flags beside the
                            // fragment.decorationList checks below. Each logged action needs both.
                            // For example, crop is logged only when cropped and croppedInSession
                            // are both true.
                            final boolean cropChanged = fragment.decorationEditor.isSizeChanged(null);
                            final boolean ratioChanged = fragment.decorationEditor.isAspectRatioChanged(null);
                            final boolean swipeRotated = fragment.decorationEditor.isRotationChanged(null);
                            final boolean cropped = cropChanged || ratioChanged;
                            final boolean rotated = fragment.decorationEditor.isRotatedByQuarterTurns(null);
                            final boolean flipped = fragment.decorationEditor.isMirrorChanged(null);

                            final boolean cropChangedInSession = fragment.decorationEditor.isSizeChanged(fragment.decorationList);
                            final boolean movedInSession = fragment.decorationEditor.isPositionChanged(fragment.decorationList);
                            final boolean ratioChangedInSession = fragment.decorationEditor.isAspectRatioChanged(fragment.decorationList);
                            final boolean swipeRotatedInSession = fragment.decorationEditor.isRotationChanged(fragment.decorationList);
                            // Cropping within the session also counts moving the frame and swipe
                            // rotation, which the null-argument cropped flag leaves out.
                            final boolean croppedInSession = cropChangedInSession || movedInSession || ratioChangedInSession || swipeRotatedInSession;
                            final boolean rotatedInSession = fragment.decorationEditor.isRotatedByQuarterTurns(fragment.decorationList);
                            final boolean flippedInSession = fragment.decorationEditor.isMirrorChanged(fragment.decorationList);

                            if (edited) {
                                final PickerMediaItem item = fragment.mediaItem;
                                // Sets the crop revision to one past the item's current edit
                                // revision, for every stored edit whichever branch follows.
                                item.cropRevision = item.editRevision + 1;
                                // The branch depends on d1_2.J. The first path builds crop data
                                // and rebuilds the item's story decoration before handing the item
                                // to the repository. The second path applies a copied decoration
                                // list to the item through the repository.
                                if (d1_2.J(fragment.presenter)) {
                                    final DecorationList currentList = fragment.decorationEditor.decorationList;
                                    final MinMax2DTransform cropTransform = currentList.minMaxTransform;
                                    MediaCropData cropData;
                                    // With no min-max transform on the current list, the item's
                                    // crop data is set to null.
                                    if (cropTransform == null) {
                                        cropData = null;
                                    } else {
                                        final RenderRect rect = new RenderRect(currentList.renderRect);
                                        final BaseDecoration baseDecoration = currentList.baseDecoration;
                                        // Crop data holds a copy of the transform, a new
                                        // RenderRect built from the current render rect, and the
                                        // base decoration's extraFloat and mirrored flag. These
                                        // two default to 0 and false when there is no base
                                        // decoration.
                                        cropData = new MediaCropData(cropTransform.copy(), rect,
                                                baseDecoration != null ? baseDecoration.extraFloat : 0.0F,
                                                baseDecoration != null ? baseDecoration.mirrored : false);
                                    }
                                    final PickerMediaItem mediaItem = fragment.mediaItem;
                                    mediaItem.mediaCropData = cropData;
                                    final DecorationList itemDecorations = mediaItem.decorationList;
                                    if (itemDecorations != null) {
                                        // When the item's list holds a story decoration, it is
                                        // removed and replaced by a new StoryDecoration. The new
                                        // one gets a copy of the old base transform, refitted
                                        // centre-inside to the editor's render rect, and is marked
                                        // dirty. Without a base transform it stays untransformed.
                                        final MediaDecoration mediaDecoration = MediaUtils.findStoryDecoration(itemDecorations);
                                        if (mediaDecoration != null) {
                                            final MinMax2DTransform baseTransform = mediaDecoration.transform.baseTransform;
                                            fragment.mediaItem.decorationList.remove(mediaDecoration);
                                            final StoryDecoration storyDecoration = new StoryDecoration((Drawable) null);
                                            if (baseTransform != null) {
                                                final MinMax2DTransform storyTransform = baseTransform.copy();
                                                storyDecoration.setTransform(storyTransform);
                                                final float width = fragment.decorationEditor.decorationList.renderRect.width();
                                                final float height = fragment.decorationEditor.decorationList.renderRect.height();
                                                final float transformWidth = storyTransform.scaleX;
                                                final float transformHeight = storyTransform.scaleY;
                                                storyDecoration.transform.fit(width, height, transformWidth, transformHeight, null, ScaleMode.CENTER_INSIDE);
                                                storyDecoration.isDirty = true;
                                            }
                                            // Masking entries come from a new LinkedList filled
                                            // from the base decoration's undo stack, so the
                                            // transform below reassigns maskingList without
                                            // touching the stack object.
                                            final ValraRelDecoration maskingDecoration = fragment.decorationEditor.decorationList.baseDecoration;
                                            LinkedList maskingList;
                                            if (maskingDecoration != null) {
                                                maskingList = new LinkedList<>();
                                                maskingList.addAll(maskingDecoration.undoStack);
                                            } else {
                                                maskingList = null;
                                            }
                                            if (maskingList != null && !maskingList.isEmpty()) {
                                                if (cropData != null) {
                                                    // move the maskings into the coordinates of the cropped area
                                                    final MinMax2DTransform cropSizeTransform = new MinMax2DTransform();
                                                    final RectF cropDataRect = cropData.destRect;
                                                    cropSizeTransform.setScale(cropDataRect.width(), cropDataRect.height());
                                                    // Worked example: a dest rect 300 wide and 200 tall
                                                    // gives scales (300, 200) and aspectRatio 200 / 300
                                                    // ≈ 0.667. With a crop transform scaleX of -600,
                                                    // scale is |300 / -600| = 0.5. The additional
                                                    // rotation is passed negated.
                                                    final float aspectRatio = cropSizeTransform.scaleY / cropSizeTransform.scaleX;
                                                    final float scale = Math.abs(cropDataRect.width() / cropData.cropTransform.scaleX);
                                                    maskingList = ColorNameResolver.transform(maskingList, cropData.cropTransform, cropSizeTransform, -cropData.additionalRotateDegree, aspectRatio, scale);
                                                }
                                                // Restores the masking rects, transformed when crop
                                                // data exists, onto the new story decoration. An
                                                // empty or missing undo stack leaves it with none.
                                                storyDecoration.restoreRects(maskingList);
                                            }
                                            fragment.mediaItem.decorationList.add(storyDecoration);
                                            // Cleared only after the story decoration has been
                                            // rebuilt and added, and only on this path.
                                            fragment.mediaItem.needsDecorationUpdate = false;
                                        }
                                    }
                                    final MediaItemManager itemManager = fragment.presenter.repository;
                                    final PickerMediaItem updatedItem = fragment.mediaItem;
                                    updatedItem.drawableRevision++;
                                    itemManager.applyEditChanges2(updatedItem, true);
                                } else {
                                    final DecorationList copiedList = fragment.decorationEditor.copyDecorations();
                                    final AvatarDecoration avatarDecoration = MediaUtils.findAvatarDecoration(copiedList);
                                    if (avatarDecoration != null) {
                                        avatarDecoration.awaitRenderLock();
                                    }
                                    fragment.presenter.repository.applyDecorationList2(fragment.mediaItem, copiedList);
                                }
                                // Stores the null-argument flags on the item, not the in-session
                                // ones.
                                fragment.mediaItem.cropEditData = new CropEditDataForTs(cropped, rotated, flipped);

                                // The crop, rotate and flip log values are 0/1 ints, each needing
                                // both the overall flag and the in-session flag. Ratio and swipe
                                // stay booleans and are only added as extra parameters.
                                final int cropLogged = cropped && croppedInSession ? 1 : 0;
                                final int rotateLogged = rotated && rotatedInSession ? 1 : 0;
                                final int flipLogged = flipped && flippedInSession ? 1 : 0;
                                final boolean ratioLogged = cropped && ratioChangedInSession;
                                final boolean swipeLogged = swipeRotated && swipeRotatedInSession;
                                // A log is sent only when at least one of crop, rotate or flip is
                                // logged. A ratio or swipe change alone sends nothing.
                                if (cropLogged != 0 || rotateLogged != 0 || flipLogged != 0) {
                                    final PickerTsLogger log = new PickerTsLogger(fragment.cropView.getContext());
                                    final String mediaLocation = d1_2.w(fragment.presenter);
                                    log.params.put("mediaLocation", mediaLocation);
                                    log.setEntryType(d1_2.s(fragment.presenter));
                                    log.setMediaType(d1_2.x(fragment.presenter));
                                    log.setClickTarget(EditAction.CROP_ROTATE_DONE);
                                    log.setCropUse(cropLogged);
                                    log.setRotateUse(rotateLogged);
                                    log.setMirrorUse(flipLogged);
                                    if (cropLogged != 0) {
                                        log.params.put("crop_swipe", swipeLogged ? "true" : "false");
                                        // crop_ratio is added only for a nonzero ratio type whose
                                        // ratio changed both overall and in the session. For free
                                        // ratio with ignoreEdit false, a nonzero
                                        // fragment.lastRatioType is reported instead. For example,
                                        // cropRatioType 2 with lastRatioType 4 logs the name of 4.
                                        // Otherwise the current type's name is logged.
                                        if (ratioType != 0 && ratioLogged) {
                                            if (ratioType != CROP_MODE_FREE) {
                                                log.params.put("crop_ratio", CropRatioTypes.getName(ratioType));
                                            } else if (!fragment.ignoreEdit) {
                                                final int initialCropRatio = fragment.lastRatioType;
                                                if (initialCropRatio != 0) {
                                                    log.params.put("crop_ratio", CropRatioTypes.getName(initialCropRatio));
                                                } else {
                                                    log.params.put("crop_ratio", CropRatioTypes.getName(ratioType));
                                                }
                                            } else {
                                                log.params.put("crop_ratio", CropRatioTypes.getName(ratioType));
                                            }
                                        }
                                    }
                                    log.sendStoryEvent(fragment.presenter.requestParams.storyData);
                                }
                            } else {
                                // When nothing was edited, the repository resets the item's scale
                                // instead, and no crop data, revision or log is written.
                                fragment.presenter.repository.resetScale2(fragment.mediaItem);
                            }
                            // Posted after both the edited and the unedited branch, so listeners
                            // get CROP_CLICK_DONE whenever crop2 succeeded.
                            fragment.disposables.post(EditorEvent.Type.CROP_CLICK_DONE, fragment.mediaItem);
                            // Reports "on" only for an edit when the controller did not start out
                            // unchanged. An edit made from an unchanged start reports "off".
                            final boolean editedFromInitialState = edited && !initialState;
                            final Context context = fragment.getContext();
                            if (context != null) {
                                FocusUtils.reportEventWithParams(fragment.getCropTrackingId(), context, editedFromInitialState ? "on" : "off", null);
                            }
                        }
                    }
                }
            }

        } else if (v == resetTextView) {
            if (mediaTransformListener != null) {
                final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
                // As on done, a running animator is ended first, so the reset starts from the
                // animation's final state rather than a midpoint.
                final Animator runningAnimator = fragment.cropAnimator;
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    fragment.cropAnimator.end();
                }
                // When fitInside returns null the whole reset is skipped, and the reset button and
                // slider keep their state.
                final DecorationList resetList = fragment.decorationEditor.fitInside();
                if (resetList != null) {
                    fragment.decorationEditor.resetView();
                    // A nonzero last slider index means the slider had moved. skipVibration then
                    // suppresses the haptic tick on the next applied slider rotation.
                    if (fragment.lastSelectedIndex != 0) {
                        fragment.skipVibration = true;
                    }
                    // The order matters. Option visibility follows the refitted image. The list is
                    // set before updateCropBounds reads its render rect. The slider returns to 0
                    // degrees. The crop frame is reset before the ratio is reapplied, and the
                    // reset button is hidden last.
                    fragment.cropView.setDontCheckIsEdited(true);
                    fragment.cropView.updateOptionVisibility(fragment.decorationEditor.isPortraitImage());
                    fragment.cropView.setDecorationList(resetList);
                    fragment.cropView.setRotateDegree(0.0F);
                    fragment.cropView.updateCropBounds();
                    fragment.cropView.resetCropView();
                    final MediaCropView cropView = fragment.cropView;
                    // With fixedRotateIcon as the ratio view, the stored fixed ratio and flags are
                    // reapplied. Otherwise the ratio returns to free in the panel of the current
                    // orientation, without notifying the fragment.
                    if (cropView.currentRatioView == cropView.fixedRotateIcon) {
                        cropView.cropImageView.setRatio(cropView.lastCropRatioX, cropView.lastCropRatioY, cropView.lastCropFlipX, cropView.lastCropFlipY);
                    } else {
                        if (cropView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            cropView.currentRatioView = cropView.landscapeCropFree;
                        } else {
                            cropView.currentRatioView = cropView.portraitCropFree;
                        }
                        cropView.applyCropRatio(cropView.currentRatioView, false);
                    }
                    fragment.cropView.setResetButtonVisibility(false);
                }
            }

        } else if (v == portraitOpenRatioView || v == landscapeOpenRatioView) {
            // Both panels switch to their ratio list together, so after an orientation change the
            // other panel shows the same sub-view.
            if (portraitOptionGroup != null && portraitRatioGroup != null) {
                portraitOptionGroup.setVisibility(GONE);
                portraitRatioGroup.setVisibility(VISIBLE);
            }
            if (landscapeOptionGroup != null && landscapeRatioGroup != null) {
                landscapeOptionGroup.setVisibility(GONE);
                landscapeRatioGroup.setVisibility(VISIBLE);
            }

        } else if (v == portraitFlipView || v == landscapeFlipView) {
            if (mediaTransformListener != null) {
                final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
                final Animator runningAnimator = fragment.cropAnimator;
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    fragment.cropAnimator.end();
                }
                // An animated flip squeezes the decoration view's scaleX 1 → 0 → 1 over 250 ms.
                // The update adapter gets a fresh BooleanRef and a CropDismissTask for the
                // fragment, and a ScaleResetListener on the same view is added. Without animation,
                // flipDecoration is called at once.
                if (fragment.animateCrop) {
                    final DecorationView targetView = fragment.cropView.getDecorationView();
                    final CropDismissTask flipCallback = new CropDismissTask(0, fragment);
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.0F, 0.0F, 1.0F});
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(250L);
                    final Ref.BooleanRef valueHolder = new Ref.BooleanRef();
                    animator.addUpdateListener(new AnimatorUpdateAdapter(valueHolder, 1, flipCallback));
                    animator.addListener(new ScaleResetListener(targetView, targetView));
                    // Stored as cropAnimator so that the next action can end it before starting
                    // its own change.
                    fragment.cropAnimator = animator;
                    animator.start();
                } else {
                    fragment.flipDecoration();
                }
            }

        } else if (v == portraitRotateView || v == landscapeRotateView || v == fixedRotateIcon) {

            // The quarter turn needs an initialized crop view. The ratio swap and tracking after
            // this block still run without it.
            if (mediaTransformListener != null && cropImageView.isInitialized) {
                final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
                final Animator runningAnimator = fragment.cropAnimator;
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    fragment.cropAnimator.end();
                }
                // The transforms and the crop view's image rect are captured before the controller
                // is changed, because the animation below runs from this old state to the new one.
                final Pair currentTransforms = fragment.decorationEditor.getCropTransforms(null);
                final RectF currentImageRect = fragment.cropView.getCropRect().imageRect;
                final CropDecorationController controller = fragment.decorationEditor;
                DecorationList rotatedList;
                // The controller's list is locked while its base decoration, render rect and
                // min-max transform are rewritten, so code synchronizing on the same list sees the
                // quarter turn as one step.
                synchronized (controller.decorationList) {
                    final BaseDecoration baseDecoration = controller.decorationList.baseDecoration;
                    // No rotation happens when there is no base decoration or when d1_2.D returns
                    // true for its drawable. rotatedList is then null and none of the view updates
                    // below run.
                    if (baseDecoration != null && !d1_2.D(baseDecoration.drawable)) {
                        // Controller scale and base transform are reset before the new scales and
                        // rotation are applied to the base transform.
                        controller.scale = 1.0F;
                        baseDecoration.transform.reset();
                        final DecorationList currentList = controller.decorationList;
                        final RenderRect renderRect = currentList.renderRect;
                        // With a min-max transform, the current render rect is fitted into the
                        // restricted area first, and then a copy with width and height swapped is
                        // fitted again.
                        if (currentList.minMaxTransform != null) {
                            BitmapRenderer.scaleCenterInside(renderRect, controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight());
                            final RenderRect rotatedRect = new RenderRect(renderRect);
                            rotatedRect.set(0.0F, 0.0F, rotatedRect.height(), rotatedRect.width());
                            // visible is flipped on every quarter turn, so it alternates between
                            // turns and decides below whether scaleX and scaleY are swapped.
                            rotatedRect.visible ^= true;
                            BitmapRenderer.scaleCenterInside(rotatedRect, controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight());
                            // The scales relate the rotated size to the unrotated one across the
                            // swap. Example: with a 400×300 render rect, if the swapped 300×400
                            // copy fits to 225×300, then scaleX = 300 / 400 = 0.75 and scaleY =
                            // 225 / 300 = 0.75.
                            float scaleX = rotatedRect.height() / renderRect.width();
                            float scaleY = rotatedRect.width() / renderRect.height();
                            if (rotatedRect.visible) {
                                final float swap = scaleY;
                                scaleY = scaleX;
                                scaleX = swap;
                            }
                            // The controller's render rect takes the rotated size and its flipped
                            // flag in place.
                            final RenderRect targetRect = controller.decorationList.renderRect;
                            targetRect.set(rotatedRect);
                            targetRect.visible = rotatedRect.visible;

                            // rotate the position of the base decoration by the same step
                            final MinMax2DTransform position = baseDecoration.transform;
                            // Rotates the position by rotationStep as x' = x·cos − y·sin and y' =
                            // x·sin + y·cos, and then multiplies each axis by its scale.
                            final float x = position.x;
                            final float y = position.y;
                            final double dx = x;
                            final float rotationStep = CropDecorationController.RIGHT_ANGLE_RADIANS;
                            final double angle = rotationStep;
                            final double cosX = Math.cos(angle) * dx;
                            final double dy = y;
                            final double sinY = Math.sin(angle) * dy;
                            final double cosY = dy * Math.cos(angle);
                            final float rotatedY = (float) (dx * Math.sin(angle) + cosY);
                            // The scale is multiplied in before the rotated position is set, and
                            // the rotation is added after. minMaxTransform then receives a copy of
                            // the final transform.
                            baseDecoration.transform.multiplyScale(scaleX, scaleY);
                            baseDecoration.isDirty = true;
                            baseDecoration.setPosition((float) (cosX - sinY) * scaleX, rotatedY * scaleY);
                            final MergeMinMax2DTransform transform = baseDecoration.transform;
                            transform.rotationRadian += rotationStep;
                            baseDecoration.isDirty = true;
                            controller.decorationList.minMaxTransform = transform.copy();
                        } else {
                            // Without a min-max transform, the render rect itself is swapped and
                            // flagged, and a fitted copy supplies per-axis scales. For example,
                            // 300×400 fitted to 225×300 gives 0.75 on both axes. The decoration is
                            // moved back to the origin before scaling and rotation.
                            renderRect.set(0.0F, 0.0F, renderRect.height(), renderRect.width());
                            renderRect.visible ^= true;
                            final RenderRect fittedRect = new RenderRect(renderRect);
                            BitmapRenderer.scaleCenterInside(fittedRect, controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight());
                            final float scaleX = fittedRect.width() / renderRect.width();
                            final float scaleY = fittedRect.height() / renderRect.height();
                            renderRect.set(fittedRect);
                            renderRect.visible = fittedRect.visible;
                            baseDecoration.setPosition(0.0F, 0.0F);
                            baseDecoration.transform.multiplyScale(scaleX, scaleY);
                            baseDecoration.isDirty = true;
                            baseDecoration.transform.rotationRadian += CropDecorationController.RIGHT_ANGLE_RADIANS;
                            controller.decorationList.minMaxTransform = baseDecoration.transform.copy();
                        }
                        final Drawable drawable = baseDecoration.drawable;
                        // Lays out the base decoration from its drawable's intrinsic size within
                        // the restricted area. This is skipped when there is no drawable.
                        if (drawable != null) {
                            baseDecoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                    controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight(), controller.decorationList);
                        }
                        rotatedList = controller.decorationList;
                    } else {
                        rotatedList = null;
                    }
                }
                if (rotatedList != null) {
                    // Same order as in reset: option visibility follows the rotated image, and the
                    // list is set before updateCropBounds reads it.
                    fragment.cropView.setDontCheckIsEdited(true);
                    fragment.cropView.updateOptionVisibility(fragment.decorationEditor.isPortraitImage());
                    fragment.cropView.setDecorationList(rotatedList);
                    fragment.cropView.updateCropBounds();
                    final Pair targetTransforms = fragment.decorationEditor.getTransforms();
                    // Animates only when both transform pairs exist and animateCrop is set.
                    // CropRotateAnimator moves from the captured transforms and image rect to the
                    // target ones over 250 ms, and the listener gets the targets and a
                    // CropResetTask. Otherwise the reset button is updated at once.
                    if (currentTransforms != null && targetTransforms != null && fragment.animateCrop) {
                        final MinMax2DTransform currentBaseTransform = (MinMax2DTransform) currentTransforms.first;
                        final MinMax2DTransform currentRenderTransform = (MinMax2DTransform) currentTransforms.second;
                        final MinMax2DTransform targetBaseTransform = (MinMax2DTransform) targetTransforms.first;
                        final MinMax2DTransform targetRenderTransform = (MinMax2DTransform) targetTransforms.second;
                        final MediaCropView targetCropView = fragment.cropView;
                        final CropResetTask endCallback = new CropResetTask(fragment, 0);
                        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(250L);
                        animator.addUpdateListener(new CropRotateAnimator(rotatedList, currentBaseTransform, targetBaseTransform,
                                currentRenderTransform, targetRenderTransform, currentImageRect, targetCropView));
                        animator.addListener(new TransformAnimatorFactory.TransformAnimatorListener(targetBaseTransform, targetRenderTransform, rotatedList, endCallback));
                        fragment.cropAnimator = animator;
                        animator.start();
                    } else {
                        fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
                    }
                    // Runs in both cases, right after the animator starts or the reset button is
                    // updated.
                    fragment.decorationEditor.resetView();
                }
            }
            // swap the ratio option so that it matches the rotated image
            if (currentRatioView == fixedRotateIcon) {
                cropImageView.setRatio(lastCropRatioX, lastCropRatioY, lastCropFlipX, lastCropFlipY);
            } else if (currentRatioView == portraitCropOriginal) {
                currentRatioView = portraitCropFree;
            } else if (currentRatioView == landscapeCropOriginal) {
                currentRatioView = landscapeCropFree;
            } else if (currentRatioView == portraitCrop43) {
                currentRatioView = portraitCrop34;
            } else if (currentRatioView == landscapeCrop43) {
                currentRatioView = landscapeCrop34;
            } else if (currentRatioView == portraitCrop34) {
                currentRatioView = portraitCrop43;
            } else if (currentRatioView == landscapeCrop34) {
                currentRatioView = landscapeCrop43;
            } else if (currentRatioView == portraitCrop169) {
                currentRatioView = portraitCrop916;
            } else if (currentRatioView == landscapeCrop169) {
                currentRatioView = landscapeCrop916;
            } else if (currentRatioView == portraitCrop916) {
                currentRatioView = portraitCrop169;
            } else if (currentRatioView == landscapeCrop916) {
                currentRatioView = landscapeCrop169;
            }

            // Applies the possibly swapped option without notifying the fragment. For example,
            // 16:9 becomes 9:16 and setRatio(9, 16) runs, and original becomes free. 1:1 and free
            // are reapplied unchanged, and fixedRotateIcon returns at once.
            applyCropRatio(currentRatioView, false);

            // A tracking event is sent for every rotate tap, including taps where the rotation
            // itself was skipped.
            MediaUtils.getComponent(getContext(), AppSettingsStore.KEY)
                .trackEvent("Gallery", "Viewer", "rotate", null, null);

        } else if (v == portraitCloseRatioView || v == landscapeCloseRatioView) {
            // Both panels return from the ratio list to their main option group.
            if (portraitOptionGroup != null && portraitRatioGroup != null) {
                portraitOptionGroup.setVisibility(VISIBLE);
                portraitRatioGroup.setVisibility(GONE);
            }
            if (landscapeOptionGroup != null && landscapeRatioGroup != null) {
                landscapeOptionGroup.setVisibility(VISIBLE);
                landscapeRatioGroup.setVisibility(GONE);
            }

        } else {
            // CROP RATIO OPTION
            applyCropRatio(v, true);
        }
    }

    /**
     * Applies the crop ratio of the given option view and marks the view as selected.
     */
    public final void applyCropRatio(View v, boolean updateCropFragment) {
        // fixedRotateIcon is not a ratio option. Returning here also leaves the current selection
        // untouched.
        if (v == fixedRotateIcon) {
            return;
        }

        // Each branch sets a mode or a fixed ratio on cropImageView, records the ratio type and
        // the option view, and, only when updateCropFragment is set, reports mode, ratio point and
        // type to the fragment. Portrait and landscape views of the same ratio behave the same.
        if (v == portraitCropFree || v == landscapeCropFree) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
            cropRatioType = CROP_MODE_FREE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_FREE, null, CROP_MODE_FREE);
            }

        } else if (v == portraitCropOriginal || v == landscapeCropOriginal) {
            // Original uses RATIO_FIT_IMAGE and reports no ratio point, like free.
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
            cropRatioType = CROP_MODE_ORIGINAL;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_FIT_IMAGE, null, CROP_MODE_ORIGINAL);
            }

        } else if (v == portraitCrop11 || v == landscapeCrop11) {
            // 1:1 reports RATIO_CUSTOM with Point(1, 1). The two false arguments leave both flip
            // flags unset, as in every fixed ratio below.
            cropImageView.setRatio(1, 1, false, false);
            cropRatioType = CROP_MODE_GALLERY_LIKE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_CUSTOM, new Point(1, 1), cropRatioType);
            }

        } else if (v == portraitCrop43 || v == landscapeCrop43) {
            // 4:3 and 3:4 share type 4, so only the reported point, (4, 3) or (3, 4), tells them
            // apart.
            cropImageView.setRatio(4, 3, false, false);
            cropRatioType = CROP_MODE_PROFILE_LIKE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_CUSTOM, new Point(4, 3), cropRatioType);
            }

        } else if (v == portraitCrop34 || v == landscapeCrop34) {
            cropImageView.setRatio(3, 4, false, false);
            cropRatioType = CROP_MODE_PROFILE_LIKE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_CUSTOM, new Point(3, 4), cropRatioType);
            }

        } else if (v == portraitCrop169 || v == landscapeCrop169) {
            // 16:9 and 9:16 likewise share type 5 and differ only in their point.
            cropImageView.setRatio(16, 9, false, false);
            cropRatioType = CROP_MODE_VIDEO_LIKE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_CUSTOM, new Point(16, 9), cropRatioType);
            }

        } else if (v == portraitCrop916 || v == landscapeCrop916) {
            cropImageView.setRatio(9, 16, false, false);
            cropRatioType = CROP_MODE_VIDEO_LIKE;
            currentRatioView = v;
            if (updateCropFragment && mediaTransformListener != null) {
                ((CropEditFragment) mediaTransformListener).onCropRatioSelected(CropImageView.CropMode.RATIO_CUSTOM, new Point(9, 16), cropRatioType);
            }
        }

        // Runs for every view that did not return above. A view matching no option still becomes
        // the selected view, with no ratio change.
        setSelectedOption(v);
    }

    /**
     * This method selects the options which can be applied and shows them.
     *
     * @param isPortraitImage true if the image is portrait (3:4 or 9:16), false if the image is landscape
     */
    public final void updateOptionVisibility(final boolean isPortraitImage) {

        // A portrait image shows 3:4 and 9:16 and hides 4:3 and 16:9, and a landscape image gets
        // the reverse. Both panels are updated, so an orientation change shows the same set. Free,
        // original and 1:1 are not touched.
        if (portraitOptionArea != null) {
            final View portrait34 = portraitCrop34;
            final View portrait916 = portraitCrop916;
            final View portrait43 = portraitCrop43;
            final View portrait169 = portraitCrop169;

            if (isPortraitImage) {
                portrait43.setVisibility(GONE);
                portrait34.setVisibility(VISIBLE);
                portrait169.setVisibility(GONE);
                portrait916.setVisibility(VISIBLE);
            } else {
                portrait43.setVisibility(VISIBLE);
                portrait34.setVisibility(GONE);
                portrait169.setVisibility(VISIBLE);
                portrait916.setVisibility(GONE);
            }
        }

        if (landscapeOptionArea != null) {
            final View landscape34 = landscapeCrop34;
            final View landscape916 = landscapeCrop916;
            final View landscape43 = landscapeCrop43;
            final View landscape169 = landscapeCrop169;

            if (isPortraitImage) {
                landscape43.setVisibility(GONE);
                landscape34.setVisibility(VISIBLE);
                landscape169.setVisibility(GONE);
                landscape916.setVisibility(VISIBLE);
            } else {
                landscape43.setVisibility(VISIBLE);
                landscape34.setVisibility(GONE);
                landscape169.setVisibility(VISIBLE);
                landscape916.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        // When both panels exist, the panel for the new orientation becomes visible, and
        // currentRatioView moves to the option of the same ratio in that panel, such as
        // portraitCrop43 → landscapeCrop43. A view without a counterpart, such as fixedRotateIcon,
        // stays as it is and is selected again.
        if (portraitOptionArea != null && landscapeOptionArea != null) {
            final View portraitCropFreeView = portraitCropFree;
            final View landscapeCropFreeView = landscapeCropFree;
            final View portraitCropOriginalView = portraitCropOriginal;
            final View landscapeCropOriginalView = landscapeCropOriginal;
            final View portraitCrop11View = portraitCrop11;
            final View landscapeCrop11View = landscapeCrop11;
            final View portraitCrop43View = portraitCrop43;
            final View landscapeCrop43View = landscapeCrop43;
            final View portraitCrop34View = portraitCrop34;
            final View landscapeCrop34View = landscapeCrop34;
            final View portraitCrop916View = portraitCrop916;
            final View landscapeCrop916View = landscapeCrop916;
            final View portraitCrop169View = portraitCrop169;
            final View landscapeCrop169View = landscapeCrop169;

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                portraitOptionArea.setVisibility(GONE);
                landscapeOptionArea.setVisibility(VISIBLE);
                if (currentRatioView == portraitCropFreeView) {
                    currentRatioView = landscapeCropFreeView;
                } else if (currentRatioView == portraitCropOriginalView) {
                    currentRatioView = landscapeCropOriginalView;
                } else if (currentRatioView == portraitCrop11View) {
                    currentRatioView = landscapeCrop11View;
                } else if (currentRatioView == portraitCrop43View) {
                    currentRatioView = landscapeCrop43View;
                } else if (currentRatioView == portraitCrop34View) {
                    currentRatioView = landscapeCrop34View;
                } else if (currentRatioView == portraitCrop916View) {
                    currentRatioView = landscapeCrop916View;
                } else if (currentRatioView == portraitCrop169View) {
                    currentRatioView = landscapeCrop169View;
                }

            } else {
                portraitOptionArea.setVisibility(VISIBLE);
                landscapeOptionArea.setVisibility(GONE);
                if (currentRatioView == landscapeCropFreeView) {
                    currentRatioView = portraitCropFreeView;
                } else if (currentRatioView == landscapeCropOriginalView) {
                    currentRatioView = portraitCropOriginalView;
                } else if (currentRatioView == landscapeCrop11View) {
                    currentRatioView = portraitCrop11View;
                } else if (currentRatioView == landscapeCrop43View) {
                    currentRatioView = portraitCrop43View;
                } else if (currentRatioView == landscapeCrop34View) {
                    currentRatioView = portraitCrop34View;
                } else if (currentRatioView == landscapeCrop916View) {
                    currentRatioView = portraitCrop916View;
                } else if (currentRatioView == landscapeCrop169View) {
                    currentRatioView = portraitCrop169View;
                }
            }

            this.setSelectedOption(currentRatioView);
        }

        // CropModeView instances are skipped. For others, the crop view's top margin is re-read
        // from resources, whose value can differ in the new configuration.
        if (!(this instanceof CropModeView)) {
            // Make sure the viewFinder position is same after configuration changes
            View viewFinder = cropImageView;
            if (viewFinder != null) {
                // Get container layout parameter
                ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) viewFinder.getLayoutParams();
                if (containerLayoutParams != null) {
                    // Set viewFinder margin with container layout parameter
                    containerLayoutParams.topMargin = viewFinder.getResources().getDimensionPixelSize(R.dimen.camera_image_crop_view_top_margin);
                    // Set viewFinder layout parameter with container layout parameter
                    viewFinder.setLayoutParams(containerLayoutParams);
                }
            }
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // After normal layout, the decoration view is sized so that, when centred on the crop
        // view, it still covers the whole root. Example: a root 1000 wide with the crop view from
        // 100 to 500 gives centerX 300 and 700 to the right edge, so newWidth = 1400.
        super.onLayout(changed, l, t, r, b);

        if (!(this instanceof CropModeView)) {
            final ConstraintLayout root = rootLayout;
            if (root != null) {
                final CropImageView cropContentsImageView = cropImageView;

                // Calculate the image center position
                final float centerX = (cropContentsImageView.getRight() + cropContentsImageView.getLeft()) / 2.0f;
                final float centerXFromEdge = root.getWidth() - centerX;
                final float centerY = (cropContentsImageView.getBottom() + cropContentsImageView.getTop()) / 2.0f;
                final float centerYFromEdge = root.getHeight() - centerY;

                // Calculate the largest distance from the center to the left/right or top/bottom edges
                final float maxDeltaX = Math.max(centerX, centerXFromEdge);
                final float maxDeltaY = Math.max(centerY, centerYFromEdge);

                // Set the widget size to the largest distance calculated above
                final int newWidth = Math.round(maxDeltaX * 2.0f);
                final int newHeight = Math.round(maxDeltaY * 2.0f);

                final DecorationView decoration = decorationView;
                final ConstraintLayout.LayoutParams lpSrc = (ConstraintLayout.LayoutParams) decoration.getLayoutParams();
                // When the size must change, the restricted size becomes the crop view's size
                // inside its padding and translation is cleared. setLayoutParams then requests a
                // new layout, and once the size matches, the else branch aligns the centres.
                if (lpSrc.width != newWidth || lpSrc.height != newHeight) {
                    final int width = cropContentsImageView.getWidth() - cropContentsImageView.getPaddingLeft() - cropContentsImageView.getPaddingRight();
                    final int height = cropContentsImageView.getHeight() - cropContentsImageView.getPaddingTop() - cropContentsImageView.getPaddingBottom();

                    // Restore position of views changed by translation when the size of a DecorationView changed.
                    decoration.setRestrictedSize(width, height);

                    lpSrc.width = newWidth;
                    lpSrc.height = newHeight;
                    decoration.setTranslationX((float) 0);
                    decoration.setTranslationY((float) 0);
                    decoration.setLayoutParams(lpSrc);

                } else {
                    // When the size is already right, translation shifts the decoration view so
                    // its centre sits on the crop view's centre. For example, a laid-out centre of
                    // 700 against 300 gives translationX 300 − 700 = −400.
                    final float decorationCenterX = (decoration.getRight() + decoration.getLeft()) / 2.0f;
                    final float decorationCenterY = (decoration.getBottom() + decoration.getTop()) / 2.0f;
                    if (centerX != decorationCenterX) {
                        decoration.setTranslationX(centerX - decorationCenterX);
                    }
                    if (centerY != decorationCenterY) {
                        decoration.setTranslationY(centerY - decorationCenterY);
                    }
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Every size change reruns updateCropBounds, which returns at once while decorationList is
        // still null.
        super.onSizeChanged(w, h, oldw, oldh);

        // Update the crop bounds whenever the view size changes
        updateCropBounds();
    }

    /**
     * Moves the image by the crop view's drag delta, which is skipped while the fragment's ratio
     * is fixed. dy is negated before moveBy, so the controller gets the opposite vertical sign. A
     * null result from moveBy leaves the view and its list unchanged.
     */
    public final void onImageMoved(final float dx, final float dy) {
        if (mediaTransformListener != null) {
            final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
            if (!fragment.isFixedRatio) {
                final Animator runningAnimator = fragment.cropAnimator;
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    fragment.cropAnimator.end();
                }
                final DecorationList movedList = fragment.decorationEditor.moveBy(dx, -dy);
                if (movedList != null) {
                    fragment.decorationEditor.resetView();
                    fragment.cropView.setDontCheckIsEdited(true);
                    fragment.cropView.setDecorationList(movedList);
                }
            }
        }
    }

    public final void onScrollChanged(final GridLineScrollView view, final float percentage) {
        // Linear map from the scroll fraction: 0 → -45, 0.5 → 0, 1 → 45. For example, 0.6 gives
        // -45 + 90 × 0.6 = 9.
        final float degree = MIN_ROTATE_DEGREE + (MAX_ROTATE_DEGREE - MIN_ROTATE_DEGREE) * percentage;

        final int degreeInt = Math.round(degree);
        final String degreeString = String.valueOf(degreeInt);

        // Only the scrolled slider's label and description are rewritten. The other orientation's
        // slider is moved to the same fraction so that both stay in step.
        GridLineScrollView otherScrollView = null;

        if (view == portraitRotateScrollView) {
            otherScrollView = landscapeRotateScrollView;

            if (portraitRotateDegreeText != null) {
                portraitRotateDegreeText.setText(degreeString);

                view.setContentDescription(getContext().getString(R.string.access_gallery_crop_swipe, degreeString));
                // The current-position marker shows only when the rounded degree is not 0, so -0.4
                // hides it.
                view.setCurrentPositionVisibility(degreeInt != 0);
            }

        } else if (view == landscapeRotateScrollView) {
            otherScrollView = portraitRotateScrollView;

            if (landscapeRotateDegreeText != null) {
                landscapeRotateDegreeText.setText(degreeString);

                view.setContentDescription(getContext().getString(R.string.access_gallery_crop_swipe, degreeString));
                view.setCurrentPositionVisibility(degreeInt != 0);
            }
        }

        if (otherScrollView != null) {
            ((GridLineScrollView.ScrollPosition) otherScrollView.scrollContent).setPosition(percentage);
        }

        if (mediaTransformListener != null) {
            final CropEditFragment fragment = (CropEditFragment) mediaTransformListener;
            // Slider rotation is ignored while the ratio is fixed. Otherwise a running animator is
            // ended first, as in the other actions.
            if (!fragment.isFixedRatio) {
                final Animator runningAnimator = fragment.cropAnimator;
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    fragment.cropAnimator.end();
                }
                // The slider degree is negated and passed as a delta from the base decoration's
                // extraFloat. At 10 degrees with extraFloat -4, the argument is -10 − (-4) = -6.
                // With no base decoration, extraFloat counts as 0.
                final float rotateDegree = -degree;
                final CropDecorationController controller = fragment.decorationEditor;
                final ValraRelDecoration baseDecoration = controller.decorationList.baseDecoration;
                final DecorationList rotatedList = controller.rotateBy(rotateDegree - (baseDecoration == null ? 0.0F : baseDecoration.extraFloat));
                if (rotatedList != null) {
                    fragment.cropView.setDontCheckIsEdited(true);
                    fragment.cropView.setDecorationList(rotatedList);
                    fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
                    fragment.decorationEditor.resetView();
                    // The tick fires only on multiples of 3, and Java's % gives 0 for -9 as well.
                    // It also needs the rounded degree to differ from the last applied one, so
                    // moving from 8 to 9 ticks but moving from 9 to 9.2 does not.
                    final int roundedDegree = Math.round(degree);
                    // short haptic tick every 3 degrees
                    if (!fragment.skipVibration && roundedDegree % 3 == 0 && fragment.lastSelectedIndex != roundedDegree) {
                        final Vibrator vibrator = fragment.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            fragment.vibrator.vibrate(2L);
                        }
                    }
                    // Recorded whether or not a tick fired, so the next call compares against this
                    // degree. The skip flag lasts for one applied rotation only.
                    fragment.lastSelectedIndex = roundedDegree;
                    fragment.skipVibration = false;
                }
            }
        }
    }

    /**
     * Set rotate degree.
     *
     * @param degree degree
     */
    public void setRotateDegree(final float degree) {
        // Inverse of onScrollChanged's map: 0 degrees → (0 + 45) / 90 = 0.5, -45 → 0 and 45 → 1.
        // Both sliders are moved to the fraction, but the degree labels are not set here.
        final float percentage = (degree - MIN_ROTATE_DEGREE) / (MAX_ROTATE_DEGREE - MIN_ROTATE_DEGREE);

        if (portraitRotateScrollView != null) {
            ((GridLineScrollView.ScrollPosition) portraitRotateScrollView.scrollContent).setPosition(percentage);
        }

        if (landscapeRotateScrollView != null) {
            ((GridLineScrollView.ScrollPosition) landscapeRotateScrollView.scrollContent).setPosition(percentage);
        }
    }

    /**
     * This method marks an option as selected and unselects the previous one.
     *
     * @param v view
     */
    public final void setSelectedOption(final View v) {
        // Clearing the previous view first keeps at most one option selected. Passing null just
        // clears the selection.
        if (selectedOptionView != null) {
            selectedOptionView.setSelected(false);
        }

        if (v != null) {
            v.setSelected(true);
        }

        selectedOptionView = v;
    }

    /**
     * Set the current done-button text to given label.
     *
     * @param labelId resource id of new label.
     */
    public void setDoneButtonLabel(final int labelId) {
        doneTextView.setText(labelId);
    }

    /**
     * Gives the crop view the size of the image being cropped: the render rect's size when both
     * sides exceed 1, otherwise the base drawable's intrinsic size. It returns without any change
     * when the list, the base decoration or its drawable is missing.
     */
    public final void updateCropBounds() {
        if (decorationList == null) {
            return;
        }
        final RectF renderRect = decorationList.renderRect;
        float viewWidth;
        float viewHeight;
        // A render rect 1 wide or less on either side, such as 0×0, falls back to the drawable's
        // intrinsic size.
        if (!(renderRect.width() <= 1.0F) && !(renderRect.height() <= 1.0F)) {
            viewWidth = renderRect.width();
            viewHeight = renderRect.height();
        } else {
            DrawableDecoration baseDecoration = decorationList.baseDecoration;
            if (baseDecoration == null) {
                return;
            }
            final Drawable drawable = baseDecoration.drawable;
            if (drawable == null) {
                return;
            }
            viewWidth = drawable.getIntrinsicWidth();
            viewHeight = baseDecoration.drawable.getIntrinsicHeight();
        }
        final CropImageView imageView = cropImageView;
        imageView.imageWidth = viewWidth;
        imageView.imageHeight = viewHeight;
        // Marked uninitialized so that setupLayout recomputes from the new image size, reusing the
        // crop view's current viewWidth and viewHeight. The done and rotate paths check this flag.
        imageView.isInitialized = false;
        imageView.setupLayout(imageView.viewWidth, imageView.viewHeight);
    }

    public void setCanvasRotateDegree(float rotateDegree) {
        cropImageView.setCanvasRotateDegree(rotateDegree);
    }

    /**
     * Only stores the list. updateCropBounds must be called afterwards for the crop frame to
     * follow it, as the reset and rotate paths do.
     */
    public void setDecorationList(DecorationList decorationList) {
        this.decorationList = decorationList;
    }

    /**
     * Reset button's visibility.
     *
     * @param visible true for visible, false for gone.
     */
    public void setResetButtonVisibility(final boolean visible) {
        // The reset button is optional in the layout. When it is absent, this does nothing.
        if (resetTextView != null) {
            if (visible) {
                resetTextView.setVisibility(VISIBLE);
            } else {
                resetTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Delegates to the crop view. The rotate path reads this rect's imageRect before rotating, as
     * the animation's start.
     */
    public FitRectPair getCropRect() {
        return cropImageView.getCropRect();
    }

    public DecorationView getDecorationView() {
        return decorationView;
    }

    public void setImageRect(RectF rect) {
        cropImageView.setImageRectDirect(rect);
    }

    public void setOnMediaImageTransformListener(final MediaCropView.OnMediaImageTransformListener listener) {
        mediaTransformListener = listener;
    }

    /**
     * Called from reset after updateCropBounds and before the ratio is reapplied.
     */
    public final void resetCropView() {
        cropImageView.reset();
    }

    /**
     * Every image-changing action in this view sets it to true, and nothing in this view sets it
     * back to false.
     */
    public void setDontCheckIsEdited(boolean dontCheckEdited) {
        this.dontCheckEdited = dontCheckEdited;
    }

    /**
     * Replaces each child's request with an event of the same type sent from the host, and returns
     * false so the child's own event goes no further. Screen readers therefore hear the scroll
     * view, whose description carries the degree.
     */
    public static final class PortraitScrollAccessibilityDelegate extends AccessibilityDelegate {

        @Override
        public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            sendAccessibilityEvent(host, event.getEventType());
            return false;
        }
    }

    /**
     * Works the same as the portrait delegate, for the landscape slider.
     */
    public static final class LandscapeScrollAccessibilityDelegate extends AccessibilityDelegate {

        @Override
        public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            sendAccessibilityEvent(host, event.getEventType());
            return false;
        }
    }


    /**
     * Has no methods. The view only uses it after casting it to CropEditFragment.
     */
    public interface OnMediaImageTransformListener {
    }
}
