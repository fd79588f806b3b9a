/*
 * Opens and releases legacy android.hardware.Camera devices, each on its own looper thread, and
 * tracks the current one in currentSession under lock. open builds a CameraSession, whose
 * openCamera starts a CameraThread and waits on a latch while that thread calls Camera.open. It
 * then binds a CameraHandler to the thread's looper and stores the Camera on the session. Platform
 * errors arrive at errorCallback, which lets the matching session either close on eviction or try
 * to reopen. CameraHandler turns message codes into CameraCallbacks calls, and quitting a thread's
 * looper releases its Camera.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import reference.DebugLog;
import util.StringUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CameraHolder {


  /**
   * errorCallback and releaseIfOwned synchronize on this object before reading or changing
   * currentSession.
   */
  public final Object lock;

  public CameraSession currentSession;

  public static final CameraHolder INSTANCE = new CameraHolder();

  /**
   * Errors from any camera other than the current session's are ignored, so a late error from a
   * closed camera cannot affect the active session. When handleError returns false (eviction or a
   * failed reopen), the holder forgets the session.
   */
  public final Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
    @Override
    public final void onError(int error, Camera camera) {
      synchronized (lock) {
        CameraSession session = currentSession;
        if (
          session != null && 
          session.camera == camera) {
          boolean success = session.handleError(error);
          if (success == false) {
            currentSession = null;
          }
        }
      }
    }
  };

  public CameraHolder() {
    lock = new Object();
  }

  /**
   * Releases only when both the camera id matches and the callbacks are the very same object
   * (reference equality). This stops one owner from closing a camera opened for another.
   */
  public final void releaseIfOwned(CameraDescriptor device, CameraCallbacks callbacks) {
    synchronized (lock) {
      CameraSession dev = currentSession;
      if (dev != null && 
        dev.device.getId() == device.getId() && 
        dev.callbacks == callbacks) {
        release();
      }
    }
  }

  public final void release() {
    CameraSession session = currentSession;
    if (session != null) {
      DebugLog.info("CameraDeviceControl", "CameraHolder released");

      // A release task is made only when callbacks are set. closeCamera runs it on the camera
      // thread before that thread's looper quits.
      CameraReleaseTask task = session.callbacks != null ? new CameraReleaseTask(
              session.callbacks, session.camera, session.device) : null;

      session.closeCamera(task);
      currentSession = null;
    }
  }

  /**
   * result is 1 after a successful open and 3 after a CameraOpenException. It stays 2 for
   * interruption, timeout or any other Throwable. Only code 3 retries: it sleeps 250 ms and
   * recurses with retry - 1, so a retry of 2 allows at most three attempts. Once retries run out
   * it calls release(). Every failure returns null.
   */
  public final CameraSession open(CameraDescriptor device, int retry) {
    CameraSession session = new CameraSession(device);
    int result = 2;

    try {
      // Blocks for up to 4 seconds while the new thread opens the camera.
      CameraThread cameraThread = session.openCamera();

      session.thread = cameraThread;
      session.handler = new CameraHandler(cameraThread.getLooper(), cameraThread.camera, device);

      Camera camera = cameraThread.camera;
      session.camera = camera;

      Camera.ErrorCallback callback = session.errorCallback;

      if (callback != null) {
        camera.setErrorCallback(callback);
      }

      result = 1;
    } catch (InterruptedException | java.util.concurrent.TimeoutException e) {
      // gives up without retrying
    } catch (CameraOpenException e) {

      result = 3;
    } catch (Throwable e) {
      // gives up without retrying
    }
    if (result == 1) {
      DebugLog.info("CameraDeviceControl", "Succeed to open camera");
      return session;
    } else if ( 
        result == 3) {
      try {
        if (
          retry > 0) {
          DebugLog.warning("CameraDeviceControl", "Failed to open camera and will retry to open");


          // An interruption during this sleep is caught below, logged, and ends in a null result.
          Thread.sleep(250L);
          return open(device, retry - 1);
        } else {
          release();
        }
      } catch (Exception exception) {

        DebugLog.warning("CameraDeviceControl", "Failed to open camera and destroy : " + 
          exception.getMessage());
      }
    }
    return null;
  }


  /**
   * State of one opened camera: the Camera, the looper thread that owns it, the handler on that
   * thread, and the owner's callbacks.
   */
  public static final class CameraSession {

    public Camera camera;

    public final CameraDescriptor device;

    public Camera.ErrorCallback errorCallback;

    public CameraThread thread;

    public CameraHandler handler;

    public CameraCallbacks callbacks;

    public CameraSession(CameraDescriptor device) {

      this.device = device;
    }

    /**
     * Error code 2 is the platform's eviction code: it queues message 50 (onCameraEvicted), closes
     * the session and returns false. Any other code queues 40 (onCameraClosed) and tears down the
     * old thread and camera, then opens again. On success it installs a new thread, handler and
     * camera, queues 30 (onCameraRestored) and returns true. If the reopen throws, it logs and
     * returns false.
     */
    public final boolean handleError(int error) {
      if (error == 2) {
        CameraHandler handler = this.handler;
        if (handler != null && this.callbacks != null) {
          CameraCallbacks callbacks = this.callbacks;
          Message msg = handler.obtainMessage(50, callbacks);
          handler.dispatch(msg);
        }
        closeCamera(null);
        DebugLog.warning("CameraDeviceControl", "camera evicted");
        return false;
      } else {
        CameraHandler handler = this.handler;
        if (handler != null && this.callbacks != null) {
          CameraCallbacks callbacks = this.callbacks;
          Message msg = handler.obtainMessage(40, callbacks);
          handler.dispatch(msg);
        }
        // The old thread is closed and its camera released before reopening, so the new open does
        // not find the camera busy. This runs before the new thread and handler are stored, so
        // only the old ones are touched.
        CameraThread oldThread = this.thread;
        closeCamera(null);
        Camera oldCamera = oldThread != null ? oldThread.camera : null;
        if (oldCamera != null) {
          oldCamera.release();
          oldThread.camera = null;
        }
        CameraThread thread = null;
        try {
          thread = openCamera();
        } catch (Throwable e) {
          if (handler != null && callbacks != null) {
            Message msg = handler.obtainMessage(20, callbacks);
            handler.dispatch(msg);
          }
          DebugLog.warning("CameraDeviceControl", "camera error - closed");
        }
        if (thread != null) {
          this.thread = thread;
          handler = new CameraHandler(thread.getLooper(), thread.camera, device);
          this.handler = handler;
          Camera camera = this.camera = thread.camera;
          Camera.ErrorCallback callback = this.errorCallback;
          if (callback != null) {
            camera.setErrorCallback(callback);
          }
          if (handler != null && this.callbacks != null) {
            CameraCallbacks callbacks = this.callbacks;
            Message msg = handler.obtainMessage(30, callbacks);
            handler.dispatch(msg);
          }
          DebugLog.warning("CameraDeviceControl", "camera error - restored");
          return true;
        }
        return false;
      }
    }

    public CameraThread openCamera() 
      throws InterruptedException, 
      TimeoutException, 
      CameraOpenException {
      // The thread counts the latch down after Camera.open returns or throws, so the wait ends in
      // both cases. If 4 seconds pass first, a TimeoutException is thrown.
      CountDownLatch latch = new CountDownLatch(1);
      CameraThread thread = new CameraThread(this.device.getId(), latch);
      boolean success = false;
      try {
        thread.start();
        if (latch.await(4L, TimeUnit.SECONDS) == false) {
          throw new TimeoutException();
        }
        if (thread.camera != null) {
          success = true;
          return thread;
        } else if (thread.openException != null) {
          throw new CameraOpenException(thread.openException);
        } else {
          throw new CameraOpenException("Camera open causes exception");
        }

      }
      catch (Throwable t) {
        if (t instanceof CameraOpenException) {
          DebugLog.warning("CameraDeviceControl", "Failed to open camera : Camera.open() throws exception");
        } else if (t instanceof TimeoutException) {
          DebugLog.warning("CameraDeviceControl", "Failed to open camera : Timeout");
        } else {
          DebugLog.warning("CameraDeviceControl", "Failed to open camera : unknown exception - " + 
              t.getMessage());
        }
        // Rethrown unchanged so that open can tell a CameraOpenException, which it retries, from a
        // timeout or interruption, which it does not.
        throw t;
      } finally {
        // On any failure the thread is asked to quit, and its run method then releases any camera
        // it holds.
        if (success == false) {
          thread.quit();
        }
      }
    }

    /**
     * Thread and handler are cleared first, so a second call does nothing. On the camera thread
     * the release task and looper quit run at once. From any other thread they go to the front of
     * its queue, and this call blocks until that thread ends, but at most 4 seconds: the caller
     * holds the lock, which the error callback on that thread may be waiting for.
     */
    public void closeCamera(CameraReleaseTask releaseTask) {
      final CameraThread thread = this.thread;
      final CameraHandler handler = this.handler;

      this.thread = null;
      this.handler = null;

      if (thread != null && handler != null) {
        if (handler.getLooper() == Looper.myLooper()) {
          if (releaseTask != null) {
            releaseTask.run();
          }

          handler.getLooper().quit();
        } else {
          QuitAfterRunnable quitTask = new QuitAfterRunnable(releaseTask, handler);

          handler.postAtFrontOfQueue(quitTask);
          try {
            thread.join(4000L);
          } catch (InterruptedException e) {
            // stop waiting for the camera thread
          }
        }
      }
    }
  }


  /**
   * A HandlerThread, named after the camera id, that opens the camera on its own thread. The
   * legacy Camera delivers its callbacks to the looper of the thread that opened it.
   */
  public static final class CameraThread extends HandlerThread {
    public final int cameraId;

    public final java.util.concurrent.CountDownLatch openLatch;
    public Camera camera;

    public RuntimeException openException;
    public CameraThread(int cameraId, CountDownLatch latch) {

      super(StringUtil.concat("ACameraThread", cameraId));

      this.camera = null;
      this.cameraId = cameraId;
      this.openLatch = latch;
    }

    /**
     * Runs on the new thread before its loop starts. It counts the latch down whether the open
     * worked or not, so openCamera is never left waiting past its timeout for that reason.
     */
    @Override
    public void onLooperPrepared() {
      int id = this.cameraId;

      try {
        DebugLog.info("CameraDeviceControl", "Try to open the camera : " + 
          id);

        this.camera = Camera.open(id);
      } catch (RuntimeException e) {
        this.openException = e;
        DebugLog.warning("CameraDeviceControl", "Camera open exception : " + e.getMessage());
      }

      java.util.concurrent.CountDownLatch latch = this.openLatch;
      if (latch != null) {
        latch.countDown();
      }
    }

    /**
     * When the looper ends, whether by quit or by a Throwable, the camera is released and the
     * field cleared. Quitting this thread's looper is therefore what frees the hardware.
     */
    @Override
    public void run() {
      try {
        super.run();
      } catch (Throwable throwable) {
        Camera camera = this.camera;
        if (camera != null) {
          camera.release();
          this.camera = null;
        }
        return;
      }
      Camera camera = this.camera;
      if (camera == null) {
        return;
      }

      camera.release();
      camera = null;
      this.camera = camera;
    }
  }

  /**
   * Each method matches a message code in CameraHandler.handleMessage: 10 created, 20 ready, 40
   * closed, 50 evicted, 30 restored.
   */
  public interface CameraCallbacks {
    void onCameraCreated(Camera camera, CameraDescriptor device);

    void onCameraReady(CameraDescriptor device);

    void onCameraClosed();

    void onCameraEvicted(CameraDescriptor device);

    void onCameraRestored(Camera camera, CameraDescriptor device);
  }


  /**
   * Captures the camera and descriptor at construction. After a reopen, handleError builds a new
   * handler so callbacks receive the new Camera.
   */
  public static final class CameraHandler extends Handler {

    public final Camera camera;
    public final CameraDescriptor device;

    public CameraHandler(Looper looper, Camera camera, CameraDescriptor device) {
      super(looper);
      this.camera = camera;
      this.device = device;
    }

    /** Handles the message at once on the handler's thread, otherwise queues it. */
    public final void dispatch(Message msg) {
      // True when called on the handler's own looper thread. In that case the message is handled
      // and recycled at once instead of being queued.
      boolean isMain = Looper.myLooper() == this.getLooper();
      if (isMain == true) {
        this.handleMessage(msg);
        msg.recycle();
      } else {
        this.sendMessage(msg);
      }
    }

    /**
     * Messages whose obj is not a CameraCallbacks, or whose code is not one of the five listed,
     * are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
      Object obj = msg.obj;
      if (obj instanceof CameraCallbacks) {
        final CameraCallbacks callbacks = (CameraCallbacks)obj;

        int what = msg.what;
        CameraDescriptor dev = this.device;
        Camera camera = this.camera;

        switch (what) {
          case 50: 
            callbacks.onCameraEvicted(dev);
            break;
          case 40: 
            callbacks.onCameraClosed();

            break;
          case 30: 
            callbacks.onCameraRestored(camera, dev);

            break;
          case 20: 
            callbacks.onCameraReady(dev);

            break;
          case 10: 
            callbacks.onCameraCreated(camera, dev);
            break;
        }
      }
    }
  }

  /**
   * Signals that Camera.open threw or returned no camera. It is kept apart from timeouts because
   * open retries only this failure.
   */
  public static final class CameraOpenException extends Exception {

    public CameraOpenException(Throwable e) {
      super(e);
    }

    public CameraOpenException(String s) {
      super(s);
    }
  }

}
