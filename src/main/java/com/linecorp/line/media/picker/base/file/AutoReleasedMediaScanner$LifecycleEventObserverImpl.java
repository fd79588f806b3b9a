/*
 * Lifecycle observer tied to one AutoReleasedMediaScanner: it reacts only to the owner's
 * ON_DESTROY event and ignores every other event.
 */
package com.linecorp.line.media.picker.base.file;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class AutoReleasedMediaScanner$LifecycleEventObserverImpl implements LifecycleEventObserver {
    /**
     * The scanner is fixed at construction, so each observer instance only ever clears this one
     * scanner's callback.
     */
    private final AutoReleasedMediaScanner scanner;

    AutoReleasedMediaScanner$LifecycleEventObserverImpl(AutoReleasedMediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                // The scanner's completion callback is cleared once the owner is destroyed.
                scanner.setOnScanCompleted(null);
                return;
            // Other events leave the scanner's callback as it is.
            default:
                return;
        }
    }
}
