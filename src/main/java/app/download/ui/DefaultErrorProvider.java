/*
 * Stateless zero-argument function, shared through INSTANCE, that always yields
 * DownloadError.OTHER_ERROR. Its shape matches the onEmpty slot of QueryDownloadSuspendLambda.
 */
package app.download.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultErrorProvider extends Lambda implements Function0 {
    public static final DefaultErrorProvider INSTANCE = new DefaultErrorProvider(0);

    public DefaultErrorProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return DownloadError.OTHER_ERROR;
    }
}
