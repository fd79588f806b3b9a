/*
 * Maps a player video source type to a streaming type, and each streaming type carries the file
 * extension it is associated with.
 */
package com.linecorp.line.player.impl.logger;

import media.player.ExoPlayer2Impl;

public enum StreamingType {
    HLS("m3u8"),
    PD("mp4");

    /**
     * A single shared instance, so callers reach fromMediaType without constructing Companion.
     */
    public static final Companion companion = new Companion();
    private final String extension;

    StreamingType(String str) {
        this.extension = str;
    }

    public final String getExtension() {
        return this.extension;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks the runtime type of the source. An HLS source gives HLS, a progressive source
         * gives PD, and any other type, including null, gives null.
         */
        public final StreamingType fromMediaType(ExoPlayer2Impl.VideoSourceType mediaType) {
            if (mediaType instanceof ExoPlayer2Impl.VideoSourceType.HlsSource) {
                return StreamingType.HLS;
            }
            if (mediaType instanceof ExoPlayer2Impl.VideoSourceType.ProgressiveSource) {
                return StreamingType.PD;
            }
            return null;
        }
    }
}
