/*
 * Collects TransferListener instances in insertion order, accepting duplicates and null as
 * ArrayList does.
 */
package com.linecorp.line.player.impl.utils;

import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.List;

public final class TransferListenerList implements TransferListener {
    private final List<TransferListener> listeners = new ArrayList<>();

    /**
     * ArrayList.add always returns true here.
     */
    public final boolean addListener(TransferListener listener) {
        return this.listeners.add(listener);
    }
}
