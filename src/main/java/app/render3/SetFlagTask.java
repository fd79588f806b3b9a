/*
 * Turns the video renderer's surface input on or off on the render thread, then requests one frame
 * so the change is drawn.
 */
package app.render3;

public final class SetFlagTask implements Runnable {
  public final VideoRenderer videoRenderer;
  public final boolean enabled;

  public SetFlagTask(VideoRenderer videoRenderer, boolean enabled) {
    super();
    this.videoRenderer = videoRenderer;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    this.videoRenderer.textureBinder.setEnabled(this.enabled);
    this.videoRenderer.requestFrames(1);
  }
}
