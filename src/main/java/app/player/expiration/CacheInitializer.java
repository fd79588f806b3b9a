/*
 * Startup hook with priority 0. When attached, it constructs a VideoCacheExpirationRepository for
 * the context and keeps no reference to it, so only the constructor's effects remain.
 */
package app.player.expiration;

import android.content.Context;

import app.service.locator.AttachableService;
import app.startup.StartupComponent;

import kotlin.jvm.internal.Intrinsics;
public final class CacheInitializer implements StartupComponent, AttachableService {
    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new VideoCacheExpirationRepository(context, null, 6);
    }
}
