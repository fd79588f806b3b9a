/*
 * Carries an event time, count and position to a listener's onPositionDiscontinuity on dispatch;
 * the total passed to the constructor is not kept. The field named listener holds the event time
 * and is distinct from the dispatch parameter.
 */
package app.media.metrics;

import events.Dispatcher;

public final class PositionCallback implements Dispatcher.Target {
    public final PlaybackEventListener.EventTime listener;
    public final int count;
    public final long position;

    public PositionCallback(PlaybackEventListener.EventTime listener, int count, long position, long total) {
        this.listener = listener;
        this.count = count;
        this.position = position;
    }

    @Override
    public void dispatch(Object listener) {
        ((PlaybackEventListener) listener).onPositionDiscontinuity(this.listener, count, position);
    }
}
