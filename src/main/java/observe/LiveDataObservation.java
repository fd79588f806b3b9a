package observe;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import bt.n_2;

import observation.Observation;

public final class LiveDataObservation<T> implements Observation {
    /**
     * Only the observer argument is checked. Neither argument is kept by this instance.
     */
    public LiveDataObservation(b0_2<T> liveData, e0_2<T> observer) {
        n_2.f(observer, "observer");
    }
}
