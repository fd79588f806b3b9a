/*
 * Message with one int field and one long field, each tracked by a presence bit in zze. The static
 * setters A and B store a value and set its bit (1 for the int, 2 for the long). G and F test
 * those bits, while z and C return the stored values. q answers the runtime's method codes, and
 * the shared default instance zzc is registered with g7_2 when the class loads.
 */
package com.google.android.gms.internal.measurement;

public final class u3_2 extends g7_2<u3_2, u3_2.a_2> implements r8_2 {
    private int zze;
    private int zzf;
    private long zzg;
    private static final u3_2 zzc = new u3_2();
    private static volatile x8_2<u3_2> zzd;

    static {
        g7_2.s(u3_2.class, zzc);
    }

    public static final class a_2 extends g7_2.a_2<u3_2, a_2> implements r8_2 {
        public a_2() {
            super(u3_2.E());
        }
    }

    public static void A(u3_2 message, int count) {
        // Setting both fields leaves zze at 3 (1|2), so G and F both report true.
        message.zze |= 1;
        message.zzf = count;
    }

    public static void B(u3_2 message, long timestamp) {
        message.zze |= 2;
        message.zzg = timestamp;
    }

    public static a_2 D() {
        return (a_2) zzc.u();
    }

    public static u3_2 E() {
        return zzc;
    }

    @Override
    public final Object q(int i) {
        // The switch matches on q3_2.a[i - 1] rather than on i itself.
        switch (q3_2.a[i - 1]) {
            case 1:
                return new u3_2();
            case 2:
                return new a_2();
            case 3:
                return new d9_2(zzc, "", new Object[]{"", "", ""});
            case 4:
                return zzc;
            case 5:
                // Double-checked locking on the volatile zzd ensures the parser is created at most
                // once, even when several threads ask at once.
                x8_2<u3_2> messageParser = zzd;
                if (messageParser == null) {
                    synchronized (u3_2.class) {
                        messageParser = zzd;
                        if (messageParser == null) {
                            messageParser = new g7_2.c_2<>();
                            zzd = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int z() {
        return this.zzf;
    }

    public final long C() {
        return this.zzg;
    }

    public final boolean F() {
        return (this.zze & 2) != 0;
    }

    public final boolean G() {
        return (this.zze & 1) != 0;
    }
}
