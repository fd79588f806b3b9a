/*
 * Binds one sticker option row made of a root RelativeLayout and an ImageView. Setters store their
 * value, OR a bit into mDirtyFlags and request a rebind: name 0x1, stickerTitle 0x2, loader 0x4,
 * enabled 0x8, id 0x10, request 0x20, set 0x40, order 0x80, and 0x100 for a full rebind.
 * executeBindings only reloads the icon and attaches the click listener. Name, enabled, id and
 * order are read when the image is clicked and handed to the view model's onStickerClick.
 */
package com.linecorp.line.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sticker.picker.RejectAllFilter;
import com.bumptech.glide.h_2;
import com.bumptech.glide.l_2;
import com.linecorp.line.media.BR;
import com.linecorp.line.media.click.PositionClickListener;
import com.linecorp.line.media.picker.fragment.sticker.adapter.StickerImageBindingsKt;
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel;

public class StickerOptionBindingImpl extends StickerOptionBindingBase implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;

    public StickerOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 2 bound views: the root layout at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StickerOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        markDirty();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown ids return false without changes. BR.viewModel maps to setSet, and a value
            // of the wrong type throws at the cast.
            if (BR.name == variableId) {
                setName((String) variable);
            }
            else if (BR.stickerTitle == variableId) {
                setStickerTitle((RejectAllFilter) variable);
            }
            else if (BR.loader == variableId) {
                setLoader((l_2) variable);
            }
            else if (BR.enabled == variableId) {
                setEnabled((Boolean) variable);
            }
            else if (BR.id == variableId) {
                setId((Long) variable);
            }
            else if (BR.request == variableId) {
                setRequest((h_2) variable);
            }
            else if (BR.viewModel == variableId) {
                setSet((LineStickerViewModel) variable);
            }
            else if (BR.order == variableId) {
                setOrder((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStickerTitle(RejectAllFilter StickerTitle) {
        this.stickerTitle = StickerTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stickerTitle);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setOrder(Integer Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public void setRequest(h_2 Request) {
        this.request = Request;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public void setId(Long Id) {
        this.id = Id;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.id);
        super.requestRebind();
    }

    @Override
    public void setLoader(l_2 Loader) {
        this.loader = Loader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loader);
        super.requestRebind();
    }

    @Override
    public void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setSet(LineStickerViewModel Set) {
        this.set = Set;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized(this) {
            // This assignment drops pending bits; 0x100 alone makes both branches in
            // executeBindings run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is read and cleared under the lock, so setters called during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final RejectAllFilter stickerTitle = this.stickerTitle;
        final l_2 loader = this.loader;
        final h_2 request = this.request;
        // stickerTitle, loader or request changed
        long iconDirtyFlags = dirtyFlags & 0x126L;

        // The listener is attached only on a full rebind, which the constructor's markDirty
        // guarantees for the first pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.imageView.setOnClickListener(mCallback2);
        }
        // The 0x126 mask also includes the full-rebind bit 0x100. For example, setOrder alone
        // leaves 0x80, and 0x80 & 0x126 is 0, so the icon is not reloaded; setLoader leaves 0x4
        // and reloads with the current title, loader and request together.
        if (iconDirtyFlags != 0) {
            StickerImageBindingsKt.loadStickerIcon(this.imageView, stickerTitle, loader, request);
        }
    }

    @Override
    public final void onItemClick(int index, View v) {
        // All five values are read at click time, so changes apply without a rebind. The
        // listener's index argument is not used, and with no view model the click is dropped.
        String name = this.name;
        Boolean enabled = this.enabled;
        Long id = this.id;
        LineStickerViewModel viewModel = this.set;
        Integer order = this.order;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStickerClick(id, name, order, enabled);
        }
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
