package zs;

/**
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under the name the callers use: the
 * same members as bt.n_2.
 */
public final class l_2 extends bt.n_2 {
    private l_2() {
    }
}
