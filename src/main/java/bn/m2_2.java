package bn;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** kotlinx.coroutines' SupervisorKt under its obfuscated name: the default-argument form of SupervisorJob. */
public final class m2_2 {
    private m2_2() {
    }

    public static CompletableJob b(Job parent, int mask, Object marker) {
        return SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
    }
}
