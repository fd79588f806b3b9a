/*
 * Adapts a SourceProvider to InjectableProvider, passing every get call straight through with no
 * caching.
 */
package inject;

import providers.SourceProvider;

public final class ProviderDelegate implements InjectableProvider<Object> {

    public final javax.inject.Provider delegate;

    public ProviderDelegate(SourceProvider eVar) {
        this.delegate = eVar;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

}
