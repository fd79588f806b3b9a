package d8;

import java.util.List;

/**
 * ExoPlayer's player implementation under its merged name, with the members its prepare step uses:
 * Q checks the application thread, J sets the media sources, h is play-when-ready, N updates it, O
 * publishes a new playback info; y the audio focus manager, Z the playback info, D the pending
 * operation count, k the internal player whose handler e0 takes the prepare message.
 */
public abstract class f0_2 {
    public c_2 y;
    public e1_2 Z;
    public int D;
    public Internal k;

    public abstract void Q();

    public abstract void J(List mediaSources, int startWindowIndex, long startPositionMs, boolean resetToDefaultPosition);

    public abstract boolean h();

    public abstract void N(int playerCommand, int playWhenReadyChangeReason, boolean playWhenReady);

    public abstract void O(e1_2 playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity, boolean seekProcessed, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex);

    public static final class Internal {
        public HandlerWrapper e0;
    }

    public interface HandlerWrapper {
        Message e(int what);
    }

    public interface Message {
        void b();
    }
}
