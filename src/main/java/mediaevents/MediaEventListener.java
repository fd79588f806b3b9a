package mediaevents;

/**
 * ExoPlayer's media source event listener under the name the callers use: onEvent is told of an event
 * of a window index and media period; EventDispatcher holds those two for its listeners.
 */
public interface MediaEventListener {
    void onEvent(int windowIndex, Object mediaPeriodId, EventData data);

    final class EventDispatcher {
        public final int index;
        public final Object periodId;

        public EventDispatcher(int index, Object periodId) {
            this.index = index;
            this.periodId = periodId;
        }
    }
}
