/*
 * View binding for an incoming call screen. It holds the root layout, answer and decline action
 * buttons, the button group, the close button, title and subtitle texts, and background, avatar,
 * badge, ring, glow and pulse images. The constructor stores each view as given, and getRoot
 * returns the root layout.
 */
package app.callui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.voip.call.incoming.IncomingCallActionButton;

public final class IncomingCallBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final IncomingCallActionButton answerButton;

    public final Group buttonGroup;

    public final IncomingCallActionButton declineButton;

    public final ImageButton closeButton;

    public final TextView subtitleText;

    /**
     * Arguments are bound by position; the two action buttons share a type, as do the six images,
     * so their order must match the parameters.
     */
    public IncomingCallBinding(
            ConstraintLayout root,
            ImageView backgroundView,
            IncomingCallActionButton answerButton,
            Group buttonGroup,
            TextView subtitleText,
            ImageView avatarView,
            ImageView badgeView,
            ImageView ringView,
            ImageView glowView,
            IncomingCallActionButton declineButton,
            ImageButton closeButton,
            TextView titleText,
            ImageView pulseView
    ) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.answerButton = answerButton;
        this.buttonGroup = buttonGroup;
        this.subtitleText = subtitleText;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.ringView = ringView;
        this.glowView = glowView;
        this.declineButton = declineButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.pulseView = pulseView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public final ImageView backgroundView;

    public final ImageView avatarView;

    public final ImageView badgeView;

    public final ImageView ringView;

    public final ImageView glowView;

    public final TextView titleText;

    public final ImageView pulseView;
}
