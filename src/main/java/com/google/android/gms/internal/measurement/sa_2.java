/*
 * Registers three boolean flags defaulting to true and one long flag defaulting to 203600 under
 * the measurement package; a() returns the long flag's current value through a.
 */
package com.google.android.gms.internal.measurement;

public final class sa_2 implements pa_2 {
    public static final o5_2 a;

    static {
        r5_2 builder = new r5_2(l5_2.a("com.google.android.gms.measurement")).e().c();
        builder.b("measurement.client.consent_state_v1", true);
        builder.b("measurement.client.3p_consent_state_v1", true);
        builder.b("measurement.service.consent_state_v1_W36", true);
        a = builder.a(203600L, "measurement.service.storage_consent_support_version");
    }

    @Override
    public final long a() {
        return (Long) a.a();
    }
}
