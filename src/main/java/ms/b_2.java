package ms;

import kotlin.KotlinNullPointerException;

/**
 * Kotlin's KotlinNullPointerException under the name the callers use.
 */
public class b_2 extends KotlinNullPointerException {
    public b_2() {
        super();
    }
}
