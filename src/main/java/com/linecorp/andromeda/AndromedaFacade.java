/*
 * Static entry point that forwards to the shared UniverseCore: initialize hands it the application
 * context with the audio and video configs, and getSession returns the session the core holds.
 * SdkBridge declares the same two operations as abstract hooks.
 */
package com.linecorp.andromeda;

import android.content.Context;

import com.linecorp.andromeda.audio.AudioConfig;
import com.linecorp.andromeda.core.UniverseCore;
import com.linecorp.andromeda.video.VideoConfig;

public class AndromedaFacade {

    /**
     * These strings equal the enum constant names, because ConnectionState does not override
     * toString.
     */
    public static final String CONNECTING_STATE = Connection.ConnectionState.CONNECTING.toString();
    public static final String CONNECTED_STATE = Connection.ConnectionState.CONNECTED.toString();

    private AndromedaFacade() {
    }

    public static void initialize(final Context context, final AudioConfig audioConfig, final VideoConfig videoConfig) {
        UniverseCore.instance.initialize(context.getApplicationContext(), audioConfig, videoConfig);
    }

    public static Session2 getSession() {
        return UniverseCore.getInstance().getSession();
    }

    public static abstract class SdkBridge {

        protected abstract void initialize(Context context, AudioConfig audioConfig, VideoConfig videoConfig);

        protected abstract Session2 getSession();

    }
}
