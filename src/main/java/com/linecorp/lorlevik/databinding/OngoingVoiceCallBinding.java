/*
 * Binds the ongoing voice call screen layout by inflating it or accepting an existing root. It
 * then resolves fifteen child views by ID, including a watermark view that must be present. It
 * exposes the other fourteen as public fields: name labels, call duration, hold, mute, speaker and
 * end-call controls, profile images, a brand icon and a visualizer. A missing view ends binding
 * with a NullPointerException naming its resource.
 */
package com.linecorp.lorlevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.R;

public final class OngoingVoiceCallBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Labels are TextViews, the hold, mute, speaker and end-call controls are ImageButtons, and
   * pictures are ImageViews. Code that changes the layout must keep these view types, or the casts
   * in bind fail.
   */
  @NonNull
  public final TextView botnameText;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView durationText;

  /**
   * End call is the only control without a matching text label. Hold, mute and speaker each pair a
   * button with a TextView.
   */
  @NonNull
  public final ImageButton endCallButton;

  @NonNull
  public final ImageButton holdButton;

  @NonNull
  public final TextView holdText;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final ImageView profileBackground;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final ImageView visualizerImage;

  /**
   * The parameter order must match the argument order in bind. The watermark comes second, right
   * after the root, and the remaining views follow in alphabetical ID order.
   */
  private OngoingVoiceCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView watermark,
      @NonNull TextView botnameText, @NonNull ImageView brandIcon, @NonNull TextView durationText,
      @NonNull ImageButton endCallButton, @NonNull ImageButton holdButton,
      @NonNull TextView holdText, @NonNull ImageButton muteButton, @NonNull TextView muteText,
      @NonNull ImageView profileBackground, @NonNull ImageView profileImage,
      @NonNull ImageButton speakerButton, @NonNull TextView speakerText,
      @NonNull TextView usernameText, @NonNull ImageView visualizerImage) {
    this.rootView = rootView;
    this.botnameText = botnameText;
    this.brandIcon = brandIcon;
    this.durationText = durationText;
    this.endCallButton = endCallButton;
    this.holdButton = holdButton;
    this.holdText = holdText;
    this.muteButton = muteButton;
    this.muteText = muteText;
    this.profileBackground = profileBackground;
    this.profileImage = profileImage;
    this.speakerButton = speakerButton;
    this.speakerText = speakerText;
    this.usernameText = usernameText;
    this.visualizerImage = visualizerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. With a null parent, inflate has no parent to apply the
    // root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the binding's root stays
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ongoing_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingVoiceCallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before checking the result. A break therefore leaves id
    // pointing at the first missing view, and later views are never looked up.
    missingId: {
      // The watermark is the first required view, so a layout without it fails here before any
      // call controls are checked.
      id = R.id.ongoing_video_watermark_view;
      ImageView ongoingVideoWatermarkView = (ImageView) rootView.findViewById(id);
      if (ongoingVideoWatermarkView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_botname_text_view;
      TextView ongoingVoiceBotnameTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceBotnameTextView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_brand_icon_view;
      ImageView ongoingVoiceBrandIconView = (ImageView) rootView.findViewById(id);
      if (ongoingVoiceBrandIconView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_duration_text_view;
      TextView ongoingVoiceDurationTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceDurationTextView == null) {
        break missingId;
      }

      // The end-call and the other button lookups cast to ImageButton, so a plain ImageView in the
      // layout under this ID would throw ClassCastException.
      id = R.id.ongoing_voice_end_call_button;
      ImageButton ongoingVoiceEndCallButton = (ImageButton) rootView.findViewById(id);
      if (ongoingVoiceEndCallButton == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_hold_button;
      ImageButton ongoingVoiceHoldButton = (ImageButton) rootView.findViewById(id);
      if (ongoingVoiceHoldButton == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_hold_text_view;
      TextView ongoingVoiceHoldTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceHoldTextView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_mute_button;
      ImageButton ongoingVoiceMuteButton = (ImageButton) rootView.findViewById(id);
      if (ongoingVoiceMuteButton == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_mute_text_view;
      TextView ongoingVoiceMuteTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceMuteTextView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_profile_background_image_view;
      ImageView ongoingVoiceProfileBackgroundImageView = (ImageView) rootView.findViewById(id);
      if (ongoingVoiceProfileBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_profile_image_view;
      ImageView ongoingVoiceProfileImageView = (ImageView) rootView.findViewById(id);
      if (ongoingVoiceProfileImageView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_speaker_button;
      ImageButton ongoingVoiceSpeakerButton = (ImageButton) rootView.findViewById(id);
      if (ongoingVoiceSpeakerButton == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_speaker_text_view;
      TextView ongoingVoiceSpeakerTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceSpeakerTextView == null) {
        break missingId;
      }

      id = R.id.ongoing_voice_username_text_view;
      TextView ongoingVoiceUsernameTextView = (TextView) rootView.findViewById(id);
      if (ongoingVoiceUsernameTextView == null) {
        break missingId;
      }

      // This is the last lookup, and the binding is built only after all fifteen have succeeded.
      id = R.id.visualizer_image_view;
      ImageView visualizerImageView = (ImageView) rootView.findViewById(id);
      if (visualizerImageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, and the arguments follow the constructor's parameter
      // order.
      return new OngoingVoiceCallBinding((ConstraintLayout) rootView, ongoingVideoWatermarkView,
          ongoingVoiceBotnameTextView, ongoingVoiceBrandIconView, ongoingVoiceDurationTextView,
          ongoingVoiceEndCallButton, ongoingVoiceHoldButton, ongoingVoiceHoldTextView,
          ongoingVoiceMuteButton, ongoingVoiceMuteTextView, ongoingVoiceProfileBackgroundImageView,
          ongoingVoiceProfileImageView, ongoingVoiceSpeakerButton, ongoingVoiceSpeakerTextView,
          ongoingVoiceUsernameTextView, visualizerImageView);
    }
    // getResourceName gives the package:id/entry form of the ID left in id when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
