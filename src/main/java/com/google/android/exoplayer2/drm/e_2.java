package com.google.android.exoplayer2.drm;

/** ExoPlayer's DRM session event dispatcher under its merged name: M() and S() send an event of window a and period b. */
public abstract class e_2 {
    public abstract void M(int windowIndex, Object mediaPeriodId);

    public abstract void S(int windowIndex, Object mediaPeriodId);

    public static final class a_2 {
        public int a;
        public Object b;
    }
}
