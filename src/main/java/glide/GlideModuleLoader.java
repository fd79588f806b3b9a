/*
 * Receives a context, a Glide instance and a registry, fetches the GlideRegistrarService held for
 * that context, and hands it the context and registry to register components.
 */
package glide;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.g_2;

import app.aldatro.MediaUtils;

public final class GlideModuleLoader extends h7.c_2 {
    @Override // h7.c_2
    public final void a(Context context, com.bumptech.glide.b_2 glide, g_2 registry) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        ((GlideRegistrarService) MediaUtils.getOrCreate(context, GlideRegistrarService.FACTORY)).registerComponents(context, registry);
    }
}
