/*
 * Dispatches lifecycle events to handlers stored per event: onAny receives every event from the
 * lifecycle, looks up that event's list, and invokes each handler with the owner in list order.
 * The map is kept as given and never changed here.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/*pacakge*/ final class LifecycleObserverImpl implements LifecycleObserver {
    private final Map<Lifecycle.Event, List<Function1<LifecycleOwner, Unit>>> handlersByEvent;

    public LifecycleObserverImpl(
            Map<Lifecycle.Event, ? extends List<? extends Function1<? super LifecycleOwner, Unit>>> eventHandlerMap) {
        // The unchecked cast only relaxes generic bounds; each handler accepts any LifecycleOwner,
        // which is all onAny passes.
        handlersByEvent = (Map<Lifecycle.Event, List<Function1<LifecycleOwner, Unit>>>) (Map) eventHandlerMap;
    }

    private List<Function1<LifecycleOwner, Unit>> handlersFor(Lifecycle.Event event) {
        List<Function1<LifecycleOwner, Unit>> handlers = handlersByEvent.get(event);
        // 등록된 핸들러가 없으면 null
        return handlers == null || handlers.isEmpty() ? null : handlers;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public final Unit onAny(LifecycleOwner owner, Lifecycle.Event event) {
        // An empty list is treated like a missing one, so both cases return early.
        List<Function1<LifecycleOwner, Unit>> handlers = handlersFor(event);
        if (handlers == null) {
            return null;
        }
        for (Function1<LifecycleOwner, Unit> handler : handlers) {
            handler.invoke(owner);
        }
        return Unit.INSTANCE;
    }
}
