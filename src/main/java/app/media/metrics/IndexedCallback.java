/*
 * Stores only the index from its constructor. When dispatched, it casts the target to
 * PlaybackEventListener, null-checks it through getClass, then reports the index via
 * onTrackPositionChanged.
 */
package app.media.metrics;

import events.Dispatcher;
import player.Playback;

public final class IndexedCallback implements Dispatcher.Target {
    public final int index;

    public IndexedCallback(int index, Playback.Position position, Playback.Position otherPosition, PlaybackEventListener.EventTime eventTime) {
        this.index = index;
    }

    @Override
    public final void dispatch(Object listener) {
        PlaybackEventListener eventListener = (PlaybackEventListener) listener;
        eventListener.getClass();
        eventListener.onTrackPositionChanged(index);
    }
}
