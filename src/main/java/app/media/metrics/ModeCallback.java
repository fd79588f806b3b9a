package app.media.metrics;

import events.Dispatcher;
import player.Playback;
import player.Track;

public final class ModeCallback implements Dispatcher.Target {
    public final int mode;
    public final Object payload;
    public final int code;

    /**
     * code comes first here although it is declared last.
     */
    public ModeCallback(int code, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public void dispatch(Object listener) {
        // Mode 0 reports code as the playback state. Mode 1 only null-checks. Any other mode needs
        // a Playback.Listener and a Track payload.
        switch (mode) {
            case 0:
                ((PlaybackEventListener) listener).onPlaybackStateChanged(code);
                return;
            case 1:
                ((PlaybackEventListener) listener).getClass();
                return;
            default:
                ((Playback.Listener) listener).onTrack(code, ((Track) payload).bitrate);
                return;
        }
    }
}
