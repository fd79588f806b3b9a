package ns;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's EmptyList under the name the callers use: X is the instance.
 */
public final class u_2 {
    public static final List X = CollectionsKt.emptyList();

    private u_2() {
    }
}
