/*
 * Holds fifteen views of the ongoing voice call layout as final fields, each set once in the
 * constructor, so callers reach every view through a field instead of looking it up. Instances
 * come from inflate, which passes the inflater to OngoingVoiceCallBindingInflater and casts what
 * it returns. getRoot returns the stored constraint layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.voip.call.OngoingVoiceCallBindingInflater;

/** The views of fragment_ongoing_voice_call that the ongoing voice call screen uses. */
public final class FragmentOngoingVoiceCallBinding implements ViewBinding {
    /**
     * The binding's root view, returned unchanged by getRoot.
     */
    public final ConstraintLayout rootView;
    public final TextView ongoingVoiceBotnameTextView;
    public final ImageView ongoingVoiceBrandIconView;
    public final TextView ongoingVoiceDurationTextView;
    public final ImageButton ongoingVoiceEndCallButton;
    public final ImageButton ongoingVoiceHoldButton;
    public final TextView ongoingVoiceHoldTextView;
    public final ImageButton ongoingVoiceMuteButton;
    public final TextView ongoingVoiceMuteTextView;
    public final ImageView ongoingVoiceProfileBackgroundImageView;
    public final ImageView ongoingVoiceProfileImageView;
    public final ImageButton ongoingVoiceSpeakerButton;
    public final TextView ongoingVoiceSpeakerTextView;
    public final TextView ongoingVoiceUsernameTextView;
    public final ImageView visualizerImageView;

    /**
     * Stores each argument exactly as given, with no null checks, so a null view stays null until
     * a caller touches that field.
     */
    public FragmentOngoingVoiceCallBinding(ConstraintLayout rootView, TextView ongoingVoiceBotnameTextView,
            ImageView ongoingVoiceBrandIconView, TextView ongoingVoiceDurationTextView,
            ImageButton ongoingVoiceEndCallButton, ImageButton ongoingVoiceHoldButton,
            TextView ongoingVoiceHoldTextView, ImageButton ongoingVoiceMuteButton,
            TextView ongoingVoiceMuteTextView, ImageView ongoingVoiceProfileBackgroundImageView,
            ImageView ongoingVoiceProfileImageView, ImageButton ongoingVoiceSpeakerButton,
            TextView ongoingVoiceSpeakerTextView, TextView ongoingVoiceUsernameTextView,
            ImageView visualizerImageView) {
        this.rootView = rootView;
        this.ongoingVoiceBotnameTextView = ongoingVoiceBotnameTextView;
        this.ongoingVoiceBrandIconView = ongoingVoiceBrandIconView;
        this.ongoingVoiceDurationTextView = ongoingVoiceDurationTextView;
        this.ongoingVoiceEndCallButton = ongoingVoiceEndCallButton;
        this.ongoingVoiceHoldButton = ongoingVoiceHoldButton;
        this.ongoingVoiceHoldTextView = ongoingVoiceHoldTextView;
        this.ongoingVoiceMuteButton = ongoingVoiceMuteButton;
        this.ongoingVoiceMuteTextView = ongoingVoiceMuteTextView;
        this.ongoingVoiceProfileBackgroundImageView = ongoingVoiceProfileBackgroundImageView;
        this.ongoingVoiceProfileImageView = ongoingVoiceProfileImageView;
        this.ongoingVoiceSpeakerButton = ongoingVoiceSpeakerButton;
        this.ongoingVoiceSpeakerTextView = ongoingVoiceSpeakerTextView;
        this.ongoingVoiceUsernameTextView = ongoingVoiceUsernameTextView;
        this.visualizerImageView = visualizerImageView;
    }

    /**
     * Delegates to OngoingVoiceCallBindingInflater.INSTANCE; the cast throws ClassCastException if
     * invoke returns any other type, while a null result passes through the cast as null.
     */
    public static FragmentOngoingVoiceCallBinding inflate(LayoutInflater inflater) {
        return (FragmentOngoingVoiceCallBinding) OngoingVoiceCallBindingInflater.INSTANCE.invoke(inflater);
    }

    /**
     * Satisfies ViewBinding by returning the stored rootView, the same object on every call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
