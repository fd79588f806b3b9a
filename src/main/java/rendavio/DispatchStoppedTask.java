package rendavio;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.ConnectionBase;

/**
 * Posted by dispatchStopped. It requires the callback to be a ConnectionBase.VideoSourceListener; the
 * cast fails otherwise.
 */
public final class DispatchStoppedTask implements Runnable {
  public final VideoSourceManager.Callback callback;

  public DispatchStoppedTask(VideoSourceManager.Callback sourceCallback, VideoSource videoSource) {
    callback = sourceCallback;
  }

  @Override
  public final void run() {
    ConnectionBase core = ((ConnectionBase.VideoSourceListener) callback).outer;
    // The Closed event goes out before onVideoSourceClosed runs.
    core.eventSink.post(new VideoControl.VideoOpenEvent(VideoControl.VideoOpenEvent.OpenState.Closed, null));
    core.onVideoSourceClosed();
  }
}
