/*
 * A ListenerSet event whose dispatch does no work for any caseId.
 */
package app.media.metrics;

import app.common.ListenerSet;

public final class ListenerDispatcher implements ListenerSet.Event {
    public final int caseId;

    public ListenerDispatcher(PlaybackEventListener.EventTime eventTime, int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void dispatch(Object obj) {
        // Each branch casts and calls getClass(), so a null or wrong-typed listener still throws.
        switch (this.caseId) {
            case 0:
                ((PlaybackEventListener) obj).getClass();
                break;
            case 1:
                ((PlaybackEventListener) obj).getClass();
                break;
            default:
                ((PlaybackEventListener) obj).getClass();
                break;
        }
    }
}
