// Stand-in for Firebase Performance (not served): its Remote Config manager, which keeps when the
// config was last fetched; a failed fetch clears that time so the next start fetches again.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public long lastFetchTimeMs;
    public boolean activated;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** The fetched config was activated (or not). */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.activated = Boolean.TRUE.equals(activated);
        manager.lastFetchTimeMs = System.currentTimeMillis();
    }

    /** The fetch failed. */
    public static void b(RemoteConfigManager manager, Exception exception) {
        manager.lastFetchTimeMs = 0;
    }
}
