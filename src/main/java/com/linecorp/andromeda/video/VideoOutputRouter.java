/*
 * Routes video from one native router object into render pipelines: a receive channel, a transmit
 * channel and named channels, each owning a lazily built I420 pipeline registered with the native
 * router. Callers add OutputTarget surfaces to a channel, and these are chained onto that
 * channel's pipeline. Started non-receive channels are queued while they have no filters, and
 * queuing one more than ten stops the pipeline of the earliest queued. close tears down every
 * channel and clears the native output session; after it, no named channel is created and
 * setSession does nothing.
 */
package com.linecorp.andromeda.video;

import android.text.TextUtils;

import com.linecorp.andromeda.core.session.VideoStream;
import com.linecorp.andromeda.jni.NativeBridgeHolder;
import com.linecorp.andromeda.pipeline.PipelineFactory;
import com.linecorp.andromeda.pipeline.PipelineSurface;
import com.linecorp.andromeda.pipeline.RenderPipeline;
import com.linecorp.andromeda.render.common.FrameDataType;
import com.linecorp.andromeda.render.common.PixelFormat;
import com.linecorp.andromeda.g.nativeinstance.NativeInstance;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public final class VideoOutputRouter implements NativeObject {
    private boolean closed = false;
    /**
     * Capacity 10: queuing an eleventh channel stops the sink of the one queued earliest.
     */
    private final ChannelQueue channelQueue = new ChannelQueue(10);
    private final NativeInstance nativeHandle;
    private final Map<String, OutputChannel> channels = new HashMap<>();
    private final OutputChannel txChannel;
    private final OutputChannel rxChannel;
    /**
     * When true, each channel uses its own level control at level 20, attached or detached by
     * visibility; when false, each target's own level control is chained instead.
     */
    private final boolean useNativeBuffers;

    VideoOutputRouter(boolean useNativeBuffers) {
        this.useNativeBuffers = useNativeBuffers;
        this.nativeHandle = NativeBridgeHolder.getInstance().getNativeInstanceFactory().create(VideoOutputRouter.class);
        this.rxChannel = new OutputChannel(true);
        this.txChannel = new OutputChannel(false);
        // The receive channel starts at once; the transmit channel starts only when its first
        // output is added.
        this.rxChannel.start();
    }

    /**
     * Creates at most one channel per name, under the map lock; returns null once closed, so
     * callers must check for null.
     */
    private OutputChannel getOrCreateChannel(String name) {
        synchronized (this.channels) {
            OutputChannel outputChannel;
            if (!this.closed) {
                outputChannel = this.channels.get(name);
                if (outputChannel == null) {
                    outputChannel = new OutputChannel(name);
                    this.channels.put(name, outputChannel);
                }
            } else {
                outputChannel = null;
            }
            return outputChannel;
        }
    }

    /**
     * start does nothing if the channel is already running or destroyed, and addOutput ignores the
     * target when no sink exists.
     */
    void addRxOutput(OutputTarget outputTarget) {
        this.rxChannel.start();
        this.rxChannel.addOutput(outputTarget);
    }

    void addTxOutput(OutputTarget outputTarget) {
        this.txChannel.start();
        this.txChannel.addOutput(outputTarget);
    }

    void setTxMuted(boolean visible) {
        this.txChannel.setVisible(visible);
    }

    void setChannelMuted(boolean visible, String name) {
        OutputChannel orCreateChannel = getOrCreateChannel(name);
        if (orCreateChannel != null) {
            orCreateChannel.setVisible(visible);
        }
    }

    void setRxMuted(boolean visible) {
        this.rxChannel.setVisible(visible);
    }

    void close() {
        // Set before the teardown so getOrCreateChannel and setSession stop acting while channels
        // are being destroyed.
        this.closed = true;
        this.rxChannel.destroy();
        this.txChannel.destroy();
        synchronized (this.channels) {
            for (OutputChannel outputChannel : this.channels.values()) {
                outputChannel.destroy();
            }
            this.channels.clear();
        }
        // Taken on this, as setSession is, so a concurrent setSession cannot attach a session
        // after it has been cleared here.
        synchronized (this) {
            NativeBridgeHolder.getInstance().getVideoBridge().setOutputSession(this.nativeHandle.address, 0L);
        }
    }

    void removeRxOutput(OutputTarget outputTarget) {
        this.rxChannel.removeOutput(outputTarget);
    }

    void removeTxOutput(OutputTarget outputTarget) {
        this.txChannel.removeOutput(outputTarget);
    }

    /**
     * Null detaches by passing a 0 handle; after close the call is ignored, so the session cleared
     * by close stays cleared.
     */
    void setSession(VideoStream videoStream) {
        synchronized (this) {
            if (this.closed) {
                return;
            }
            if (videoStream != null) {
                NativeBridgeHolder.getInstance().getVideoBridge().setOutputSession(this.nativeHandle.address, videoStream.getHandle().handle);
            } else {
                NativeBridgeHolder.getInstance().getVideoBridge().setOutputSession(this.nativeHandle.address, 0L);
            }
        }
    }

    /**
     * Supplies the surface to chain onto a channel's pipeline and the level control linked with it
     * when native buffers are off.
     */
    public abstract static class OutputTarget {
        protected abstract VideoLevelControl getLevelControl();

        protected abstract PipelineSurface getSink();
    }

    private static class ChannelQueue {
        private final int capacity;
        private final Queue<OutputChannel> channels = new LinkedList<>();

        // Once the queue is full, the oldest queued channel has its sink stopped
        private void insert(OutputChannel outputChannel) {
            // A channel already queued keeps its place, so queuing it again does not refresh its
            // age.
            if (this.channels.contains(outputChannel)) {
                return;
            }
            // Example: with 10 queued, inserting another polls the head, stops its sink, then
            // appends, keeping the size at 10.
            if (this.channels.size() >= this.capacity) {
                OutputChannel oldest = this.channels.poll();
                if (oldest != null) {
                    oldest.stopSink();
                }
            }
            this.channels.offer(outputChannel);
        }

        ChannelQueue(int capacity) {
            this.capacity = capacity;
        }

        void markActive(OutputChannel outputChannel) {
            insert(outputChannel);
        }

        void markInactive(OutputChannel outputChannel) {
            insert(outputChannel);
        }

        void dropChannel(OutputChannel outputChannel) {
            this.channels.remove(outputChannel);
        }

        void removeChannel(OutputChannel outputChannel) {
            this.channels.remove(outputChannel);
        }
    }

    /**
     * Owns one render pipeline and its registration with the native router. start builds the sink,
     * stopSink tears it down, and destroy makes the teardown final; every method that changes
     * state synchronizes on the channel.
     */
    private class OutputChannel {
        private final boolean rx;
        private RenderPipeline sink;
        private boolean started;
        private boolean stopped;
        private final String name;
        /**
         * Created only in native-buffer mode and null otherwise, which setVisible checks.
         */
        private final VideoLevelControl levelControl = VideoOutputRouter.this.useNativeBuffers ? new VideoLevelControl(20) : null;
        private boolean visible = false;

        OutputChannel(String name) {
            this(false, name);
        }

        OutputChannel(boolean rx) {
            this(rx, null);
        }

        private OutputChannel(boolean rx, String name) {
            this.started = false;
            this.stopped = false;
            this.rx = rx;
            this.name = name;
        }

        /**
         * Does nothing after destroy or while already running; if the factory returns null the
         * channel stays unstarted and a later call can try again.
         */
        synchronized void start() {
            if (this.stopped) {
                return;
            }
            if (this.started) {
                return;
            }
            this.sink = PipelineFactory.createRenderPipeline(FrameDataType.NATIVE_RAW_DATA, PixelFormat.I420);
            if (this.sink != null) {
                if (this.levelControl != null) {
                    this.sink.addRenderFilter(this.levelControl);
                }
                this.started = true;
                // Reapplies the visibility recorded before the sink existed to the new sink.
                setVisible(this.visible);
                long nativeContext = this.sink.getNativeContext();
                if (this.rx) {
                    NativeBridgeHolder.getInstance().getVideoBridge().addRxOutput(VideoOutputRouter.this.nativeHandle.address, nativeContext);
                } else {
                    // An empty or null name selects the unnamed output; the transmit channel has a
                    // null name.
                    if (TextUtils.isEmpty(this.name)) {
                        NativeBridgeHolder.getInstance().getVideoBridge().addOutput(VideoOutputRouter.this.nativeHandle.address, nativeContext);
                    } else {
                        NativeBridgeHolder.getInstance().getVideoBridge().addNamedOutput(VideoOutputRouter.this.nativeHandle.address, nativeContext, this.name);
                    }
                    // Non-receive channels enter the idle queue on start and leave it once a
                    // filter is attached.
                    VideoOutputRouter.this.channelQueue.markActive(this);
                }
                this.sink.startDefault();
            }
        }

        synchronized void destroy() {
            // Set first so a later start cannot rebuild the sink.
            this.stopped = true;
            stopSink();
            if (!this.rx) {
                VideoOutputRouter.this.channelQueue.removeChannel(this);
            }
        }

        synchronized void stopSink() {
            // Only a started channel was registered natively, so only then is its output slot
            // cleared by passing 0.
            if (this.started) {
                if (this.rx) {
                    NativeBridgeHolder.getInstance().getVideoBridge().addRxOutput(VideoOutputRouter.this.nativeHandle.address, 0L);
                } else if (TextUtils.isEmpty(this.name)) {
                    NativeBridgeHolder.getInstance().getVideoBridge().addOutput(VideoOutputRouter.this.nativeHandle.address, 0L);
                } else {
                    NativeBridgeHolder.getInstance().getVideoBridge().addNamedOutput(VideoOutputRouter.this.nativeHandle.address, 0L, this.name);
                }
            }
            if (this.sink != null) {
                this.sink.release();
                this.sink = null;
            }
            // stopped is left unchanged, so a channel stopped by queue eviction, unlike a
            // destroyed one, can be started again.
            this.started = false;
        }

        /**
         * Ignored while there is no sink, so outputs added before start or after stopSink are not
         * remembered.
         */
        synchronized void addOutput(OutputTarget outputTarget) {
            if (this.sink != null) {
                PipelineSurface sink = outputTarget.getSink();
                VideoLevelControl levelControl = outputTarget.getLevelControl();
                if (!VideoOutputRouter.this.useNativeBuffers) {
                    if (sink != null) {
                        sink.attachFilterNode(levelControl);
                    }
                    this.sink.addRenderFilter(levelControl);
                }
                this.sink.addFilter(sink);
                // A channel with filters is taken out of the idle queue so that eviction cannot
                // stop its sink.
                if (!this.rx && this.sink.getFilterCount() > 0) {
                    VideoOutputRouter.this.channelQueue.dropChannel(this);
                }
            }
        }

        synchronized void removeOutput(OutputTarget outputTarget) {
            if (this.sink != null) {
                PipelineSurface sink = outputTarget.getSink();
                VideoLevelControl levelControl = outputTarget.getLevelControl();
                this.sink.removeFilter(sink);
                if (!VideoOutputRouter.this.useNativeBuffers) {
                    this.sink.removeRenderFilter(levelControl);
                    if (sink != null) {
                        sink.detachFilterNode(levelControl);
                    }
                }
                // Once its last filter is gone the channel is queued again and can be evicted.
                if (!this.rx && this.sink.getFilterCount() <= 0) {
                    VideoOutputRouter.this.channelQueue.markInactive(this);
                }
            }
        }

        /**
         * Visibility is recorded and applied only in native-buffer mode; otherwise the call has no
         * effect. Without a sink the value is kept for start to apply.
         */
        synchronized void setVisible(boolean visible) {
            if (VideoOutputRouter.this.useNativeBuffers && this.levelControl != null) {
                this.visible = visible;
                if (this.sink != null) {
                    if (visible) {
                        this.sink.attachGlFilterNode(this.levelControl);
                    } else {
                        this.sink.detachGlFilterNode(this.levelControl);
                    }
                }
            }
        }
    }
}
