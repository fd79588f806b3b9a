/*
 * Keeps the video render pipelines that one native instance draws into: a local endpoint, a remote
 * endpoint and a map of further endpoints. Each endpoint owns a RenderController whose producer
 * pointer is handed to native code when the endpoint starts. Attaching a frame adds its scale
 * controller as an effect and, when filterEnabled is false, its transform's native filter too;
 * detaching undoes the same steps in reverse order. Remote endpoints with no effects wait in a
 * shared ten-slot eviction queue, where adding an eleventh stops the oldest. releaseAll tears down
 * every endpoint and clears the native render target.
 */
package rendavio;

import android.text.TextUtils;

import com.linecorp.andromeda.jni.AndromedaLoader;
import com.linecorp.andromeda.render.egl.GLNativeFilter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import app.media.delegate.RenderTarget;
import gl.render.AddFilterTask;
import gl.render.GLRenderThread;
import gl.render.GLTextureProducer;
import gl.render.RemoveFilterTask;
import image.scale.ImageOptions;
import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;
import render.FilterHolder;
import render.NativeLoader;
import render.RenderController;
import render.ScaleController;

public final class FilterManager implements NativeRepresentable {
    /**
     * Copied from the constructor's hardwareAccelerated flag. When true, each endpoint gets a
     * FrameQueue and attachSink and detachSink skip the per-frame native filters.
     */
    public final boolean filterEnabled;
    public final NativeInstance nativeHandle = AndromedaLoader.InstanceHolder.getInstance().factory.create(FilterManager.class);
    public final Endpoint localEndpoint;
    public final Endpoint remoteEndpoint;
    /**
     * Shared by every remote endpoint and holding only those with no attached effects, so an idle
     * endpoint is what gets stopped when the queue fills.
     */
    public final EvictionQueue lru = new EvictionQueue();
    /**
     * Raw map whose values are Endpoints; releaseAll locks on it while it releases and clears
     * them.
     */
    public final HashMap endpoints = new HashMap();
    /**
     * Set by releaseAll; setRenderTarget checks it under the instance lock so a target is not
     * attached again after teardown.
     */
    public boolean released = false;

    public FilterManager(boolean hardwareAccelerated) {
        this.filterEnabled = hardwareAccelerated;
        this.localEndpoint = new Endpoint(true);
        this.remoteEndpoint = new Endpoint(false);
        // Only the local endpoint starts here; the remote one has no pipeline until start is
        // called on it.
        this.localEndpoint.start();
    }

    public final void releaseAll() {
        this.released = true;
        this.localEndpoint.release();
        this.remoteEndpoint.release();
        synchronized (this.endpoints) {
            for (Endpoint endpoint : (Collection<Endpoint>) this.endpoints.values()) {
                endpoint.release();
            }
            this.endpoints.clear();
        }
        synchronized (this) {
            // Passing 0L clears the native render target, the same value setRenderTarget sends for
            // a null target.
            AndromedaLoader.InstanceHolder.getInstance().video.T0(this.nativeHandle.address, 0L);
        }
    }

    public final void setRenderTarget(RenderTarget target) {
        synchronized (this) {
            if (this.released) {
                return;
            }
            if (target != null) {
                AndromedaLoader.InstanceHolder.getInstance().video.T0(this.nativeHandle.address, target.nativeObject.address);
            } else {
                AndromedaLoader.InstanceHolder.getInstance().video.T0(this.nativeHandle.address, 0L);
            }
        }
    }

    public final class Endpoint {
        public boolean started = false;
        public boolean mirrored = false;
        public final boolean local;
        public final String label;
        public final FrameQueue frameQueue;
        public RenderController pipeline;
        public boolean released = false;

        public Endpoint(boolean local) {
            this.local = local;
            this.label = null;
            // A FrameQueue of size 20 exists only when filterEnabled is true, and setMirrored does
            // nothing without it.
            this.frameQueue = filterEnabled ? new FrameQueue(20) : null;
        }

