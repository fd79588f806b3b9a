package playback;

import com.google.android.exoplayer2.metadata.Metadata;

/** A playback and what its listeners are told. */
public interface Playback {
    interface Listener {
        void onPlayerMetadataChanged(PlayerMetadata metadata);

        void onMetadata(Metadata metadata);
    }
}
