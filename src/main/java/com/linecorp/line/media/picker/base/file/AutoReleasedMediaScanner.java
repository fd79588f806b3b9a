/*
 * Acts as a media scanner connection client that keeps an optional callback taking a scanned Uri;
 * a nested lifecycle observer, bound to one scanner, drops that callback when its owner is
 * destroyed.
 */
package com.linecorp.line.media.picker.base.file;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutoReleasedMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private static final class LifecycleEventObserverImpl implements LifecycleEventObserver {
        private AutoReleasedMediaScanner scanner;

        LifecycleEventObserverImpl(AutoReleasedMediaScanner scanner) {
            this.scanner = scanner;
        }

        @Override
        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            // Only destruction clears the callback, so it stays set across pause and stop.
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.scanner.setOnScanCompleted(null);
            }
        }
    }

    /**
     * May be null, either because it was never set or because it was cleared on destroy.
     */
    private Function1<? super Uri, Unit> onScanCompleted;

    public final void setOnScanCompleted(Function1<? super Uri, Unit> function1) {
        this.onScanCompleted = function1;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
