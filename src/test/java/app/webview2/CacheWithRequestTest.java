package app.webview2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.bridge.JsEventDispatcher;
import app.bridge.NoneCachedUrlsStore;
import app.bridge.PageReplies;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheWithRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NoneCachedUrlsStore store = new NoneCachedUrlsStore(app);

    @SuppressWarnings("unchecked")
    private Set<String> stored() throws InterruptedException {
        return (Set<String>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> NoneCachedUrlsStore.readCachedUrls(store, cont));
    }

    @Test
    public void disableThenEnableCacheForAUrl() throws Exception {
        PageReplies page = new PageReplies();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(
                new DisableCacheWithRequestHandler(store, page), new EnableCacheWithRequestHandler(store, page)));

        dispatcher.dispatch("disableCacheWithRequest", "cb-1", "{\"url\":\"https://chat.example.com/a\"}");
        JSONObject disabled = page.await(0);
        assertEquals("disabled_cache", disabled.getString("type"));
        assertEquals("cb-1", disabled.getString("callbackId"));
        assertEquals("https://chat.example.com/a", disabled.getJSONObject("data").getJSONArray("url").getString(0));
        assertEquals(Collections.singleton("https://chat.example.com/a"), stored());

        dispatcher.dispatch("enableCacheWithRequest", "cb-2", "{\"url\":\"https://chat.example.com/a\"}");
        JSONObject enabled = page.await(1);
        assertEquals("enabled_cache", enabled.getString("type"));
        assertEquals("https://chat.example.com/a", enabled.getJSONObject("data").getJSONArray("url").getString(0));
        assertEquals(Collections.emptySet(), stored());
    }
}
