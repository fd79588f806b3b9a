/*
 * Stores only the mode from its load notification arguments. Dispatch casts the target to
 * PlaybackEventListener and calls getClass on it, which only checks the type and that the listener
 * is non-null.
 */
package app.media.metrics;

import events.Dispatcher;
import source.LoadEvent;
import source.LoadResult;

public final class SwitchedCallback implements Dispatcher.Target {
    public final int mode;

    public SwitchedCallback(PlaybackEventListener.EventTime eventTime, LoadEvent loadEvent, LoadResult loadResult, int mode) {
        this.mode = mode;
    }

    @Override public final void dispatch(Object listener) {
        // Mode 0 and every other mode behave identically.
        switch (this.mode) {
            case 0:
                ((PlaybackEventListener) listener).getClass();
                return;
            default:
                ((PlaybackEventListener) listener).getClass();
                return;
        }
    }
}
