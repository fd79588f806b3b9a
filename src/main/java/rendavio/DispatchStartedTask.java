package rendavio;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.CallCore;

import app.camera.impl.CameraDevice;

/**
 * Posted by dispatchStarted. It requires the callback to be a CallCore.VideoSourceListener; the
 * cast fails otherwise.
 */
public final class DispatchStartedTask implements Runnable {
  public final VideoSourceManager.Callback callback;

  public DispatchStartedTask(VideoSourceManager.Callback sourceCallback, CameraDevice cameraDevice) {
    callback = sourceCallback;
  }

  @Override
  public final void run() {
    CallCore core = ((CallCore.VideoSourceListener) callback).outer;
    // The Opened event goes out before onVideoSourceOpened runs.
    core.eventDispatcher.dispatch(new VideoControl.SourceEvent(VideoControl.SourceEvent.State.Opened));
    core.onVideoSourceOpened();
  }
}
