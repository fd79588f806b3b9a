package sensor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * The device's orientation sensor that the local video source follows (rendavio.VideoSourceManager
 * enables it while the manager lives): it keeps the last orientation reported, in degrees, and
 * tells its listener.
 */
public final class DeviceSensor extends OrientationEventListener {
    public final Listener listener;
    public int orientation = ORIENTATION_UNKNOWN;

    public DeviceSensor(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        listener.onOrientationChanged(orientation);
    }

    public interface Listener {
        default void onOrientationChanged(int orientation) {
        }
    }
}
