/*
 * Abstract data-binding base for a sticker option item that holds the ImageView and the protected
 * state its implementation uses. In that implementation, stickerTitle, loader and request feed the
 * icon load, while name, id, order, enabled and set are read when the item is clicked. Every
 * setter is abstract so the subclass can flag the change and rebind, and no getters are offered.
 */
package com.linecorp.line.media.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.sticker.picker.RejectAllFilter;
import com.bumptech.glide.h_2;
import com.bumptech.glide.l_2;
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel;

public abstract class StickerOptionBindingBase 
extends ViewDataBinding {

    public final android.widget.ImageView imageView;

    protected StickerOptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setStickerTitle(RejectAllFilter stickerTitle);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setOrder(Integer order);

    public abstract void setRequest(h_2 request);

    public abstract void setId(Long id);

    protected l_2 loader;
    protected Long id;
    protected String name;
    /**
     * set holds the view model; the implementation binds its setter under the viewModel variable
     * id.
     */
    protected LineStickerViewModel set;
    protected RejectAllFilter stickerTitle;
    protected Boolean enabled;
    protected h_2 request;
    protected Integer order;
    public abstract void setLoader(l_2 loader);

    public abstract void setName(String name);

    public abstract void setSet(LineStickerViewModel set);

}
