/*
 * Two-argument function that takes a PackageManager and an Intent and returns a boxed Boolean,
 * true when resolveActivity finds an activity for the intent (a non-null result).
 */
package app.util4;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import media.transcoding.YukiFilterBundles;

public final class ActivityResolver extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 passed to Lambda matches the two arguments invoke expects.
     */
    public static final ActivityResolver instance = new ActivityResolver(2);

    public ActivityResolver(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PackageManager packageManager = (PackageManager) obj;
        Intent intent = (Intent) obj2;
        // The first argument is the package manager receiver and the second is the intent; a null
        // in either makes checkNotNullParameter throw before any lookup happens.
        Intrinsics.checkNotNullParameter(packageManager, "$this$null");
        Intrinsics.checkNotNullParameter(intent, "it");
        // With MATCH_DEFAULT_ONLY only activities that accept CATEGORY_DEFAULT count. From
        // API 33 the ResolveInfoFlags overload is used instead.
        return Boolean.valueOf((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) : packageManager.resolveActivity(intent, YukiFilterBundles.createResolveInfoFlags())) != null);
    }
}
