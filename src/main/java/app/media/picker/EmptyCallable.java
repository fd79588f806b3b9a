package app.media.picker;

import java.util.concurrent.Callable;

/**
 * Every call returns the same value, Kotlin's emptyList(), and has no side effects.
 */
public final class EmptyCallable implements Callable {
    @Override
    public final Object call() {
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
