/*
 * Implements ExoPlayer's Player.Listener, and every callback writes a debug or error line tagged
 * MMExoPlayer2Impl and prefixed with this listener's string form. Four callbacks also pass data on
 * to the constructor's callbacks. Playback state changes go to stateListener, player errors to
 * errorListener and video size to sizeListener. The sample mime types of all current tracks go to
 * the optional callback. The listener holds no mutable state beyond those four final references,
 * so the order of callbacks does not change what each one forwards.
 */
package app.player;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import video.player.ErrorHandler;
import video.player.PlaybackStateHandler;
import video.player.VideoSizeHandler;

import video.player2.MimeType;
import video.player2.VideoPlayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 * Logs player events and forwards playback state, errors, video size and track mime types.
 */
public final class PlayerEventListener implements Player.Listener {

    /**
     * May be null; onTracksChanged skips delivery in that case, unlike the three listeners below.
     */
    public final VideoPlayer.OnTracksChangedListener callback;
    /**
     * Invoked without a null check whenever the player reaches READY or ENDED, so a null here
     * would throw at that point.
     */
    public final Function1<Integer, Unit> stateListener;
    public final Function2<Integer, Exception, Unit> errorListener;
    public final Function2<Integer, Integer, Unit> sizeListener;

    /**
     * Alias of this used only as the log prefix, so each log line starts with this listener's
     * toString value.
     */
    public final PlayerEventListener self = this;

    public PlayerEventListener(
        VideoPlayer.OnTracksChangedListener callback,
        PlaybackStateHandler stateListener,
        ErrorHandler errorListener,
        VideoSizeHandler sizeListener
    ) {
        this.callback = callback;
        this.stateListener = stateListener;
        this.errorListener = errorListener;
        this.sizeListener = sizeListener;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean b, int i) {
        Log.d("MMExoPlayer2Impl", self + " onPlayWhenReadyChanged: playWhenReady=" + b + " reason=" + i);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        String playbackStateString = "";
        // Values other than 1 to 4 leave the empty string, so the log line ends with
        // "playbackState=" and nothing after it.
        switch (playbackState) {
        case 1:
            playbackStateString = "IDLE";
            break;
        case 2:
            playbackStateString = "BUFFERING";
            break;
        case 3:
            playbackStateString = "READY";
            break;
        case 4:
            playbackStateString = "ENDED";
            break;
        }

        Log.d("MMExoPlayer2Impl", self + " onPlaybackStateChanged() playbackState=" + playbackStateString);

        // Player READY maps to state 1, ENDED to state 3; others are not forwarded.
        Integer state = null;
        switch (playbackState) {
        case 3: { state = 1; break; }
        case 4: { state = 3; break; }
        }

        // Example: ENDED arrives as 4, state becomes 3 and stateListener receives 3; BUFFERING
        // arrives as 2, leaves state null and is only logged.
        if (state != null) {
            stateListener.invoke(state);
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                          Player.PositionInfo newPosition,
                                          int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");

        // trimMargin strips each line's leading whitespace up to the "|" and drops the blank last
        // line, so the message is a header line followed by one line with the old position, new
        // position and reason.
        Log.d("MMExoPlayer2Impl", StringsKt.trimMargin(self
            + " onPositionDiscontinuity:\n            |oldPosition=" + oldPosition
            + " newPosition=" + newPosition
            + " reason=" + reason + "\n            ", "|"));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        // Only logs; a null error is skipped, and forwarding to errorListener happens in
        // onPlayerError instead.
        if (error != null) {
            Log.e("MMExoPlayer2Impl", self + " onPlayerErrorChanged: ", error);
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");

        // Collects mime types across all groups, in group order and then track order; duplicates
        // are kept and tracks without a sampleMimeType are skipped.
        ArrayList mimeTypes = new ArrayList();
        Iterable collection = tracks.getGroups();
        Intrinsics.checkNotNullExpressionValue(collection, "tracks.groups");

        ArrayList arrayList = new ArrayList(ns.n_2.P0(collection, 10));
        for (Object element : collection) {
            Tracks.Group trackGroup = (Tracks.Group) element;
            int trackCount = trackGroup.length;

            // Example: a group of three tracks where one format has no sampleMimeType adds two
            // MimeType entries.
            for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                String mimeType = trackGroup.getTrackFormat(trackIndex).sampleMimeType;
                if (mimeType != null) {
                    mimeTypes.add(new MimeType(mimeType));
                }
            }

            arrayList.add(Unit.INSTANCE);
        }

        // The array is sent even when empty, so the callback also hears about track lists with no
        // known mime type.
        VideoPlayer.OnTracksChangedListener listener = this.callback;
        if (listener != null) {
            listener.onTracksChanged((MimeType[]) mimeTypes.toArray(new MimeType[0]));
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");

        Log.e("MMExoPlayer2Impl", self + " onPlayerStateChanged()", error);
        // Every player error is reported with the fixed code 5 whatever its own error code; the
        // log label reads onPlayerStateChanged().
        errorListener.invoke(5, error);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Log.d("MMExoPlayer2Impl", self + " onRenderedFirstFrame: ");
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");

        Log.d("MMExoPlayer2Impl", self + " onVideoSizeChanged " + videoSize.width + ", " + videoSize.height);
        // Width goes first and height second, so a 1920 by 1080 video calls sizeListener with
        // (1920, 1080).
        sizeListener.invoke(videoSize.width, videoSize.height);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // Logs one message per metadata entry; an empty Metadata logs nothing.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            StringBuilder builder = new StringBuilder().append(self)
                .append(" onMetadata:\n                |wrappedMetadataBytes=").append(entry.getWrappedMetadataBytes())
                .append("\n                |codecs=");
            Format format = entry.getWrappedMetadataFormat();
            // The wrapped format is fetched again for each field; when it is null, codecs, width
            // and height all print as "null".
            builder.append(format != null ? format.codecs : null).append("\n                |width=");
            format = entry.getWrappedMetadataFormat();
            builder.append(format != null ? Integer.valueOf(format.width) : null).append("\n                |height=");
            format = entry.getWrappedMetadataFormat();
            builder.append(format != null ? Integer.valueOf(format.height) : null).append("\n                ");
            // After trimMargin the message has one line per field, with the indent and "|" removed
            // and the trailing blank line dropped.
            Log.d("MMExoPlayer2Impl", StringsKt.trimMargin(builder.toString(), "|"));
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean b) {
        Log.d("MMExoPlayer2Impl", self + " onIsPlayingChanged: isPlaying=" + b);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        // The same trimMargin step yields a header line and a playbackSuppressionReason line.
        Log.d("MMExoPlayer2Impl", StringsKt.trimMargin(self
            + " onPlaybackSuppressionReasonChanged:\n                |playbackSuppressionReason=" + i + "\n            ", "|"));
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        Log.d("MMExoPlayer2Impl", self + " onIsLoadingChanged: " + isLoading);
    }
}
