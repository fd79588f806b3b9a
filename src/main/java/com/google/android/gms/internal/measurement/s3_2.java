/*
 * Holds seven boolean fields, each paired with a presence bit in zze, and a nested builder that
 * edits them. The builder methods first call j() and then pass the builder's Y instance to a
 * matching static setter, so every write goes through a setter that also sets the bit. Getters
 * read only the value, not the bit. One default instance is created in the static block and
 * registered with g7_2.s. q(int) hands out new instances, builders, the default instance or the
 * lazily made parser, depending on the selector.
 */
package com.google.android.gms.internal.measurement;

public final class s3_2 extends g7_2<s3_2, s3_2.a_2> implements r8_2 {

    /**
     * The builder methods map to differently named static setters: for example o sets bit 0x10 and
     * zzj through H, p sets bit 1 and zzf through A, and u sets bit 8 and zzi through F.
     */
    public static final class a_2 extends g7_2.a_2<s3_2, s3_2.a_2> implements r8_2 {
        public a_2() {
            // Starts from the shared default instance returned by B().
            super(s3_2.B());
        }

        public final void l(boolean z) {
            j();
            s3_2.J(Y, z);
        }

        public final void o(boolean z) {
            j();
            s3_2.H(Y, z);
        }

        public final void p(boolean z) {
            j();
            s3_2.A(Y, z);
        }

        public final void q(boolean z) {
            j();
            s3_2.L(Y, z);
        }

        public final void r(boolean z) {
            j();
            s3_2.C(Y, z);
        }

        public final void t(boolean z) {
            j();
            s3_2.E(Y, z);
        }

        public final void u(boolean z) {
            j();
            s3_2.F(Y, z);
        }
    }

    /**
     * The parser is created on first request in q case 5; the field is volatile so the
     * double-checked locking there sees a fully built object.
     */
    private static volatile x8_2<s3_2> zzd;
    private static final s3_2 zzc = new s3_2();
    // Bit mask of the fields that have been set.
    private int zze;
    private boolean zzf;
    private boolean zzg;
    private boolean zzh;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;
    private boolean zzl;

    static {
        g7_2.s(s3_2.class, zzc);
    }

    /**
     * Each static setter ORs its own bit into zze and stores the value. The bits run 1, 2, 4, 8,
     * 0x10, 0x20 and 0x40 for zzf through zzl, so setting false still marks the field as present.
     */
    public static void A(s3_2 message, boolean value) {
        message.zze |= 1;
        message.zzf = value;
    }

    public static s3_2 B() {
        return zzc;
    }

    public static void C(s3_2 message, boolean value) {
        message.zze |= 2;
        message.zzg = value;
    }

    public static s3_2 D() {
        return zzc;
    }

    public static void E(s3_2 message, boolean value) {
        message.zze |= 4;
        message.zzh = value;
    }

    public static void F(s3_2 message, boolean value) {
        message.zze |= 8;
        message.zzi = value;
    }

    public static void H(s3_2 message, boolean value) {
        message.zze |= 0x10;
        message.zzj = value;
    }

    public static void J(s3_2 message, boolean value) {
        message.zze |= 0x20;
        message.zzk = value;
    }

    public static void L(s3_2 message, boolean value) {
        message.zze |= 0x40;
        message.zzl = value;
    }

    /**
     * Returns a new builder obtained through the default instance's u().
     */
    public static s3_2.a_2 z() {
        return (s3_2.a_2) zzc.u();
    }

    /**
     * Each getter returns false both for an unset field and for one set to false, because zze is
     * not consulted.
     */
    public final boolean G() {
        return zzk;
    }

    public final boolean I() {
        return zzj;
    }

    public final boolean K() {
        return zzf;
    }

    public final boolean M() {
        return zzl;
    }

    public final boolean N() {
        return zzg;
    }

    public final boolean O() {
        return zzh;
    }

    public final boolean P() {
        return zzi;
    }

    @Override
    public final Object q(int i) {
        // The selector is first mapped through the q3_2.a table. Case 1 makes a fresh empty
        // message, 2 a fresh builder, 4 returns the shared default, 6 returns the byte 1 and 7
        // returns null; any other mapped value throws.
        switch (q3_2.a[i - 1]) {
            case 1:
                return new s3_2();
            case 2:
                return new a_2();
            case 3: {
                Object[] fieldNames = {"", "", "", "", "", "", "", ""};
                return new d9_2(zzc, "", fieldNames);
            }
            case 4:
                return zzc;
            case 5: {
                // Lazily creates the shared parser with double-checked locking.
                x8_2 parser = zzd;
                if (parser == null) {
                    synchronized (s3_2.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new g7_2.c_2<>();
                            zzd = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
