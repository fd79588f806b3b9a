/*
 * Dispatches each lifecycle event to the list of handlers mapped to it, passing each the
 * lifecycle's owner.
 */
package app.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs the handlers given for each lifecycle event, in order, with the lifecycle's owner.
 */
public final class ParamsLifecycleObserver implements LifecycleEventObserver {
    private final Map<Lifecycle.Event, ? extends List<? extends Function1<? super LifecycleOwner, Unit>>> handlers;

    public ParamsLifecycleObserver(Map<Lifecycle.Event, ? extends List<? extends Function1<? super LifecycleOwner, Unit>>> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        List<? extends Function1<? super LifecycleOwner, Unit>> list = handlers.get(event);
        // An event with no entry in the map is ignored.
        if (list == null) {
            return;
        }
        // Handlers run in list order on the thread delivering the event; one that throws stops the
        // rest.
        for (Function1<? super LifecycleOwner, Unit> handler : list) {
            handler.invoke(source);
        }
    }
}
