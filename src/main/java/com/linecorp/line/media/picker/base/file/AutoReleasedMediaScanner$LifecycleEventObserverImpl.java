package com.linecorp.line.media.picker.base.file;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class AutoReleasedMediaScanner$LifecycleEventObserverImpl implements LifecycleEventObserver {
    /**
     * Only ON_DESTROY is acted on. Every other lifecycle event returns without effect.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                // Ends in a NullPointerException once the owner is destroyed.
                throw null;
            default:
                return;
        }
    }
}
