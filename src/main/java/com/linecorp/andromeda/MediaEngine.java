package com.linecorp.andromeda;

import android.content.Context;

import com.linecorp.andromeda.audio.AudioConfig;
import com.linecorp.andromeda.video.VideoConfig;

/**
 * The engine's Java entry: keeps the configs the app hands in for the engine to start with. The
 * native library does not load here; the engine's own fallbacks run without it.
 */
public final class MediaEngine {

    public static volatile AudioConfig audioConfig;
    public static volatile VideoConfig videoConfig;

    private MediaEngine() {
    }

    public static void configure(Context context, AudioConfig audioConfig, VideoConfig videoConfig) {
        MediaEngine.audioConfig = audioConfig;
        MediaEngine.videoConfig = videoConfig;
    }
}
