/*
 * Abstract data-binding base for a sticker grid item. It exposes the ImageView and keeps selected,
 * count, index and stickerInfo for the implementation, whose setters flag the change and schedule
 * a rebind. getStickerInfo returns the stored view model as is.
 */
package com.linecorp.line.media.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.linecorp.line.media.picker.fragment.sticker.viewmodel.GalleryStickerViewModel;

public abstract class StickerBindingBase 
extends ViewDataBinding {

    public final android.widget.ImageView imageView;

    protected StickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setIndex(int index);

    public abstract void setSelected(Boolean selected);

    public abstract void setCount(int count);

    /**
     * selected is a boxed Boolean and may be null; the implementation unboxes null as false.
     */
    protected Boolean selected;
    protected int count;
    protected int index;
    public GalleryStickerViewModel getStickerInfo() {
        return stickerInfo;
    }

    public abstract void setStickerInfo(GalleryStickerViewModel mStickerInfo);

    protected GalleryStickerViewModel stickerInfo;

}
