/*
 * Observation made from a LiveData and an observer; construction fails with an exception when the
 * observer is null.
 */
package observe;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import observation.Observation;

public final class LiveDataObservation<T> implements Observation {
    public LiveDataObservation(LiveData<T> liveData, Observer<T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
    }
}
