/*
 * Binds a layout's EditText to the view model's displayName. Bits in mDirtyFlags record what
 * changed: bit 0 displayName, bit 1 the view model, bit 2 the initial bind. setViewModel and
 * observed field changes set bits and, for setViewModel, request a rebind. executeBindings takes
 * and clears the bits under the lock, re-registers displayName in observer slot 0, reads its value
 * and writes it to the input through BindingAdapters.setText.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.d0_2;

import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.BR;

import bindingadapters.BindingAdapters;
import bindingcore.ViewBindingBase;

import viewmodel.ProfileViewModel;

public final class DisplayNameBinding extends DisplayNameBindingBase {
  /**
   * Maps the guide view's id to slot 2 of the three-slot array; the constructor reads slot 0 as
   * the root ConstraintLayout and slot 1 as the EditText.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.displayNameGuide, 2);
  }

  /**
   * Bits follow the flag mapping at the end of the class and are read and written only inside
   * synchronized(this). The value stays -1 until the constructor sets 0x4.
   */
  public long mDirtyFlags = -1L;

  public DisplayNameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, collectBindings(root));
  }

  // Maps the layout's views into their slots and checks the type of each one.
  private static Object[] collectBindings(View root) {
    Object[] bindings = new Object[3];
    ViewBindingBase.mapBindings(root, bindings, sViewsWithIds, true);
    TextView displayNameGuide = (TextView) bindings[2];
    return bindings;
  }

  private DisplayNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (EditText) bindings[1]
        );
    this.displayNameInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x4 alone is enough, because every check in executeBindings uses mask 0x7, so the first
        // pass binds everything.
        mDirtyFlags = 0x4L;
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
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 : {
        d0_2 viewModelDisplayName = (d0_2) object;
        return onDisplayNameChanged(fieldId);
      }
    }
    return false;
  }
  public final boolean onDisplayNameChanged(int fieldId) {
    // Only BR._all marks the field dirty; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    java.lang.String viewModelDisplayNameGet = null;
    d0_2<java.lang.String> viewModelDisplayName = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.displayName;
                }
                // Slot 0 here is the localFieldId that onFieldChange dispatches on.
                updateLiveDataRegistration(0, viewModelDisplayName);


                if (viewModelDisplayName != null) {
                    // read viewModel.displayName.get()
                    viewModelDisplayNameGet = viewModelDisplayName.d();
                }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        BindingAdapters.setText(this.displayNameInput, viewModelDisplayNameGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.displayName
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
