package app.webview2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** showErrorView, readyWebApp and closeApp each run the fragment's action for that event once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppLifecycleEventsTest {
    private final AtomicInteger reloads = new AtomicInteger();
    private final AtomicInteger readies = new AtomicInteger();
    private final AtomicInteger closes = new AtomicInteger();

    private final JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(
            new ShowErrorJavascriptEventHandler(() -> { reloads.incrementAndGet(); return Unit.INSTANCE; }),
            new WebappReadyEventHandler(() -> { readies.incrementAndGet(); return Unit.INSTANCE; }),
            new MoveAppToBackgroundEventHandler(() -> { closes.incrementAndGet(); return Unit.INSTANCE; })));

    @Test
    public void showErrorViewReloads() throws Exception {
        dispatcher.dispatch("showErrorView", "cb", "{}");
        PageReplies.idleUntil(() -> reloads.get() == 1);
        assertEquals(0, readies.get() + closes.get());
    }

    @Test
    public void readyWebAppPublishesReadiness() throws Exception {
        dispatcher.dispatch("readyWebApp", "cb", "{}");
        PageReplies.idleUntil(() -> readies.get() == 1);
        assertEquals(0, reloads.get() + closes.get());
    }

    @Test
    public void closeAppMovesTaskBack() throws Exception {
        dispatcher.dispatch("closeApp", "cb", "{}");
        PageReplies.idleUntil(() -> closes.get() == 1);
        assertEquals(0, reloads.get() + readies.get());
    }
}
