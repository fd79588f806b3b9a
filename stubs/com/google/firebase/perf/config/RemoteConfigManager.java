// Stand-in for Firebase Performance (not served): its Remote Config manager, which keeps whether the
// fetched config was activated.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public boolean activated;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** The fetched config was activated (or not). */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.activated = Boolean.TRUE.equals(activated);
    }

    /** The fetch failed: nothing is kept. */
    public static void b(RemoteConfigManager manager, Exception exception) {
    }
}
