/*
 * Binds three view-model fields to a profile edit layout: name and description to EditTexts, and
 * enabled to a CheckBox. mDirtyFlags bits mark name (0x1), description (0x2), enabled (0x4), the
 * view model (0x8) and the initial bind (0x10). Each field's rebind mask combines its own bit with
 * 0x8 and 0x10, so one field change rebinds only that view. setViewModel or the initial bind
 * rebinds all three. executeBindings snapshots and clears the bits, re-registers each observable
 * in its slot (0 name, 1 description, 2 enabled), reads the values and pushes them into the views.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.d0_2;

import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.BR;

import bindingadapters.BindingAdapters;
import bindingcore.ViewBindingBase;

import viewmodel.ProfileViewModel;

public final class ProfileEditBinding extends ProfileEditBindingBase {
  /**
   * Slots 4–15 hold views without bindings. Slots 0–3 are the root ScrollView, name input,
   * description input and checkbox, which the constructor reads.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameMaxTextView, 4);
    sViewsWithIds.put(R.id.name_divider, 5);
    sViewsWithIds.put(R.id.descriptionMaxTextView, 6);
    sViewsWithIds.put(R.id.description_detail, 7);
    sViewsWithIds.put(R.id.description_divider, 8);
    sViewsWithIds.put(R.id.category_title, 9);
    sViewsWithIds.put(R.id.categoryLabelTextView, 10);
    sViewsWithIds.put(R.id.category_guide, 11);
    sViewsWithIds.put(R.id.category_divider, 12);
    sViewsWithIds.put(R.id.searchIncludedContainer, 13);
    sViewsWithIds.put(R.id.search_title, 14);
    sViewsWithIds.put(R.id.search_description, 15);
  }

  /**
   * Guarded by synchronized(this); it is -1 until the constructor sets the initial-bind bit.
   */
  public long mDirtyFlags = -1L;

  public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, collectBindings(root));
  }

  // Maps the layout's views into their slots and checks the type of each one.
  private static Object[] collectBindings(View root) {
    // Sixteen slots cover indices 0 through 15 used by the map and the constructor.
    Object[] bindings = new Object[16];
    ViewBindingBase.mapBindings(root, bindings, sViewsWithIds, true);
    View categoryDivider = (View) bindings[12];
    TextView categoryGuide = (TextView) bindings[11];
    TextView categoryLabel = (TextView) bindings[10];
    TextView categoryTitle = (TextView) bindings[9];
    TextView descriptionDetail = (TextView) bindings[7];
    View descriptionDivider = (View) bindings[8];
    TextView descriptionMax = (TextView) bindings[6];
    View nameDivider = (View) bindings[5];
    TextView nameMax = (TextView) bindings[4];
    TextView searchDescription = (TextView) bindings[15];
    ConstraintLayout searchIncludedContainer = (ConstraintLayout) bindings[13];
    TextView searchTitle = (TextView) bindings[14];
    return bindings;
  }

  private ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor (description, name, checkbox), so slot 2
    // goes first and slot 1 second.
    super(bindingComponent, root
        , (EditText) bindings[2]
        , (EditText) bindings[1]
        , (CheckBox) bindings[3]
        );
    this.descriptionInput.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    this.nameInput.setTag(null);
    this.enabledCheckBox.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x10 is part of every mask, so the first pass binds all three views.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(ProfileViewModel viewModel) {
    // The field is assigned before 0x8 is set; 0x8 is in every mask, so a new view model rebinds
    // all three views.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 : {
        d0_2 viewModelName = (d0_2) object;
        return onNameChanged(fieldId);
      }
      case 1 : {
        d0_2 viewModelDescription = (d0_2) object;
        return onDescriptionChanged(fieldId);
      }
      case 2 : {
        d0_2 viewModelEnabled = (d0_2) object;
        return onEnabledChanged(fieldId);
      }
    }
    return false;
  }
  public final boolean onNameChanged(int fieldId) {
    // Only BR._all marks name dirty; other field ids return false. The next two handlers follow
    // the same rule.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onDescriptionChanged(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onEnabledChanged(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProfileViewModel viewModel = this.viewModel;
    java.lang.String viewModelDescriptionGet = null;
    boolean viewModelEnabledGet = false;
    java.lang.String viewModelNameGet = null;
    d0_2<java.lang.Boolean> viewModelEnabled = null;
    d0_2<java.lang.String> viewModelDescription = null;
    d0_2<java.lang.String> viewModelName = null;
    java.lang.Boolean viewModelEnabledValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {



        // 0x19 is initial-bind, view-model and name bits.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.d();
                }
        }
        // 0x1a is initial-bind, view-model and description bits.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.d();
                }
        }
        // 0x1c is initial-bind, view-model and enabled bits.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateLiveDataRegistration(2, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledValue = viewModelEnabled.d();
                }


                // A null view model, a null enabled or a null value all unbox to false, so the
                // checkbox is cleared.
                viewModelEnabledGet = viewModelEnabledValue == null ? false : viewModelEnabledValue.booleanValue();
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        BindingAdapters.setText(this.descriptionInput, viewModelDescriptionGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        BindingAdapters.setText(this.nameInput, viewModelNameGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        CompoundButton enabledCheckBox = this.enabledCheckBox;
        // The checkbox is only set when its state differs from the bound value.
        if (enabledCheckBox.isChecked() != viewModelEnabledGet) {
            enabledCheckBox.setChecked(viewModelEnabledGet);
        }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.name
      flag 1 (0x2L): viewModel.description
      flag 2 (0x4L): viewModel.enabled
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
