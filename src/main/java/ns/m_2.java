package ns;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's array extensions (ArraysKt) under the name the callers use.
 */
public final class m_2 {
    private m_2() {
    }

    /** toList */
    public static <T> List<T> y0(T[] array) {
        return ArraysKt.toList(array);
    }
}
