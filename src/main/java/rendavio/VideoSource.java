/*
 * Base for a capture source that pushes frame info and stop events to one VideoSink. acquire
 * starts capture once per acquired period. release stops capture and frees resources, but only
 * after prepared has been set. notifyFrameInfo calls the sink while the source is running, and
 * stop calls it when the source was running.
 */
package rendavio;

import app.audio.CpuTier;
import app.device.DefaultConfig;
import app.orientation.Orientation;
import reference.Logger2;
import util.ArrayUtils;

public abstract class VideoSource {
    public abstract int getSourceId();

    public VideoSource() {

        this.target = Target2.ALL;
        this.lock = new Object();
        // The CPU tier's complexity level supplies its second value, which also serves as a
        // resolution id.
        this.resolution = CpuTier.fromCpuInfo(new DefaultConfig()).resolutionLevel.frameRate;
        this.acquired = false;
        this.running = false;
        this.prepared = false;
        this.refCount = 0;
        this.orientation = Orientation.ORIENTATION_0;
        this.lastOrientation = Orientation.ORIENTATION_0;
    }
    
    public int width;
    public int height;
    public int rotation;
    public boolean mirrored;

    
    public VideoSink sink;

    public abstract void initialize();
    public abstract void startCapture();
    public abstract void stopCapture();

    public final Target2 target;
    public final Object lock;

    public final int resolution;
    public boolean acquired;
    public boolean running;
    public boolean prepared;
    public PixelFormat format;
    public Orientation orientation;
    public Orientation lastOrientation;
    public int refCount;

    public abstract void releaseResources();

    public final synchronized void release() {
        // Does nothing unless prepared; capture is stopped only if the source was acquired and was
        // counted or running.
        if (!prepared) {
            return;
        }
        if (this.acquired) {
            this.acquired = false;
            if (this.refCount > 0 || this.running) {
                stopCapture();
            }
        }
        this.prepared = false;
        releaseResources();
    }

    public final synchronized void acquire() {
        // Repeat calls return while the source is acquired and either counted or running. Example:
        // the first call moves refCount from 0 to 1 and starts capture, and a second call returns
        // at once.
        if (acquired && (refCount > 0 || running)) {
            return;
        }
        acquired = true;
        refCount++;
        startCapture();
    }

    public abstract void prepareFrames();

    public final void notifyFrameInfo() {
        Logger2.log("VideoSource", "frameInfo - " + format.name() + ", " + width + ", " + height + ", " + rotation + ", " + mirrored + " : " + toString());
        // The sink is read once, so the null check and the call see the same object.
        VideoSink currentSink = sink;
        if (running && currentSink != null) {
            currentSink.onSourceStarted(this, format, width, height, rotation, mirrored);
        }
    }

    public final void stop() {
        boolean wasRunning = false;

        synchronized (this) {
            if (running) {
                Logger2.log("VideoSource", "stop - " + toString());
                wasRunning = true;
                running = false;
            }
        }
        VideoSink currentSink = sink;

        // The sink is called outside the lock, and only by the call that switched running off, so
        // onSourceStopped fires once per run.
        if (wasRunning && currentSink != null) {
            currentSink.onSourceStopped(this);
        }
    }

    @Override
    public final String toString() {
        return "VideoSource{videoResolution=" + ArrayUtils.describe(resolution) + ", target=" + target.name() + '}';
    }

    public enum PixelFormat {
        RGBA(3),
        NV21(2),
        I420(1);

        public final int code;

        PixelFormat(int code) {
            this.code = code;
        }
    }

    public enum Target2 {
        LOCAL(2),
        REMOTE(1),
        /**
         * ALL's bitmask 3 combines LOCAL's 2 with REMOTE's 1.
         */
        ALL(3);

        public final int bitmask;

        Target2(int bitmask) {
            this.bitmask = bitmask;
        }
    }
}
