/*
 * A k5_2 setting whose conversion keeps String values and returns null for any other type,
 * including null.
 */
package com.google.android.gms.internal.measurement;

public final class s5_2 extends k5_2 {
    @Override
    public final Object c(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    public s5_2(r5_2 builder, String name, Object defaultValue) {
        super(builder, name, defaultValue);
    }
}
