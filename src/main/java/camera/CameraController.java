/*
 * Ties one CameraPreviewController to the shared CameraHolder. stateListener receives camera
 * created, restored, evicted, closed and ready events, starts or stops the preview under
 * stateLock, and records the active PreviewSession in pending. Follow-up work is sent to the
 * Callback as small Runnable tasks through runOnHandler: ApplyParametersTask after the first
 * start, ClearPreviewTask on ready, RestartPreviewTask on eviction, and StopPreviewTask when a
 * start fails. restartPending makes ApplyParametersTask run once per start cycle. messageCallback
 * lets a PreviewSession's Handler stop, start or restart the preview.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.impl.CameraDevice.CameraConfiguration;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CameraController {

	/**
	 * At most one worker thread, with an unbounded queue, so tasks run one at a time in submission
	 * order. The thread ends after 60 seconds idle and is recreated for the next task.
	 */
	public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	@NonNull
	public final CameraPreviewController state;
	public final Object stateLock;
	@NonNull
	public final Object requestLock;
	/**
	 * Holds the camera and descriptor whose preview started last. It is reset to null on eviction,
	 * close and ready.
	 */
	@Nullable
	public PreviewSession pending;
	@Nullable
	public CameraDescriptor frameInfo;
	@Nullable
	public Callback callback;
	@Nullable
	public Handler handler;
	/**
	 * Set when ApplyParametersTask is sent, so a later onCameraCreated skips sending it again
	 * until onCameraReady or RestartPreviewTask clears the flag.
	 */
	public boolean restartPending;
	public final Handler.Callback messageCallback = new Handler.Callback() {
		@Override
		public final boolean handleMessage(Message message) {
			Object obj;
			// Codes: 10 stops the preview, 20 starts it from the session, and 30 stops and then
			// starts it. A failed start hands the camera back through releaseIfOwned. Returning
			// false lets Handler also run its own handleMessage.
			switch (message.what) {
				default:
					break;
				case 10: {
					state.stopPreview();
					break;
				}
				case 20: {
					obj = message.obj;
					if (obj instanceof PreviewSession) {
						PreviewSession session = (PreviewSession) obj;
						if (!state.startPreview(session.camera, session.cameraInfo)) {
							CameraHolder.INSTANCE.releaseIfOwned(session.cameraInfo, stateListener);
						}
					}
					break;
				}
				case 30: {
					obj = message.obj;
					if (obj instanceof PreviewSession) {
						PreviewSession session = (PreviewSession) obj;
						state.stopPreview();
						if (!state.startPreview(session.camera, session.cameraInfo)) {
							CameraHolder.INSTANCE.releaseIfOwned(session.cameraInfo, stateListener);
						}
					}
					break;
				}
			}
			return false;
		}
	};
	public final CameraHolder.CameraCallbacks stateListener = new CameraHolder.CameraCallbacks() {
		@Override
		public final void onCameraEvicted(CameraDescriptor frame) {
			synchronized (stateLock) {
				pending = null;
				state.stopPreview();
				if (callback != null) {
					runOnHandler(new RestartPreviewTask(CameraController.this, callback, frame));
				}
			}
		}

		@Override
		public final void onCameraRestored(Camera camera, CameraDescriptor frame) {
			synchronized (stateLock) {
				// Unlike onCameraCreated, a restore neither applies parameters nor touches
				// restartPending.
				if (state.startPreview(camera, frame)) {
					pending = new PreviewSession(camera, frame, messageCallback);
				} else {
					CameraHolder.INSTANCE.releaseIfOwned(frame, this);
				}
			}
		}

		@Override
		public final void onCameraClosed() {
			synchronized (stateLock) {
				pending = null;
				state.stopPreview();
			}
		}

		@Override
		public final void onCameraCreated(Camera camera, CameraDescriptor frame) {
			synchronized (stateLock) {
				// When the start fails, the camera is released and StopPreviewTask reports the
				// failure to the Callback.
				if (state.startPreview(camera, frame)) {
					pending = new PreviewSession(camera, frame, messageCallback);
					Camera.Parameters parameters = camera.getParameters();
					if (!restartPending) {
						restartPending = true;
						if (callback != null) {
							runOnHandler(new ApplyParametersTask(callback, frame, parameters));
						}
					}
				} else {
					CameraHolder.INSTANCE.releaseIfOwned(frame, this);
					if (callback != null) {
						runOnHandler(new StopPreviewTask(callback, frame));
					}
				}
			}
		}

		@Override
		public final void onCameraReady(CameraDescriptor frame) {
			synchronized (stateLock) {
				pending = null;
				state.stopPreview();
				if (restartPending) {
					restartPending = false;
					if (callback != null) {
						runOnHandler(new ClearPreviewTask(callback, frame));
					}
				}
			}
		}
	};

	public CameraController(@Nullable CameraConfiguration configuration) {
			state = new CameraPreviewController();
			handler = null;
			stateLock = new Object();
			requestLock = new Object();
			restartPending = false;
			CameraPreviewController.PreviewState listeners = state.session;
			ParamsForwarder forwarder = new ParamsForwarder(configuration);
			synchronized (listeners) {
				// The forwarder was created just above, so it never equals the stored callbacks
				// and this branch always runs.
				if (listeners.callbacks != forwarder) {
					listeners.callbacks = forwarder;
					CameraPreviewController.FaceCallback faceCallback = listeners.faceCallback;
					if (faceCallback != null) {
						// Restart a running preview so that the new parameters listener takes effect.
						CameraController owner = ((ControllerRef) faceCallback).owner;
						PreviewSession session;
						synchronized (owner.stateLock) {
							session = owner.pending;
						}
						if (session != null) {
							Handler sessionHandler = session.handler;
							if (sessionHandler != null) {
								// Message 30 makes that session's Handler stop and restart the
								// preview under the new parameters listener.
								sessionHandler.sendMessage(sessionHandler.obtainMessage(30, session));
							}
						}
					}
				}
			}
			CameraPreviewController.PreviewState faceListeners = state.session;
			ControllerRef ref = new ControllerRef(this);
			synchronized (faceListeners) {
				faceListeners.faceCallback = ref;
			}
	}

	/**
	 * With a null handler the runnable is dropped. On the handler's own looper it runs at once,
	 * while still inside any lock the caller holds; otherwise it is posted. The constructor sets
	 * handler to null.
	 */
	public final void runOnHandler(Runnable runnable) {
		Handler tHandler = this.handler;
		if (tHandler != null) {
			Looper currentLooper = Looper.myLooper();
			if (currentLooper == tHandler.getLooper()) {
				runnable.run();
			} else {
				tHandler.post(runnable);
			}
		}

	}

	public static final class PreviewSession {
		@NonNull
		public final Camera camera;
		@NonNull
		public final CameraDescriptor cameraInfo;
		@Nullable
		public final Handler handler;

		public PreviewSession(@NonNull Camera camera, @NonNull CameraDescriptor cameraInfo, Handler.Callback callback) {
			this.camera = camera;
			this.cameraInfo = cameraInfo;
			Handler created = null;
			try {
				// Handler(Callback) binds to the calling thread's Looper and throws on a thread
				// that has none. In that case handler stays null, and the restart in the
				// constructor skips this session.
				created = new Handler(callback);
			} catch (Throwable ignored) {}
			this.handler = created;
		}
	}

	/**
	 * Declares no members; the tasks cast it to ErrorCallbackAdapter to reach the camera.
	 */
	public interface Callback {
	}
}
