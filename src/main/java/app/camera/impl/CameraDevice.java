/*
 * Adapts an Android camera to the VideoSource contract by driving a CameraController. The
 * constructor builds a CameraConfiguration from the requested resolution, installs frame and error
 * adapters, and binds a handler to a looper. startCapture picks the first camera for the current
 * facing from a shared CameraDirectory and schedules an OpenCameraTask. stopCapture clears that
 * request and schedules an AttachListenerTask. initialize and releaseResources post messages 10
 * and 20 to the pending session's handler, and CameraConfiguration picks preview size, frame-rate
 * range and focus mode whenever camera parameters are applied.
 */
package app.camera.impl;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reference.Logger2;
import rendavio.VideoSource;
import util.Resolutions;
import static util.Resolutions.VIDEO_RES_480P;

import camera.AttachListenerTask;
import camera.CameraController;
import camera.CameraDirectory;
import camera.CameraPreviewController;
import camera.ControllerRef;
import camera.OpenCameraTask;
import camera.ParametersListener;
import camera.PreviewSink;

public final class CameraDevice extends VideoSource {

    public final CameraController cameraController;
    /**
     * Shared by every instance and guarded by the class lock in getCache; cacheTime records its
     * build time in uptime milliseconds.
     */
    public static CameraDirectory cache;
    public static long cacheTime;
    /**
     * Returned as the source id by getSourceId.
     */
    public int rotation2;

    /**
     * Facing used by startCapture; applyFacing does not update it.
     */
    public FacingMode facing = FacingMode.FRONT;
    public Camera.Size previewSize;
    public int maxFps;

    public CameraDevice(int resolution) {

        // A resolution of 0 selects VIDEO_RES_480P; any other value is passed through, and the
        // configuration derives its maximum preview width and height from it.
        final int cameraId = resolution == 0 ? VIDEO_RES_480P : resolution;
        this.cameraController = new CameraController(new app.camera.impl.CameraDevice.CameraConfiguration(cameraId));

        // register the frame sink and notify the pending session of the change
        FrameCallbackAdapter frameCallback = new app.camera.impl.FrameCallbackAdapter(this);
        CameraPreviewController.PreviewState dispatcher = cameraController.state.session;
        // The swap and the follow-up notification run under the preview state's lock, so the
        // check-and-set cannot interleave with other holders of that lock.
        synchronized (dispatcher) {
            if (dispatcher.previewCallback != frameCallback) {
                dispatcher.previewCallback = frameCallback;
                // When a face callback is registered, it is cast to ControllerRef to reach its
                // owner. The owner's pending session is read under stateLock, and message 30 is
                // posted to that session's handler. A null listener, session or handler skips the
                // notification.
                CameraPreviewController.FaceCallback listener = dispatcher.faceCallback;
                if (listener != null) {
                    CameraController owner = ((ControllerRef) listener).owner;
                    CameraController.PreviewSession session;
                    synchronized (owner.stateLock) {
                        session = owner.pending;
                    }
                    if (session != null) {
                        Handler handler = session.handler;
                        if (handler != null) {
                            Message message = handler.obtainMessage(30, session);
                            handler.sendMessage(message);
                        }
                    }
                }
            }
        }
        cameraController.callback = new app.camera.impl.ErrorCallbackAdapter(this);

        Looper looper = Looper.myLooper();
        // Handler callbacks run on the constructing thread's looper, or on the main looper when
        // that thread has none.
        cameraController.handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
    }

    @Override
    public final synchronized void startCapture() {
        applyFacing(this.facing);
    }

    public static CameraDirectory getCache() {
        synchronized (CameraDevice.class) {
            // Uptime excludes deep sleep, so time spent asleep does not age the cache.
            final long now = SystemClock.uptimeMillis();
            if (cache == null) {
                cache = new CameraDirectory();
                cacheTime = now;
            } else {
                // rebuild the cache after ten minutes
                if (cacheTime + 600000L < now) {
                    cache = new CameraDirectory();
                    cacheTime = now;
                }
            }
            return cache;
        }
    }

    @Override
    public final void stopCapture() {
        final CameraController controller = cameraController;
        // Locks the controller, then requestLock, matching the lock applyFacing takes. Clearing
        // frameInfo makes a second stopCapture find null and schedule nothing.
        synchronized (controller) {
            synchronized (controller.requestLock) {
                CameraDescriptor oldInfo = controller.frameInfo;
                controller.frameInfo = null;
                if (oldInfo != null) {
                    // The cleared descriptor is handed to the executor, so the work runs off the
                    // caller's thread. No task is scheduled if no camera was requested.
                    CameraController.executor.execute(new AttachListenerTask(controller, oldInfo));
                }
            }
        }
    }

    @Override
    public final void prepareFrames() {

    }

