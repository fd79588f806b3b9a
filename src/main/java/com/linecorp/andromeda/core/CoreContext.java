/*
 * Bundles the application-wide Android context with an Environment, and on class initialization
 * constructs the three Boolean flag types once. Nested abstract types define a boolean flag-check
 * contract and a generic flag base.
 */
package com.linecorp.andromeda.core;

import android.content.Context;

public final class CoreContext {
    public final Context appContext;
    public final Environment environment;

    static {
        new CoreFlagOne();
        new CoreFlagTwo();
        new CoreFlagThree();
    }

    public CoreContext(Context context, Environment environment2) {
        // The application context lives as long as the process, so storing it avoids retaining a
        // short-lived caller context.
        this.appContext = context.getApplicationContext();
        this.environment = environment2;
        context.getApplicationContext();
    }

    public abstract static class FlagProvider {
        public abstract boolean check(boolean z);

        public abstract boolean checkOrDefault(boolean z);

        public abstract boolean isEnabled();

        public FlagProvider() {
        }
    }

    public abstract static class TypedFlag<T> {
        public TypedFlag() {
        }
    }
}
