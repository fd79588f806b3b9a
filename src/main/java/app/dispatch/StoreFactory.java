/*
 * Supplies a new y7.d_2 on each get call, built from the context, store and client pulled from
 * their providers. The logger provider is not injected but fixed to b8.c_2.a_2.a in the
 * constructor.
 */
package app.dispatch;

import javax.inject.Provider;
import android.content.Context;

public final class StoreFactory implements u7.b_2 {
    public final Provider<y7.e_2> clientProvider;
    public final Provider<Context> contextProvider;
    public final Provider<b8.a_2> loggerProvider;
    public final Provider<z7.d_2> storeProvider;

    /**
     * The client provider is a ClientFactory, so clients come from that factory's get.
     */
    public StoreFactory(Provider<Context> contextProvider, Provider<z7.d_2> storeProvider, ClientFactory clientProvider) {
        b8.c_2 loggerSource = b8.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.loggerProvider = loggerSource;
    }

    @Override // u7.b_2
    public final Object get() {
        Context context = this.contextProvider.get();
        z7.d_2 store = this.storeProvider.get();
        y7.e_2 client = this.clientProvider.get();
        b8.a_2 logger = this.loggerProvider.get();
        return new y7.d_2(context, store, client);
    }
}
