package com.linecorp.lorlevik.debug;

import kotlin.Unit;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0;
import androidx.lifecycle.y;

public final class DebugViewModel extends h0 {
    private final y<Boolean> debugEnabledData = new y<>();
    private final y<Unit> debugEventData = new y<>();

    /**
     * Both getters return the held fields themselves, typed as LiveData for observers.
     */
    public final LiveData<Boolean> getDebugEnabledData() {
        return this.debugEnabledData;
    }

    public final LiveData<Unit> getDebugEventData() {
        return this.debugEventData;
    }
}
