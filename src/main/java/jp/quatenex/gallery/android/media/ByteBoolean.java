/*
 * Enum pairing each boolean with a byte, 1 for TRUE and 0 for FALSE, with static helpers
 * converting either way through the matching constant's getters.
 */
package jp.quatenex.gallery.android.media;

public enum ByteBoolean
{
    TRUE((byte) 1, true),
    FALSE((byte) 0, false);

    private byte byteValue;
    private boolean boolValue;

    private ByteBoolean(byte byteValue, boolean boolValue)
    {
        this.byteValue = byteValue;
        this.boolValue = boolValue;
    }

    /**
     * Goes through fromByte, so any nonzero byte reads as true.
     */
    public static boolean toBoolean(byte byteValue)
    {
        return fromByte(byteValue).getBoolValue();
    }

    public static byte toByte(boolean boolValue)
    {
        return fromBoolean(boolValue).getByteValue();
    }

    /**
     * Only zero maps to FALSE; every other byte maps to TRUE, so toByte(toBoolean((byte) 5))
     * returns 1, not 5.
     */
    public static ByteBoolean fromByte(byte byteValue)
    {
        if (byteValue == 0)
        {
            return FALSE;
        }
        else
        {
            return TRUE;
        }
    }

    public static ByteBoolean fromBoolean(boolean boolValue)
    {
        if (!boolValue)
        {
            return FALSE;
        }
        else
        {
            return TRUE;
        }
    }

    public boolean getBoolValue()
    {
        return boolValue;
    }

    public byte getByteValue()
    {
        return byteValue;
    }
}
