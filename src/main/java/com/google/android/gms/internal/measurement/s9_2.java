/*
 * Stores unknown protobuf fields as parallel arrays of tags and values, where each tag packs the
 * field number above three wire-type bits. c appends a field, growing the arrays through b. a
 * computes and caches the encoded size, and d writes each field in insertion order through an s6_2
 * writer, recursing into nested s9_2 values for groups. The shared instance f is empty and
 * immutable, so c on it throws. Equality and hashing compare the count, tags and values in order.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.util.Arrays;

public final class s9_2 {
    public static final s9_2 f = new s9_2(0, new int[0], new Object[0], false);
    // Number of stored fields.
    public int a;
    // Tags of the stored fields.
    public int[] b;
    // Values of the stored fields.
    public Object[] c;
    // Whether fields may still be added.
    public boolean e;
    // Cached serialized size, -1 until computed.
    public int d = -1;

    public s9_2() {
        this(0, new int[8], new Object[8], true);
    }

    public s9_2(int count, int[] tags, Object[] values, boolean mutable) {
        this.a = count;
        this.b = tags;
        this.c = values;
        this.e = mutable;
    }

    /**
     * Returns the size once it is cached; otherwise it sums each field's size by wire type and
     * stores the total in d.
     */
    public final int a() {
        int fieldSize;
        int cachedSize = this.d;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int total = 0;
        for (int index = 0; index < this.a; index++) {
            int tag = this.b[index];
            // For example, tag 26 gives field number 3 and wire type 2, a length-delimited byte
            // string.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            // Wire type 0 is a varint sized from its value. Types 1 and 5 are fixed 64-bit and
            // 32-bit fields sized from the field number alone, 2 is a byte string and 3 is a
            // group. Types 4, 6 and 7 throw.
            if (wireType != 0) {
                if (wireType == 1) {
                    ((Long) this.c[index]).longValue();
                    fieldSize = r6_2.m(fieldNumber);
                } else if (wireType == 2) {
                    fieldSize = r6_2.e(fieldNumber, (h6_2) this.c[index]);
                } else if (wireType != 3) {
                    if (wireType != 5) {
                        int ignored = o7_2.X;
                        throw new IllegalStateException(new r7_2("Protocol message tag had invalid wire type."));
                    }
                    ((Integer) this.c[index]).intValue();
                    fieldSize = r6_2.n(fieldNumber);
                } else {
                    // A group is framed by a start and an end tag.
                    int tagSize = r6_2.C(fieldNumber) << 1;
                    fieldSize = ((s9_2) this.c[index]).a() + tagSize;
                }
                total += fieldSize;
            } else {
                fieldSize = r6_2.B((Long) this.c[index], fieldNumber);
                total += fieldSize;
            }
        }
        this.d = total;
        return total;
    }

    /**
     * Grows both arrays only when capacity i exceeds their length. The new capacity is count plus
     * half the count when that covers i, else i itself, and never below 8. For example, with 8
     * stored and i = 9 the arrays grow to 12; with 2 stored and i = 20 they grow to 20.
     */
    public final void b(int i) {
        int[] tags = this.b;
        if (i > tags.length) {
            int count = this.a;
            int half = count / 2;
            if (half + count >= i) {
                i = half + count;
            }
            if (i < 8) {
                i = 8;
            }
            this.b = Arrays.copyOf(tags, i);
            this.c = Arrays.copyOf(this.c, i);
        }
    }

    /**
     * Appends the tag and value at index a after making room; throws when the set is not mutable,
     * as with the shared instance f.
     */
    public final void c(int i, Object obj) {
        if (!this.e) {
            throw new UnsupportedOperationException();
        }
        b(this.a + 1);
        int[] tags = this.b;
        int count = this.a;
        tags[count] = i;
        this.c[count] = obj;
        this.a = count + 1;
    }

    public final void d(s6_2 writer) throws IOException {
        // An empty set writes nothing.
        if (this.a == 0) {
            return;
        }
        for (int index = 0; index < this.a; index++) {
            int tag = this.b[index];
            Object obj = this.c[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                writer.k(((Long) obj).longValue(), fieldNumber);
            } else if (wireType == 1) {
                writer.h(((Long) obj).longValue(), fieldNumber);
            } else if (wireType == 2) {
                writer.d(fieldNumber, (h6_2) obj);
            } else if (wireType == 3) {
                // A group is written between a start tag (wire type 3) and an end tag (4) for the
                // same field number, with the nested set's fields in between.
                r6_2 output = writer.a;
                output.N(fieldNumber, 3);
                ((s9_2) obj).d(writer);
                output.N(fieldNumber, 4);
            } else if (wireType != 5) {
                int ignored = o7_2.X;
                throw new RuntimeException(new r7_2("Protocol message tag had invalid wire type."));
            } else {
                writer.i(fieldNumber, ((Integer) obj).intValue());
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof s9_2)) {
            return false;
        }
        s9_2 other = (s9_2) obj;
        int count = this.a;
        if (count != other.a) {
            return false;
        }
        int[] tags = this.b;
        int[] otherTags = other.b;
        int index = 0;
        while (true) {
            // Tags are compared first, in stored order, then values with equals, so the same
            // fields in a different order are unequal.
            if (index >= count) {
                Object[] values = this.c;
                Object[] otherValues = other.c;
                int valueCount = this.a;
                for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
                    if (!values[valueIndex].equals(otherValues[valueIndex])) {
                        return false;
                    }
                }
                return true;
            }
            if (tags[index] != otherTags[index]) {
                return false;
            }
            index++;
        }
    }

    @Override
    public final int hashCode() {
        int count = this.a;
        // For example, an empty set hashes to (527 * 31 + 17) * 31 + 17 = 506991.
        int countHash = (count + 527) * 31;
        int[] tags = this.b;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < count; index++) {
            tagsHash = (tagsHash * 31) + tags[index];
        }
        int combined = (countHash + tagsHash) * 31;
        Object[] values = this.c;
        int valueCount = this.a;
        for (int index = 0; index < valueCount; index++) {
            valuesHash = (valuesHash * 31) + values[index].hashCode();
        }
        return combined + valuesHash;
    }
}
