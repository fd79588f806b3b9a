/*
 * Kotlin function object that takes a provider number. It hands the number and the captured
 * location to the tracker's callback through onLocationReady. It then stores the provider in
 * pendingIndex and clears the tracker's requesting flag.
 */
package app.location.picker;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import kotlin.Unit;

public final class LastKnownProviderAction extends Lambda implements Function1 {

    public final LocationTracker tracker;

    public final Location location;

    public LastKnownProviderAction(LocationTracker locationTracker, Location location) {
        super(1);
        this.tracker = locationTracker;
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer provider = (Integer) obj;
        LocationTracker locationTracker = this.tracker;
        LocationTracker.LocationCallback locationCallback2 = locationTracker.callback;
        if (locationCallback2 != null) {
            // The callback is optional; when it is null the location is not delivered, but the
            // tracker fields below are still updated.
            Intrinsics.checkNotNullExpressionValue(provider, "provider");
            locationCallback2.onLocationReady(provider, this.location);
        }
        Intrinsics.checkNotNullExpressionValue(provider, "provider");
        locationTracker.pendingIndex = provider;
        // Cleared only after the callback returns, so an exception thrown by the callback leaves
        // requesting set.
        locationTracker.requesting.set(false);
        return Unit.INSTANCE;
    }
}
