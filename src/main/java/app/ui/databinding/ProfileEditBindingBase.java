/*
 * Base class holding the name and description inputs, the enabled checkbox and the view model for
 * the profile edit layout. The 3 passed to the superclass equals the number of observer slots
 * (0–2) the subclass registers.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import bindingcore.ViewBindingBase;

import viewmodel.ProfileViewModel;

public abstract class ProfileEditBindingBase extends ViewBindingBase {
  public static final int VARIANT_DEFAULT = 0;

  /**
   * Parameters come in description, name, checkbox order, which maps to layout slots 2, 1 and 3.
   */
  public ProfileEditBindingBase(Object _bindingComponent, View _root, final EditText descriptionInput,
      final EditText nameInput, final CheckBox enabledCheckBox) {
    super(3, _root, _bindingComponent);
    this.descriptionInput = descriptionInput;
    this.nameInput = nameInput;
    this.enabledCheckBox = enabledCheckBox;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);

  public ProfileViewModel viewModel;

  public final EditText descriptionInput;

  public final EditText nameInput;

  public final CheckBox enabledCheckBox;
}
