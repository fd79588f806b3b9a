/*
 * Keeps at most one opened android.hardware.Camera for the process behind a singleton and hands it
 * to one CameraListener at a time. acquireCamera and closeCamera work under the controller lock.
 * Acquiring reuses the current holder when the descriptor id matches and its camera is open;
 * otherwise the holder is released and a new one opened, with one retry after 250 ms if
 * Camera.open throws. Each CameraHolder opens its camera on its own HandlerThread and posts
 * listener callbacks through a CameraHandler on that thread's looper. Camera errors reach the
 * shared ErrorCallback, which lets the holder try to reopen and drops it when that fails.
 */
package com.linecorp.andromeda.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import reference.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A Controller to handle Camera open/close logic.
 */
public final class CameraController {
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final CameraController instance = new CameraController();

    /**
     * Guards holder for acquireCamera, closeCamera and the error callback; openHolder and
     * releaseHolder do not lock and rely on their caller holding it.
     */
    private final Object lock = new Object();

    /**
     * Current holder, or null when no camera is held; set only by openHolder.
     */
    private CameraHolder holder;

    /**
     * One callback is shared by every holder, so onError first checks that the failing Camera is
     * still the current holder's camera and ignores errors from a camera already replaced.
     */
    private final Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
        @Override
        public void onError(int error, Camera camera) {
            synchronized (lock) {
                if (holder != null && holder.getCamera() == camera) {
                    // A false result means the camera was evicted or could not be reopened;
                    // handleError has already stopped the holder's thread in both cases, so the
                    // holder is dropped without release().
                    if (!holder.handleError(error)) {
                        holder = null;
                    }
                }
            }
        }
    };

    private CameraController() {
    }

    /**
     * Return singleton instance.
     */
    public static CameraController getInstance() {
        return instance;
    }

    /**
     * Open new camera holder with camera descriptor and register camera listener
     */
    private boolean openHolder(CameraDescriptor descriptor, CameraListener listener) {
        // The old camera is released first so the new open does not find the device still held by
        // this process; on failure holder stays null and false is returned.
        releaseHolder();

        final CameraHolder holder = openWithRetry(descriptor, 1);
        if (holder != null) {
            // Setting the listener on a fresh holder posts onPause to it, since the holder starts
            // with no listener.
            holder.setErrorCallback(errorCallback);
            holder.setListener(listener);
            this.holder = holder;
            return true;
        }

        return false;
    }

    /**
     * Only OPEN_FAILED, where Camera.open threw or gave no camera, is retried; a timeout or
     * interrupt returns null at once. Called with 1, this makes at most two attempts 250 ms apart,
     * and an interrupt during the sleep also ends in null.
     */
    private CameraHolder openWithRetry(CameraDescriptor descriptor, int retryCount) {
        CameraHolder holder = new CameraHolder(descriptor);
        final int result = holder.open();
        if (result == CameraHolder.OPENED) {
            Logger.info("CameraDeviceControl", "Succeed to open camera");
            return holder;
        } else if (result == CameraHolder.OPEN_FAILED) {
            try {
                if (retryCount > 0) {
                    Logger.warn("CameraDeviceControl", "Failed to open camera and will retry to open");
                    Thread.sleep(250);
                    holder = openWithRetry(descriptor, retryCount - 1);
                    return holder;
                } else {
                    releaseHolder();
                }
            } catch (Exception e) {
                Logger.warn("CameraDeviceControl", "Failed to open camera and destroy : " + e.getMessage());
            }
        }

        return null;
    }

    /**
     * Closes only when both the camera id and the listener match the current holder, so a listener
     * that was already replaced cannot close a camera now used by another one.
     */
    public void closeCamera(CameraDescriptor descriptor, CameraListener listener) {
        synchronized (lock) {
            if (holder != null && holder.getDescriptor().getId() == descriptor.getId() && holder.getListener() == listener) {
                releaseHolder();
            }
        }
    }

    /**
     * Returns true when a camera with this id is open for the listener. Example: holder open on id
     * 1 with listener A; acquiring id 1 with B keeps the camera, A gets onDestroy and B gets
     * onPause; acquiring id 0 instead releases the holder, so A gets onResume, and opens a new
     * one.
     */
    public boolean acquireCamera(CameraDescriptor descriptor, CameraListener listener) {
        synchronized (lock) {
            if (holder == null || holder.getDescriptor().getId() != descriptor.getId() || !holder.isOpen()) {
                return openHolder(descriptor, listener);
            }
            holder.setListener(listener);
            return true;
        }
    }

    /** 
     * Release camera holder
     */
    private void releaseHolder() {
        // Release can block for up to 4 seconds while the camera thread shuts down.
        if (holder != null) {
            holder.release();
            holder = null;
        }
    }

    /**
     * Callback interface for handling Camera Lifecycle events.
     */
    public interface CameraListener {
        /**
         * CameraHolder posts onPause when a listener is attached, onDestroy when it is replaced or
         * the camera is evicted, onStart when error recovery begins, onStop after a successful
         * reopen, and onResume when the reopen fails or the holder is released.
         */
        void onStart(Camera camera, CameraDescriptor descriptor);
        void onStop(Camera camera, CameraDescriptor descriptor);
        void onPause(Camera camera, CameraDescriptor descriptor);
        void onDestroy(Camera camera, CameraDescriptor descriptor);
        void onResume(Camera camera, CameraDescriptor descriptor);
    }

    /**
     * Opened camera holder.
     *
     * The camera is opened on its own handler thread, and listener callbacks are delivered on that thread.
     */
    private static class CameraHolder {
        /**
         * Result codes of open(): NOT_OPENED covers a timeout, an interrupt and any other
         * throwable, while OPEN_FAILED is returned only for a CameraOpenException.
         */
        static final int OPENED = 1;
        static final int NOT_OPENED = 2;
        static final int OPEN_FAILED = 3;

        private final CameraDescriptor descriptor;
        private CameraThread thread;
        private CameraHandler handler;
        private Camera camera;
        /**
         * Kept so attachThread can install it again on a camera reopened after an error.
         */
        private Camera.ErrorCallback errorCallback;
        private CameraListener listener;

        /** 
         * Open camera on a new thread and return that thread
         */
        private CameraThread openCamera() throws InterruptedException, TimeoutException, CameraOpenException {
            final CountDownLatch latch = new CountDownLatch(1);
            final CameraThread thread = new CameraThread(descriptor.getId(), latch);
            try {
                thread.start();
                // The latch countdown makes the camera and openException written by the camera
                // thread visible here after await returns.
                if (latch.await(4, TimeUnit.SECONDS)) {
                    if (thread.camera != null) {
                        return thread;
                    } else if (thread.openException != null) {
                        throw new CameraOpenException(thread.openException);
                    } else throw new CameraOpenException();
                } else throw new TimeoutException();
            } catch (Throwable e) {
                String errorLog;
                if (e instanceof CameraOpenException) {
                    errorLog = "Failed to open camera : Camera.open() throws exception";
                } else if (e instanceof TimeoutException) {
                    errorLog = "Failed to open camera : Timeout";
                } else {
                    errorLog = "Failed to open camera : unknown exception - " + e.getMessage();
                }
                Logger.warn("CameraDeviceControl", errorLog);
                thread.quit();
                throw e;
            }
        }

        /**
         * Constructor of CameraHolder class
         */
        CameraHolder(CameraDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        /**
         * Release
         */
        void release() {
            Logger.info("CameraDeviceControl", "CameraHolder released");
            releaseThread();
        }

        /**
         * Get camera
         */
        Camera getCamera() {
            return camera;
        }

        /**
         * Get listener
         */
        CameraListener getListener() {
            return listener;
        }

        /**
         * Get CameraDescriptor
         */
        CameraDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Error handling
         */
        boolean handleError(int error) {
            switch (error) {
                case Camera.CAMERA_ERROR_EVICTED:
                    notifyDestroy();
                    stopThread();
                    Logger.warn("CameraDeviceControl", "camera evicted");
                    return false;
                default:
                    // For other errors, START is posted, the old camera is released so the reopen
                    // does not find it busy, and a reopen is tried, with RESUME posted if it
                    // fails. STOP goes out through the new handler once it is attached.
                    CameraThread thread = null;
                    notifyStart();
                    if (this.thread != null && this.thread.camera != null) {
                        this.thread.camera.release();
                        this.thread.camera = null;
                    }
                    try {
                        thread = openCamera();
                    } catch (Throwable e) {
                        // This goes through the old handler, which is still attached because the
                        // finally block has not yet run.
                        notifyResume();
                        Logger.warn("CameraDeviceControl", "camera error - closed");
                    } finally {
                        // Stops the old thread in both outcomes; it must run before attachThread
                        // because quitThread reads and clears the thread and handler fields.
                        stopThread();
                    }

                    if (thread != null) {
                        // Installs the error callback on the new camera, and getCamera now returns
                        // it, so the controller's camera check matches later errors.
                        attachThread(thread);
                        notifyStop();
                        Logger.warn("CameraDeviceControl", "camera error - restored");
                        return true;
                    } else return false;
            }
        }

        boolean isOpen() {
            return camera != null;
        }

        /**
         * Each notify method does nothing when no handler is attached, before open or after the
         * thread was quit, and the post methods also skip a null listener.
         */
        void notifyResume() {
            if (handler != null) {
                handler.postResume(listener);
            }
        }

        void notifyStart() {
            if (handler != null) {
                handler.postStart(listener);
            }
        }

        void notifyDestroy() {
            if (handler != null) {
                handler.postDestroy(listener);
            }
        }

        void notifyPause() {
            if (handler != null) {
                handler.postPause(listener);
            }
        }

        void notifyStop() {
            if (handler != null) {
                handler.postStop(listener);
            }
        }

        /**
         * Example: a RuntimeException from Camera.open yields OPEN_FAILED, while no answer within
         * 4 seconds yields NOT_OPENED.
         */
        int open() {
            int result = NOT_OPENED;
            try {
                CameraThread thread = openCamera();

                attachThread(thread);
                result = OPENED;
            } catch (InterruptedException e) {
            } catch (TimeoutException e) {
            } catch (CameraOpenException e) {
                result = OPEN_FAILED;
            } catch (Throwable ignore) {
            }

            return result;
        }

        /**
         * Setting the same listener posts nothing; otherwise the old listener gets onDestroy and
         * the new one onPause, each skipped when that listener is null.
         */
        void setListener(CameraListener listener) {
            if (this.listener != listener) {
                notifyDestroy();
                this.listener = listener;
                notifyPause();
            }
        }


        void setErrorCallback(Camera.ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            if (camera != null) {
                this.camera.setErrorCallback(errorCallback);
            }
        }

        private void stopThread() {
            quitThread(null);
        }

        /**
         * Listener, camera and descriptor are captured in locals because onQuit runs later on the
         * camera thread, after quitThread has cleared the fields; the camera is released only once
         * the looper exits, so onResume still sees it open.
         */
        private void releaseThread() {
            final CameraListener currentListener = listener;
            final Camera currentCamera = camera;
            final CameraDescriptor currentDescriptor = descriptor;

            Runnable onQuit = null;
            if (currentListener != null) {
                onQuit = new Runnable() {
                    @Override
                    public void run() {
                        currentListener.onResume(currentCamera, currentDescriptor);
                    }
                };
            }
            quitThread(onQuit);
        }

        private void quitThread(Runnable onQuit) {
            final CameraThread currentThread = thread;
            final CameraHandler currentHandler = handler;

            // Cleared before quitting so later notify calls on this holder become no-ops.
            thread = null;
            handler = null;

            if (currentThread != null && currentHandler != null) {
                // On the camera thread itself a join would wait for its own end, so onQuit and
                // quit run directly and the thread ends after the current message.
                if (currentHandler.getLooper() == Looper.myLooper()) {
                    if (onQuit != null) onQuit.run();
                    currentHandler.getLooper().quit();
                } else {
                    // postAtFrontOfQueue runs onQuit ahead of pending messages, and Looper.quit
                    // then drops the rest. join waits until CameraThread.run has released the
                    // camera, but at most 4 seconds: the caller holds lock, which an error callback
                    // on the camera thread may be waiting for. An interrupt ends that wait early.
                    currentHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            if (onQuit != null) onQuit.run();
                            currentHandler.getLooper().quit();
                        }
                    });
                    try {
                        currentThread.join(4000);
                    } catch (InterruptedException ignore) {
                    }
                }
            }
        }

        private void attachThread(CameraThread thread) {
            this.thread = thread;
            // The handler passes this camera and descriptor to every listener callback.
            this.handler = new CameraHandler(thread.getLooper(), thread.camera, descriptor);
            this.camera = thread.camera;
            if (this.errorCallback != null) {
                this.camera.setErrorCallback(this.errorCallback);
            }
        }
    }

    /**
     * Wraps the RuntimeException from Camera.open, or marks an open that left no camera.
     */
    private static class CameraOpenException extends Exception {
        CameraOpenException() {
            super("Camera open causes exception");
        }

        CameraOpenException(Exception cause) {
            super(cause);
        }
    }

    private static class CameraThread extends HandlerThread {
        Exception openException;

        Camera camera = null;
        final int cameraId;
        final CountDownLatch openLatch;

        @Override
        protected void onLooperPrepared() {
            try {
                Logger.info("CameraDeviceControl", "Try to open the camera : " + cameraId);
                // Opening here, inside this thread's looper, makes this thread the one whose
                // looper receives the camera's callbacks.
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                openException = e;
                Logger.warn("CameraDeviceControl", "Camera open exception : " + e.getMessage());
            }

            // Counted down after success and after failure alike, so openCamera wakes at once
            // instead of waiting out its timeout.
            if (openLatch != null) {
                openLatch.countDown();
            }
        }

        CameraThread(int cameraId, CountDownLatch openLatch) {
            // Example: camera id 1 gives the thread name "ACameraThread1".
            super("ACameraThread" + cameraId);

            this.cameraId = cameraId;
            this.openLatch = openLatch;
        }

        /**
         * Once the looper exits, normally or by a throwable, the camera is released here on its
         * own thread; a throwable is swallowed and the thread ends.
         */
        @Override
        public void run() {

            try {
                super.run();
            } catch (Throwable e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                return;
            }

            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    private static class CameraHandler extends Handler {
        private final CameraDescriptor descriptor;
        private final Camera camera;

        CameraHandler(Looper looper, Camera camera, CameraDescriptor descriptor) {
            super(looper);

            this.camera = camera;
            this.descriptor = descriptor;
        }

        /**
         * On the looper's own thread the message is handled at once and recycled by hand, since
         * the Looper never sees it; from other threads it is queued.
         */
        private void dispatch(Message message) {
            if (Looper.myLooper() == getLooper()) {
                handleMessage(message);
                message.recycle();
            } else {
                sendMessage(message);
            }
        }

        void postResume(CameraListener listener) {
            if (listener == null) return;
            final Message message = obtainMessage(MessageCode.RESUME, listener);
            dispatch(message);
        }

        void postStart(CameraListener listener) {
            if (listener == null) return;
            final Message message = obtainMessage(MessageCode.START, listener);
            dispatch(message);
        }

        void postDestroy(CameraListener listener) {
            if (listener == null) return;
            final Message message = obtainMessage(MessageCode.DESTROY, listener);
            dispatch(message);
        }

        void postPause(CameraListener listener) {
            if (listener == null) return;
            final Message message = obtainMessage(MessageCode.PAUSE, listener);
            dispatch(message);
        }

        void postStop(CameraListener listener) {
            if (listener == null) return;
            final Message message = obtainMessage(MessageCode.STOP, listener);
            dispatch(message);
        }

        /**
         * The listener comes from the message, not a field, so a queued callback still reaches the
         * listener it was posted for after setListener changes it.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof CameraListener) {
                final CameraListener listener = (CameraListener) msg.obj;
                switch (msg.what) {
                    case MessageCode.PAUSE:
                        listener.onPause(camera, descriptor);
                        break;
                    case MessageCode.RESUME:
                        listener.onResume(camera, descriptor);
                        break;
                    case MessageCode.DESTROY:
                        listener.onDestroy(camera, descriptor);
                        break;
                    case MessageCode.START:
                        listener.onStart(camera, descriptor);
                        break;
                    case MessageCode.STOP:
                        listener.onStop(camera, descriptor);
                        break;
                }
            }
        }

        /**
         * Message what codes; they only need to be distinct.
         */
        private static class MessageCode {
            static final int PAUSE = 0x0a;
            static final int RESUME = 0x14;
            static final int STOP = 0x1e;
            static final int START = 0x28;
            static final int DESTROY = 0x32;
        }
    }
}
