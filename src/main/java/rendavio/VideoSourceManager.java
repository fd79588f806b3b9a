package rendavio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.camera.impl.CameraDevice;
import app.media.delegate.RenderTarget;
import com.linecorp.andromeda.core.ConnectionBase;
import reference.Logger2;
import sensor.DeviceSensor;

/**
 * Runs one video source's lifecycle: it attaches the active source, takes its callbacks through an
 * inner VideoSink, forwards frames and formats to a NativeVideoSink, sets the mirrored flag on the
 * FilterManager's local endpoint, and reports starts and stops through a dispatcher that posts
 * tasks to a Handler. Source fields and flags are guarded by this object's monitor, which the sink
 * callbacks also take, except for frame delivery. After stop, start, resume and pause return at
 * once.
 */
public final class VideoSourceManager {
  public boolean paused;
  public final FilterManager tracker;
  public final NativeVideoSink recorder;
  public boolean stopped;
  public boolean suspended;
  public boolean pendingStart;
  public final DeviceSensor sensor;

  /**
   * Handed to each attached source; its state-changing callbacks act only when the caller matches
   * activeSource or pendingSource.
   */
  public final VideoSink listener;
  public RenderTarget sessionInfo;

  public VideoSource activeSource;

  /**
   * Last source whose track was accepted from activeSource; each change of it dispatches stop or
   * start events.
   */
  public VideoSource pendingSource;

  public final VideoSourceEventDispatcher dispatcher;

  public VideoSourceManager(Context context, int orientation) {
    dispatcher = new VideoSourceEventDispatcher();
    listener = new VideoSink() {
      @Override
      public final void onSourceStopped(VideoSource videoSource) {
        synchronized (VideoSourceManager.this) {
          if (pendingSource == videoSource) {
            pendingSource = null;
            tracker.localEndpoint.setMirrored(true);
            dispatcher.dispatchStopped(videoSource);
          }
        }
      }

      @Override
      public final void onTrackAdded(CameraDevice cameraDevice) {
        synchronized (VideoSourceManager.this) {
          // Tracks from any source but activeSource are ignored. A replaced pending source is
          // reported stopped first, so the stop is posted before the new start.
          if (activeSource == cameraDevice) {
            VideoSource previousPendingSource = pendingSource;
            if (previousPendingSource != null) {
              dispatcher.dispatchStopped(previousPendingSource);
            }
            pendingSource = cameraDevice;
            recorder.onTrackAdded(cameraDevice);
            boolean prepared;
            synchronized (cameraDevice) {
              prepared = cameraDevice.prepared;
            }
            // Mirroring follows the camera's prepared flag, read under the camera's own lock.
            tracker.localEndpoint.setMirrored(prepared);
            dispatcher.dispatchStarted(cameraDevice);
          }
        }
      }

      @Override
      public final void onFrameReceived(CameraDevice cameraDevice, CameraDevice.PreviewBuffer previewBuffer) {
        recorder.onFrameReceived(cameraDevice, previewBuffer);
      }

      @Override
      public final void onSourceStarted(VideoSource videoSource, VideoSource.PixelFormat pixelFormat, int w, int h, int orientation, boolean mirrored) {
        synchronized (VideoSourceManager.this) {
          if (pendingSource == videoSource) {
            recorder.onSourceStarted(videoSource, pixelFormat, w, h, orientation, mirrored);
          }
        }
      }
    };
    // The sink above reads recorder and tracker only inside callbacks and reaches a source only
    // via attachSource, so setting them here is early enough.
    stopped = false;
    suspended = false;
    paused = false;
    pendingStart = true;
    recorder = new NativeVideoSink();
    // The flag is true only for a positive orientation: 90 gives true, 0 gives false.
    tracker = new FilterManager(orientation > 0);
    sensor = new DeviceSensor(context, new DeviceSensor.Listener() {});
    sensor.enable();
  }

  public final synchronized void start() {
    if (isStopped()) {
      return;
    }
    // Both flags are set before attaching; attachSource then prepares or releases the source
    // according to pendingStart.
    suspended = true;
    paused = true;
    VideoSource source = activeSource;
    if (source != null) {
      attachSource(source);
    }
  }

  public final synchronized void resume() {
    if (isStopped()) {
      return;
    }
    suspended = false;
    paused = false;
    VideoSource source = activeSource;
    if (source != null) {
      synchronized (source) {
        // Capture is stopped only if the source still has references or is running.
        source.acquired = false;
        if (source.refCount > 0 || source.running) {
          source.stopCapture();
        }
      }
    }
  }

  public final synchronized boolean isStopped() {
    return stopped;
  }

