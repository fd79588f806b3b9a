/*
 * Binds the file picker preview item layout. It either inflates the layout or takes an existing
 * root, then looks up four child views by ID and exposes them as fields. Lookups run in a fixed
 * order and stop at the first missing view, and that view's resource name goes into a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.R;

public final class FilePickerPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView here. PickerConfirmationBinding binds the same cancel_button ID as a TextView,
   * because each layout declares its own view.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView fileIconView;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameText;

  private FilePickerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView fileIconImageView,
      @NonNull ImageView fileImageView, @NonNull TextView fileNameTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fileIconView = fileIconImageView;
    this.fileImageView = fileImageView;
    this.fileNameText = fileNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the binding's root is
    // always the layout's own root, not the parent. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.item_file_picker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so breaking out leaves id naming the
    // first view that is missing.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = (ImageView) rootView.findViewById(id);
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

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new FilePickerPreviewBinding((ConstraintLayout) rootView, cancelButton,
          fileIconImageView, fileImageView, fileNameTextView);
    }
    // getResourceName returns the full package:id/entry form, which names the missing view in the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
