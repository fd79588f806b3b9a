/*
 * Formats a number as two lowercase hex digits of its low byte.
 */
package line.beacon;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter(1);

    public HexByteFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // byteValue keeps the low 8 bits, and Formatter prints a negative Byte in %x as unsigned:
        // -1 gives "ff", 300 becomes 44 and gives "2c", 5 gives "05".
        String str = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }
}
