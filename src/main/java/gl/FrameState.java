/*
 * Plain holder for per-frame playback values.
 */
package gl;

public final class FrameState {
  public long 	timestamp;
  public float 	speed;
  public boolean	paused;
  public float	progress;
}
