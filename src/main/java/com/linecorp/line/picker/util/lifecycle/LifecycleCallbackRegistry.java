/*
 * Collects callbacks for each Lifecycle.Event in a map and builds a LifecycleObserver from that
 * map. addCallback fills the map, and createObserver reads it at the moment it is called.
 */
package com.linecorp.line.picker.util.lifecycle;

import androidx.compose.ui.platform.f3_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.LinkedHashMap;
import java.util.List;

import jr.r_2;
import jr.z_2;

import wr.l_2;

public final class LifecycleCallbackRegistry {

    /**
     * Keys are Lifecycle.Event values and values are Lists of callbacks; events keep the order in
     * which they were first added.
     */
    public final LinkedHashMap callbacks = new LinkedHashMap();

    public final LifecycleObserver createObserver() {
        return new LifecycleObserverImpl(z_2.L0(this.callbacks));
    }

    public final void addCallback(Lifecycle.Event event, l_2 callback) {
        LinkedHashMap linkedHashMap = this.callbacks;
        List list = (List) linkedHashMap.get(event);
        // The first callback for an event starts a new list; later ones are combined with the
        // existing list, and the result is put back because it may be a different object.
        if (list == null) {
            list = f3_2.S(callback);
        } else {
            list = r_2.N0(callback, list);
        }
        linkedHashMap.put(event, list);
    }
}
