/*
 * Registers Glide components for the app. The override checks that glide is not null, then obtains
 * a GlideComponents instance from MediaUtils.getOrCreate for the context and passes it the
 * context, glide and registry.
 */
package com.linecorp.lorlevik;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.glide.config.GlideComponents;

import app.aldatro.MediaUtils;

public final class LorleVikAppGlideModule extends h7.a_2 {
    @Override
    public final void a(Context context, Glide glide, Registry registry) {
        // A null glide throws here, before any registration starts.
        Intrinsics.checkNotNullParameter(glide, "glide");
        ((GlideComponents) MediaUtils.getOrCreate(context, GlideComponents.loader)).registerComponents(context, glide, registry);
    }
}