        /**
         * Does nothing until start has built a pipeline. The frame must be an ImageOptions, or the
         * casts throw ClassCastException.
         */
        public final synchronized void attachSink(Frame frame) {
            if (pipeline != null) {
                ScaleController scaleController = ((ImageOptions) frame).bitmapPool;
                FilterHolder transform = ((ImageOptions) frame).transform;
                // Without the hardware flag, the transform's native filter goes into the scale
                // controller's state and onto the render thread, and is tracked in filters so
                // detachSink can take it out again.
                if (!filterEnabled) {
                    if (scaleController != null && transform.nativeFilter != null) {
                        scaleController.state.addFilter(transform.nativeFilter);
                    }
                    RenderController renderController = pipeline;
                    GLNativeFilter filter = transform.nativeFilter;
                    if (filter != null) {
                        GLRenderThread renderThread = renderController.renderThread;
                        renderThread.runOnRenderThread(new AddFilterTask(renderThread, filter));
                        renderController.filters.add(transform);
                    }
                }
                pipeline.addEffect(scaleController);
                if (!local) {
                    RenderController current = pipeline;
                    int size;
                    synchronized (current) {
                        size = current.effects.size();
                    }
                    // A remote endpoint with at least one effect leaves the eviction queue, so an
                    // endpoint in use is not stopped to make room.
                    if (size > 0) {
                        lru.entries.remove(this);
                    }
                }
            }
        }

        public final synchronized void start() {
            // A released endpoint never restarts and a started one is not rebuilt. If native code
            // is unavailable, pipeline stays null and started stays false, so a later call can try
            // again.
            if (!this.released && !this.started) {
                pipeline = NativeLoader.isAvailable() ? new RenderController(2, 1) : null;
                if (pipeline != null) {
                    if (frameQueue != null) {
                        GLNativeFilter filter = frameQueue.nativeFilter;
                        if (filter != null) {
                            GLRenderThread renderThread = pipeline.renderThread;
                            renderThread.runOnRenderThread(new AddFilterTask(renderThread, filter));
                            pipeline.filters.add(frameQueue);
                        }
                    }
                    started = true;
                    // Reapplies the stored mirror flag to the new pipeline, because setMirrored
                    // only records the flag while pipeline is null.
                    setMirrored(mirrored);
                    RenderController renderController = pipeline;
                    // Stays 0L unless the controller is not destroyed and in mode 2, in which case
                    // it is the producer's cached native pointer.
                    long pointer = 0L;
                    // The producer's native pointer is created lazily on first use.
                    if (!renderController.destroyed && renderController.mode == 2) {
                        GLTextureProducer producer = renderController.renderer;
                        if (producer.lastHandle == 0L) {
                            producer.lastHandle = producer.renderJni.nativeImpl.I0(producer.handle.address);
                        }
                        pointer = producer.lastHandle;
                    }
                    // The local endpoint registers through U0. Remote ones register through R0, or
                    // S0 when a label is set, and then join the eviction queue as idle until a
                    // sink attaches.
                    if (local) {
                        AndromedaLoader.InstanceHolder.getInstance().video.U0(nativeHandle.address, pointer);
                    } else {
                        if (TextUtils.isEmpty(label)) {
                            AndromedaLoader.InstanceHolder.getInstance().video.R0(nativeHandle.address, pointer);
                        } else {
                            AndromedaLoader.InstanceHolder.getInstance().video.S0(nativeHandle.address, pointer, label);
                        }
                        lru.add(this);
                    }
                    // The controller starts last, under its own lock, after native code already
                    // holds its pointer.
                    RenderController current = pipeline;
                    synchronized (current) {
                        current.start();
                    }
                }
            }
        }

        public final synchronized void release() {
            // Marked first so no later start can rebuild the pipeline. Removing the endpoint from
            // the queue stops eviction from stopping a released endpoint again.
            released = true;
            stop();
            if (!local) {
                lru.entries.remove(this);
            }
        }

