/*
 * Abstract data-binding base for a sticker option view. It keeps the ImageView and protected
 * fields for loader, selectedFlag, enabled, id, set and request, and leaves every setter to a
 * subclass. getSet is the only accessor.
 */
package com.linecorp.line.media.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.h_2;
import com.bumptech.glide.l_2;
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel;

public abstract class StickerOptionDataBindingBase 
extends ViewDataBinding {

    public final android.widget.ImageView imageView;

    protected StickerOptionDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setSelected(Boolean selected);

    public abstract void setRequest(h_2 request);

    protected l_2 loader;
    protected Boolean selectedFlag;
    protected Boolean enabled;
    protected Long id;
    protected LineStickerViewModel set;
    /**
     * Returns the set field as a subclass last stored it, or null until a subclass assigns it.
     */
    public LineStickerViewModel getSet() {
        return set;
    }

    protected h_2 request;
    public abstract void setLoader(l_2 loader);

    public abstract void setId(Long id);

    public abstract void setSet(LineStickerViewModel set);

}
