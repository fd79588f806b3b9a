/*
 * Holds the display-name EditText and the view model. The 1 passed to the superclass equals the
 * number of observer slots the subclass registers (slot 0 only).
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;

import bindingcore.ViewBindingBase;

import viewmodel.ProfileViewModel;

public abstract class DisplayNameBindingBase extends ViewBindingBase {
  public static final int VARIANT_DEFAULT = 0;

  public DisplayNameBindingBase(Object _bindingComponent, View _root, final EditText displayNameInput) {
    super(1, _root, _bindingComponent);
    this.displayNameInput = displayNameInput;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);

  /**
   * Assigned by setViewModel and read in executeBindings; it may be null.
   */
  public ProfileViewModel viewModel;

  public final EditText displayNameInput;
}
