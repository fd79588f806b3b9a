// Stand-in for one of Play measurement's flags (Firebase Analytics is not served here): Y is the flag
// androidx/compose/foundation/lazy/layout/d_2 reads; a gives its current holder, i its value, which
// is the default it was made with as no server sets flags here.
package com.google.android.gms.internal.measurement;

public final class x9_2 {
    public static final x9_2 Y = new x9_2(0L);

    private final long value;

    public x9_2(long value) {
        this.value = value;
    }

    public x9_2 a() {
        return this;
    }

    public Long i() {
        return value;
    }
}
