/*
 * Turns a number into two lowercase hex digits of its low byte, and serves as a one-argument
 * function through c.
 */
package app.util4;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class HexByteFormatter extends bt.o_2 implements at.l_2 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter(1);

    public HexByteFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object c(Object obj) {
        // byteValue keeps only the low 8 bits, and %02x prints a negative byte in its unsigned
        // form. For example, 255 and -1 both give "ff", and 10 gives "0a".
        String s = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        return s;
    }
}
