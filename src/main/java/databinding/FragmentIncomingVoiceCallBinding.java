/*
 * Holds typed references to the incoming voice call layout's views, built by
 * IncomingVoiceCallBindingInflater through inflate; getRoot returns the ConstraintLayout at the
 * top of the hierarchy. Each field is final and set once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.voip.call.incoming.IncomingCallActionButton;
import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallBindingInflater;

/** The views of fragment_incoming_voice_call that the incoming call screen uses. */
public final class FragmentIncomingVoiceCallBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, the only view getRoot hands out.
     */
    public final ConstraintLayout rootView;
    public final ImageView incomingCallAcceptArrowImageView;
    public final IncomingCallActionButton incomingCallAcceptButton;
    /**
     * A ConstraintLayout Group: setting its visibility sets the same visibility on every view the
     * layout lists as its member.
     */
    public final Group incomingCallArrowGroup;
    public final TextView incomingCallBotnameTextView;
    public final ImageView incomingCallBrandIconView;
    public final ImageView incomingCallProfileBackgroundImageView;
    public final ImageView incomingCallProfileImageView;
    public final ImageView incomingCallRejectArrowImageView;
    public final IncomingCallActionButton incomingCallRejectButton;
    public final ImageButton incomingCallRejectWhenConnectingButton;
    public final TextView incomingCallUsernameTextView;
    public final ImageView incomingStatusImageView;

    /**
     * Takes the views in field order; several arguments share a type (six ImageView, two
     * IncomingCallActionButton, two TextView), so swapping two of them still compiles, and keeping
     * the order matched with the caller is what keeps each field pointing at the right view.
     */
    public FragmentIncomingVoiceCallBinding(ConstraintLayout rootView, ImageView incomingCallAcceptArrowImageView,
            IncomingCallActionButton incomingCallAcceptButton, Group incomingCallArrowGroup,
            TextView incomingCallBotnameTextView, ImageView incomingCallBrandIconView,
            ImageView incomingCallProfileBackgroundImageView, ImageView incomingCallProfileImageView,
            ImageView incomingCallRejectArrowImageView, IncomingCallActionButton incomingCallRejectButton,
            ImageButton incomingCallRejectWhenConnectingButton, TextView incomingCallUsernameTextView,
            ImageView incomingStatusImageView) {
        this.rootView = rootView;
        this.incomingCallAcceptArrowImageView = incomingCallAcceptArrowImageView;
        this.incomingCallAcceptButton = incomingCallAcceptButton;
        this.incomingCallArrowGroup = incomingCallArrowGroup;
        this.incomingCallBotnameTextView = incomingCallBotnameTextView;
        this.incomingCallBrandIconView = incomingCallBrandIconView;
        this.incomingCallProfileBackgroundImageView = incomingCallProfileBackgroundImageView;
        this.incomingCallProfileImageView = incomingCallProfileImageView;
        this.incomingCallRejectArrowImageView = incomingCallRejectArrowImageView;
        this.incomingCallRejectButton = incomingCallRejectButton;
        this.incomingCallRejectWhenConnectingButton = incomingCallRejectWhenConnectingButton;
        this.incomingCallUsernameTextView = incomingCallUsernameTextView;
        this.incomingStatusImageView = incomingStatusImageView;
    }

    /**
     * Delegates to the INSTANCE inflater and casts its untyped result, so a different return type
     * fails with ClassCastException here; no parent ViewGroup is passed, so attaching the root is
     * left to the caller.
     */
    public static FragmentIncomingVoiceCallBinding inflate(LayoutInflater inflater) {
        return (FragmentIncomingVoiceCallBinding) IncomingVoiceCallBindingInflater.INSTANCE.invoke(inflater);
    }

    /**
     * Satisfies ViewBinding by returning the stored root; no view lookup happens here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
