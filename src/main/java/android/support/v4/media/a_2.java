package android.support.v4.media;

import androidx.compose.runtime.Composer;

import app.plugin.DummyMediaPickerHost;
import app.plugin.MediaPickerHost;
import app.tracking.AnalyticsEventHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;

/**
 * Helpers merged into one class (not the support library's): the service load behind
 * FontDownloaderLoader (the MediaPickerHost implementations this app ships, a fixed list: the
 * picker library's default and the app's, which logs the picker's events), a null check, and the
 * group and node ends that close a composable's layout.
 */
public final class a_2 {
    private a_2() {
    }

    public static Iterator b() {
        try {
            List<?> services = Arrays.asList(new MediaPickerHost[] { new DummyMediaPickerHost(), new AnalyticsEventHandler() });
            return services.iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void c(Object value) {
        Objects.requireNonNull(value);
    }

    /** Ends four levels in order: a node where the flag is set, else a replaceable group. */
    public static void d(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    private static void end(Composer composer, boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }
}
