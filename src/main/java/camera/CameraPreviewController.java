/*
 * Runs a camera preview on an offscreen SurfaceTexture and routes preview frames to a frame
 * processor. startPreview reads a ParametersListener and an optional FrameSink from session and
 * calls configureAndStart. configureAndStart applies parameters, queues three frame buffers sized
 * from the preview size and format, binds a new texture and starts the preview, then records the
 * camera, device and sink. Frames come back through previewFrameCallback, which checks them
 * against that recorded state. stopPreview stops face detection and the preview, releases the
 * texture and clears the recorded state.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.camera.impl.FrameCallbackAdapter;
import capture.FrameProcessor;
import video.FrameDispatcher;

public final class CameraPreviewController {

  public Camera camera;
  public CameraDescriptor device;
  public FrameSink previewCallback;
  public Object surface;
  public final PreviewState session;
  public boolean previewing;
  public boolean faceDetecting;
  public boolean textureBound;
  public Object frameBufferLock;
  /**
   * A buffered preview callback: the camera fills only buffers queued with addCallbackBuffer and
   * drops frames when none are queued.
   */
  public final Camera.PreviewCallback previewFrameCallback;

  public CameraPreviewController() {

    session = new PreviewState();

    previewing = false;
    faceDetecting = false;
    textureBound = false;
    frameBufferLock = null;

    previewFrameCallback = new Camera.PreviewCallback() {

      @Override
      public final void onPreviewFrame(byte[] data, Camera camera) {
        Camera oldCamera = camera;
        Camera newCamera = CameraPreviewController.this.camera;
        CameraDescriptor dev = CameraPreviewController.this.device;
        FrameSink sink = CameraPreviewController.this.previewCallback;

        // Drops frames from a camera other than the current one, and frames arriving after
        // stopPreview has cleared device or the sink has been cleared.
        if (oldCamera == newCamera && dev != null && sink != null) {
          CameraPreviewController controller = CameraPreviewController.this;
          // Each frame carries the lock object created by the configuration that was active when
          // the frame arrived.
          Object lock = controller.frameBufferLock;
          PreviewFrame frame = controller.new PreviewFrame(lock);

          frame.data = data;
          // Size is read from the camera's parameters on every frame, so the frame dimensions
          // follow the current preview size.
          Camera.Parameters cameraParameters = camera.getParameters();
          Camera.Size size = cameraParameters.getPreviewSize();
          frame.width = size.width;
          frame.height = size.height;

          int format = cameraParameters.getPreviewFormat();

          // The sink must be a FrameCallbackAdapter; any other FrameSink makes this cast throw
          // ClassCastException.
          FrameCallbackAdapter adapter = (FrameCallbackAdapter) sink;
          FrameProcessor.FrameTask task = new FrameProcessor.FrameTask(frame);
          FrameProcessor processor = adapter.processor;
          // hands the frame to the dispatcher while the processor is active, else processes it here
          if (processor.initialized && processor.running && !processor.closed) {
            FrameDispatcher dispatcher = processor.dispatcher;
            if (dispatcher != null) {
              dispatcher.dispatch(processor, task);
              return;
            }
          }
          task.process();
        }
      }
    };
  }

  /**
   * Holds both the controller's monitor and the session monitor, so the listener and sink cannot
   * change during configuration. It returns false when the camera or device is null or no
   * ParametersListener is set.
   */
  public synchronized boolean startPreview(Camera camera, CameraDescriptor dev) {
    synchronized (CameraPreviewController.this.session) {
      if (camera == null || dev == null) {
        return false;
      }
      PreviewState state = CameraPreviewController.this.session;
      ParametersListener callbacks = state.callbacks;

      if (callbacks == null) {
        return false;
      }

      PreviewState state2 = CameraPreviewController.this.session;
      if (callbacks != null && state2.previewCallback != null) {
        return configureAndStart(camera, dev, callbacks, state2.previewCallback);
      } else {
        return configureAndStart(camera, dev, callbacks, null);
      }
    }
  }

  /**
   * If a preview is already running on the same camera it returns true without applying parameters
   * again. For a different camera, the old preview is stopped first.
   */
  public boolean configureAndStart(Camera cam,
                                  CameraDescriptor dev,
                                  ParametersListener callbacks,
                                  FrameSink previewCallback) {
    Camera currentCam;
    Camera.Parameters cameraParameters;
    Camera.Size size;
    int index;
    int frameSize;
    SurfaceTexture currentSurfaceTexture;
    currentCam = camera;
    CameraDescriptor paramDevice = dev;

    if (previewing) {
      if (currentCam == cam) {
        return true;
      }
      stopPreview();
    }

    cameraParameters = null;

    try {

      cameraParameters = cam.getParameters();

      // The listener edits the parameters object before it is written back to the camera in one
      // setParameters call.
      callbacks.applyParameters(dev, cameraParameters);
      cam.setParameters(cameraParameters);

      cameraParameters.getMaxNumDetectedFaces();

      if (
        previewCallback != null) {
        size = cameraParameters.getPreviewSize();
        int width = size.width;
        int height = size.height;
        // This is the pixel count. For example, 640x480 in NV21 (12 bits per pixel) gives 307200 *
        // 12 / 8 = 460800 bytes per buffer.
        int actualWidth = height * width;
        int format = cameraParameters.getPreviewFormat();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(format);
        frameSize = (actualWidth * bitsPerPixel) / 8;


        // The buffered callback is reset before the three fresh buffers are queued and the frame
        // callback is attached.
        cam.setPreviewCallbackWithBuffer(null);


        index = 0;
        while (index < 3) {
          byte[] byteArray = new byte[frameSize];
          cam.addCallbackBuffer(byteArray);
          index += 1;
        }
        cam.setPreviewCallbackWithBuffer(previewFrameCallback);

        // A new lock object for each configuration, picked up by every frame created afterwards.
        frameBufferLock = new Object();
      }
      
      // The preview needs a target, so an offscreen texture with texture name 0 is created and
      // marked as bound for stopPreview to release.
      currentSurfaceTexture = new SurfaceTexture(0);
      cam.setPreviewTexture(currentSurfaceTexture);
      surface = currentSurfaceTexture;
      textureBound = true;

      cam.startPreview();
      previewing = true;
      camera = cam;
      device = paramDevice;
      this.previewCallback = previewCallback;
      return true;
    } catch (Throwable e) {
      if (textureBound && 
        surface instanceof SurfaceTexture) {
        textureBound = false;
        currentSurfaceTexture = (SurfaceTexture) surface;
        currentSurfaceTexture.release();
      }
      surface = null;
      return false;
    }
  }

  /**
   * Errors from the camera calls are swallowed so the texture release and the state reset below
   * always run.
   */
  public synchronized void stopPreview() {
    SurfaceTexture st;

    st = null;

    try {
      if (camera != null) {
        if (this.faceDetecting == true) {
          camera.stopFaceDetection();
          camera.setFaceDetectionListener(null);
          this.faceDetecting = false;
        }

        camera.stopPreview();

        // Detaches the frame callback so no more frames reach previewFrameCallback.
        camera.setPreviewCallbackWithBuffer(null);
      }
    } catch (Throwable e) {
      // the state below is reset regardless
    }
    if (
          textureBound && 
        surface instanceof SurfaceTexture) {
      textureBound = false;

      st = (SurfaceTexture) surface;
      st.release();
    }
    camera = null;
    device = null;
    surface = null;
    previewing = false;
  }



  /**
   * One preview frame's bytes and dimensions, together with the lock of the configuration that
   * produced it.
   */
  public final class PreviewFrame implements PreviewSink {
    public byte[] data;
    public int width;
    public int height;
    public final Object lock;
    public final CameraPreviewController outer = CameraPreviewController.this;

    public PreviewFrame(Object lock) {
        this.lock = lock;
    }
  }


  /**
   * startPreview reads callbacks and previewCallback from here while holding this object's
   * monitor.
   */
  public static final class PreviewState {
    public ParametersListener callbacks;
    public FrameSink previewCallback;
    public FaceCallback faceCallback;
  }

  public interface FaceCallback {
  }

}
