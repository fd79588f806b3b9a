/*
 * Narrows the return type of each chainable request-option method it overrides to
 * PickerRequestOptions, so an options chain keeps this type; PickerRequestManager.B wraps any
 * other options object in one. Every override only calls the base method and casts its result,
 * which holds only while the base method returns an instance of this class. The class is final, so
 * that runtime class can never be a further subclass.
 */
package com.linecorp.lorlevik.picker;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import e4.n_2;

import n4.h_2;

import x3.j_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class PickerRequestOptions extends h_2 {
    /**
     * The cast requires the copy to keep this runtime class, so a copied options chain stays typed
     * as PickerRequestOptions.
     */
    @Override
    public PickerRequestOptions clone() {
        return (PickerRequestOptions) super.clone();
    }

    @Override
    public PickerRequestOptions f(Class<?> resourceClass) {
        return (PickerRequestOptions) super.f(resourceClass);
    }

    @Override
    public PickerRequestOptions g(j_2 diskCacheStrategy) {
        return (PickerRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public PickerRequestOptions i() {
        return (PickerRequestOptions) super.i();
    }

    @Override
    public PickerRequestOptions j(n_2 downsampleStrategy) {
        return (PickerRequestOptions) super.j(downsampleStrategy);
    }

    @Override
    public PickerRequestOptions k(int resourceId) {
        return (PickerRequestOptions) super.k(resourceId);
    }

    @Override
    public PickerRequestOptions m() {
        return (PickerRequestOptions) super.m();
    }

    @Override
    public PickerRequestOptions R() {
        return (PickerRequestOptions) super.R();
    }

    @Override
    public PickerRequestOptions S() {
        return (PickerRequestOptions) super.S();
    }

    @Override
    public PickerRequestOptions T() {
        return (PickerRequestOptions) super.T();
    }

    @Override
    public PickerRequestOptions U() {
        return (PickerRequestOptions) super.U();
    }

    /**
     * Both dimensions are forwarded unchanged, with no check made in this override.
     */
    @Override
    public PickerRequestOptions Y(int overrideWidth, int overrideHeight) {
        return (PickerRequestOptions) super.Y(overrideWidth, overrideHeight);
    }

    @Override
    public PickerRequestOptions Z(int timeout) {
        return (PickerRequestOptions) super.Z(timeout);
    }

    @Override
    public PickerRequestOptions a0(Priority priority) {
        return (PickerRequestOptions) super.a0(priority);
    }

    /**
     * Y links the value's type to the option's, so the compiler rejects a value of the wrong type.
     */
    @Override
    public <Y> PickerRequestOptions f0(v3.d_2<Y> option, Y value) {
        return (PickerRequestOptions) super.f0(option, value);
    }

    @Override
    public PickerRequestOptions g0(v3.c_2 signature) {
        return (PickerRequestOptions) super.g0(signature);
    }

    @Override
    public PickerRequestOptions h0(float sizeMultiplier) {
        return (PickerRequestOptions) super.h0(sizeMultiplier);
    }

    @Override
    public PickerRequestOptions i0(boolean skipMemoryCache) {
        return (PickerRequestOptions) super.i0(skipMemoryCache);
    }

    /**
     * Only transformations typed on Bitmap fit this parameter.
     */
    @Override
    public PickerRequestOptions l0(v3.g_2<Bitmap> transformation) {
        return (PickerRequestOptions) super.l0(transformation);
    }

    @Override
    public PickerRequestOptions n0(boolean isTransformationRequired) {
        return (PickerRequestOptions) super.n0(isTransformationRequired);
    }

    /**
     * Accepts any options object; this is the call PickerRequestManager.B uses to wrap plain
     * options into this class.
     */
    @Override
    public PickerRequestOptions a(n4.a_2<?> options) {
        return (PickerRequestOptions) super.a(options);
    }

    /**
     * b and d take no arguments and, like the rest, only narrow the base result.
     */
    @Override
    public PickerRequestOptions b() {
        return (PickerRequestOptions) super.b();
    }

    @Override
    public PickerRequestOptions d() {
        return (PickerRequestOptions) super.d();
    }
}
