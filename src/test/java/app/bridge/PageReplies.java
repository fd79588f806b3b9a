package app.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** A wait that runs the main looper meanwhile. */
public final class PageReplies {
    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
