package inject;

import javax.inject.Provider;
import providers.SourceProvider;

/**
 * Forwards every get() to the given SourceProvider without caching.
 */
public final class ProviderDelegate implements InjectableProvider<Object> {

    public final Provider delegate;

    public ProviderDelegate(SourceProvider eVar) {
        this.delegate = eVar;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

}
