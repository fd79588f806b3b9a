/*
 * Fallback editor feature that does nothing: attach only checks its argument, createIntent returns
 * an empty Intent, and every fixed screen ratio maps to 1.0.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.service.locator.AttachableService;

import kotlin.jvm.internal.Intrinsics;

import screen.FixedScreenRatio;

public final class DefaultEditorFeature implements EditorFeature, AttachableService {
    @Override
    public Intent createIntent(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new Intent();
    }

    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getPriority() {
        // Integer.MIN_VALUE is the lowest int, so this ranks below any other priority value.
        return Integer.MIN_VALUE;
    }

    @Override
    public float getScreenRatio(FixedScreenRatio fixedScreenRatio) {
        Intrinsics.checkNotNullParameter(fixedScreenRatio, "fixedScreenRatio");
        return 1.0f;
    }
}
