/*
 * Feature-flag accessor stub: isSupported reports false, and resolveFlag and resolveDefault both
 * return false whatever value is passed in.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.core.UniverseFeatureFlags;

public final class NoOpPropertyJni extends UniverseFeatureFlags.FlagAccessor {

    @Override
    public final boolean resolveFlag(boolean value) {
        return false;
    }

    @Override
    public final boolean resolveDefault(boolean value) {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

}
