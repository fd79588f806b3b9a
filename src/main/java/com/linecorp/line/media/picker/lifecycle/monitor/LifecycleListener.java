package com.linecorp.line.media.picker.lifecycle.monitor;

import android.os.Bundle;

/*
 * Contract for listening to basic Fragment lifecycle events.
 */
public interface LifecycleListener {
    /**
     * Except onResumed, these fire only for the monitor's own StateFragment.
     */
    void onStarted();
    void onStopped();
    void onResumed();
    void onPaused();
    void onCreated(Bundle savedInstanceState);
    void onSaveInstanceState2(Bundle outState);
    void onDestroyed();
}
