/*
 * Runs an optional release task and then quits the handler's looper. closeCamera posts it at the
 * front of the camera thread's queue, so both steps run in that order on that thread.
 */
package camera;

import android.os.Handler;

public final class QuitAfterRunnable implements Runnable {

  public final Runnable runnable;

  public final Handler handler;

  public QuitAfterRunnable(CameraReleaseTask runnable, CameraHolder.CameraHandler handler) {
    this.runnable = runnable;
    this.handler = handler;
  }

  @Override
  public final void run() {
    Runnable runnable = this.runnable;

    if (runnable != null) {
      runnable.run();
    }
    handler.getLooper().quit();
  }

}
