package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.HashSet;
import java.util.Set;

/**
 * ExoPlayer's default DRM session manager under its merged name: p counts its prepare calls, t is
 * the playback looper, n the pre-acquired sessions; f acquires a session for a format. e_2 is one
 * pre-acquired session (X its event dispatcher, Y the session, Z whether it was released).
 */
public abstract class b_2 {
    public int p;
    public Looper t;
    public final Set<e_2> n = new HashSet<>();

    public abstract Object f(Looper playbackLooper, Object eventDispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying);

    public static final class e_2 {
        public final b_2 this$0;
        public final Object X;
        public Object Y;
        public boolean Z;

        public e_2(b_2 manager, Object eventDispatcher) {
            this.this$0 = manager;
            this.X = eventDispatcher;
        }
    }
}
