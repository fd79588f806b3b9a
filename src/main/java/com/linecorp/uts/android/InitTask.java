/*
 * Runnable that performs SDK setup on Uts.initExecutor. It prepares the shared UtsContext, picks
 * the environment, builds the Uts singleton with an HTTP client and buffer size, opens the
 * impression store and starts delivery. If Uts.instance is already set, it does nothing further.
 * Any failure resets Uts.instance to null and is rethrown as IllegalStateException on the
 * executing thread.
 */
package com.linecorp.uts.android;

import android.content.Context;

import androidx.datastore.preferences.protobuf.a1_2;

import app.log.UtsLogger;
import app.selection.ConverterHub;

import net.CharsetConstants;
import net.DefaultHttpClient;

public final class InitTask implements Runnable {
    public final String userId;
    public final ConverterHub converterHub;
    public final Context context;
    public final String appName;
    public final String appId;
    public final String channel;
    public final String sdkVersion;
    public final Environment environment;
    public final CharsetConstants client;
    public final int bufferSize;

    /**
     * App name, app id, SDK version, channel and environment are fixed here; only the context,
     * user id and converter hub come from the caller.
     */
    public InitTask(final Context context, String userId, ConverterHub converterHub) {
        this.context = context;
        this.appName = "example_app";
        this.appId = "example_app";
        this.sdkVersion = "5.3.0";
        this.channel = "release";
        this.environment = Environment.RELEASE;
        this.userId = userId;
        this.client = null;
        this.converterHub = converterHub;
        this.bufferSize = 2048;
    }

    @Override
    public void run() {
        final var c = context;
        final var an = appName;
        final var aid = appId;
        final var ch = channel;
        final var sdkVer = sdkVersion;
        final var env = environment;
        final var uid = userId;
        final var client = this.client;
        final var hub = this.converterHub;
        final var bufferSize = this.bufferSize;
        a1_2.A("_uts_debug_UTS.init_start");
        if (Uts.instance != null) {
            a1_2.k(Uts.LOG_TAG, "uts is already initialized");
        } else {
            try {
                var session = UtsContext.INSTANCE;
                session.init(c, an, aid, ch, sdkVer, uid, hub);
                // check context init
                if (session.deviceInfo2 == null
                    || session.deviceInfo == null
                    || session.session == null
                    || session.throttle == null
                    || session.logQueue == null) {
                    throw new IllegalStateException("UTSContext");
                }
                // Set before the Uts constructor, which reads the server URL chosen from this
                // environment.
                UtsConfig.environment = env;
                if (env == Environment.RC || env == Environment.RELEASE) {
                    a1_2.b = 8;
                } else {
                    a1_2.b = 3;
                }
                // The constructor always sets client to null, so a new DefaultHttpClient is always used.
                final var hs = client != null ?
                    client :
                    new DefaultHttpClient();
                final var uts = new Uts(c, hs, bufferSize);
                // Published before the store init and startUts: startUts reads Uts.instance, and
                // the store's replay task logs through Uts.logEvent, which needs it set.
                Uts.instance = uts;
                uts.impressionStore.init(c);
                Uts.startUts();
                UtsConfig.getServerUrl();
                // Creates the shared UtsLogger once, under the class lock; a failed construction
                // leaves it null.
                synchronized (UtsLogger.class) {
                    if (UtsLogger.instance == null) {
                        try {
                            UtsLogger.instance = new UtsLogger();
                        } catch (Exception e) {
                            UtsLogger.instance = null;
                        }
                    }
                }
            } catch (Exception e) {
                a1_2.l(Uts.LOG_TAG, "UTS.init() is failed : " + e.getMessage());
                // Cleared so checkInitialized keeps failing and a later Uts.init can run this
                // setup again.
                Uts.instance = null;
                throw new IllegalStateException(e);
            }
            a1_2.A("_uts_debug_UTS.init_end");
        }
    }
}
