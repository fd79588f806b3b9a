/*
 * Defines a gateway whose implementation is picked at run time: the factory hands a
 * ServiceIterable of discovered implementations to ServiceLocator.resolveBest with the caller's
 * Context. loadRecord and syncRecord are suspending Kotlin calls, shown here with their
 * Continuation parameters.
 */
package services;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import app.service.locator.ServiceLocator;

public interface RemoteGateway {
    public static final GatewayFactory factory = GatewayFactory.instance;

    public static final class GatewayFactory extends ServiceLocator<RemoteGateway> {
        public static final GatewayFactory instance = new GatewayFactory();

        @Override
        public final RemoteGateway create(Context context) {
            return (RemoteGateway) ServiceLocator.resolveBest(context, new ServiceIterable());
        }
    }

    Object loadRecord(String key, Continuation<? super Unit> continuation);

    void computeFileSize(File file, Function0<Long> supplier);

    Object syncRecord(String key, long value, Continuation<? super Boolean> continuation);
}
