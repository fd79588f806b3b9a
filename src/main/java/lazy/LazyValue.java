package lazy;

import app.function.Supplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Kotlin's synchronized lazy value, built from the app's Supplier: the value is made on the first
 * getValue() and kept.
 */
public final class LazyValue<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public LazyValue(Supplier<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer::invoke);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
