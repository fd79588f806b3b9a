/*
 * Delivers decoder counters to playback listeners as a ListenerSet event. caseId 0 only
 * null-checks the listener, and any other value passes the stored counters to onDecoderCounters.
 */
package app.media.metrics;

import app.common.ListenerSet;
import app.decoder.DecoderCounters;

public final class EventDispatcher implements ListenerSet.Event {
    public final int caseId;
    public final DecoderCounters listenerEvent;

    /**
     * Only caseId and counters are kept from the constructor arguments.
     */
    public EventDispatcher(int caseId, PlaybackEventListener.EventTime eventTime, DecoderCounters counters) {
        this.caseId = caseId;
        this.listenerEvent = counters;
    }

    @Override
    public final void dispatch(Object obj) {
        switch (this.caseId) {
            case 0:
                ((PlaybackEventListener) obj).getClass();
                break;
            default:
                ((PlaybackEventListener) obj).onDecoderCounters(this.listenerEvent);
                break;
        }
    }
}
