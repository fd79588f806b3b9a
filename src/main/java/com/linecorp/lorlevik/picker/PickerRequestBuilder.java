/*
 * Narrows the return type of every chainable Glide request method it overrides to
 * PickerRequestBuilder, so a load chain begun by PickerRequestManager stays typed as this class.
 * Each override adds no behaviour: it calls the base method and casts the result. The casts hold
 * only while the base method returns an object of this runtime class; any other class would throw
 * ClassCastException at that step. New builders come from PickerRequestManager.d, since the
 * constructor is package-private.
 */
package com.linecorp.lorlevik.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e4.n_2;

import java.io.File;

import x3.j_2;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class PickerRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside this package cannot construct one directly; all four
     * arguments are handed unchanged to the base builder.
     */
    PickerRequestBuilder(Glide glide, RequestManager requestManager,
                         Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> p0(n4.g_2<TranscodeType> requestListener) {
        // Without an override like this, the base signature would return the plain RequestBuilder,
        // and a caller holding a PickerRequestBuilder would need an explicit cast to keep chaining
        // with this type.
        return (PickerRequestBuilder<TranscodeType>) super.p0(requestListener);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> a(n4.a_2<?> options) {
        // Accepts any options object, not just PickerRequestOptions; the returned builder is still
        // cast to this class whatever options type is passed.
        return (PickerRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> c() {
        return (PickerRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> clone() {
        // The cast requires the copy to have this runtime class, which lets a configured builder
        // be duplicated and each copy chained further without casting.
        return (PickerRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (PickerRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> g(j_2 diskCacheStrategy) {
        return (PickerRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> j(n_2 downsampleStrategy) {
        return (PickerRequestBuilder<TranscodeType>) super.j(downsampleStrategy);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> k(int resourceId) {
        return (PickerRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> m() {
        return (PickerRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> G0(n4.g_2<TranscodeType> requestListener) {
        return (PickerRequestBuilder<TranscodeType>) super.G0(requestListener);
    }

    /**
     * The model-taking overloads for Uri, File, Object and String all return the same narrowed
     * builder, so the chosen model source does not change the chain's static type.
     */
    @Override
    public PickerRequestBuilder<TranscodeType> H0(Uri uri) {
        return (PickerRequestBuilder<TranscodeType>) super.H0(uri);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> I0(File file) {
        return (PickerRequestBuilder<TranscodeType>) super.I0(file);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> M0(Object model) {
        return (PickerRequestBuilder<TranscodeType>) super.M0(model);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> N0(String string) {
        return (PickerRequestBuilder<TranscodeType>) super.N0(string);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> R() {
        return (PickerRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> S() {
        return (PickerRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> T() {
        return (PickerRequestBuilder<TranscodeType>) super.T();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> U() {
        return (PickerRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public PickerRequestBuilder<TranscodeType> Y(int overrideWidth, int overrideHeight) {
        // Both size arguments are forwarded as given, with no check made in this override.
        return (PickerRequestBuilder<TranscodeType>) super.Y(overrideWidth, overrideHeight);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> Z(int timeout) {
        return (PickerRequestBuilder<TranscodeType>) super.Z(timeout);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> a0(Priority priority) {
        return (PickerRequestBuilder<TranscodeType>) super.a0(priority);
    }

    /**
     * The shared type parameter Y ties the value's type to the option's declared type, so a
     * mismatched option and value pair fails to compile.
     */
    @Override
    public <Y> PickerRequestBuilder<TranscodeType> f0(v3.d_2<Y> option,
                                                      Y value) {
        return (PickerRequestBuilder<TranscodeType>) super.f0(option, value);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> g0(v3.c_2 signature) {
        return (PickerRequestBuilder<TranscodeType>) super.g0(signature);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> h0(float sizeMultiplier) {
        return (PickerRequestBuilder<TranscodeType>) super.h0(sizeMultiplier);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> i0(boolean skipMemoryCache) {
        return (PickerRequestBuilder<TranscodeType>) super.i0(skipMemoryCache);
    }

    /**
     * Only transformations typed on Bitmap fit this parameter.
     */
    @Override
    public PickerRequestBuilder<TranscodeType> l0(v3.g_2<Bitmap> transformation) {
        return (PickerRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @Override
    public PickerRequestBuilder<TranscodeType> n0(boolean isTransformationRequired) {
        return (PickerRequestBuilder<TranscodeType>) super.n0(isTransformationRequired);
    }
}
