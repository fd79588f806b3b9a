/*
 * Carries one event time and one boolean to listeners; dispatching casts each listener to
 * PlaybackEventListener and reports the pair through onLoadingChanged.
 */
package app.media.metrics;

import app.common.ListenerSet;

public final class BooleanEventDispatcher implements ListenerSet.Event {
    public final PlaybackEventListener.EventTime eventTime;
    public final boolean flag;

    public BooleanEventDispatcher(PlaybackEventListener.EventTime eventTime, boolean flag) {
        this.eventTime = eventTime;
        this.flag = flag;
    }

    /**
     * The cast throws ClassCastException if the set holds another listener type.
     */
    @Override
    public final void dispatch(Object obj) {
        ((PlaybackEventListener) obj).onLoadingChanged(this.eventTime, this.flag);
    }
}
