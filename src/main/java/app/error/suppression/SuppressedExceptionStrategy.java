/*
 * Attaches one exception to another as suppressed, using Throwable.addSuppressed when the runtime
 * provides it and the superclass's route otherwise.
 */
package app.error.suppression;

import kotlin.jvm.internal.Intrinsics;
import vs.PlatformImplementations;

public class SuppressedExceptionStrategy extends PlatformImplementations {

    public static final class AndroidSdkVersion {
        // Read reflectively so this also loads outside Android
        public static final Integer SDK_INT;

        static {
            Integer sdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdkInt = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                sdkInt = null;
            }
            // Zero, negative or non-Integer values count as unknown and leave null.
            SDK_INT = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkInt = AndroidSdkVersion.SDK_INT;
        // A null SDK_INT, meaning Android's Build class wasn't found, takes the
        // Throwable.addSuppressed path directly; on Android that method exists from SDK 19, so
        // older versions use the superclass.
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
