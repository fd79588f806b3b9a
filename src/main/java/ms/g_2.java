/*
 * A two-value holder compared by value: equal when both slots are equal, with null allowed in
 * either slot.
 */
package ms;

import java.io.Serializable;
import java.util.Objects;

/**
 * Kotlin's Pair under the name the callers use: X is first, Y is second.
 */
public final class g_2<A, B> implements Serializable {
    public final A X;
    public final B Y;

    public g_2(A first, B second) {
        this.X = first;
        this.Y = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any g_2 can match, whatever its type arguments are.
        if (!(other instanceof g_2)) {
            return false;
        }
        g_2<?, ?> pair = (g_2<?, ?>) other;
        return Objects.equals(X, pair.X) && Objects.equals(Y, pair.Y);
    }

    @Override
    public int hashCode() {
        // A null slot counts as 0. For example, hashes 1 and 2 give 1*31+2 = 33.
        return (X == null ? 0 : X.hashCode()) * 31 + (Y == null ? 0 : Y.hashCode());
    }

    @Override
    public String toString() {
        return "(" + X + ", " + Y + ")";
    }
}
