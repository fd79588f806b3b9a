/*
 * Groups unrelated static helpers and has no fields. canonicalizeHost turns a host string into a
 * canonical form: IP literals go through parseIpv6 and are printed again with the longest zero run
 * collapsed, while names go through IDN and a character check. multiplyAndReduce and powSquare do
 * arithmetic on binary-field elements held in seven 64-bit limbs, built from expandLimbs,
 * multiplyField, squareField and reduceField. Other helpers pick a paint color, map a brush and
 * shape to a style id, load a sticker through Glide and show a load-error dialog. The instance
 * methods are no-op ExtractorOutput and ObjectConstructor implementations.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import okhttp3.internal.Util;

import app.brush.BrushType;

import com.bumptech.glide.Glide;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import app.glide.config.DrawableTarget;

import editor.PaintColor;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.aldatro.MediaUtils;

import okio.Buffer;

import app.plugin.AppSettingsStore;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

import media.sticker.glide.StickerDrawableRequest;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.tooltip2.DialogBuilder;

public final class HostUtils implements ExtractorOutput, ObjectConstructor<Object> {

    // Decodes the IPv6 address in input[startInclusive, limit), or returns null if it is malformed.
    public static final InetAddress parseIpv6(int startInclusive, int limit, String input) {
        // Each hex group fills two bytes. groupWriteIndex counts the bytes written, compressIndex
        // marks the byte just after a "::" and stays -1 without one, and groupOffset is where the
        // current group's text begins.
        byte[] address = new byte[16];
        int groupWriteIndex = 0;
        int compressIndex = -1;
        int groupOffset = -1;
        int pointer = startInclusive;
        while (pointer < limit) {
            // More input with all 16 bytes already written means a ninth group, which cannot fit.
            if (groupWriteIndex == 16) {
                return null;
            }
            int colonCharStart = pointer + 2;
            if (colonCharStart <= limit && StringsKt.startsWith(input, "::", pointer, false)) {
                // A second "::" would be ambiguous, so it is rejected.
                if (compressIndex != -1) {
                    return null;
                }
                // The "::" itself reserves one zero group, so seven explicit groups plus "::"
                // already reach 16 bytes and nothing is shifted after the loop.
                groupWriteIndex += 2;
                // A "::" at the very end ends parsing; the zero fill after the loop supplies the
                // missing groups.
                if (colonCharStart == limit) {
                    compressIndex = groupWriteIndex;
                    break;
                }
                compressIndex = groupWriteIndex;
                groupOffset = colonCharStart;
            } else {
                // The first group needs no leading delimiter; every later group needs ":" unless a
                // "." starts an IPv4 tail.
                if (groupWriteIndex != 0) {
                    if (!StringsKt.startsWith(input, ":", pointer, false)) {
                        if (StringsKt.startsWith(input, ".", pointer, false)) {
                            // An embedded IPv4 suffix replaces the last group that was read.
                            int firstIndex = groupWriteIndex - 2;
                            int groupWriteIndex2 = firstIndex;
                            // Parsing restarts at the start of that group as dotted decimal, one
                            // byte per octet.
                            int pointer2 = groupOffset;
                            while (pointer2 < limit) {
                                if (groupWriteIndex2 == 16) {
                                    return null;
                                }
                                // Every octet after the first must be preceded by '.'.
                                if (groupWriteIndex2 != firstIndex) {
                                    if (input.charAt(pointer2) != '.') {
                                        return null;
                                    }
                                    pointer2++;
                                }
                                int value = 0;
                                int pointerStart = pointer2;
                                while (pointer2 < limit) {
                                    char c = input.charAt(pointer2);
                                    if (Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                                        break;
                                    }
                                    // A digit after a leading 0 is refused, so "01" fails while
                                    // "0" alone is accepted.
                                    if (value == 0 && pointerStart != pointer2) {
                                        return null;
                                    }
                                    value = (value * 10) + (c - '0');
                                    // Example: "256" reaches 256 here and fails, while "255" is
                                    // kept.
                                    if (value > 255) {
                                        return null;
                                    }
                                    pointer2++;
                                }
                                // An empty octet, as in "1..2", is rejected.
                                if (pointer2 - pointerStart == 0) {
                                    return null;
                                }
                                address[groupWriteIndex2] = (byte) value;
                                groupWriteIndex2++;
                            }
                            // Exactly four octets must have been read, four bytes in place of one
                            // two-byte group. The inner loop consumed all remaining input, so
                            // parsing ends.
                            if (groupWriteIndex2 == groupWriteIndex + 2) {
                                groupWriteIndex = groupWriteIndex + 2;
                                break;
                            }
                        }
                        return null;
                    }
                    pointer++;
                }
                groupOffset = pointer;
            }
            // Reads hex digits up to the first non-hex character, starting where this group's text
            // begins.
            pointer = groupOffset;
            int value2 = 0;
            while (pointer < limit) {
                int hexDigit = Util.parseHexDigit(input.charAt(pointer));
                if (hexDigit == -1) {
                    break;
                }
                value2 = (value2 << 4) + hexDigit;
                pointer++;
            }
            int groupLength = pointer - groupOffset;
            // Example: "12345" has length 5 and is rejected; a single trailing ":" leaves length 0
            // and is rejected too.
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            int groupWriteIndex3 = groupWriteIndex + 1;
            // The group is stored big-endian: "abcd" stores 0xab, then 0xcd.
            address[groupWriteIndex] = (byte) ((value2 >>> 8) & 255);
            groupWriteIndex = groupWriteIndex3 + 1;
            address[groupWriteIndex3] = (byte) (value2 & 255);
        }
        // Fewer than eight groups is valid only with a "::". The groups written after it move to
        // the end and the gap is zeroed. Example "1::2": bytes 4..5 move to 14..15 and bytes 4..13
        // become zero.
        if (groupWriteIndex != address.length) {
            if (compressIndex == -1) {
                return null;
            }
            int compressedGroupCount = groupWriteIndex - compressIndex;
            System.arraycopy(address, compressIndex, address, address.length - compressedGroupCount, compressedGroupCount);
            Arrays.fill(address, compressIndex, (address.length - groupWriteIndex) + compressIndex, (byte) 0);
        }
        // getByAddress throws only for an illegal length, and this array always has 16 bytes.
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns COLORPICKER whenever isColorTheme is set, without looking at the array. Otherwise it
     * returns the first entry whose a3.a_2.b_2.a(context, colorRes) result equals color, so
     * earlier entries win when several match. It returns null when nothing matches or the array is
     * empty.
     */
    public static final PaintColor findColor(Context context, boolean isColorTheme, int color, PaintColor[] colorEnumArray) {
        PaintColor paintColor;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colorEnumArray, "colorEnumArray");
        if (isColorTheme) {
            return PaintColor.COLORPICKER;
        }
        int length = colorEnumArray.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                paintColor = null;
                break;
            }
            PaintColor paintColor2 = colorEnumArray[i2];
            if (!(a3.a_2.b_2.a(context, paintColor2.colorRes) == color)) {
                i2++;
            } else {
                paintColor = paintColor2;
                break;
            }
        }
        return paintColor;
    }

    /**
     * Example: NEON with DOODLE gives 2, NEON with any other shape gives 1, and every other
     * non-BASIC brush gives 1. For BASIC, shape ordinals 0 to 4 give 1, 3, 4, 5 and 6.
     */
    public static final int getDrawingStyleId(BrushType brushType, DrawingShapeType drawingShapeType) {
        Intrinsics.checkNotNullParameter(brushType, "<this>");
        Intrinsics.checkNotNullParameter(drawingShapeType, "drawingShapeType");
        if (brushType != BrushType.BASIC) {
            return (brushType != BrushType.NEON || drawingShapeType != DrawingShapeType.DOODLE) ? 1 : 2;
        }
        switch (drawingShapeType.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            default:
                // Under BASIC, a shape ordinal beyond 4 throws instead of returning a default.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Regroups seven 64-bit limbs into seven 59-bit limbs masked with 2^59 - 1. expanded[k] holds
     * bits 59k to 59k+58, except expanded[6], which takes bit 354 upward unmasked. Example:
     * expanded[1] joins the top 5 bits of limb0 with the low 54 bits of limb1.
     */
    public static void expandLimbs(long[] limbs, long[] expanded) {
        long limb0 = limbs[0];
        long limb1 = limbs[1];
        long limb2 = limbs[2];
        long limb3 = limbs[3];
        long limb4 = limbs[4];
        long limb5 = limbs[5];
        long limb6 = limbs[6];
        expanded[0] = 576460752303423487L & limb0;
        expanded[1] = 576460752303423487L & ((limb1 << 5) ^ (limb0 >>> 59));
        expanded[2] = 576460752303423487L & ((limb2 << 10) ^ (limb1 >>> 54));
        expanded[3] = 576460752303423487L & ((limb3 << 15) ^ (limb2 >>> 49));
        expanded[4] = 576460752303423487L & ((limb4 << 20) ^ (limb3 >>> 44));
        expanded[5] = 576460752303423487L & ((limb5 << 25) ^ (limb4 >>> 39));
        expanded[6] = (limb6 << 30) ^ (limb5 >>> 34);
    }

    // Carry-less product of two 7-limb binary field elements into a 14-limb result (z is accumulated into).
    public static void multiplyField(long[] x, long[] y, long[] z) {
        // Operands are spread into 59-bit limbs so that one limb times a 6-bit window, at most 61
        // + 3 = 64 bits, fits in a long without loss.
        long[] tt = new long[7];
        long[] u = new long[7];
        expandLimbs(x, tt);
        expandLimbs(y, u);
        for (int yPos = 0; yPos < 7; yPos++) {
            long y_i = u[yPos];
            // table[k] is the carry-less product of y_i and the 3-bit value k, e.g. table[6] =
            // table[3] << 1 = y_i times 6.
            long[] table = new long[8];
            table[1] = y_i;
            table[2] = y_i << 1;
            table[3] = table[2] ^ y_i;
            table[4] = y_i << 2;
            table[5] = table[4] ^ y_i;
            table[6] = table[3] << 1;
            table[7] = table[6] ^ y_i;
            for (int xPos = 0; xPos < 7; xPos++) {
                long x_i = tt[xPos];
                int bits = (int) x_i;
                // Bits 0..5 of x_i take two table lookups, with the upper 3-bit lookup shifted
                // left by 3.
                long low = table[bits & 7] ^ (table[(bits >>> 3) & 7] << 3);
                int shift = 54;
                long high = 0L;
                do {
                    int window = (int) (x_i >>> shift);
                    long product = table[window & 7] ^ (table[(window >>> 3) & 7] << 3);
                    // Windows at shifts 54, 48, ..., 6 cover bits 6..59. Bits pushed past bit 63
                    // go into high, because in Java >>> -shift equals >>> (64 - shift).
                    low ^= product << shift;
                    high ^= product >>> -shift;
                    shift -= 6;
                } while (shift > 0);
                int zPos = yPos + xPos;
                // The partial product, at most 117 bits, is split across 59-bit positions zPos and
                // zPos+1. The largest zPos+1 is 13, so z needs 14 entries and must start at zero.
                z[zPos] ^= low & 576460752303423487L;
                z[zPos + 1] ^= (low >>> 59) ^ (high << 5);
            }
        }
        // Repacks the 14 59-bit positions into 64-bit limbs, with position k starting at bit 59k.
        // Example: z13 starts at bit 767 = 11*64 + 63, so its lowest bit lands at the top of z[11]
        // and the rest in z[12]. z[13] is then cleared.
        long z0 = z[0];
        long z1 = z[1];
        long z2 = z[2];
        long z3 = z[3];
        long z4 = z[4];
        long z5 = z[5];
        long z6 = z[6];
        long z7 = z[7];
        long z8 = z[8];
        long z9 = z[9];
        long z10 = z[10];
        long z11 = z[11];
        long z12 = z[12];
        long z13 = z[13];
        z[0] = z0 ^ (z1 << 59);
        z[1] = (z1 >>> 5) ^ (z2 << 54);
        z[2] = (z2 >>> 10) ^ (z3 << 49);
        z[3] = (z3 >>> 15) ^ (z4 << 44);
        z[4] = (z4 >>> 20) ^ (z5 << 39);
        z[5] = (z5 >>> 25) ^ (z6 << 34);
        z[6] = (z6 >>> 30) ^ (z7 << 29);
        z[7] = (z7 >>> 35) ^ (z8 << 24);
        z[8] = (z8 >>> 40) ^ (z9 << 19);
        z[9] = (z9 >>> 45) ^ (z10 << 14);
        z[10] = (z10 >>> 50) ^ (z11 << 9);
        z[11] = (z11 >>> 55) ^ (z12 << 4) ^ (z13 << 63);
        z[12] = (z12 >>> 60) ^ (z13 >>> 1);
        z[13] = 0L;
    }

    /**
     * Fills zz[0..12] for reduceField, calling MediaUtils.unpackBitsInto at offsets 0, 2, ..., 10
     * for limbs 0..5 and interleaveBits for limb 6. The int cast keeps limb 6's low 32 bits, which
     * loses nothing for reduced input, whose limb 6 fits in 25 bits.
     */
    public static void squareField(long[] x, long[] zz) {
        for (int i = 0; i < 6; i++) {
            MediaUtils.unpackBitsInto(i << 1, x[i], zz);
        }
        zz[12] = MediaUtils.interleaveBits((int) x[6]);
    }

    public static void multiplyAndReduce(long[] x, long[] y, long[] z) {
        // A fresh, zeroed array is required because multiplyField XORs partial products into its
        // output; 14 longs cover positions 0..13.
        long[] tt = new long[14];
        multiplyField(x, y, tt);
        reduceField(tt, z);
    }

    // Reduces a double-length product back to 7 limbs.
    public static void reduceField(long[] zz, long[] z) {
        // Reads only zz[0..12], so both the 13-long squareField output and a repacked
        // multiplyField result fit. Each high limb k >= 7 is XORed into lower limbs at shifts
        // <<39, >>>25, <<62 and >>>2.
        long z0 = zz[0];
        long z1 = zz[1];
        long z2 = zz[2];
        long z3 = zz[3];
        long z4 = zz[4];
        long z5 = zz[5];
        long z6 = zz[6];
        // zz[12] and zz[11] partly fold back into limbs 7 and 6, so those two are corrected first,
        // before they are themselves folded down.
        long z7 = zz[7] ^ (zz[12] >>> 2);
        long z62 = z6 ^ (((zz[12] >>> 25) ^ (zz[12] << 62)) ^ (zz[11] >>> 2));
        long z8 = zz[8];
        long z9 = zz[9];
        long z10 = zz[10];
        long z11 = zz[11];
        long z12 = zz[12];
        // Bits of limb 6 from bit 25 upward (z62 >>> 25) are folded once more, into z[0] directly
        // and into z[1] shifted left by 23.
        z[0] = z0 ^ ((z7 << 39) ^ (z62 >>> 25));
        z[1] = ((z62 >>> 25) << 23) ^ (z1 ^ ((z8 << 39) ^ ((z7 >>> 25) ^ (z7 << 62))));
        z[2] = z2 ^ ((z9 << 39) ^ (((z8 >>> 25) ^ (z8 << 62)) ^ (z7 >>> 2)));
        z[3] = z3 ^ ((z10 << 39) ^ (((z9 >>> 25) ^ (z9 << 62)) ^ (z8 >>> 2)));
        z[4] = z4 ^ ((z11 << 39) ^ (((z10 >>> 25) ^ (z10 << 62)) ^ (z9 >>> 2)));
        z[5] = z5 ^ ((z12 << 39) ^ (((z11 >>> 25) ^ (z11 << 62)) ^ (z10 >>> 2)));
        // Limb 6 keeps its low 25 bits (mask 2^25 - 1), so a reduced element spans 6*64 + 25 = 409
        // bits.
        z[6] = z62 & 33554431;
    }

    public static final void loadStickerImage(Context context, Sticker visibleSticker, boolean isHorizontalMirroring, DrawableTarget target) {
        Intrinsics.checkNotNullParameter(context, "context");
        // When mirroring, reset() is called on the sticker before the request is built from it.
        if (isHorizontalMirroring) {
            visibleSticker.reset();
        }
        // Integer.MIN_VALUE for width and height is Glide's original-size value. The drawable
        // reaches target as the request listener, and the future returned by submit is dropped.
        Glide.with(context).as(Drawable.class).load(new StickerDrawableRequest(visibleSticker, false)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(target).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static void showLoadError(Context context) {
        // The builder comes from the object that MediaUtils.getOrCreate returns for
        // AppSettingsStore.KEY and is bound to context before the button and message are set.
        DialogBuilder withContext = MediaUtils.getOrCreate(context, AppSettingsStore.KEY).dialogBuilder().withContext(context);
        withContext.setPositiveButtonRes(R.string.confirm, null);
        withContext.setMessageText(context.getString(R.string.avatar_common_popupdesc_unabletoload));
        withContext.show2();
    }

    /**
     * Runs squareField and then reduceField count times, writing into y. The first round always
     * runs: count 3 gives three rounds, while 1, 0 or a negative count gives one. x is fully read
     * before y is written, so x and y may be the same array.
     */
    public static void powSquare(int count, long[] x, long[] y) {
        long[] tt = new long[13];
        squareField(x, tt);
        reduceField(tt, y);
        while (--count > 0) {
            squareField(y, tt);
            reduceField(tt, y);
        }
    }

    // Returns the canonical form of a host name or IP literal, or null if it is not valid.
    public static final String canonicalizeHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        // Any colon marks an IP literal; all other input is treated as a host name.
        boolean containsColon = StringsKt.contains(host, ":", false);
        int i = 0;
        String result = null;
        int longestRunOffset = -1;
        if (containsColon) {
            InetAddress inetAddress;
            // Brackets are stripped only when both are present, so "[1::2" is parsed as it stands
            // and fails on the '['.
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                inetAddress = parseIpv6(1, host.length() - 1, host);
            } else {
                inetAddress = parseIpv6(0, host.length(), host);
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // getByAddress turns an IPv4-mapped address into a 4-byte IPv4 address, which is
            // handled below.
            if (address.length == 16) {
                // Find the longest run of zero groups to collapse into "::".
                int longestRunLength = 0;
                int runEnd;
                // Scans two-byte groups. A run needs at least two zero groups (4 bytes), and
                // because the test is strict an earlier run wins a tie.
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                    }
                    int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                Buffer buffer = new Buffer();
                // Example: 1:0:0:0:0:0:0:1 has its run at byte 2 with length 12 and prints "1::1".
                // A run that reaches byte 16 gets a second ':', so 1 followed by seven zero groups
                // prints "1::".
                while (i < address.length) {
                    if (i == longestRunOffset) {
                        buffer.writeByte(58);
                        i += longestRunLength;
                        if (i == 16) {
                            buffer.writeByte(58);
                        }
                        continue;
                    }
                    if (i > 0) {
                        buffer.writeByte(58);
                    }
                    // Each group prints in hex without leading zeros, e.g. 0x0012 as "12".
                    buffer.writeHexadecimalUnsignedLong((address[i] & 0xff) << 8 | address[i + 1] & 0xff);
                    i += 2;
                }
                return buffer.readUtf8();
            }
            if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
            return inetAddress.getHostAddress();
        }
        // Dotted IPv4 text without a colon also takes this path and is returned after the same
        // checks, without being parsed.
        try {
            // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException for
            // invalid names, which is caught below.
            String ascii = IDN.toASCII(host);
            Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
            // Locale.US keeps lowercasing independent of the device locale.
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = ascii.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            int length = lowerCase.length();
            for (int index = 0; index < length; index++) {
                char c = lowerCase.charAt(index);
                // Control characters, DEL and above, space and the listed delimiters are refused;
                // result is still null at this point.
                if (Intrinsics.compare(c, 31) <= 0 || Intrinsics.compare(c, 127) >= 0
                        || StringsKt.indexOf(" #%/:?@[\\]", c, 0, false) != -1) {
                    return result;
                }
            }
            result = lowerCase;
        } catch (IllegalArgumentException e) {
            // Not a valid internationalized host name.
        }
        return result;
    }

    /**
     * Tracks end without any action, since every track handed out discards its data.
     */
    @Override
    public void endTracks() {
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty LinkedTreeMap, so callers never share an instance.
        return new LinkedTreeMap<>();
    }

    @Override
    public TrackOutput track(int id, int type) {
        // Every id and type gets its own new DummyTrackOutput, which discards the samples written
        // to it.
        return new DummyTrackOutput();
    }

    @Override
    public void seekMap(SeekMap ignored) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves without a throws clause. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
