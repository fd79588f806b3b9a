/*
 * Kotlin function object that passes a provider number and the captured location to the tracker's
 * onLocationResolved callback and returns Unit. Unlike LastKnownProviderAction, it leaves the
 * tracker's pendingIndex and requesting flag untouched.
 */
package app.location.picker;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import kotlin.Unit;

public final class ProviderChangedAction extends Lambda implements Function1 {

    public final LocationTracker tracker;

    public final Location location;

    public ProviderChangedAction(LocationTracker locationTracker, Location location) {
        super(1);
        this.tracker = locationTracker;
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer provider = (Integer) obj;
        // The callback is read when the function is invoked, not when it is built; if it is null
        // the call does nothing.
        LocationTracker.LocationCallback locationCallback2 = this.tracker.callback;
        if (locationCallback2 != null) {
            Intrinsics.checkNotNullExpressionValue(provider, "provider");
            locationCallback2.onLocationResolved(provider, this.location);
        }
        return Unit.INSTANCE;
    }
}
