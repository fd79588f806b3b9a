package bt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin's Reflection under the name the callers use.
 */
public final class f0_2 {
    private f0_2() {
    }

    /** getOrCreateKotlinClass */
    @SuppressWarnings("rawtypes")
    public static KClass a(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}
