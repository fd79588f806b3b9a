/*
 * Binds one sticker grid item made of a root FrameLayout, a selection overlay view and the sticker
 * ImageView. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind:
 * selected is 0x1, count 0x2, stickerInfo 0x4, index 0x8 and a full rebind 0x10. executeBindings
 * later takes a snapshot of those bits and updates only the views that depend on them. A click on
 * the image reaches onItemClick, which passes the current count to the stored view model.
 */
package com.linecorp.line.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.line.media.BR;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.click.PositionClickListener;
import com.linecorp.line.media.picker.fragment.sticker.adapter.StickerViewBinder;
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.GalleryStickerViewModel;

public class StickerItemBindingImpl extends StickerBindingBase implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    private final View mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public StickerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of bound views; the array holds the root at 0, the overlay at 1 and the
        // image at 2, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tags that mapBindings used are cleared now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // markDirty replaces the initial all-ones mask with 0x10, so the first pass binds every
        // view, including the click listener.
        markDirty();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids change nothing and return false; a null count or index throws on unboxing,
        // and a wrong type throws at the cast.
        boolean variableSet = true;
            if (BR.selected == variableId) {
                setSelected((Boolean) variable);
            }
            else if (BR.count == variableId) {
                setCount((Integer) variable);
            }
            else if (BR.viewModel == variableId) {
                setStickerInfo((GalleryStickerViewModel) variable);
            }
            else if (BR.index == variableId) {
                setIndex((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIndex(int IndexId) {
        this.index = IndexId;
        // Only the flag update is locked, because executeBindings reads and clears the mask under
        // the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setStickerInfo(GalleryStickerViewModel StickerInfo) {
        this.stickerInfo = StickerInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are dropped, but 0x10 alone
            // already makes every branch in executeBindings run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any setter or markDirty bit is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared together, so a setter called during binding sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String implicitContentDescription = null;
        final Boolean selected = this.selected;
        final int count = this.count;
        final int index = this.index;

        // 0x11 means the selected bit or a full rebind. For example, setSelected(false) alone
        // leaves 0x1: the overlay becomes INVISIBLE, while the description and image stay
        // untouched because 0x1 & 0x12 and 0x1 & 0x18 are both zero.
        long selectedDirtyFlags = dirtyFlags & 0x11L;
        int selectionVisibility;
        if (selectedDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so a null selected hides the overlay.
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if (selectedDirtyFlags != 0) {
                dirtyFlags |= selectedUnboxed ? 0x100L : 0x80L;
            }
            // the selection overlay is only shown for selected items
            selectionVisibility = selectedUnboxed ? View.VISIBLE : View.INVISIBLE;
        } else {
            // This branch runs only when the overlay is not updated below, so this value is never
            // applied.
            selectionVisibility = View.VISIBLE;
        }

        long countDirtyFlags = dirtyFlags & 0x12L;
        if (countDirtyFlags != 0) {
            // A count of 0 picks descriptionWithoutCount, while a count of 3, for example, picks
            // descriptionWithCount.
            boolean countUpcast = ViewDataBinding.safeUnbox(count == 0 ? true : false);
            if (countDirtyFlags != 0) {
                dirtyFlags |= countUpcast ? 0x40L : 0x20L;
            }
            if (countUpcast) {
                implicitContentDescription = this.imageView.getResources().getString(StyleIds.descriptionWithoutCount);
            } else {
                implicitContentDescription = this.imageView.getResources().getString(StyleIds.descriptionWithCount);
            }
        }

        long indexDirtyFlags = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(implicitContentDescription);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
        }
        if (indexDirtyFlags != 0) {
            // The index alone drives the image. stickerInfo (0x4) has no branch here because it is
            // read only on click.
            StickerViewBinder.setImage(this.imageView, index);
        }
    }

    @Override
    public final void onItemClick(int index, View v) {
        // Values are read at click time, so the latest setters apply even before a rebind runs;
        // with no view model the click does nothing.
        GalleryStickerViewModel viewModel = this.stickerInfo;
        int count = this.count;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStickerClick(count);
        }
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
