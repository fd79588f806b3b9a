/*
 * Binds the picker confirmation screen by inflating it or taking an existing root. It resolves
 * nine child views by ID and exposes each as a field. These include a file picker RecyclerView, a
 * single-preview container with an icon, an image and a name label, an info label, and cancel and
 * send controls. Lookups run in a fixed order, and the first missing view stops binding with a
 * NullPointerException naming its resource.
 */
package com.linecorp.lorlevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.R;

public final class PickerConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the cancel_button ID as a TextView, whereas FilePickerPreviewBinding binds the same
   * ID as an ImageView. The field name differs from the constructor parameter cancelButton.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView fileIconView;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameText;

  /**
   * Typed as RecyclerView, so the layout must use that class under this ID or the cast in bind
   * fails.
   */
  @NonNull
  public final RecyclerView filePickerRecyclerView;

  @NonNull
  public final TextView infoText;

  /**
   * The send control has an ImageView button and a separate TextView label, sendText. Both are
   * required.
   */
  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TextView sendText;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. Its cast is checked in the same
   * way as the root's.
   */
  @NonNull
  public final ConstraintLayout singlePreviewContainer;

  /**
   * Parameter names follow the view IDs and field names are shorter. cancelButton goes to
   * cancelText, infoTextView to infoText and fileNameTextView to fileNameText.
   */
  private PickerConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull ImageView fileIconImageView,
      @NonNull ImageView fileImageView, @NonNull TextView fileNameTextView,
      @NonNull RecyclerView filePickerRecyclerView, @NonNull TextView infoTextView,
      @NonNull ImageView sendButton, @NonNull TextView sendText,
      @NonNull ConstraintLayout singlePreviewContainer) {
    this.rootView = rootView;
    this.cancelText = cancelButton;
    this.fileIconView = fileIconImageView;
    this.fileImageView = fileImageView;
    this.fileNameText = fileNameTextView;
    this.filePickerRecyclerView = filePickerRecyclerView;
    this.infoText = infoTextView;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.singlePreviewContainer = singlePreviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so the root stays the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picker_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so leaving the block early keeps id on the first
    // missing view.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.file_icon_image_view;
      ImageView fileIconImageView = (ImageView) rootView.findViewById(id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = R.id.file_image_view;
      ImageView fileImageView = (ImageView) rootView.findViewById(id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = (TextView) rootView.findViewById(id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_picker_recycler_view;
      // If the view under this ID is not a RecyclerView, the cast throws ClassCastException
      // instead of reporting a missing view.
      RecyclerView filePickerRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (filePickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = (TextView) rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = (ImageView) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = (TextView) rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.single_preview_container;
      ConstraintLayout singlePreviewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (singlePreviewContainer == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PickerConfirmationBinding((ConstraintLayout) rootView, cancelButton,
          fileIconImageView, fileImageView, fileNameTextView, filePickerRecyclerView, infoTextView,
          sendButton, sendText, singlePreviewContainer);
    }
    // Resolves the failing ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
