/*
 * Declares no members; only combines the four interfaces it implements into one abstract type.
 */
package com.linecorp.lorlevik;

public abstract class ActivityEntryPointBase implements
    rk.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, wk.a_2 {
}
