package services;

import app.plugin.DefaultEditorFeature;
import app.plugin.EditorFeature;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/**
 * The service load behind ContentFilterLoader: the EditorFeature implementations this app ships,
 * a fixed list.
 */
public final class ServiceIterators {
    public static Iterator loadEditorFeatures() {
        try {
            List<?> services = Arrays.asList(new EditorFeature[] { new DefaultEditorFeature() });
            return services.iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
