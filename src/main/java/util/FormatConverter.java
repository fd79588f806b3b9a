package util;

/** The byte form of booleans in MediaItem's parcel: 1 for true, 0 for false, any nonzero reads as true. */
public final class FormatConverter {
    private FormatConverter() {
    }

    public static byte toByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static boolean toBoolean(byte value) {
        return value != 0;
    }
}
