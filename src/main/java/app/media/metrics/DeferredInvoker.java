/*
 * Forwards a stored event time and boolean to a listener's onPlayWhenReadyChanged when dispatched;
 * the kind argument to the constructor is not kept.
 */
package app.media.metrics;

import events.Dispatcher;

public final class DeferredInvoker implements Dispatcher.Target {
    public final PlaybackEventListener.EventTime target;

    public final boolean flag;

    public DeferredInvoker(int kind, PlaybackEventListener.EventTime target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void dispatch(Object listener) {
        ((PlaybackEventListener) listener).onPlayWhenReadyChanged(target, flag);
    }
}
