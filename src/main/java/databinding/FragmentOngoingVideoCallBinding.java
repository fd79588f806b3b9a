/*
 * Holds typed references to the ongoing video call layout's views, built through
 * VideoCallBindingInflater by inflate, with getRoot returning the FrameLayout root. Peer and self
 * each have an AndromedaTextureView, a FrameLayout container and a plain View for a state
 * background; the controls are ImageButtons, most of them paired with a TextView. Every field is
 * final and set once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.linecorp.andromeda.video.view.AndromedaTextureView;
import com.linecorp.lorlevik.voip.call.FitAndCenterCropImageView;
import com.linecorp.lorlevik.voip.call.VideoCallBindingInflater;

/** The views of fragment_ongoing_video_call that the ongoing video call screen uses. */
public final class FragmentOngoingVideoCallBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, a FrameLayout here rather than the incoming screen's
     * ConstraintLayout; getRoot returns it.
     */
    public final FrameLayout rootView;
    public final ImageButton ongoingVideoCameraButton;
    public final TextView ongoingVideoCameraTextView;
    public final ConstraintLayout ongoingVideoContainerOperate;
    public final ImageButton ongoingVideoEndCallButton;
    public final ConstraintLayout ongoingVideoEndCallContainer;
    public final TextView ongoingVideoEndCallDurationTextView;
    public final ImageButton ongoingVideoHoldButton;
    public final TextView ongoingVideoHoldTextView;
    public final FitAndCenterCropImageView ongoingVideoMainBackground;
    public final TextView ongoingVideoMainStateTextView;
    public final ImageButton ongoingVideoMicMuteButton;
    public final TextView ongoingVideoMicMuteTextView;
    /**
     * A ConstraintLayout Group: setting its visibility sets the same visibility on every view the
     * layout lists as its member.
     */
    public final Group ongoingVideoOperateGroup;
    public final View ongoingVideoPeerStateBackground;
    public final AndromedaTextureView ongoingVideoPeerTextureView;
    /**
     * Typed as FrameLayout, so views can be added to or removed from it at run time through this
     * reference.
     */
    public final FrameLayout ongoingVideoPeerTextureViewContainer;
    public final ImageButton ongoingVideoRotateCameraButton;
    public final View ongoingVideoSelfStateBackground;
    public final AndromedaTextureView ongoingVideoSelfTextureView;
    /**
     * Typed as FrameLayout, like the peer container, so views can be added to or removed from it
     * at run time.
     */
    public final FrameLayout ongoingVideoSelfTextureViewContainer;
    public final FitAndCenterCropImageView ongoingVideoSubBackground;
    public final ImageView ongoingVideoSubStateImageView;
    public final ImageButton ongoingVideoSwitchFacingButton;
    public final ImageView ongoingVideoWatermarkView;

    /**
     * The 25 parameters follow the field order, and many share a type (six ImageButton, five
     * TextView, three FrameLayout, two each of ConstraintLayout, View, AndromedaTextureView,
     * FitAndCenterCropImageView and ImageView), so two swapped arguments still compile and leave
     * fields pointing at the wrong views; keep the caller's order matched.
     */
    public FragmentOngoingVideoCallBinding(FrameLayout rootView, ImageButton ongoingVideoCameraButton, TextView ongoingVideoCameraTextView, ConstraintLayout ongoingVideoContainerOperate, ImageButton ongoingVideoEndCallButton, ConstraintLayout ongoingVideoEndCallContainer, TextView ongoingVideoEndCallDurationTextView, ImageButton ongoingVideoHoldButton, TextView ongoingVideoHoldTextView, FitAndCenterCropImageView ongoingVideoMainBackground, TextView ongoingVideoMainStateTextView, ImageButton ongoingVideoMicMuteButton, TextView ongoingVideoMicMuteTextView, Group ongoingVideoOperateGroup, View ongoingVideoPeerStateBackground, AndromedaTextureView ongoingVideoPeerTextureView, FrameLayout ongoingVideoPeerTextureViewContainer, ImageButton ongoingVideoRotateCameraButton, View ongoingVideoSelfStateBackground, AndromedaTextureView ongoingVideoSelfTextureView, FrameLayout ongoingVideoSelfTextureViewContainer, FitAndCenterCropImageView ongoingVideoSubBackground, ImageView ongoingVideoSubStateImageView, ImageButton ongoingVideoSwitchFacingButton, ImageView ongoingVideoWatermarkView) {
        // Each assignment copies one argument into the field of the same name; none of them checks
        // for null.
        this.rootView = rootView;
        this.ongoingVideoCameraButton = ongoingVideoCameraButton;
        this.ongoingVideoCameraTextView = ongoingVideoCameraTextView;
        this.ongoingVideoContainerOperate = ongoingVideoContainerOperate;
        this.ongoingVideoEndCallButton = ongoingVideoEndCallButton;
        this.ongoingVideoEndCallContainer = ongoingVideoEndCallContainer;
        this.ongoingVideoEndCallDurationTextView = ongoingVideoEndCallDurationTextView;
        this.ongoingVideoHoldButton = ongoingVideoHoldButton;
        this.ongoingVideoHoldTextView = ongoingVideoHoldTextView;
        this.ongoingVideoMainBackground = ongoingVideoMainBackground;
        this.ongoingVideoMainStateTextView = ongoingVideoMainStateTextView;
        this.ongoingVideoMicMuteButton = ongoingVideoMicMuteButton;
        this.ongoingVideoMicMuteTextView = ongoingVideoMicMuteTextView;
        this.ongoingVideoOperateGroup = ongoingVideoOperateGroup;
        this.ongoingVideoPeerStateBackground = ongoingVideoPeerStateBackground;
        this.ongoingVideoPeerTextureView = ongoingVideoPeerTextureView;
        this.ongoingVideoPeerTextureViewContainer = ongoingVideoPeerTextureViewContainer;
        this.ongoingVideoRotateCameraButton = ongoingVideoRotateCameraButton;
        this.ongoingVideoSelfStateBackground = ongoingVideoSelfStateBackground;
        this.ongoingVideoSelfTextureView = ongoingVideoSelfTextureView;
        this.ongoingVideoSelfTextureViewContainer = ongoingVideoSelfTextureViewContainer;
        this.ongoingVideoSubBackground = ongoingVideoSubBackground;
        this.ongoingVideoSubStateImageView = ongoingVideoSubStateImageView;
        this.ongoingVideoSwitchFacingButton = ongoingVideoSwitchFacingButton;
        this.ongoingVideoWatermarkView = ongoingVideoWatermarkView;
    }

    /**
     * Delegates to the INSTANCE inflater and casts its untyped result, so a different return type
     * fails with ClassCastException here; no parent ViewGroup is passed, so attaching the root is
     * left to the caller.
     */
    public static FragmentOngoingVideoCallBinding inflate(LayoutInflater inflater) {
        return (FragmentOngoingVideoCallBinding) VideoCallBindingInflater.INSTANCE.invoke(inflater);
    }

    /**
     * Satisfies ViewBinding by returning the stored root; no view lookup happens here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
