/*
 * Compares the value b.d returns for an application context against a threshold, where strictly
 * below counts as true.
 */
package com.linecorp.line.common.version;

import android.content.Context;

import f.b.a.a.b;

import kotlin.jvm.internal.Intrinsics;

public final class VersionCheck {
    public static final boolean isBelowDefaultVersion(Context context) {
        return isBelowVersion$default(context, 0, 2, null);
    }

    public static final boolean isBelowVersion(Context applicationContext, int i) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        return b.d(applicationContext) < i;
    }

    /**
     * Bit 2 of the mask selects the default, so isBelowDefaultVersion's 0 is replaced and the
     * check becomes value < 2013.
     */
    public static boolean isBelowVersion$default(Context context, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 2013;
        }
        return isBelowVersion(context, i);
    }
}
