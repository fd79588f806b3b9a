/*
 * Coordinates one local video source with a native sink, output views and an optional listener.
 * The selected source is attached (listener set, suspended or resumed by visibility, enabled) once
 * start or pause runs, and detached by stop or destroy; its callbacks then feed the native sink,
 * set the shared mirror in the sink manager and post started or stopped events through the
 * dispatcher. An orientation sensor feeds rotation to the sink from construction until destroy.
 * This object's monitor guards the flags and source fields, and each synchronized method that
 * changes state does nothing once destroyed.
 */
package com.linecorp.andromeda.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import reference.Logger;
import com.linecorp.andromeda.core.session.VideoSession;
import com.linecorp.andromeda.render.common.Rotation;
import com.linecorp.andromeda.video.view.RenderView;
import device.OrientationSensor;

public final class VideoController {

    private VideoSession sessionConfig;

    private final VideoNativeSink nativeSink;
    private final VideoSinkManager videoStateManager;
    private final OrientationSensor orientationSensor;

    /**
     * Set only at the end of destroy and never cleared, so destruction is final.
     */
    private boolean destroyed = false;

    private boolean started = false;
    /**
     * True while the current source is attached: resumeCurrent sets it, stopCurrent clears it, and
     * setCurrentSource reads it to decide whether a new source is attached at once.
     */
    private boolean paused = false;
    private boolean visible = true;
    /**
     * While this is false, start attaches the current source; pause sets it to false.
     */
    private boolean sessionActive = false;

    /**
     * The source whose onStart was last accepted; it gates onStop and onFrameInfo, while
     * currentSource is the one chosen by setCurrentSource.
     */
    private VideoSource startedSource;
    private VideoSource currentSource;

    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    /**
     * Each callback except onFrame runs under the controller's monitor, so its checks and sink
     * updates cannot interleave with start, stop or setCurrentSource.
     */
    private final VideoSourceListener sourceListener = new VideoSourceListener() {

        @Override
        public void onStop(VideoSource source) {
            synchronized (VideoController.this) {
                // A stop from any source other than the started one, such as one replaced earlier,
                // is ignored.
                if (startedSource != source) {
                    return;
                }
                startedSource = null;

                nativeSink.onStop(source);
                videoStateManager.setSharedMirror(true);
                dispatcher.dispatchStopped(source);
            }
        }

        @Override
        public void onStart(VideoSource source) {
            synchronized (VideoController.this) {
                // Only the currently selected source may become the started one; a late start from
                // a replaced source is dropped.
                if (currentSource != source) {
                    return;
                }
                // A previously started source that never reported onStop gets a stopped event
                // here, though nativeSink.onStop is not called for it.
                if (startedSource != null) {
                    dispatcher.dispatchStopped(startedSource);
                }
                startedSource = source;

                nativeSink.onStart(source);
                // The shared mirror is set from the source's suspended flag, in line with how show
                // and hide set it.
                videoStateManager.setSharedMirror(source.isSuspended());
                dispatcher.dispatchStarted(source);
            }
        }

        @Override
        public void onFrame(VideoSource source, VideoSource.VideoFrame frame) {
            // Not synchronized and not filtered by source, so every frame from any source still
            // holding this listener reaches the native sink.
            nativeSink.onFrame(source, frame);
        }

        @Override
        public void onFrameInfo(VideoSource source, VideoSource.ColorFormat colorFormat, int originWidth, int originHeight, int rotatedDegree, boolean mirrored) {
            synchronized (VideoController.this) {
                if (startedSource == source) {
                    nativeSink.onFrameInfo(source, colorFormat, originWidth, originHeight, rotatedDegree, mirrored);
                }
            }
        }

    };