    @Override
    public final void initialize() {
        final CameraController controller = cameraController;
        CameraController.PreviewSession session;
        // The pending session is read under stateLock, but the message is posted after the lock is
        // released. Without a session or handler, nothing is sent.
        synchronized (controller.stateLock) {
            session = controller.pending;
        }
        if (session != null) {
            Handler handler = session.handler;
            if (handler != null) {
                Message message = handler.obtainMessage(10, session);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public final void releaseResources() {
        final CameraController controller = cameraController;
        CameraController.PreviewSession session;
        // Same pattern as initialize, posting message 20 instead of 10.
        synchronized (controller.stateLock) {
            session = controller.pending;
        }
        if (session != null) {
            Handler handler = session.handler;
            if (handler != null) {
                Message message = handler.obtainMessage(20, session);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public final int getSourceId() {
        return rotation2;
    }

    public final void applyFacing(FacingMode facing) {
        // A missing or empty list for the facing does nothing and raises no error. Otherwise the
        // first descriptor in the list is used.
        final CameraDirectory cache = getCache();
        CameraDescriptor.Facing facingDir = facing.apiFacing;
        List<CameraDescriptor> infos = (List<CameraDescriptor>) cache.camerasByFacing.get(facingDir);
        if (infos == null) {
            infos = Collections.emptyList();
        }
        if (infos.size() > 0) {
            final CameraController controller = cameraController;
            CameraDescriptor info = infos.get(0);
            // Storing frameInfo and scheduling the open under requestLock lets stopCapture see the
            // descriptor it must hand off.
            synchronized (controller.requestLock) {
                controller.frameInfo = info;
                CameraController.executor.execute(new OpenCameraTask(controller, info));
            }
        }
    }

    /**
     * Recomputes preview size, fps range and focus mode on every applyParameters call and writes
     * them into the given parameters. Between calls, the public fields hold the last choice, with
     * -1 or null meaning nothing was chosen.
     */
    public static final class CameraConfiguration implements ParametersListener {
        /**
         * Preferred sizes, largest first; the first entry that the device supports and that fits
         * the maximum wins.
         */
        public static final int[][] PREVIEW_SIZES = {
                {1280, 720},
                {640, 480},
                {320, 240},
        };

        public final int flag;
        public final int targetFps;
        public final int maxPreviewWidth;
        public final int maxPreviewHeight;
        public String focusMode = null;
        public int previewWidth = 0;
        public int previewHeight = 0;
        public int minFps = -1;
        public int maxFps = -1;

        public CameraConfiguration(int resolution) {
            // Always 0; it appears only in toString as hex.
            this.flag = 0x00000000;
            this.targetFps = 30;
            this.maxPreviewWidth = Resolutions.getWidth(resolution);
            this.maxPreviewHeight = Resolutions.getHeight(resolution);
        }


        @Override
        public final void applyParameters(CameraDescriptor frame, Camera.Parameters params) {
            // Reset first so values from an earlier call cannot leak into this one. If the device
            // lists no preview sizes, the size stays -1 by -1.
            this.minFps = -1;
            this.maxFps = -1;
            this.focusMode = null;
            this.previewHeight = this.previewWidth = -1;
            {
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                if (sizes != null && sizes.size() > 0) {
                    final int maxWidth = this.maxPreviewWidth;
                    final int maxHeight = this.maxPreviewHeight;
                    // sizes that fit within the maximum preview size
                    List<Camera.Size> result = new ArrayList<>(sizes.size());
                    for (Camera.Size s : sizes) {
                        if (s.width <= maxWidth && s.height <= maxHeight) {
                            result.add(s);
                        }
                    }

                    int id = -1;
                    final int maxCount = PREVIEW_SIZES.length;
                    {
                        // The labelled break leaves both loops at the first match, so priority
                        // follows the table order, not the device's list order. With a maximum of
                        // 800x600, 1280x720 is filtered out and 640x480 wins if the device lists
                        // it.
                        loop1:
                        for (int i = 0; i < maxCount; ++i) {
                            final int[] mr = PREVIEW_SIZES[i];
                            final int rw = mr[0];
                            final int rh = mr[1];
                            for (Camera.Size s : result) {
                                if (s.width == rw && s.height == rh) {
                                    id = i;
                                    break loop1;
                                }
                            }
                        }
                    }
                    if (id >= 0) {
                        final int[] mr = PREVIEW_SIZES[id];
                        final int rw = mr[0];
                        final int rh = mr[1];
                        this.previewWidth = rw;
                        this.previewHeight = rh;
                    } else {
                        // fall back to the 16-aligned size closest in area to the maximum
                        Camera.Size selectedSize = null;
                        int delta = Integer.MAX_VALUE;
                        final int rs = maxWidth * maxHeight;
                        {
                            // Scans every supported size, not the filtered list, skipping sizes
                            // whose width or height is not a multiple of 16. It keeps the smallest
                            // area difference, and ties keep the earlier size. For a maximum of
                            // 800x600 (480000), 960x544 (diff 42240) beats 704x576 (diff 74496),
                            // even though it exceeds the maximum.
                            for (Camera.Size s : sizes) {
                                final int dw = s.width;
                                final int dr = s.height;
                                if (dw % 16 != 0 || dr % 16 != 0) {
                                    continue;
                                }
                                final int ds = Math.abs(dw * dr - rs);
                                if (ds < delta) {
                                    delta = ds;
                                    selectedSize = s;
                                }
                            }
                        }

                        // With no 16-aligned size, the size stays -1 by -1.
                        if (selectedSize != null) {
                            this.previewWidth = selectedSize.width;
                            this.previewHeight = selectedSize.height;
                        }
                    }
                }
            }

            {
                chooseFpsRange(params, true);
            }
            {
                this.focusMode = null;
                List<String> focusModes = params.getSupportedFocusModes();
                if (focusModes != null) {
                    // Prefers continuous video focus, then continuous picture. Otherwise focusMode
                    // stays null and setFocusMode is skipped.
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        this.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        this.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                    }
                }
            }

            {
                String log = this.toString();
                Logger2.d(Logger2.Level.DEFAULT, "CameraConfiguration", log);
            }
            {
                params.setPreviewSize(this.previewWidth, this.previewHeight);
                // A maxFps of -1 means no rate was found and the frame rate is left untouched. A
                // range from the fps-range list is applied as a range. The legacy rate list yields
                // only maxFps, so a single frame rate is set.
                if (this.maxFps != -1) {
                    if (this.minFps != -1) {
                        params.setPreviewFpsRange(this.minFps, this.maxFps);
                    } else {
                        params.setPreviewFrameRate(this.maxFps);
                    }
                }
                if (!TextUtils.isEmpty(this.focusMode)) {
                    params.setFocusMode(this.focusMode);
                }
            }
        }

        /**
         * Range values are frames per second times 1000, so the 30 fps target becomes 30000. It
         * picks the range with the highest maximum within the limit, and equal maxima keep the
         * first. From [15000,15000], [7000,30000], [30000,30000] and [24000,60000], 60000 is
         * skipped and 7000-30000 is kept.
         */
        public final void chooseFpsRange(Camera.Parameters params, boolean checkTarget) {
            final int targetFps = this.targetFps;
            List<int[]> _frameRanges = params.getSupportedPreviewFpsRange();
            if (_frameRanges != null && _frameRanges.size() > 0) {
                this.minFps = -1;
                this.maxFps = -1;
                final int maxFps = targetFps * 1000;
                for (int[] p : _frameRanges) {
                    int fpsMin = p[0];
                    int fpsMax = p[1];
                    // Reversed pairs are swapped so min never exceeds max.
                    if (fpsMin > fpsMax) {
                        int m = fpsMin;
                        fpsMin = fpsMax;
                        fpsMax = m;
                    }
                    if (checkTarget && fpsMax > maxFps) {
                        continue;
                    }
                    if (this.maxFps < fpsMax) {
                        this.maxFps = fpsMax;
                        this.minFps = fpsMin;
                    }
                }
            } else {
                // Legacy rates are whole frames per second compared directly with targetFps; this
                // path never sets minFps.
                List<Integer> _rates = params.getSupportedPreviewFrameRates();
                this.minFps = -1;
                this.maxFps = -1;
                for (int p : _rates) {
                    if (checkTarget && p > targetFps) {
                        continue;
                    }
                    this.maxFps = Math.max(this.maxFps, p);
                }
            }
            // retry without the target limit when nothing matched
            if (checkTarget && this.maxFps == -1) {
                chooseFpsRange(params, false);
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Configuration{" +
                    "flag=" + Integer.toHexString(flag) +
                    ", previewWidth=" + previewWidth +
                    ", previewHeight=" + previewHeight +
                    ", minFps=" + minFps +
                    ", maxFps=" + maxFps +
                    ", focusMode='" + focusMode + '\'' +
                    '}');
            return sb.toString();
        }
    }

    /**
     * Wraps a preview frame's data array; the ByteBuffer shares that array rather than copying it.
     */
    public static final class PreviewBuffer {
        /**
         * Declared as PreviewSink but always set from a PreviewFrame, which returnBuffer casts
         * back to.
         */
        public final PreviewSink request;
        public final ByteBuffer buffer;

        public PreviewBuffer(CameraPreviewController.PreviewFrame request) {
            this.request = request;
            this.buffer = ByteBuffer.wrap(request.data);
        }

        public final void returnBuffer() {
            CameraPreviewController.PreviewFrame request = (CameraPreviewController.PreviewFrame) this.request;
            CameraPreviewController controller = request.outer;
            synchronized (controller) {
                // The array is requeued for the camera only while the controller still has a
                // camera and the frame's lock matches the current frameBufferLock. Otherwise the
                // array is dropped.
                if (controller.camera != null && request.lock == controller.frameBufferLock) {
                    controller.camera.addCallbackBuffer(request.data);
                }
            }
        }
    }

    /**
     * Maps each facing to the CameraDescriptor.Facing used to look up cameras in the cache.
     */
    public enum FacingMode {
        FRONT(CameraDescriptor.Facing.FRONT),
        BACK(CameraDescriptor.Facing.BACK),
        ;
        public final CameraDescriptor.Facing apiFacing;

        FacingMode(CameraDescriptor.Facing apiFacing) {
            this.apiFacing = apiFacing;
        }
    }
}
