package android.support.v4.media;

import app.plugin.DummyMediaPickerHost;
import app.plugin.MediaPickerHost;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/**
 * The service load behind FontDownloaderLoader: the MediaPickerHost implementations this app
 * ships, a fixed list.
 */
public final class a_2 {
    public static Iterator b() {
        try {
            List<?> services = Arrays.asList(new MediaPickerHost[] { new DummyMediaPickerHost() });
            return services.iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
