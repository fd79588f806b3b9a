package fm;

/** Kotlin's Pair under its merged name: a first and a second value (kotlin.Pair is final, so this holds its own). */
public final class p_2<A, B> {
    public final A first;
    public final B second;

    public p_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
