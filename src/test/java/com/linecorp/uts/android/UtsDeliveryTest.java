package com.linecorp.uts.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.linecorp.lorlevik.R;

import info.EventEntry;
import localserver.LocalServer;
import net.DefaultHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Usage-analytics delivery: queued events go to the collector the app's setting names, one JSON
 * object a line, and the collector's settings let the dispatcher work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtsDeliveryTest {

    @Test
    public void queuedEventsReachTheCollectorAsNdjson() throws Exception {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        Context context = RuntimeEnvironment.getApplication();
        EventManager manager = new EventManager(context, context.getString(R.string.uts_server_url), new DefaultHttpClient(), 100);
        DeliveryQueue queue = manager.deliveryQueues[DeliveryQueue.EventType.EVENT.index];
        queue.events.offer(EventEntry.create("{\"et\":\"view\",\"ec\":\"home\"}".getBytes(StandardCharsets.UTF_8)));
        queue.events.offer(EventEntry.create("{\"et\":\"click\",\"ec\":\"menu\"}".getBytes(StandardCharsets.UTF_8)));
        int before = server.posted("/uts/event").size();

        queue.deliver(manager.new EventSendTask());

        List<LocalServer.Record> posted = server.posted("/uts/event");
        assertEquals(before + 1, posted.size());
        LocalServer.Record record = posted.get(posted.size() - 1);
        assertEquals("application/x-ndjson", record.headers.get("Content-type").get(0));
        String[] lines = record.bodyText().split("\n");
        assertEquals(2, lines.length);
        JSONObject first = new JSONObject(lines[0]);
        assertEquals("view", first.getString("et"));
        assertTrue(first.has("tt"));
        assertEquals("menu", new JSONObject(lines[1]).getString("ec"));
        assertTrue(queue.events.isEmpty());

        manager.fetchSettings();
        assertTrue(manager.settings.loaded);
        assertTrue(manager.settings.enabled);
    }
}
