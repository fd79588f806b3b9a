/*
 * Adapts a LiveData source to the Observation type. Each J0 call fetches a LiveData from the
 * supplier, subscribes the observer for the stored lifecycle owner, and returns a
 * LiveDataObservation holding both.
 */
package app.livedata;

import android.support.v4.media.b_2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.function.Supplier;

import observe.LiveDataObservation;

import observation.Observation;

public final class LifecycleLiveDataAdapter<T> extends b_2<T> {
    public final Supplier<LiveData<T>> liveDataSupplier;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleLiveDataAdapter(Supplier<? extends LiveData<T>> liveDataSupplier, LifecycleOwner lifecycleOwner) {
        super();
        this.liveDataSupplier = (Supplier<LiveData<T>>) (Supplier) liveDataSupplier;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Observation J0(Observer<T> observer) {
        LiveData<T> liveData = liveDataSupplier.invoke();
        // LiveData delivers only while the owner is started and drops the observer once the owner
        // is destroyed; observe must run on the main thread.
        liveData.observe(lifecycleOwner, observer);
        return new LiveDataObservation<>(liveData, observer);
    }
}
