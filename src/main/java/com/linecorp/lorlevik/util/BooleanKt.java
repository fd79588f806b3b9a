/*
 * Treats a nullable Boolean as true only when it equals Boolean.TRUE, so null counts as false.
 */
package com.linecorp.lorlevik.util;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanKt {
    public static final boolean isTrue(final Boolean bool) {
        return Intrinsics.areEqual(bool, Boolean.TRUE);
    }
}
