/*
 * Always reports debugging as disabled, after rejecting a null context.
 */
package com.linecorp.line.debug;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DebugFlags {
    public static final boolean isEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }
}
