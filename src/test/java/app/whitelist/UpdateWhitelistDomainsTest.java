package app.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.perf.FirebasePerformance;
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;
import io.AppUrlRepository;
import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;
import app.webview2.UpdateWhitelistDomainsHandler;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateWhitelistDomainsTest {
    private HttpServer server;
    private final AtomicReference<String> cacheControl = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/whitelistDomains", exchange -> {
            cacheControl.set(exchange.getRequestHeaders().getFirst("Cache-Control"));
            byte[] body = "{\"whitelistDomains\":[\"Chat.Example.COM\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pageAsksForReloadAndGetsReplyOnceDomainsAreLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WhitelistApi api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WhitelistApi.class);
        WhitelistedDomainsViewModel viewModel = new WhitelistedDomainsViewModel(
                new WhitelistedDomainsRepositoryImpl(api), new AppUrlRepository(app), new AnalyticsTraceMonitor(FirebasePerformance.getInstance()));
        PageReplies page = new PageReplies();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Collections.singletonList(
                new UpdateWhitelistDomainsHandler(viewModel, page)));
        assertFalse(viewModel.isWhitelisted("https://chat.example.com/home"));

        dispatcher.dispatch("updateWhitelistDomains", "cb-7", "{}");

        JSONObject reply = page.await(0);
        assertEquals("updated_whitelist_domains", reply.getString("type"));
        assertEquals("cb-7", reply.getString("callbackId"));
        // The page's forced reload goes past any cached list.
        assertEquals("no-cache", cacheControl.get());
        assertTrue(viewModel.isWhitelisted("https://chat.example.com/home"));
        assertFalse(viewModel.isWhitelisted("https://other.example.com/"));
    }
}
