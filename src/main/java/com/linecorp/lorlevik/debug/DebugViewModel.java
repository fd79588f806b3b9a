package com.linecorp.lorlevik.debug;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0;
import androidx.lifecycle.y;

public final class DebugViewModel extends h0 {
    private final y<Boolean> debugEnabledData = new y<>();
    private final y<k.y> debugEventData = new y<>();

    /**
     * Both getters return the held fields themselves, typed as LiveData for observers.
     */
    public final LiveData<Boolean> getDebugEnabledData() {
        return this.debugEnabledData;
    }

    public final LiveData<k.y> getDebugEventData() {
        return this.debugEventData;
    }
}