  public final synchronized void stop() {
    if (stopped) {
      return;
    }
    // resume clears suspended and paused first; the monitor is reentrant, so this nested
    // synchronized call does not block.
    resume();
    VideoSource source = activeSource;
    if (source != null) {
      synchronized (source) {
        source.acquired = false;
        if (source.refCount > 0 || source.running) {
          source.stopCapture();
        }
      }
      activeSource = null;
    }
    tracker.setRenderTarget(null);
    tracker.releaseAll();
    recorder.setRenderTarget(null);
    sensor.disable();
    sessionInfo = null;
    stopped = true;
  }

  public final synchronized void pause() {
    if (isStopped()) {
      return;
    }
    boolean mirrored = true;
    // Only acts while pendingStart is true, then clears it; nothing here sets it back, so later
    // calls do nothing and attachSource releases instead of preparing.
    if (!pendingStart) {
      return;
    }
    pendingStart = false;
    VideoSource source = activeSource;
    if (source != null) {
      source.release();
      FilterManager tracker = this.tracker;
      VideoSource videoSource = activeSource;
      // A running source keeps its prepared state; an idle one counts as mirrored.
      if (videoSource.running) {
        if (videoSource.prepared) {
          mirrored = true;
        } else {
          mirrored = false;
        }
      }
      tracker.localEndpoint.setMirrored(mirrored);
      return;
    }
    tracker.localEndpoint.setMirrored(true);
  }

  public final void setActive(boolean isActive) {
    // TextUtils.isEmpty returns true for null, so this call takes the branch that sets the remote
    // endpoint's mirrored flag.
    boolean empty = TextUtils.isEmpty(null);
    FilterManager tracker = this.tracker;
    if (empty) {
      tracker.remoteEndpoint.setMirrored(isActive);
      return;
    }
    FilterManager.Endpoint endpoint = null;
    synchronized (tracker.endpoints) {
      if (!tracker.released) {
        Object endpoint2 = tracker.endpoints.get(null);
        if (endpoint2 == null) {
          endpoint2 = tracker.new Endpoint(false);
          tracker.endpoints.put(null, endpoint2);
        }
        endpoint = (FilterManager.Endpoint) endpoint2;
      }
    }
    if (endpoint != null) {
      endpoint.setMirrored(isActive);
    }
  }

  public final void setCallback(ConnectionBase.VideoSourceListener videoSourceListener) {
    if (videoSourceListener == null) {
      VideoSourceEventDispatcher dispatcher = this.dispatcher;
      synchronized (dispatcher) {
        dispatcher.callback = null;
        dispatcher.handler = null;
        dispatcher.enabled = false;
      }
      return;
    }
    // Events go to the calling thread's Looper if it has one, else the main one; a plain worker
    // thread's call posts to the main thread.
    Looper myLooper = Looper.myLooper();
    if (myLooper == null) {
      myLooper = Looper.getMainLooper();
    }
    Handler handler = null;
    if (myLooper != null) {
      handler = new Handler(myLooper);
    }
    if (handler != null) {
      VideoSourceEventDispatcher dispatcher = this.dispatcher;
      synchronized (dispatcher) {
        dispatcher.callback = videoSourceListener;
        dispatcher.handler = handler;
        dispatcher.enabled = true;
      }
    } else {
      VideoSourceEventDispatcher dispatcher = this.dispatcher;
      synchronized (dispatcher) {
        dispatcher.callback = null;
        dispatcher.handler = null;
        dispatcher.enabled = false;
      }
    }
  }

  /**
   * When enabled, each dispatch logs and posts a task that casts the callback to
   * ConnectionBase.VideoSourceListener, which holds for callbacks stored by setCallback.
   */
  public static final class VideoSourceEventDispatcher {
    public boolean enabled;
    public Callback callback;
    public Handler handler;

    public final synchronized void dispatchStarted(CameraDevice cameraDevice) {
      if (this.enabled) {
        Logger2.log("VideoSourceEventDispatcher", "Started : " + cameraDevice.toString());
        Callback callback = this.callback;
        this.handler.post(new DispatchStartedTask(callback, cameraDevice));
      }
    }

    public final synchronized void dispatchStopped(VideoSource videoSource) {
      if (this.enabled) {
        Logger2.log("VideoSourceEventDispatcher", "Stopped : " + videoSource.toString());
        Callback callback = this.callback;
        this.handler.post(new DispatchStoppedTask(callback, videoSource));
      }
    }
  }

  /**
   * Marker type with no methods; the dispatcher stores listeners through it.
   */
  public interface Callback {}

  /**
   * Takes no lock on the manager; its caller start holds the monitor.
   */
  public final void attachSource(VideoSource source) {
    if (source == null) {
      return;
    }
    // The sink is set before prepare or release, so later callbacks from the source reach this
    // manager.
    source.sink = listener;
    if (pendingStart) {
      synchronized (source) {
        // prepared is tested and set under the source's lock, so initialize runs at most once per
        // source here.
        if (!source.prepared) {
          source.prepared = true;
          source.initialize();
        }
      }
    } else {
      source.release();
    }
    source.acquire();
  }
}