    public VideoController(final Context context, final int streamLimit) {
        nativeSink = new VideoNativeSink();
        // Per-stream handling in the sink manager is requested only for a positive streamLimit; 0
        // or a negative value passes false.
        videoStateManager = new VideoSinkManager(streamLimit > 0);

        // Each Surface rotation constant maps to the matching Rotation; any other value,
        // ROTATION_0 included, maps to ORIENTATION_0.
        orientationSensor = new OrientationSensor(context, orientation -> {
            final Rotation rotation;
            switch (orientation) {
                case Surface.ROTATION_90:
                    rotation = Rotation.ORIENTATION_90;
                    break;

                case Surface.ROTATION_180:
                    rotation = Rotation.ORIENTATION_180;
                    break;

                case Surface.ROTATION_270:
                    rotation = Rotation.ORIENTATION_270;
                    break;

                default:
                    rotation = Rotation.ORIENTATION_0;
            }
            nativeSink.setOrientation(rotation);
        });

        // The sensor runs from construction on; destroy is the only place that disables it.
        orientationSensor.enable();
    }

    /**
     * The listener is set before enable so the first callbacks already reach this controller; a
     * visible controller suspends the source and a hidden one resumes it.
     */
    private void attachSource(VideoSource source) {
        if (source == null) {
            return;
        }
        source.setListener(sourceListener);
        if (visible) {
            source.suspend();
        } else {
            source.resume();
        }
        source.enable();
    }

    private void detachSource(VideoSource source) {
        if (source == null) {
            return;
        }
        source.disable();
    }

    /**
     * Clears paused even with no source, so a later setCurrentSource only stores its source
     * without attaching it.
     */
    private void stopCurrent() {
        paused = false;
        if (currentSource != null) {
            detachSource(currentSource);
        }
    }

    /**
     * Sets paused, the flag that makes setCurrentSource attach a new source immediately.
     */
    private void resumeCurrent() {
        paused = true;
        if (currentSource != null) {
            attachSource(currentSource);
        }
    }

    /**
     * Marks the session inactive, starts if needed and attaches the current source; when not yet
     * started, start already attaches it, so attachSource runs twice on that path.
     */
    public synchronized void pause() {
        if (!isDestroyed()) {
            sessionActive = false;
            if (!started) {
                start();
            }
            resumeCurrent();
        }
    }

    /**
     * Marks started and attaches the current source unless sessionActive is true; calling it again
     * re-attaches the same source.
     */
    public synchronized void start() {
        if (!isDestroyed()) {
            started = true;
            if (!sessionActive) {
                resumeCurrent();
            }
        }
    }

    /**
     * Not synchronized and not checked against destroyed; rx views go through pushDefaultFrame, tx
     * views through pushSharedFrame.
     */
    public void addRxOutput(RenderView view) {
        videoStateManager.pushDefaultFrame(view);
        Logger.debug("VideoController", "Add rx output : " + view.toString());
    }

    public void addTxOutput(RenderView view) {
        videoStateManager.pushSharedFrame(view);
        Logger.debug("VideoController", "Add tx output : " + view.toString());
    }

    public synchronized void stop() {
        if (!isDestroyed()) {
            started = false;
            stopCurrent();
        }
    }

    public VideoSource getSource() {
        return currentSource;
    }

    /**
     * Reports readiness of the bound session; false when none is set, including after destroy
     * clears it.
     */
    public boolean isConnected() {
        if (sessionConfig != null) {
            return sessionConfig.isReady();
        }
        return false;
    }

    public synchronized boolean isVideoVisible() {
        return visible;
    }

    public synchronized boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Returns early when already visible; otherwise suspends the current source and sets the
     * shared mirror to true, the reverse of hide.
     */
    public synchronized void show() {
        if (isDestroyed()) {
            return;
        }

        if(visible) {
            return;
        }
        visible = true;

        if(currentSource != null) {
            currentSource.suspend();
        }
        videoStateManager.setSharedMirror(true);
    }

    /**
     * Runs stop first so paused is cleared before the source is detached and dropped; the sink
     * manager is unbound from its session before it is closed, and a null config clears the native
     * sink's source link. A second call returns at once.
     */
    public synchronized void destroy() {
        if (destroyed) {
            return;
        }
        stop();
        if (currentSource != null) {
            detachSource(currentSource);
            currentSource = null;
        }
        videoStateManager.setSession(null);
        videoStateManager.close();
        nativeSink.setSessionConfig(null);
        orientationSensor.disable();
        sessionConfig = null;
        destroyed = true;
    }

