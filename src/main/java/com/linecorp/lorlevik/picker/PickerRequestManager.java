/*
 * Hands out PickerRequestBuilder in place of Glide's plain builder. d creates one directly, and
 * the casts in the other builder-returning overrides hold only while the base methods produce
 * their builders through d. Incoming request options are also wrapped in PickerRequestOptions
 * before they reach the base B.
 */
package com.linecorp.lorlevik.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import k4.q_2;

import n4.h_2;

/**
 * Request manager that hands out {@link PickerRequestBuilder} instances.
 */
public class PickerRequestManager extends RequestManager {

    public PickerRequestManager(Glide glide, k4.l_2 lifecycle,
                                q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void B(h_2 requestOptions) {
        // Wrap plain options so chained calls keep the picker type
        if (!(requestOptions instanceof PickerRequestOptions)) {
            // A plain options object is handed to a new PickerRequestOptions through a(...), while
            // one already of that type goes to super.B unchanged.
            requestOptions = new PickerRequestOptions().a(requestOptions);
        }
        super.B(requestOptions);
    }

    @Override
    public <ResourceType> PickerRequestBuilder<ResourceType> d(Class<ResourceType> resourceClass) {
        // Returns the narrowed type directly, so no cast is needed here; resourceClass becomes the
        // new builder's transcode class.
        return new PickerRequestBuilder<>(f0, this, resourceClass, g0);
    }

    @Override
    public PickerRequestBuilder<Bitmap> e() {
        // e, h, o and the model overloads below cast the base result, so a builder of another
        // class would throw ClassCastException at that call.
        return (PickerRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public PickerRequestBuilder<Drawable> h() {
        return (PickerRequestBuilder<Drawable>) super.h();
    }

    @Override
    public PickerRequestBuilder<i4.c_2> o() {
        return (PickerRequestBuilder<i4.c_2>) super.o();
    }

    @Override
    public PickerRequestBuilder<Drawable> t(Uri uri) {
        return (PickerRequestBuilder<Drawable>) super.t(uri);
    }

    @Override
    public PickerRequestBuilder<Drawable> u(File file) {
        return (PickerRequestBuilder<Drawable>) super.u(file);
    }

    @Override
    public PickerRequestBuilder<Drawable> v(Object model) {
        return (PickerRequestBuilder<Drawable>) super.v(model);
    }

    @Override
    public PickerRequestBuilder<Drawable> w(String string) {
        return (PickerRequestBuilder<Drawable>) super.w(string);
    }
}
