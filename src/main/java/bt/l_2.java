package bt;

/**
 * Kotlin's Intrinsics under a second name the callers use; its checks are n_2's.
 */
public final class l_2 extends n_2 {
    private l_2() {
    }
}
