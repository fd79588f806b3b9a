/*
 * View binding for an active call screen. It holds the root frame, call control buttons, name,
 * status, timer and network texts, and remote and local video surfaces with their containers,
 * overlays and avatars. It also holds a badge and a quality icon. The constructor only stores each
 * view as given, without lookup or checks, and getRoot returns the root frame. All fields are
 * public and final, so callers read the views directly.
 */
package app.callui;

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

public final class ActiveCallBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageButton muteButton;

    public final TextView nameText;

    public final ConstraintLayout controlsLayout;

    public final ImageButton speakerButton;

    public final ConstraintLayout videoLayout;

    public final TextView timerText;

    public final ImageButton endButton;

    public final TextView statusText;

    public final FitAndCenterCropImageView remoteAvatar;

    public final TextView durationText;

    public final ImageButton cameraButton;

    public final TextView networkText;

    public final Group callGroup;

    public final View overlayView;

    public final AndromedaTextureView remoteVideo;

    public final FrameLayout remoteContainer;

    public final ImageButton flipCameraButton;

    public final View localOverlay;

    public final AndromedaTextureView localVideo;

    public final FrameLayout localContainer;

    public final FitAndCenterCropImageView localAvatar;

    public final ImageView localBadge;

    public final ImageButton hangupButton;

    public final ImageView qualityIcon;

    /**
     * Arguments are bound by position: six are ImageButton and five are TextView, so swapping
     * same-typed arguments still compiles but binds views to the wrong fields.
     */
    public ActiveCallBinding(
            FrameLayout root,
            ImageButton muteButton,
            TextView nameText,
            ConstraintLayout controlsLayout,
            ImageButton speakerButton,
            ConstraintLayout videoLayout,
            TextView timerText,
            ImageButton endButton,
            TextView statusText,
            FitAndCenterCropImageView remoteAvatar,
            TextView durationText,
            ImageButton cameraButton,
            TextView networkText,
            Group callGroup,
            View overlayView,
            AndromedaTextureView remoteVideo,
            FrameLayout remoteContainer,
            ImageButton flipCameraButton,
            View localOverlay,
            AndromedaTextureView localVideo,
            FrameLayout localContainer,
            FitAndCenterCropImageView localAvatar,
            ImageView localBadge,
            ImageButton hangupButton,
            ImageView qualityIcon
    ) {
        this.root = root;
        this.muteButton = muteButton;
        this.nameText = nameText;
        this.controlsLayout = controlsLayout;
        this.speakerButton = speakerButton;
        this.videoLayout = videoLayout;
        this.timerText = timerText;
        this.endButton = endButton;
        this.statusText = statusText;
        this.remoteAvatar = remoteAvatar;
        this.durationText = durationText;
        this.cameraButton = cameraButton;
        this.networkText = networkText;
        this.callGroup = callGroup;
        this.overlayView = overlayView;
        this.remoteVideo = remoteVideo;
        this.remoteContainer = remoteContainer;
        this.flipCameraButton = flipCameraButton;
        this.localOverlay = localOverlay;
        this.localVideo = localVideo;
        this.localContainer = localContainer;
        this.localAvatar = localAvatar;
        this.localBadge = localBadge;
        this.hangupButton = hangupButton;
        this.qualityIcon = qualityIcon;
    }

    /**
     * Returns the root frame, which holds every other view in this binding.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
