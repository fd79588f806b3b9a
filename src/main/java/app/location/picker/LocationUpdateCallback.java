/*
 * Play services LocationCallback subclass that overrides nothing, so it keeps the base class
 * behaviour.
 */
package app.location.picker;

import com.google.android.gms.location.LocationCallback;

public final class LocationUpdateCallback extends LocationCallback {
}
