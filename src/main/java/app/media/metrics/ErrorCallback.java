/*
 * Keeps only the load result from its constructor arguments. On dispatch it passes that result to
 * the listener's onPlaybackParametersChanged; the event time, load event, exception and flag are
 * dropped.
 */
package app.media.metrics;

import java.io.IOException;

import events.Dispatcher;
import source.LoadEvent;
import source.LoadResult;

public final class ErrorCallback implements Dispatcher.Target {
    public final LoadResult error;

    public ErrorCallback(PlaybackEventListener.EventTime eventTime, LoadEvent loadEvent, LoadResult loadResult, IOException exception, boolean flag) {
        this.error = loadResult;
    }

    @Override
    public final void dispatch(Object listener) {
        ((PlaybackEventListener) listener).onPlaybackParametersChanged(this.error);
    }
}
