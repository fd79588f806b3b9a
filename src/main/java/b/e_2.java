package b;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kotlin's NoWhenBranchMatchedException under the name the callers use.
 */
public class e_2 extends NoWhenBranchMatchedException {
    public e_2() {
        super();
    }
}