        /**
         * Reverses attachSink: the effect is removed before the filter comes off the render thread
         * and the scale controller's state. Does nothing without a pipeline, as after eviction.
         */
        public final synchronized void detachSink(Frame frame) {
            if (pipeline != null) {
                ScaleController scaleController = ((ImageOptions) frame).bitmapPool;
                FilterHolder transform = ((ImageOptions) frame).transform;
                pipeline.removeEffect(scaleController);
                if (!filterEnabled) {
                    RenderController renderController = pipeline;
                    GLNativeFilter filter = transform.nativeFilter;
                    if (filter != null) {
                        GLRenderThread renderThread = renderController.renderThread;
                        renderThread.runOnRenderThread(new RemoveFilterTask(renderThread, filter));
                        renderController.filters.remove(transform);
                    }
                    if (scaleController != null && transform.nativeFilter != null) {
                        scaleController.state.removeFilter(transform.nativeFilter);
                    }
                }
                if (!local) {
                    RenderController current = pipeline;
                    int size;
                    synchronized (current) {
                        size = current.effects.size();
                    }
                    // A remote endpoint left with no effects becomes an eviction candidate; adding
                    // it stops the oldest queued endpoint if ten are already waiting.
                    if (size <= 0) {
                        lru.add(this);
                    }
                }
            }
        }

        public final synchronized void stop() {
            // Native code is told to drop the pointer by sending 0L through the same call that
            // registered it.
            if (started) {
                if (local) {
                    AndromedaLoader.InstanceHolder.getInstance().video.U0(nativeHandle.address, 0L);
                } else if (TextUtils.isEmpty(label)) {
                    AndromedaLoader.InstanceHolder.getInstance().video.R0(nativeHandle.address, 0L);
                } else {
                    AndromedaLoader.InstanceHolder.getInstance().video.S0(nativeHandle.address, 0L, label);
                }
            }
            RenderController renderController = pipeline;
            if (renderController != null) {
                synchronized (renderController) {
                    // Waits for the render thread to exit, then clears the effects and marks the
                    // controller destroyed. Once pipeline is null, attach and detach do nothing
                    // until start builds a new one.
                    renderController.renderThread.exitAndWait();
                    renderController.effects.clear();
                    renderController.destroyed = true;
                }
                pipeline = null;
            }
            // Cleared even when start never succeeded; a stop without release leaves the endpoint
            // able to start again.
            started = false;
        }

        public final synchronized void setMirrored(boolean flipped) {
            // The flag is stored only when the FrameQueue exists. With a live pipeline, true adds
            // the queue's filter to the renderer and false removes it.
            if (filterEnabled && frameQueue != null) {
                mirrored = flipped;
                RenderController renderController = pipeline;
                if (renderController != null) {
                    if (flipped) {
                        GLNativeFilter filter = frameQueue.nativeFilter;
                        if (filter != null) {
                            renderController.renderer.addFilter(filter);
                        }
                        return;
                    }
                    GLNativeFilter filter2 = frameQueue.nativeFilter;
                    if (filter2 != null) {
                        renderController.renderer.removeFilter(filter2);
                    }
                }
            }
        }
    }

    /**
     * First-in, first-out list of idle remote endpoints with room for 10. Example: with 10 queued,
     * adding an eleventh polls and stops the oldest, then appends the new one, leaving 10; an
     * endpoint already in the list is ignored.
     */
    public static final class EvictionQueue {
        public final int capacity;
        public final LinkedList entries;

        public EvictionQueue() {
            this.entries = new LinkedList<>();
            this.capacity = 10;
        }

        public final void add(Endpoint endpoint) {
            if (this.entries.contains(endpoint)) {
                return;
            }
            if (this.entries.size() >= this.capacity) {
                Endpoint endpoint2 = (Endpoint) this.entries.poll();
                if (endpoint2 != null) {
                    endpoint2.stop();
                }
            }
            this.entries.offer(endpoint);
        }
    }

    /**
     * Has no members; attachSink and detachSink cast it to ImageOptions to read its scale
     * controller and transform.
     */
    public static abstract class Frame {
    }
}
