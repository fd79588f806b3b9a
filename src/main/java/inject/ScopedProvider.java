/*
 * Memoizing provider: get fills instance from the delegate under double-checked locking, then
 * returns that object on every later call without locking and drops the delegate.
 */
package inject;

public final class ScopedProvider<T> implements InjectableProvider<T> {

    /**
     * A private sentinel, so that null can be cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile InjectableProvider<T> delegate;
    public volatile Object instance;


    public static <P extends InjectableProvider<T>, T> InjectableProvider<T> wrap(P delegate) {
        // Providers that are already scoped are returned as they are, which avoids a second
        // caching layer.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider<T> scopedProvider = new ScopedProvider<>();
        scopedProvider.instance = ScopedProvider.UNINITIALIZED;
        scopedProvider.delegate = delegate;
        return scopedProvider;
    }

    @Override
    public final T get() {
        Object obj = this.instance;
        Object uninitialized = ScopedProvider.UNINITIALIZED;
        if (obj == uninitialized) {
            synchronized (this) {
                obj = this.instance;
                if (obj == uninitialized) {
                    obj = this.delegate.get();
                    // The delegate may have re-entered get on this thread and stored a value; the
                    // same object is accepted, and a different one throws.
                    Object obj2 = this.instance;
                    if (obj2 != uninitialized && obj2 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj2 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    this.delegate = null;
                }
            }
        }
        return (T) obj;
    }

}
