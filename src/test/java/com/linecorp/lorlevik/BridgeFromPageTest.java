/*
 * Tests for the page-to-app bridge. Each test boots the app through its launcher with the local
 * stub server running. It then calls postMessage on the WebView's "_LineAtNative" JavaScript
 * interface by reflection, passing an event type, a callback id and a JSON object that carries the
 * bridge token. The token is the fragment of the loaded URL. Answers are found by polling the
 * WebView's last evaluated script for the callback id or event name, and reply extracts their
 * JSON. Side effects are checked in the app's stores, the started intents, and the WebView and
 * activity shadows.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentActivity;

import app.bridge.NoneCachedUrlsStore;
import app.bridge.PageReplies;
import app.util4.DataStoreExtensionsKt;
import app.whitelist.WhitelistedDomainsViewModel;
import auth.login.UserIdDataStore;

import call.AudioCallMode;
import call.CallSettings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.linecorp.lorlevik.voip.CallSettingsStorage;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import localserver.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The page's message through the app's own bridge: window._LineAtNative.postMessage with the
 * page's bridge token reaches the handler, whose reply the app runs in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeFromPageTest {
    @Test
    public void updateWhitelistDomainsFromThePageReloadsTheListPastTheCacheAndAnswers() throws Exception {
        LocalServer server = AppStarter.startServer();
        // The route's handler adds to this list as requests arrive, while the test thread reads it
        // after the reply.
        List<String> cacheControls = new CopyOnWriteArrayList<>();
        server.register("/api/whitelistDomains", exchange -> {
            // String.valueOf records "null" when the header is absent, so the list never holds
            // null.
            cacheControls.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cache-Control")));
            // The mixed-case host is matched against the lowercase URL in the assertions below.
            byte[] body = "{\"whitelistDomains\":[\"127.0.0.1\",\"Chat.Example.COM\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The finally block removes the route so it does not outlive this test.
        try {
            AppStarter starter = postFromThePage("updateWhitelistDomains", "cb-9", "");
            JSONObject reply = reply(starter.awaitScript("cb-9", 10_000));
            assertEquals("updated_whitelist_domains", reply.getString("type"));
            // The page's forced reload goes past any cached list.
            assertEquals("no-cache", cacheControls.get(cacheControls.size() - 1));
            WhitelistedDomainsViewModel whitelist = webAppFragment(starter).getWhitelistedDomainsViewModel();
            assertTrue(whitelist.isWhitelisted("https://chat.example.com/home"));
            assertFalse(whitelist.isWhitelisted("https://other.example.com/"));
        } finally {
            server.unregister("/api/whitelistDomains");
        }
    }

    @Test
    public void getNotificationSettingFromThePageIsAnsweredWithTheSetting() throws Exception {
        JSONObject reply = reply(answerInThePage("getNotificationSetting", "cb-7"));
        assertEquals("updated_notification_setting", reply.getString("type"));
        assertTrue(reply.getJSONObject("data").getBoolean("enabled"));
    }

    @Test
    public void openUrlFromThePageForAnExternalLinkStartsAViewIntent() throws Exception {
        AppStarter starter = postFromThePage("openUrl", "cb-3", ",\"url\":\"https://example.com/a\",\"external\":true");
        long deadline = System.currentTimeMillis() + 10_000;
        Intent started = null;
        // Each call to getNextStartedActivity removes that intent from the queue. Intents started
        // earlier that are not VIEW are skipped until a VIEW intent appears or 10 s pass.
        while ((started == null || !Intent.ACTION_VIEW.equals(started.getAction()))
                && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(String.valueOf(started), started != null);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", String.valueOf(started.getData()));
    }

    @Test
    public void loginFromThePageSendsTheIssuedTokenToTheReadyWebApp() throws Exception {
        // button1 is the sign-in screen's positive button; the cancel test uses button2.
        AppStarter starter = loginFromThePage(android.R.id.button1);

        String script = starter.awaitScript("line_access_token", 10_000);
        // The token that sign-in stored under the key "1000000001" must appear in the script sent
        // to the page.
        String issued = LineApiClient.tokens(starter.screen).getString("1000000001", null);
        assertTrue(String.valueOf(script), script != null && script.contains("line_access_token") && script.contains(issued));
    }

    @Test
    public void cancelledLoginFromThePageTellsTheWebAppItWasCancelled() throws Exception {
        AppStarter starter = loginFromThePage(android.R.id.button2);

        assertEquals("app_login_canceled", reply(starter.awaitScript("app_login_canceled", 10_000)).getString("type"));
    }

    /** The page, once ready, asks for login; the user answers the sign-in screen with [button]. */
    private static AppStarter loginFromThePage(int button) throws Exception {
        // readyWebApp is posted once at start and again after the page load is reported, under a
        // new callback id, before login is asked for.
        AppStarter starter = postFromThePage("readyWebApp", "cb-13", "");
        starter.finishPageLoad();
        post(starter, "readyWebApp", "cb-14", "");
        post(starter, "login", "cb-15", ",\"onlyWebLogin\":true");
        Activity screen = starter.screen;
        // The sign-in request, after what the app started before it.
        ShadowActivity.IntentForResult request;
        // Activity.startActivity goes through startActivityForResult with request code -1, so
        // plain starts share this queue and are skipped until a real result request appears.
        do {
            PageReplies.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request.requestCode == -1);
        // The sign-in activity is built from the intent the app requested, as Android would start
        // it.
        LineAuthenticationActivity signIn = Robolectric.buildActivity(LineAuthenticationActivity.class, request.intent).setup().get();
        signIn.findViewById(button).performClick();
        // The sign-in result goes back to the requesting activity, which completes the login flow.
        shadowOf(screen).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        return starter;
    }

    @Test
    public void requestDeviceTokenFromThePageIsAnsweredWithThePushToken() throws Exception {
        String script = answerInThePage("requestDeviceToken", "cb-10");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(String.valueOf(script), script != null && script.contains("updateDeviceToken")
                && script.contains("deviceToken") && script.contains(token));
    }

    @Test
    public void setUserIdFromThePageKeepsTheIdEncryptedAndItsHashInTheDataStore() throws Exception {
        AppStarter starter = postFromThePage("setUserId", "cb-5", ",\"userId\":\"u-1\"");
        LorleVikApplication app = (LorleVikApplication) RuntimeEnvironment.getApplication();
        PageReplies.idleUntil(() -> "u-1".equals(app.getUserIdEncryptedSharedPreferences().loadUserId()));

        // The user-id DataStore is a Kotlin delegated property, read from Java by calling the
        // delegate's getValue with its property object.
        DataStore<Preferences> store = webAppFragment(starter).userDataStore.dataStore.getValue(app, UserIdDataStore.$$delegatedProperties[0]);
        // runBlocking on the IO dispatcher calls the suspend reader from Java, passing the
        // continuation as its last argument.
        Object hash = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> DataStoreExtensionsKt.getPreferenceNullableData(store, UserIdDataStore.HASHED_USER_ID_KEY, null, cont));
        // SHA-256 of "u-1" in lowercase hex
        assertEquals("a24a7f55f278dd49fb1f99c5507800cb198a5bfe10fe2126cd0b25672152b0da", hash);
    }

    @Test
    public void anotherUsersIdClearsThePreviousUsersCallSettings() throws Exception {
        AppStarter starter = postFromThePage("setUserId", "cb-11", ",\"userId\":\"u-1\"");
        LorleVikApplication app = (LorleVikApplication) RuntimeEnvironment.getApplication();
        PageReplies.idleUntil(() -> "u-1".equals(app.getUserIdEncryptedSharedPreferences().loadUserId()));
        CallSettingsStorage storage = webAppFragment(starter).lorleVikCallConnectionStorage;
        // Its first and third fields are false and differ from the defaults (true), so a reset
        // shows as equality with CallSettings.DEFAULT.
        CallSettings own = new CallSettings(false, AudioCallMode.AUDIO_MODE_NORMAL, false, null, null);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> storage.saveCallSettings(own, cont));

        post(starter, "setUserId", "cb-12", ",\"userId\":\"u-2\"");

        PageReplies.idleUntil(() -> "u-2".equals(app.getUserIdEncryptedSharedPreferences().loadUserId()));
        assertEquals(CallSettings.DEFAULT, BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> storage.retrieveCallSettings(cont)));
    }

    @Test
    public void revokeRefreshTokenFromThePageClearsTheIdAndLogsOut() throws Exception {
        LorleVikApplication app = (LorleVikApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the seeded id and token exist before the page posts.
        app.getUserIdEncryptedSharedPreferences().prefs.edit().putString("user_id", "u-2").commit();
        LineApiClient.tokens(app).edit().putString("1000000001", "issued").commit();

        postFromThePage("revokeRefreshToken", "cb-6", "");

        PageReplies.idleUntil(() -> app.getUserIdEncryptedSharedPreferences().loadUserId() == null
                && !LineApiClient.tokens(app).contains("1000000001"));
    }

    @Test
    public void setVoIPSettingsFromThePageIsSavedAppliedAndAnsweredToGetVoIPSettings() throws Exception {
        // Only audioCallMode is sent; the other fields are expected to keep their stored values.
        AppStarter starter = postFromThePage("setVoIPSettings", "cb-8", ",\"audioCallMode\":\"AUDIO_MODE_NORMAL\"");
        String script = starter.awaitScript("cb-8", 10_000);
        assertTrue(String.valueOf(script), script != null && script.contains("updated_voip_settings")
                && script.contains("AUDIO_MODE_NORMAL"));
        CallSettingsStorage storage = webAppFragment(starter).lorleVikCallConnectionStorage;
        CallSettings saved = (CallSettings) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> storage.retrieveCallSettings(cont));
        // The keys the page left out keep their saved (here default) values.
        assertEquals(new CallSettings(true, AudioCallMode.AUDIO_MODE_NORMAL, true, null, null), saved);
        // ApplyCallSettingsJob handed it to the engine: the normal audio mode is 0.
        assertEquals(0, com.linecorp.andromeda.MediaEngine.audioConfig.getMode());

        // getVoIPSettings must return what setVoIPSettings saved.
        post(starter, "getVoIPSettings", "cb-16", "");
        JSONObject settings = reply(starter.awaitScript("cb-16", 10_000)).getJSONObject("data");
        assertEquals("AUDIO_MODE_NORMAL", settings.getString("audioCallMode"));
        assertTrue(settings.getBoolean("enableFullHDVoice") && settings.getBoolean("useOpenSL"));
        // isNull is true for both a JSON null and a missing key.
        assertTrue(settings.isNull("enableHighQualityVideo") && settings.isNull("videoCallQuality"));
    }

    @Test
    public void disableThenEnableCacheWithRequestFromThePageKeepsAndDropsTheUrl() throws Exception {
        AppStarter starter = postFromThePage("disableCacheWithRequest", "cb-17", ",\"url\":\"https://chat.example.com/a\"");
        JSONObject disabled = reply(starter.awaitScript("cb-17", 10_000));
        assertEquals("disabled_cache", disabled.getString("type"));
        // The reply lists the URL in an array under data.url.
        assertEquals("https://chat.example.com/a", disabled.getJSONObject("data").getJSONArray("url").getString(0));
        NoneCachedUrlsStore store = webAppFragment(starter).nonCacheableUrlDataStore;
        assertEquals(Collections.singleton("https://chat.example.com/a"),
                BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> NoneCachedUrlsStore.readCachedUrls(store, cont)));

        // Enabling the same URL removes it from the store again.
        post(starter, "enableCacheWithRequest", "cb-18", ",\"url\":\"https://chat.example.com/a\"");
        assertEquals("enabled_cache", reply(starter.awaitScript("cb-18", 10_000)).getString("type"));
        assertEquals(Collections.emptySet(),
                BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> NoneCachedUrlsStore.readCachedUrls(store, cont)));
    }

    @Test
    public void showErrorViewFromThePageReloadsItAndCloseAppMovesTheTaskBack() throws Exception {
        AppStarter starter = postFromThePage("showErrorView", "cb-19", "");
        // showErrorView must cause exactly one reload and must not move the task back.
        PageReplies.idleUntil(() -> shadowOf(starter.webView()).getReloadInvocations() == 1);
        assertFalse(shadowOf(starter.screen).isTaskMovedToBack());

        post(starter, "closeApp", "cb-20", "");
        PageReplies.idleUntil(() -> shadowOf(starter.screen).isTaskMovedToBack());
        // closeApp moves the task back without reloading the page again.
        assertEquals(1, shadowOf(starter.webView()).getReloadInvocations());
    }

    /** The event [script] hands the page's _dispatchEvent, as JSON. */
    static JSONObject reply(String script) throws JSONException {
        // The text between the first ("  and the last ") is taken. Then each backslash is dropped
        // and the character after it kept, so {\"type\":\"a\"} becomes {"type":"a"}.
        String escaped = script.substring(script.indexOf("(\"") + 2, script.lastIndexOf("\")"));
        return new JSONObject(escaped.replaceAll("\\\\(.)", "$1"));
    }

    static LorleVikWebAppFragment webAppFragment(AppStarter starter) {
        // The web-app fragment is the first child of the activity's first fragment; the lookup
        // depends on that layout order.
        return (LorleVikWebAppFragment) ((FragmentActivity) starter.screen).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Polls like AppStarter.awaitScript but for the callback id. After 10 s it returns the last
     * script seen, or null if none was sent.
     */
    static String answerInThePage(String event, String callbackId) throws Exception {
        AppStarter starter = postFromThePage(event, callbackId, "");
        WebView webView = starter.webView();
        long deadline = System.currentTimeMillis() + 10_000;
        String script = null;
        while (System.currentTimeMillis() < deadline
                && ((script = shadowOf(webView).getLastEvaluatedJavascript()) == null || !script.contains(callbackId))) {
            starter.idle();
            Thread.sleep(20);
        }
        return script;
    }

    static AppStarter postFromThePage(String event, String callbackId, String moreParameters) throws Exception {
        // The stub server is started before the app so the app's requests have something to
        // answer.
        LocalServer server = AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        // The launcher intent, with up to 10 s for the WebView to ask for its page.
        starter.start(starter.launchIntent(null, null), 10_000);
        post(starter, event, callbackId, moreParameters);
        return starter;
    }

    static void post(AppStarter starter, String event, String callbackId, String moreParameters) throws Exception {
        WebView webView = starter.webView();
        // The token is everything after the first '#' of the loaded URL. For "…/index#abc" it is
        // "abc".
        String token = starter.webViewUrl().substring(starter.webViewUrl().indexOf('#') + 1);
        Object bridge = shadowOf(webView).getJavascriptInterface("_LineAtNative");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class, String.class, String.class);
        postMessage.setAccessible(true);

        // The JSON is built by concatenation, so moreParameters must be empty or begin with a
        // comma followed by valid members. For example, ",\"userId\":\"u-1\"" gives
        // {"bridgeToken":"abc","userId":"u-1"}.
        postMessage.invoke(bridge, event, callbackId, "{\"bridgeToken\":\"" + token + "\"" + moreParameters + "}");
    }
}
