package fm;

import kotlin.jvm.functions.Function0;

/** Kotlin's LazyKt under the name the callers use. */
public final class j_2 {
    private j_2() {
    }

    /** lazy: a value made by the initializer on first use, once, under a lock. */
    public static <T> h_2<T> b(Function0<? extends T> initializer) {
        return new ms.k_2<T>(initializer);
    }
}
