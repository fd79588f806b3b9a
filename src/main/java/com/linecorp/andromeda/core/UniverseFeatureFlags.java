/*
 * Persists three boolean video-capability flags into the private "universe.properties" shared
 * preferences, each under its own key through a FlagSetter, and holds an application context and
 * environment for instance use. FlagSetter and FlagAccessor are the abstract contracts for writing
 * and resolving such flags.
 */
package com.linecorp.andromeda.core;

import android.content.Context;

public final class UniverseFeatureFlags {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background;
     * flagValue must be non-null because putBoolean unboxes it.
     */
    public static final FlagSetter<Boolean> hwVideoCodecSupport = new FlagSetter<Boolean>() {
        public final void store(Context context, Boolean flagValue) {
            context.getSharedPreferences("universe.properties", Context.MODE_PRIVATE).edit().putBoolean("support_hw_video_codec", flagValue).apply();
        }
    };
    public static final FlagSetter<Boolean> hdPersonalVideoSupport = new FlagSetter<Boolean>() {
        public final void store(Context context, Boolean flagValue) {
            context.getSharedPreferences("universe.properties", Context.MODE_PRIVATE).edit().putBoolean("support_hd_video_personal", flagValue).apply();
        }
    };
    public static final FlagSetter<Boolean> hdGroupVideoSupport = new FlagSetter<Boolean>() {
        public final void store(Context context, Boolean flagValue) {
            context.getSharedPreferences("universe.properties", Context.MODE_PRIVATE).edit().putBoolean("support_hd_video_group", flagValue).apply();
        }
    };
    public final Context appContext;
    public final Environment environment;

    public UniverseFeatureFlags(Context context, Environment environment2) {
        // The application context is kept rather than the caller's, so a short-lived context
        // passed in is not retained.
        this.appContext = context.getApplicationContext();
        this.environment = environment2;
        context.getApplicationContext();
    }

    public static abstract class FlagSetter<T> {
        public abstract void store(Context context, T flagValue);
    }

    public static abstract class FlagAccessor {
        public abstract boolean isSupported();

        public abstract boolean resolveDefault(boolean defaultValue);

        public abstract boolean resolveFlag(boolean defaultValue);
    }
}
