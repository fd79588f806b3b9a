/*
 * Holds a singleton INSTANCE and the GoogleApiAvailability instance, which is fetched once when
 * the class loads.
 */
package app.util4;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final com.google.android.gms.common.GoogleApiAvailability DEFAULT_MODE = com.google.android.gms.common.GoogleApiAvailability.getInstance();
}
