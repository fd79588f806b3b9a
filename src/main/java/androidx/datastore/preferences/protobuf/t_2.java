package androidx.datastore.preferences.protobuf;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.glide.config.GlideComponents;

/**
 * Names of the usage-analytics log types kept as ints: 1 EVENT, 2 ANONYMOUS (the delivery queues
 * of the same names).
 */
public final class t_2 {

    public static String e(int logType) {
        switch (logType) {
            case 1:
                return "EVENT";
            case 2:
                return "ANONYMOUS";
            default:
                throw null;
        }
    }

    public static String i(int logType) {
        return logType == 0 ? "null" : e(logType);
    }

    /** The GlideComponents implementations named in META-INF/services. */
    public static Iterator<GlideComponents> g() {
        return ServiceLoader.load(GlideComponents.class, GlideComponents.class.getClassLoader()).iterator();
    }
}
