package app.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/** What the handlers hand back for the page, and a wait that runs the main looper meanwhile. */
public final class PageReplies implements Function1<String, Unit> {
    private final List<String> replies = new ArrayList<>();

    @Override
    public synchronized Unit invoke(String json) {
        replies.add(json);
        return Unit.INSTANCE;
    }

    public synchronized int size() {
        return replies.size();
    }

    /** Waits (up to 10 s) for the n-th reply and returns it parsed. */
    public JSONObject await(int n) throws JSONException, InterruptedException {
        idleUntil(() -> size() > n);
        synchronized (this) {
            return new JSONObject(replies.get(n));
        }
    }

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
