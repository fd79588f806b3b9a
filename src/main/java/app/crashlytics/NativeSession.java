/*
 * Marker interface with no methods; DeferredNativeSessionSource.NoOpSession implements it.
 */
package app.crashlytics;

public interface NativeSession {
}
