package media.player;

/**
 * The states StatefulMediaPlayer's StateManager moves through.
 */
public class PlayerEvents {
  public enum SurfaceState {
    S_SURFACE_UNAVAILABLE, S_SURFACE_AVAILABLE, S_PREPARE_START, S_PREPARE_PENDING, S_PREPARE_END, S_START, S_COMPLETE,
    S_PAUSE, S_STOP, S_RELEASE
  }
}
