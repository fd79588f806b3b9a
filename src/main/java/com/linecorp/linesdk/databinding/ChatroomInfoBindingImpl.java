/*
 * Keeps the chatroom info inputs in step with three live fields of the view model: title, intro
 * and enabled. It tracks pending work in a bit mask: 0x1 for title, 0x2 for intro, 0x4 for
 * enabled, 0x8 for a new view model and 0x10 for a full refresh. Change callbacks reach D, which
 * sets the bit for the field's slot. setViewModel and markAllDirty set the two broad bits. o()
 * takes the mask and rereads and rewrites only the inputs whose bits are set, and x() reports
 * whether any bit is still pending.
 */
package com.linecorp.linesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.y;

import com.linecorp.linesdk.BindingVariables;
import com.linecorp.linesdk.ViewIds;
import com.linecorp.linesdk.openchat.ui.OpenChatViewModel;

public class ChatroomInfoBindingImpl extends ChatroomInfoBinding {
    private static final ViewDataBinding.g_2 sIncludes = null;
    /**
     * Maps view ids to positions in the bindings array that the constructor reads. Positions 0 to
     * 3 are not listed, but the constructor still reads them as the root scroll view, the intro
     * input, the name input and the checkbox.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.anonymousName, 4);
        sViewsWithIds.put(ViewIds.profileDivider, 5);
        sViewsWithIds.put(ViewIds.legend, 6);
        sViewsWithIds.put(ViewIds.descNote, 7);
        sViewsWithIds.put(ViewIds.existInfoDivider, 8);
        sViewsWithIds.put(ViewIds.nameNote, 9);
        sViewsWithIds.put(ViewIds.desc, 10);
        sViewsWithIds.put(ViewIds.name, 11);
        sViewsWithIds.put(ViewIds.divider, 12);
        sViewsWithIds.put(ViewIds.chatroomInfo, 13);
        sViewsWithIds.put(ViewIds.infoLegend, 14);
        sViewsWithIds.put(ViewIds.anonymousLegend, 15);
    }

    private final ScrollView scrollView;
    private long dirtyFlags;

    public ChatroomInfoBindingImpl(e_2 bindingComponent, View root) {
        // The array size 16 covers positions 0 through 15, the highest index in sViewsWithIds.
        this(bindingComponent, root, B(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChatroomInfoBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // The argument order matters: bindings[2] becomes nameInput and bindings[1] becomes
        // introInput. A localFieldCount of 3 matches the slots 0 to 2 that D handles.
        super(bindingComponent,
            root,
            3,
            (View) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[10],
            (TextView) bindings[9],
            (TextView) bindings[7],
            (View) bindings[8],
            (EditText) bindings[2],
            (TextView) bindings[6],
            (View) bindings[5],
            (EditText) bindings[1],
            (TextView) bindings[4],
            (TextView) bindings[15],
            (CheckBox) bindings[3],
            (ConstraintLayout) bindings[13],
            (TextView) bindings[14]);
        // Setting -1 turns every bit on; markAllDirty below then replaces the mask with 0x10.
        this.dirtyFlags = -1L;
        this.nameInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.introInput.setTag(null);
        this.enabledCheckBox.setTag(null);
        M(root);
        markAllDirty();
    }

    @Override
    protected boolean D(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((y<String>) object, fieldId);
            case 1:
                return onChangeViewModelIntro((y<String>) object, fieldId);
            case 2:
                return onChangeViewModelChecked((y<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(y<String> liveData, int fieldId) {
        // Only the _all field id marks title dirty. Any other id returns false with no change.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntro(y<String> liveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(y<Boolean> liveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
            // Bit 0x8 is part of every mask in o(), so all three inputs are reread from the new
            // model.
            dirtyFlags |= 0x8L;
        }
        d(BindingVariables.viewModel);
        super.H();
    }

    public void markAllDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x10, which every
            // mask in o() also includes.
            dirtyFlags = 0x10L;
        }
        H();
    }

    @Override
    protected void o() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being written sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OpenChatViewModel viewModel = this.viewModel;
        String title = null;
        String intro = null;
        boolean isEnabled = false;
        // viewModel.title live data
        LiveData<String> titleLd = null;
        // viewModel.intro live data
        LiveData<String> introLd = null;
        // viewModel.enabled live data
        LiveData<Boolean> enabledLd = null;

        // 0x1f is the union of all five bits.
        if ((0x1fL & dirtyFlags) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1. For example, if only intro changed the mask is 0x2: 0x2 &
            // 0x19 is 0, so title is skipped, while 0x2 & 0x1a is nonzero, so intro is read.
            if ((dirtyFlags & 0x19L) != 0) {
                titleLd = viewModel != null ? viewModel.getTitle() : null;
                // Slot 0 is called even when titleLd is null, for instance when no view model is
                // set.
                P(0, titleLd);
                if (titleLd != null) {
                    title = titleLd.e();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                introLd = viewModel != null ? viewModel.getIntro() : null;
                P(1, introLd);
                if (introLd != null) {
                    intro = introLd.e();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                enabledLd = viewModel != null ? viewModel.getEnabled() : null;
                P(2, enabledLd);
                // A missing model or empty value gives null here, which is handed to K rather than
                // unboxed directly.
                Boolean e = enabledLd != null ? enabledLd.e() : null;
                isEnabled = K(e);
            }
        }

        // This uses the same mask as the read above, so nameInput is written only when title was
        // actually read in this pass; otherwise the null default would overwrite the input.
        if ((0x19L & dirtyFlags) != 0) {
            androidx.databinding.i.b.b(this.nameInput, title);
        }
        if ((0x1aL & dirtyFlags) != 0) {
            androidx.databinding.i.b.b(this.introInput, intro);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.i.a.a(this.enabledCheckBox, isEnabled);
        }
    }

    @Override
    public boolean x() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
