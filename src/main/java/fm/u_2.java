package fm;

/** Kotlin's TuplesKt under its merged name: a is `to`. */
public final class u_2 {
    private u_2() {
    }

    public static <A, B> p_2<A, B> a(A first, B second) {
        return new p_2<>(first, second);
    }
}
