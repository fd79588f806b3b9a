/*
 * Stores only the level from its constructor. Dispatch casts the target to PlaybackEventListener
 * and calls getClass on it, so each branch only checks the listener's type and that it is
 * non-null.
 */
package app.media.metrics;

import events.Dispatcher;

public final class LevelCallback implements Dispatcher.Target {
    public final int level;

    public LevelCallback(PlaybackEventListener.EventTime eventTime, Exception exception, int level) {
        this.level = level;
    }

    @Override
    public void dispatch(Object listener) {
        // Levels 0, 1 and any other value all take the same action.
        switch (level) {
            case 0:
                ((PlaybackEventListener) listener).getClass();
                return;
            case 1:
                ((PlaybackEventListener) listener).getClass();
                return;
            default:
                ((PlaybackEventListener) listener).getClass();
                return;
        }
    }
}
