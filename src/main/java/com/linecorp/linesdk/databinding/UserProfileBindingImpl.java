/*
 * Keeps the user profile name input in step with the view model's profile name. Bit 0x1 marks a
 * change in slot 0, 0x2 a new view model and 0x4 a full refresh. D, setViewModel and markAllDirty
 * set these bits, and o() takes and clears them. Because only one input is bound, any pending bit
 * leads o() to reread the profile name and write it into nameInput. x() reports whether any bit is
 * pending.
 */
package com.linecorp.linesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.y;

import com.linecorp.linesdk.BindingVariables;
import com.linecorp.linesdk.ViewIds;
import com.linecorp.linesdk.openchat.ui.OpenChatViewModel;

public class UserProfileBindingImpl extends UserProfileBinding {
    private static final ViewDataBinding.g_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Position 2 is the profile description; positions 0 and 1 are read directly by the
        // constructor as the root layout and the name input.
        sViewsWithIds.put(ViewIds.profileDescription, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public UserProfileBindingImpl(e_2 bindingComponent, View root) {
        // The array size 3 covers positions 0 to 2.
        this(bindingComponent, root, B(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserProfileBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only slot 0, the profile name, is observed.
        super(bindingComponent,
            root,
            1,
            (EditText) bindings[1],
            (TextView) bindings[2]);
        // Setting -1 turns every bit on until markAllDirty replaces the mask with 0x4.
        this.dirtyFlags = -1L;
        this.nameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        M(root);
        markAllDirty();
    }

    @Override
    protected boolean D(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((y<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(y<String> liveData, int fieldId) {
        // Only the _all field id sets bit 0x1; any other id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean N(int variableId, Object value) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OpenChatViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OpenChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x7 mask in o(), so a new model always causes the name to
            // be reread.
            dirtyFlags |= 0x2L;
        }
        d(BindingVariables.viewModel);
        super.H();
    }

    public void markAllDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so 0x4 replaces any bits that were pending.
            dirtyFlags = 0x4L;
        }
        H();
    }

    @Override
    protected void o() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step, so a change that arrives while
        // nameInput is being written sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OpenChatViewModel viewModel = this.viewModel;
        String title = null;
        // viewModel.profileName live data
        LiveData<String> titleLd = null;

        // 0x7 covers all three bits. For example, after setViewModel alone the mask is 0x2, and
        // 0x2 & 0x7 is nonzero, so the profile name is read again.
        if ((0x7L & dirtyFlags) != 0) {
            titleLd = viewModel != null ? viewModel.getProfileName() : null;
            P(0, titleLd);
            if (titleLd != null) {
                title = titleLd.e();
            }
        }

        // This uses the same mask as the read, so nameInput is written only when title was loaded
        // in this pass.
        if ((0x7L & dirtyFlags) != 0) {
            androidx.databinding.i.b.b(this.nameInput, title);
        }
    }

    @Override
    public boolean x() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
