/*
 * View binding for a connected call screen. It holds the root layout, name, status, timer,
 * network, duration and subtitle texts, mute, speaker, end and camera buttons, and avatar, badge,
 * ring and background images. The constructor stores each view as given, and getRoot returns the
 * root layout.
 */
package app.callui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConnectedCallBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView nameText;

    public final ImageView avatarView;

    public final TextView statusText;

    public final ImageButton muteButton;

    public final ImageButton speakerButton;

    public final TextView timerText;

    public final ImageButton endButton;

    public final TextView networkText;

    public final ImageView badgeView;

    public final ImageView ringView;

    public final ImageButton cameraButton;

    public final TextView durationText;

    public final TextView subtitleText;

    /**
     * Arguments are bound by position, and several share a type (TextView, ImageButton,
     * ImageView), so swapped same-typed arguments compile but bind the wrong views. backgroundView
     * is declared at the end of the class but is assigned here with the rest.
     */
    public ConnectedCallBinding(ConstraintLayout root,
                                TextView nameText,
                                ImageView avatarView,
                                TextView statusText,
                                ImageButton muteButton,
                                ImageButton speakerButton,
                                TextView timerText,
                                ImageButton endButton,
                                TextView networkText,
                                ImageView badgeView,
                                ImageView ringView,
                                ImageButton cameraButton,
                                TextView durationText,
                                TextView subtitleText,
                                ImageView backgroundView) {
        this.root = root;
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.statusText = statusText;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.timerText = timerText;
        this.endButton = endButton;
        this.networkText = networkText;
        this.badgeView = badgeView;
        this.ringView = ringView;
        this.cameraButton = cameraButton;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.backgroundView = backgroundView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public final ImageView backgroundView;
}
