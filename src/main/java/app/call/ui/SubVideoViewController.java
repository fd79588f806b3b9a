/*
 * Lays out the two video views of a call and lets the sub view be dragged. The constructor reads
 * margins and attaches a DragTouchListener whose five callbacks are bound references back into
 * this controller. It then starts three jobs through repeatOnStarted, sets scale types, swaps the
 * holders while the view model's swapped flag is false, and clamps the sub view to its start. The
 * flag lives in the shared LorleVikCallSession, which getMainHolder, getSubHolder, the scale types
 * and updateViewVisibility all read. Every move is clamped and written as ConstraintLayout
 * margins.
 */
package app.call.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import analytics2.AnalyticsLogger;
import android.content.res.Configuration;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import app.tooltip2.ClickHandler;
import app.util4.ImageLoadUtils;
import app.util4.LifecycleExtensionsKt;
import app.voip.session.CallAvailability;
import app.voip.session.LorleVikCallSession;
import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.andromeda.video.view.AndromedaTextureView;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.DragTouchListener;
import com.linecorp.lorlevik.voip.SnapAnimationHelper;
import com.linecorp.lorlevik.voip.call.FitAndCenterCropImageView;
import image.scale.ScaleType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SubVideoViewController {
   public final ImageView mainView;
   public final ImageView subView;
   public final View subVideoFrame;
   public final TextView statusLabel;
   public final Context context;
   public final PreviewLayoutHolder mainHolder;
   public final PreviewLayoutHolder subHolder;
   public final View statusView;
   public final LorleVikCallSession viewModel;
   /**
    * Pixel margin used as the smallest sub view x; it is also subtracted, together with the view's
    * size, to get the largest x and y.
    */
   public final int subMargin;
   public final AnalyticsLogger videoCallEvents;
   /**
    * Smallest sub view y: the status bar height plus watermark_margin_top.
    */
   public final int topOffset;

   public SubVideoViewController(Context context, LifecycleOwner lifecycleOwner, LorleVikCallSession viewModel, FitAndCenterCropImageView mainView, FitAndCenterCropImageView subView, ImageView subVideoFrame, TextView statusLabel, PreviewLayoutHolder mainHolder, PreviewLayoutHolder subHolder, ImageView statusView, AnalyticsLogger videoCallEvents) {
      this.context = context;
      this.viewModel = viewModel;
      this.mainView = mainView;
      this.subView = subView;
      this.subVideoFrame = subVideoFrame;
      this.statusLabel = statusLabel;
      this.mainHolder = mainHolder;
      this.subHolder = subHolder;
      this.statusView = statusView;
      this.videoCallEvents = videoCallEvents;
      this.subMargin = context.getResources().getDimensionPixelOffset(R.dimen.video_call_sub_margin);
      // getIdentifier returns 0 when the platform has no status_bar_height dimen; the app's
      // default_status_bar_height is used then.
      int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      int statusBarHeight;
      if (statusBarId > 0) {
         statusBarHeight = context.getResources().getDimensionPixelSize(statusBarId);
      } else {
         statusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.default_status_bar_height);
      }

      this.topOffset = statusBarHeight + context.getResources().getDimensionPixelOffset(R.dimen.watermark_margin_top);
      subView.setClipToOutline(true);
      // In order, the references cover the bounds lookup, the view switch, the drag position
      // update, the swipe analytics and the snap animation. Each call runs the reference's fixed
      // invoke; the name and signature strings do not choose the method.
      DragTouchListener dragListener = new DragTouchListener(context, new ProvideViewPositionReference(0, this, SubVideoViewController.class, "provideCurrentViewPosition", "provideCurrentViewPosition()Lcom/linecorp/lorlevik/voip/ViewDragEventHandler$ViewLayoutModel;", 0), new SwitchVideoViewsReference(0, this, SubVideoViewController.class, "switchVideoViews", "switchVideoViews()V", 0), new UpdateSubViewPositionReference(2, this, SubVideoViewController.class, "updateSubVideoViewPosition", "updateSubVideoViewPosition(II)V", 0), new SendSubViewDragEventReference(0, this, SubVideoViewController.class, "sendSubVideoViewDragAnalyticsEvent", "sendSubVideoViewDragAnalyticsEvent()V", 0), new StartSnapAnimationReference(0, this, SubVideoViewController.class, "startAnimationIfNeeded", "startAnimationIfNeeded()Landroid/animation/Animator;", 0));
      subView.setOnTouchListener(dragListener);
      mainView.setOnClickListener(new ClickHandler(7, this));
      LifecycleExtensionsKt.repeatOnStarted(lifecycleOwner, new VideoCallRenderCollectJob(this, null));
      LifecycleExtensionsKt.repeatOnStarted(lifecycleOwner, new VideoCallRenderStartJob(this, null));
      LifecycleExtensionsKt.repeatOnStarted(lifecycleOwner, new VideoCallRenderStopJob(this, null));
      // Scale types are set here and set again inside swapViews after the flag flips.
      this.updateMainScaleType();
      this.updateSubScaleType();
      // The flag is set to true first, so the toggle in swapViews leaves it false. The sub holder
      // ends on the main view's id with the main Z, and the main holder on the sub view's id. This
      // branch runs whenever swapped is false at construction.
      if (!viewModel.swapped) {
         viewModel.swapped = true;
         this.swapViews(subHolder, mainHolder);
      }

      // Starts at the lower ends of both clamp ranges: x = subMargin and y = topOffset.
      this.updateSubVideoPosition(this.subMargin, this.topOffset);
   }

   /** The view holding the sub video; its holder shows this side's camera. */
   public final PreviewLayoutHolder getSelfViewHolder() {
      return this.subHolder;
   }

   public final PreviewLayoutHolder getPeerViewHolder() {
      return this.mainHolder;
   }

   /** The state text over the main video. */
   public final View getDataHolder() {
      return this.statusLabel;
   }

   /** The image behind the main video, shown while it has no picture. */
   public final View getPlaceHolder() {
      return this.mainView;
   }

   /** The state image over the sub video. */
   public final View getLocalPlaceholderInCall() {
      return this.subVideoFrame;
   }

   /** Gives the holder in the sub slot the sub view's size, after the sub view was resized. */
   public final void setContainerSizes() {
      // Copies only width and height; the frame's margins stay. The target comes from
      // getMainHolder(), so it follows the swapped flag at call time, and the sub view's params
      // must already hold the new size.
      ViewGroup.LayoutParams size = this.subView.getLayoutParams();
      View frame = this.getMainHolder().frameView;
      ViewGroup.LayoutParams params = frame.getLayoutParams();
      params.width = size.width;
      params.height = size.height;
      frame.setLayoutParams(params);
   }

   /** Moves the sub view back inside the allowed area for the current screen and size. */
   public final void updateContainerPosition() {
      // getLeft and getTop come from the last layout pass, so a margin set since then but not yet
      // laid out is not seen. A view that is already in range gets the same margins back.
      DragTouchListener.ViewLayoutModel bounds = this.getSubViewBounds();
      this.updateSubVideoPosition(bounds.startPx, bounds.topPx);
   }

   public final HorizontalLayoutCondition getHorizontalLayoutCondition() {
      ViewGroup.LayoutParams size = this.subView.getLayoutParams();
      return new HorizontalLayoutCondition(size.width, size.height, this.subMargin, this.topOffset);
   }

   /** Sets the top and bottom margins of the watermark shown over the videos. */
   public final void updateOperateViews(int topMargin, int bottomMargin) {
      if (this.statusView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.statusView.getLayoutParams();
         params.topMargin = topMargin;
         params.bottomMargin = bottomMargin;
         this.statusView.setLayoutParams(params);
      }
   }

   /** The sub view's size and the margins it keeps from the screen edges. */
   public static final class HorizontalLayoutCondition {
      public final int width;
      public final int height;
      public final int horizontalMargin;
      public final int verticalMargin;

      public HorizontalLayoutCondition(int width, int height, int horizontalMargin, int verticalMargin) {
         this.width = width;
         this.height = height;
         this.horizontalMargin = horizontalMargin;
         this.verticalMargin = verticalMargin;
      }
   }

   /**
    * Static and uses no controller state: loads url with fit-centre through
    * ImageLoadUtils.loadWithRenderEffect, using the image view's own context.
    */
   public static void loadImage(ImageView imageView, String url) {
      com.bumptech.glide.RequestBuilder<?> request = com.bumptech.glide.Glide.with(imageView.getContext()).load(url).fitCenter();
      Context context = imageView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      ImageLoadUtils.loadWithRenderEffect(request, imageView, context);
   }

   public final PreviewLayoutHolder getSubHolder() {
      // Mirror of getMainHolder: for either value of swapped, the two getters return different
      // holders.
      return this.viewModel.swapped ? this.mainHolder : this.subHolder;
   }

   public final int maxSubViewX() {
      // Largest allowed x: w5_2.v(context) less the sub view's layout width and subMargin.
      // Example: if v returns 1080, a view 300 px wide with a 24 px margin gives 756.
      return w5_2.v(this.context) - this.subView.getLayoutParams().width - this.subMargin;
   }

   public final PreviewLayoutHolder getMainHolder() {
      return this.viewModel.swapped ? this.subHolder : this.mainHolder;
   }

   public final DragTouchListener.ViewLayoutModel getSubViewBounds() {
      View subView = this.subView;
      return new DragTouchListener.ViewLayoutModel(subView.getLeft(), subView.getTop(), subView.getLayoutParams().width, subView.getLayoutParams().height);
   }

   /**
    * Snaps in CORNER mode from the current bounds. The update callback passed to the helper is
    * UpdateSubViewPositionInSnapReference, which clamps with the status-view margins instead of
    * calling updateSubVideoPosition. Returns null, and starts nothing, when the helper creates no
    * animator.
    */
   public final ValueAnimator animateSnapToCorner() {
      DragTouchListener.ViewLayoutModel bounds = this.getSubViewBounds();
      SnapAnimationHelper.Mode mode = SnapAnimationHelper.Mode.CORNER;
      UpdateSubViewPositionInSnapReference snapUpdate = new UpdateSubViewPositionInSnapReference(2, this, SubVideoViewController.class, "updateSubVideoPositionInSnap", "updateSubVideoPositionInSnap(II)V", 0);
      ValueAnimator animator = SnapAnimationHelper.createAnimator(mode, this.context, bounds, snapUpdate);
      if (animator != null) {
         animator.start();
      }

      return animator;
   }

   /**
    * mainTarget's frame and overlay take the main view's id and the main translation Z;
    * subTarget's take the sub view's id and the sub Z. The flag is toggled before the scale type
    * and visibility updates because all of them read it.
    */
   public final void swapViews(PreviewLayoutHolder mainTarget, PreviewLayoutHolder subTarget) {
      int id = this.mainView.getId();
      View frame = mainTarget.frameView;
      float z = frame.getResources().getDimension(R.dimen.video_call_main_translation_z);
      PreviewLayoutHolder.setLayoutMarginsAndZ(frame, id, z);
      PreviewLayoutHolder.setLayoutMarginsAndZ(mainTarget.overlayView, id, z);
      id = this.subView.getId();
      frame = subTarget.frameView;
      z = frame.getResources().getDimension(R.dimen.video_call_sub_translation_z);
      PreviewLayoutHolder.setLayoutMarginsAndZ(frame, id, z);
      PreviewLayoutHolder.setLayoutMarginsAndZ(subTarget.overlayView, id, z);
      this.viewModel.swapped ^= true;
      this.updateMainScaleType();
      this.updateSubScaleType();
      this.updateViewVisibility();
   }

   public final void updateMainScaleType() {
      AndromedaTextureView videoView = this.mainHolder.videoView;
      LorleVikCallSession viewModel = this.viewModel;
      // Passes !swapped as alwaysCrop, so the main holder's video is cropped while swapped is
      // false and can fit only while it is true.
      this.applyScaleType(videoView, !viewModel.swapped, viewModel.mainOrientation.getValue());
   }

   public final void updateSubScaleType() {
      AndromedaTextureView videoView = this.subHolder.videoView;
      LorleVikCallSession viewModel = this.viewModel;
      // Passes swapped itself, so the sub holder's video can fit only while swapped is false.
      this.applyScaleType(videoView, viewModel.swapped, viewModel.subOrientation.getValue());
   }

   /**
    * Example: with a display 2000 px high, a view 400 px high, subMargin 24 and topOffset 80, y =
    * 1800 becomes 1576 and y = 10 becomes 80. coerceIn throws IllegalArgumentException when a
    * range's minimum exceeds its maximum, as with a view too large for the space.
    */
   public final void updateSubVideoPosition(int nextX, int nextY) {
      int maxX = this.maxSubViewX();
      int subMargin = this.subMargin;
      int x = RangesKt.coerceIn(nextX, subMargin, maxX);
      Context context = this.context;
      Intrinsics.checkNotNullParameter(context, "context");
      int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
      View subView = this.subView;
      int maxY = heightPixels - subView.getLayoutParams().height - subMargin;
      int y = RangesKt.coerceIn(nextY, this.topOffset, maxY);
      ViewGroup.LayoutParams layoutParams = subView.getLayoutParams();
      ViewGroup.MarginLayoutParams params;
      // Only ConstraintLayout params are changed; under any other parent the call does nothing.
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
         params = (ConstraintLayout.LayoutParams)layoutParams;
      } else {
         params = null;
      }

      if (params != null) {
         params.leftMargin = x;
         params.topMargin = y;
         subView.setLayoutParams(params);
      }
   }

   /**
    * Example: a landscape screen with a video whose orientation is not LANDSCAPE and alwaysCrop
    * false gives FitCenter. The same case with alwaysCrop true, or with a LANDSCAPE video, gives
    * CenterCrop. A null orientation, or an undefined screen orientation, counts as not landscape.
    */
   public final void applyScaleType(AndromedaTextureView videoView, boolean alwaysCrop, LorleVikCallSession.Orientation orientation) {
      int screenOrientation = this.context.getResources().getConfiguration().orientation;
      boolean landscapeScreen;
      if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
         landscapeScreen = true;
      } else {
         landscapeScreen = false;
      }

      boolean landscapeVideo;
      if (orientation == LorleVikCallSession.Orientation.LANDSCAPE) {
         landscapeVideo = true;
      } else {
         landscapeVideo = false;
      }

      // Fit the whole frame only when the video and screen orientations differ.
      ScaleType scaleType;
      if (!alwaysCrop && landscapeScreen != landscapeVideo) {
         scaleType = ScaleType.FitCenter;
      } else {
         scaleType = ScaleType.CenterCrop;
      }

      videoView.setScaleType(scaleType);
   }

   public final void updateViewVisibility() {
      LorleVikCallSession viewModel = this.viewModel;
      // For overlays and videos, first always belongs to subHolder and second to mainHolder; the
      // label and the frame image choose between them by swapped.
      CallAvailability first = viewModel.firstAvailability;
      CallAvailability second = viewModel.secondAvailability;
      PreviewLayoutHolder subHolder = this.subHolder;
      View subOverlay = subHolder.overlayView;
      CallAvailability.Availability available = CallAvailability.AVAILABLE;
      int hidden = View.GONE;
      // Overlays stay visible while the matching stream is not available.
      subOverlay.setVisibility(first != available ? View.VISIBLE : View.GONE);
      PreviewLayoutHolder mainHolder = this.mainHolder;
      mainHolder.overlayView.setVisibility(second != available ? View.VISIBLE : View.GONE);
      boolean swapped = viewModel.swapped;
      CallAvailability frameAvailability = swapped ? first : second;
      // Example: with swapped false, first drives the label with the your-camera-off text and
      // second drives the frame. With swapped true, both are reversed and the label uses the
      // other-person text.
      boolean labelAvailable = (swapped ? second : first) == available;
      TextView statusLabel = this.statusLabel;
      statusLabel.setVisibility(!labelAvailable ? View.VISIBLE : View.GONE);
      if (!labelAvailable) {
         int textRes = viewModel.swapped ? R.string.oa_call_desc_otherpersoncameraoff : R.string.oa_call_desc_yourcameraoff;
         statusLabel.setText(this.context.getString(textRes));
      }

      this.subVideoFrame.setVisibility(frameAvailability != available ? View.VISIBLE : View.GONE);
      // Each placeholder image loads the label from the opposite getter: the sub view gets
      // getMainHolder().label, and the main view gets getSubHolder().label.
      loadImage(this.subView, this.getMainHolder().label);
      loadImage(this.mainView, this.getSubHolder().label);
      CallAvailability unavailable = CallAvailability.UNAVAILABLE;
      // Video views hide only on UNAVAILABLE, while overlays show on anything but AVAILABLE, so
      // any other value shows both.
      subHolder.videoView.setVisibility(first != unavailable ? View.VISIBLE : View.GONE);
      mainHolder.videoView.setVisibility(second != unavailable ? View.VISIBLE : hidden);
      // The holder from getMainHolder gets a clipped frame and the rounded overlay background. The
      // holder from getSubHolder gets no clipping and the flat video_state_background colour.
      this.getMainHolder().frameView.setClipToOutline(true);
      this.getSubHolder().frameView.setClipToOutline(false);
      this.getMainHolder().overlayView.setBackgroundResource(R.drawable.video_state_rounded_background);
      this.getSubHolder().overlayView.setBackgroundResource(R.color.video_state_background);
   }
}
