package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The handlers of a lifecycle observer being built, by event, in the order they were added.
 */
public final class LifecycleCallbacks {
    public final LinkedHashMap<Lifecycle.Event, List<Function1<? super LifecycleOwner, Unit>>> map = new LinkedHashMap<>();

    public final void add(Lifecycle.Event event, Function1<? super LifecycleOwner, Unit> handler) {
        List<Function1<? super LifecycleOwner, Unit>> handlers = map.get(event);
        if (handlers == null) {
            handlers = new ArrayList<>();
            map.put(event, handlers);
        }
        handlers.add(handler);
    }
}
