/*
 * Copies the opened camera's preview size, frame rate, orientation and facing into the
 * CameraDevice behind the controller callback, then announces the new frame info. It runs after
 * CameraController.stateListener has started a preview for a newly created camera. First it drops
 * one pending reference and marks the device running if it was acquired but not yet running. The
 * sink is then told the source started, outside the lock. Orientation, format, size and mirroring
 * are written last, and notifyFrameInfo is called.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

import app.camera.impl.CameraDevice;
import app.camera.impl.ErrorCallbackAdapter;
import app.orientation.Orientation;
import reference.Logger2;
import rendavio.VideoSink;
import rendavio.VideoSource;

public final class ApplyParametersTask implements Runnable {

	public final CameraController.Callback callback;
	public final CameraDescriptor info;
	public final Camera.Parameters parameters;

	public ApplyParametersTask(CameraController.Callback callback, CameraDescriptor info, Camera.Parameters parameters) {
		this.callback = callback;
		this.info = info;
		this.parameters = parameters;
	}

	@Override
	public final void run() {
		CameraController.Callback target = callback;
		CameraDescriptor frame = info;
		Camera.Parameters params = parameters;
		// Any Callback that is not an ErrorCallbackAdapter throws ClassCastException here.
		ErrorCallbackAdapter deviceCallback = (ErrorCallbackAdapter) target;
		deviceCallback.camera.previewSize = params.getPreviewSize();
		int degrees = frame.getOrientation();
		// Sensor orientation in degrees to a number of quarter turns (0..3).
		int turns = (degrees < 0 ? (360 - -degrees % 360) / 90 : degrees % 360 / 90) & 3;
		Orientation[] rotations = Orientation.ALL;
		// Orientation.ALL must hold at least four entries, because turns and the masked indexes
		// below run from 0 to 3.
		Orientation cameraOrientation = rotations[turns];
		CameraDescriptor.Facing facing = frame.getFacing();
		CameraDescriptor.Facing front = CameraDescriptor.Facing.FRONT;
		boolean started = false;
		boolean mirrored = facing == front;
		int[] fpsRange = new int[2];
		params.getPreviewFpsRange(fpsRange);
		// Keeps the larger of the two values getPreviewFpsRange fills in, in the units the Camera
		// API reports.
		deviceCallback.camera.maxFps = Math.max(fpsRange[0], fpsRange[1]);
		CameraDevice device = deviceCallback.camera;
		// StopPreviewTask locks the same camera object, so their refCount updates cannot
		// interleave. The count is clamped so it never goes below zero.
		synchronized (device) {
			device.refCount = Math.max(device.refCount - 1, 0);
			if (!device.running && device.acquired) {
				Logger2.info("VideoSource", "start - " + device.toString());
				device.running = true;
				started = true;
			}
		}
		VideoSink sink = device.sink;
		// The sink is told only on the transition to running, and only after the lock is released.
		if (started && sink != null) {
			sink.onSourceStarted(device);
		}
		CameraDevice source = deviceCallback.camera;
		VideoSource.PixelFormat format = VideoSource.PixelFormat.NV21;
		Camera.Size previewSize = source.previewSize;
		int width = previewSize.width;
		int height = previewSize.height;
		int cameraTurns = cameraOrientation.degrees;
		synchronized (source.lock) {
			Orientation sourceOrientation = source.orientation = rotations[cameraTurns & 3];
			// The sum is taken before the mask, so for example 3 + 2 = 5 becomes 5 & 3 = 1, an
			// index into Orientation.ALL.
			source.rotation = rotations[source.lastOrientation.degrees + sourceOrientation.degrees & 3].degrees;
		}
		source.format = format;
		source.width = width;
		source.height = height;
		source.mirrored = mirrored;
		source.notifyFrameInfo();
	}
}
