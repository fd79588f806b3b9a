package app.common;

import android.util.SparseBooleanArray;

/** A set of int flags: flags holds each set flag as true, get(index) the flag at that position. */
public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
