/*
 * Reads the display height and width in pixels from a Context's resources, through a single shared
 * instance.
 */
package com.linecorp.lorlevik.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenSizes {
    public static final ScreenSizes instance = new ScreenSizes();

    private ScreenSizes() {
    }

    public final int getScreenHeight(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Metrics are read on each call, so the values follow the Context's current configuration,
        // for example swapping after a rotation.
        return metrics.heightPixels;
    }

    public final int getScreenWidth(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Pixels, not dp; divide by metrics.density to convert.
        return metrics.widthPixels;
    }
}
