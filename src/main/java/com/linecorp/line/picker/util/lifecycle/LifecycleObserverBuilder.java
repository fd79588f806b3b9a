/*
 * Accumulates lifecycle handlers keyed by event and turns them into a LifecycleObserverImpl. Each
 * registration appends to that event's list and returns this so calls can be chained; build copies
 * the map, so later registrations do not reach an observer already built.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LifecycleObserverBuilder {
    /**
     * LinkedHashMap keeps events in first-registration order; the lists are never mutated in
     * place, only replaced.
     */
    private final Map<Lifecycle.Event, List<Function1<LifecycleOwner, Unit>>> handlersByEvent = new LinkedHashMap<>();

    public final LifecycleObserverBuilder onCreate(final Function1<? super LifecycleOwner, Unit> handler) {
        return addHandler(Lifecycle.Event.ON_CREATE, handler);
    }

    public final LifecycleObserverBuilder onStart(final Function1<? super LifecycleOwner, Unit> handler) {
        return addHandler(Lifecycle.Event.ON_START, handler);
    }

    public final LifecycleObserverBuilder onResume(final Function1<? super LifecycleOwner, Unit> handler) {
        return addHandler(Lifecycle.Event.ON_RESUME, handler);
    }

    public final LifecycleObserverBuilder onStop(final Function1<? super LifecycleOwner, Unit> handler) {
        return addHandler(Lifecycle.Event.ON_STOP, handler);
    }

    public final LifecycleObserverBuilder onDestroy(final Function1<? super LifecycleOwner, Unit> handler) {
        return addHandler(Lifecycle.Event.ON_DESTROY, handler);
    }

    // 이벤트별 핸들러 목록을 새 목록으로 갱신
    private LifecycleObserverBuilder addHandler(final Lifecycle.Event event, final Function1<? super LifecycleOwner, Unit> handler) {
        // For example, two onStart calls store a one-element list, then a new two-element list
        // with the second handler last, so handlers run in registration order.
        List<Function1<LifecycleOwner, Unit>> currentHandlers = handlersByEvent.get(event);
        if (currentHandlers == null) {
            currentHandlers = CollectionsKt.<Function1<LifecycleOwner, Unit>>listOf((Function1<LifecycleOwner, Unit>) handler);
        } else {
            // plus returns a new list instead of appending, so a list already handed to a built
            // observer keeps its earlier contents.
            currentHandlers = CollectionsKt.<Function1<LifecycleOwner, Unit>>plus(currentHandlers, (Function1<LifecycleOwner, Unit>) handler);
        }

        handlersByEvent.put(event, currentHandlers);
        return this;
    }

    public final LifecycleObserver build() {
        return new LifecycleObserverImpl(MapsKt.toMap(handlersByEvent));
    }
}
