/*
 * Exposes three boolean flags from the measurement flag store through the ua_2 interface. All
 * three are built once in the static block from one r5_2 builder, and each getter casts its flag's
 * current value to Boolean and unboxes it.
 */
package com.google.android.gms.internal.measurement;

// Flags for consent-driven reset behaviour and audience data scrubbing.
public final class ta_2 implements ua_2 {
    public static final q5_2 a;
    public static final q5_2 b;
    public static final q5_2 c;

    static {
        r5_2 builder = new r5_2(l5_2.a("com.google.android.gms.measurement")).e().c();
        a = builder.b("measurement.consent.stop_reset_on_storage_denied.client", false);
        b = builder.b("measurement.consent.stop_reset_on_storage_denied.service", false);
        // Registers a long flag with default 0 but keeps no reference to it, so no getter here
        // reads it.
        builder.a(0L, "measurement.id.consent.stop_reset_on_storage_denied.service");
        // Unlike the two reset flags, this one defaults to true.
        c = builder.b("measurement.consent.scrub_audience_data_analytics_consent", true);
    }

    @Override
    public final boolean b() {
        return ((Boolean) a.a()).booleanValue();
    }

    @Override
    public final boolean c() {
        return ((Boolean) b.a()).booleanValue();
    }

    @Override
    public final boolean d() {
        return ((Boolean) c.a()).booleanValue();
    }

    /**
     * Has no body; the flags already exist once the class is loaded.
     */
    @Override
    public final void a() {
    }
}
