/*
 * Default app-existence check for IntentUri: it reports whether the PackageManager finds an
 * activity for an intent.
 */
package com.linecorp.lorlevik;

import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultExistsAppCheck extends Lambda implements Function2 {
    public static final DefaultExistsAppCheck INSTANCE = new DefaultExistsAppCheck();

    public final boolean canResolve(PackageManager packageManager, Intent intent) {
        Intrinsics.checkNotNullParameter(packageManager, "$receiver");
        Intrinsics.checkNotNullParameter(intent, "it");
        // MATCH_DEFAULT_ONLY limits the search to activities that declare the default category; a
        // null result means none of them handles the intent.
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    DefaultExistsAppCheck() {
        super(2);
    }

    /**
     * Function2 entry point: casts the untyped arguments and boxes the boolean result.
     */
    public Object invoke(Object packageManager, Object intent) {
        return this.canResolve((PackageManager)packageManager, (Intent)intent);
    }
}
