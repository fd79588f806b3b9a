package android.support.v4.media;

import android.net.Uri;

import androidx.lifecycle.Observer;

import observation.Observation;

/**
 * A merged base class (not the support library's): the base of the call engine's event types and
 * of the ring-tone sources, whose S() gives the sound's Uri and g0() tells there is none, and of
 * the live-data adapter (app.livedata.LifecycleLiveDataAdapter), whose J0 starts an observation.
 */
public class b_2<T> {
    public final int kind;

    public b_2() {
        this(0);
    }

    public b_2(int kind) {
        this.kind = kind;
    }

    public Uri S() {
        return null;
    }

    public boolean g0() {
        return S() == null;
    }

    public Observation J0(Observer<T> observer) {
        throw new IllegalStateException("kind " + kind);
    }
}
