package app.playback;

/**
 * How a played video is streamed, as the playback log records it: HLS or progressive download
 * (PD). ExoPlayerImpl names the same values StreamType.
 */
public enum LogCallback {
    HLS,
    PD
}
