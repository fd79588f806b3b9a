/*
 * One-shot lifecycle callback that hands its stored payload to the emitter the first time the
 * fragment resumes. It then removes itself from the monitor's callback list, so later resumes do
 * nothing. All other lifecycle events are ignored.
 */
package app.media4;

import android.os.Bundle;

import app.fragment.lifecycle.FragmentCallback;
import app.fragment.lifecycle.LifecycleMonitor;
import emitters.ResultEmitter;

public final class MediaFragmentResultObserver implements FragmentCallback {
    /**
     * Stored as a ResultEmitter but cast back to qr.b_2.a_2 when the payload is sent.
     */
    public final ResultEmitter target;
    public final Object payload;
    public final LifecycleMonitor registry;

    public MediaFragmentResultObserver(qr.b_2.a_2 emitter, Object obj, LifecycleMonitor lifecycleMonitor) {
        this.target = emitter;
        this.payload = obj;
        this.registry = lifecycleMonitor;
    }

    @Override
    public final void onFragmentDestroyed() {
    }

    @Override
    public final void onFragmentPaused() {
    }

    @Override
    public final void onFragmentResumed() {
        ((qr.b_2.a_2) this.target).a(this.payload);
        // Removal after sending is what makes delivery happen once; without it, every resume would
        // send the payload again.
        this.registry.callbacks.remove(this);
    }

    @Override
    public final void onFragmentStarted() {
    }

    @Override
    public final void onFragmentStopped() {
    }

    @Override
    public final void onFragmentCreated(Bundle bundle) {
    }

    @Override
    public final void onFragmentSaveInstanceState(Bundle bundle) {
    }
}
