/*
 * Coroutine body that clears every stored WebView geolocation permission with
 * GeolocationPermissions.clearAll. invoke builds a fresh instance through r and runs that
 * instance's body t with Unit. The body completes in a single step and never suspends.
 */
package app.webview;

import android.webkit.GeolocationPermissions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.LorleVikWebChromeClient$clearGeoLocationPermissionState$2", f = "LorleVikWebChromeClient.kt", l = {}, m = "invokeSuspend")
public final class GeoLocationClearJob extends ts.i_2 implements Function2 {

    public GeoLocationClearJob() {
        super(0, null);
        // This constructor always fails.
        throw null;
    }

    public GeoLocationClearJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GeoLocationClearJob) (Object) r((CoroutineScope) obj, (Continuation) obj2)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> continuation) {
        // The coroutine scope argument is not kept; only the continuation is stored, since the
        // body needs no input.
        return (Continuation<Unit>) (Continuation) new GeoLocationClearJob(2, continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is cleared.
        ResultKt.throwOnFailure(obj);
        GeolocationPermissions.getInstance().clearAll();
        return Unit.INSTANCE;
    }
}
