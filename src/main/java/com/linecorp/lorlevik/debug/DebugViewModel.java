/*
 * Holds two observable values for the debug screen, a Boolean enabled state and a Unit event
 * signal, and exposes each only as read-only LiveData. Nothing in this class sets a value, so
 * observers see none until one is set.
 */
package com.linecorp.lorlevik.debug;

import kotlin.Unit;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DebugViewModel extends ViewModel {
    private final MutableLiveData<Boolean> debugEnabledData = new MutableLiveData<>();
    private final MutableLiveData<Unit> debugEventData = new MutableLiveData<>();

    public final LiveData<Boolean> getDebugEnabledData() {
        return this.debugEnabledData;
    }

    public final LiveData<Unit> getDebugEventData() {
        return this.debugEventData;
    }
}
