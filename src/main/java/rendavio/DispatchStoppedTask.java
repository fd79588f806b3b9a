package rendavio;

import com.linecorp.andromeda.VideoControl;
import com.linecorp.andromeda.core.CallCore;

/**
 * Posted by dispatchStopped. It requires the callback to be a CallCore.VideoSourceListener; the
 * cast fails otherwise.
 */
public final class DispatchStoppedTask implements Runnable {
  public final VideoSourceManager.Callback callback;

  public DispatchStoppedTask(VideoSourceManager.Callback sourceCallback, VideoSource videoSource) {
    callback = sourceCallback;
  }

  @Override
  public final void run() {
    CallCore core = ((CallCore.VideoSourceListener) callback).outer;
    // The Closed event goes out before onVideoSourceClosed runs.
    core.eventDispatcher.dispatch(new VideoControl.SourceEvent(VideoControl.SourceEvent.State.Closed));
    core.onVideoSourceClosed();
  }
}
