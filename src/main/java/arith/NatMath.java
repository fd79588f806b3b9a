package arith;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

/**
 * BouncyCastle's natural-number arithmetic on 32-bit words (Nat, Nat256) under the name the callers
 * use; incAt takes the word position before the array.
 */
public final class NatMath {
    private NatMath() {
    }

    public static int incAt(int len, int zPos, int[] z) {
        return Nat.incAt(len, z, zPos);
    }

    public static boolean gte(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static int add33To(int len, int x, int[] z) {
        return Nat.add33To(len, x, z);
    }

    public static int sub33From(int len, int x, int[] z) {
        return Nat.sub33From(len, x, z);
    }

    public static void square(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    public static void mul(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    public static int sub(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }
}
