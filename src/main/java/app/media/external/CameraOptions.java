package app.media.external;

import java.io.Serializable;

/**
 * What the camera is started with. It is kept in the session's Bundle while the camera permission
 * is asked, so it is Serializable.
 */
public abstract class CameraOptions implements Serializable {
    public static final Config DEFAULT = new Config();

    /** The options the grid's camera tile and the camera-first mode start the camera with. */
    public static final class Config extends CameraOptions {
        @Override
        public String toString() {
            return "CameraOptions.Config";
        }
    }
}
