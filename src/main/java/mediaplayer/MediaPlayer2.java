package mediaplayer;

import video.player2.MimeType;

/**
 * The player as the video view's listeners see it, and those listeners.
 */
public interface MediaPlayer2 {
    interface PreparedListener {
        void onPrepared(MediaPlayer2 mp);
    }

    interface ErrorListener {
        /** True when the error was handled. */
        boolean onError(MediaPlayer2 mp, Exception exception);
    }

    interface BufferingListener {
        void onBufferingUpdate(MediaPlayer2 mp, int percent);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(MediaPlayer2 mp, int width, int height);
    }

    interface SeekCompleteListener {
        void onSeekComplete(MediaPlayer2 mp);
    }

    interface CompletionListener {
        void onCompletion(MediaPlayer2 mp);
    }

    /** Told when playback passes one of the positions the player was given. */
    interface SeekProgressListener {
        void onSeekProgress(MediaPlayer2 mp, long positionMs);
    }

    /** Told when a transfer of the video's data ended. */
    interface BufferDoneListener {
        void onBufferDone(MediaPlayer2 mp, int value);
    }

    interface TrackListener {
        void onTracksLoaded(MimeType[] tracks);
    }

    /** The view's info listener: it is kept, and told nothing. */
    interface Marker {
    }
}
