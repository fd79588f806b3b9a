/*
 * Holds one PlaybackTracker and the PlaybackStats it builds at construction, and gives subclasses
 * shared final access to the tracker, the session and a current-time clock.
 */
package com.linecorp.line.player.impl.logger;

import java.util.Date;

import playback.PlaybackStats;
import tracking.PlaybackTracker;

public abstract class BasePlaybackLogger {
    private final PlaybackStats session;
    private final PlaybackTracker tracker = new PlaybackTracker();

    public abstract void onPlaybackStarted();

    public BasePlaybackLogger() {
        // Field initializers run before this body, so the tracker already exists here, and the
        // session is built once and never replaced.
        PlaybackStats buildPlaybackInfo = this.tracker.buildPlaybackInfo();
        this.session = buildPlaybackInfo;
    }

    public final Date now() {
        return new Date(System.currentTimeMillis());
    }

    public final PlaybackTracker getTracker() {
        return tracker;
    }

    public final PlaybackStats getSession() {
        return session;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