    public void removeRxOutput(RenderView view) {
        videoStateManager.removeDefaultFrame(view);
        Logger.debug("VideoController", "Remove rx output : " + view.toString());
    }

    public void removeTxOutput(RenderView view) {
        videoStateManager.removeSharedFrame(view);
        Logger.debug("VideoController", "Remove tx output : " + view.toString());
    }

    /**
     * Resumes the current source and sets the shared mirror to the inverse of its running flag;
     * with no source the mirror is set to true.
     */
    public synchronized void hide() {
        if (isDestroyed()) {
            return;
        }
        if (!visible) {
            return;
        }
        visible = false;

        if(currentSource != null) {
            currentSource.resume();
            videoStateManager.setSharedMirror(!currentSource.isRunning());
        } else {
            videoStateManager.setSharedMirror(true);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both set the default mirror; any other id
     * sets that user's stream mirror.
     */
    public void setUserMuted(String userId, boolean muted) {
        if (TextUtils.isEmpty(userId)) {
            videoStateManager.setDefaultMirror(muted);
        } else {
            videoStateManager.setStreamMirror(muted, userId);
        }
    }

    /**
     * While attached, a different source replaces the old one, which is detached first; the new
     * one is attached even when it is the same object, reapplying listener, suspend or resume and
     * enable. A null source only detaches the old one. While not attached, the source is just
     * stored until start or pause.
     */
    public synchronized void setCurrentSource(VideoSource source) {
        if (!isDestroyed()) {
            if (paused) {
                if (currentSource != source) {
                    detachSource(currentSource);
                    currentSource = source;
                }
                attachSource(source);
            } else {
                currentSource = source;
            }
        }
    }

    public void setListener(Listener listener) {
        setListener(listener, null);
    }

    /**
     * With no handler, events go to the calling thread's Looper, falling back to the main Looper;
     * a null listener, or no Looper at all, clears the dispatcher so events are dropped.
     */
    public void setListener(Listener listener, Handler handler) {
        if (listener == null) {
            dispatcher.clear();
            return;
        }
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            handler = looper != null ? new Handler(looper) : null;
        }
        if (handler != null) {
            dispatcher.setListener(listener, handler);
        } else {
            dispatcher.clear();
        }
    }

    public synchronized void setSessionConfig(VideoSession config) {
        if (!isDestroyed()) {
            sessionConfig = config;
            videoStateManager.setSession(config);
            nativeSink.setSessionConfig(config);
        }
    }

    public interface Listener {

        void onStarted(VideoSource source);

        void onStopped(VideoSource source);

    }

    private static class ListenerDispatcher {

        /**
         * True only while both listener and handler are set; every access holds the dispatcher's
         * monitor.
         */
        boolean dispatching = false;

        private Listener listener = null;
        private Handler handler = null;

        synchronized void clear() {
            listener = null;
            handler = null;
            dispatching = false;
        }

        /**
         * The listener is captured before posting, so a posted event still reaches the listener
         * set at dispatch time even if setListener or clear runs before the handler executes it.
         */
        synchronized void dispatchStarted(final VideoSource source) {
            if (dispatching) {
                Logger.debug("VideoSourceEventDispatcher", "Started : " + source.toString());
                final Listener currentListener = listener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentListener.onStarted(source);
                    }
                });
            }
        }

        synchronized void dispatchStopped(final VideoSource source) {
            if (dispatching) {
                Logger.debug("VideoSourceEventDispatcher", "Stopped : " + source.toString());
                final Listener currentListener = listener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentListener.onStopped(source);
                    }
                });
            }
        }

        /**
         * A null listener or handler turns dispatching off and clears both.
         */
        synchronized void setListener(Listener listener, Handler handler) {
            if (listener == null || handler == null) {
                this.listener = null;
                this.handler = null;
                this.dispatching = false;
            } else {
                this.listener = listener;
                this.handler = handler;
                this.dispatching = true;
            }
        }

    }

}
