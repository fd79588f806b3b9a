package rendavio;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.ConnectionBase;

import app.camera.impl.CameraDevice;

/**
 * Posted by dispatchStarted. It requires the callback to be a ConnectionBase.VideoSourceListener; the
 * cast fails otherwise.
 */
public final class DispatchStartedTask implements Runnable {
  public final VideoSourceManager.Callback callback;

  public DispatchStartedTask(VideoSourceManager.Callback sourceCallback, CameraDevice cameraDevice) {
    callback = sourceCallback;
  }

  @Override
  public final void run() {
    ConnectionBase core = ((ConnectionBase.VideoSourceListener) callback).outer;
    // The Opened event goes out before onVideoSourceOpened runs.
    core.eventSink.post(new VideoControl.VideoOpenEvent(VideoControl.VideoOpenEvent.OpenState.Opened, null));
    core.onVideoSourceOpened();
  }
}
