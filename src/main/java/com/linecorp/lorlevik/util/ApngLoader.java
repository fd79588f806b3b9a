package com.linecorp.lorlevik.util;

import android.content.res.Resources;

import com.linecorp.apng.decoder.ApngException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ApngLoader {
    public static final ApngLoader instance = new ApngLoader();

    private ApngLoader() {
    }

    /**
     * Decodes the given APNG resource, or returns null when it cannot be loaded.
     */
    public final f.d.c.a loadApng(final Resources resources, final int apngResource) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        f.d.c.a apng = null;

        // Only these four exception types turn into null; any other exception still propagates to
        // the caller.
        try {
            apng = f.d.c.a.b.d(f.d.c.a.j0, resources, apngResource, null, null, 12, null);
        } catch (ApngException | Resources.NotFoundException | IOException | IllegalArgumentException e) {
            // a resource that cannot be decoded yields null
        }

        return apng;
    }
}
