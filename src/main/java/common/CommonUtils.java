package common;

import android.content.Context;

import org.bouncycastle.math.raw.Interleave;

import app.aldatro.MediaUtils;
import app.service.locator.ServiceLocator;

/**
 * Helpers under the name the callers use: BouncyCastle's bit interleaving (Interleave), which the
 * binary-field squaring of app.util.AppUtils uses, and the service lookups of MediaUtils.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Spreads the 64 bits of x over the two limbs out[offset] and out[offset + 1]. */
    public static void unpackBitsInto(int offset, long x, long[] out) {
        Interleave.expand64To128(x, out, offset);
    }

    public static long interleaveBits(int x) {
        return Interleave.expand32to64(x);
    }

    public static int spreadBits(int x) {
        return Interleave.expand16to32(x);
    }

    public static boolean defaultTrueIfNull(Boolean value) {
        return MediaUtils.defaultTrueIfNull(value);
    }

    public static <T> T getOrCreate(Context context, ServiceLocator<T> locator) {
        return MediaUtils.getOrCreate(context, locator);
    }
}
