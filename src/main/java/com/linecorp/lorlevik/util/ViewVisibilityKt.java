/*
 * Visibility helpers for a lazily created View that avoid creating it just to read or hide it.
 */
package com.linecorp.lorlevik.util;

import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {

    public static final boolean isVisible(final Lazy<? extends View> lazyView) {
        Intrinsics.checkNotNullParameter(lazyView, "$this$isVisible");
        // An uninitialized view counts as not visible without being created.
        return lazyView.isInitialized() && (lazyView.getValue().getVisibility() == View.VISIBLE);
    }

    // Only inflates the lazy view when it has to be shown
    public static final void setVisible(final Lazy<? extends View> lazyView, final boolean visible) {
        Intrinsics.checkNotNullParameter(lazyView, "$this$isVisible");
        if (lazyView.isInitialized() || visible) {
            // Hiding uses GONE, so the view also gives up its layout space.
            lazyView.getValue().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
