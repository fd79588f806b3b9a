package com.linecorp.lorlevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.linecorp.lorlevik.notification.fcm.PushMessages;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * Starts the app as Android would under Robolectric: the manifest's Application (already created by
 * the runner), then the activity the intent resolves to (the launcher MainActivity, or the activity
 * whose filter takes a deep link), following every activity it starts, until the screen settles.
 */
public final class AppStarter {
    final Application application;
    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    Activity screen;

    AppStarter(Application application) {
        this.application = application;
        forgetFileProviderRoots();
        installProviders();
        // Where the app came from, which Android records at install and Robolectric keeps none of.
        shadowOf(application.getPackageManager()).setInstallSourceInfo(application.getPackageName(), "com.android.vending", "com.android.vending");
    }

    /** The manifest's content providers, which Android creates as the process starts (Robolectric does not). */
    private void installProviders() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps its roots in a static map, made from the first test's data folders; each test here has
     * new folders, so the map is cleared as a new process would have it.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static LocalServer startServer() throws IOException {
        return LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
    }

    /** The launcher intent, or a VIEW intent for [uri]; [extras] are "key=value" pairs. */
    Intent launchIntent(String uri, String extras) {
        Intent intent;
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        }
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        List<ResolveInfo> targets = application.getPackageManager().queryIntentActivities(intent, 0);
        if (targets.isEmpty()) {
            throw new IllegalStateException("No activity of the app takes " + intent);
        }
        intent.setClassName(application, targets.get(0).activityInfo.name);
        return intent;
    }

    /** Starts [intent] and every activity started after it, then waits for the web page to be asked for. */
    Activity start(Intent intent, long timeoutMillis) throws Exception {
        Intent next = intent;
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            controllers.add(controller);
            if (!controller.get().isFinishing()) {
                screen = controller.get();
            }
            idle();
            next = shadowOf(application).getNextStartedActivity();
        }
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < deadline && webViewUrl() == null) {
            idle();
            Thread.sleep(20);
        }
        idle();
        return screen;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        runDeliveredPushes(application);
    }

    /**
     * Runs the pushes the push stand-in handed to the app's messaging service (a started service, which the host
     * only records), as a device runs them; only while they lead the started services, so others stay for their checks.
     */
    static void runDeliveredPushes(Application application) {
        Intent next;
        while ((next = shadowOf(application).peekNextStartedService()) != null
                && FirebaseMessagingService.ACTION_MESSAGING_EVENT.equals(next.getAction())) {
            shadowOf(application).getNextStartedService();
            PushMessages.deliver(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    WebView webView() {
        return screen == null ? null : find(screen.getWindow().getDecorView(), WebView.class);
    }

    String webViewUrl() {
        WebView webView = webView();
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    /** The activity, its fragments, the visible views with their texts and the WebView's URL. */
    String describe() {
        StringBuilder out = new StringBuilder();
        out.append("Activity: ").append(screen == null ? "none" : screen.getClass().getName()).append('\n');
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                describe(fragment, "  ", out);
            }
        }
        if (screen != null) {
            out.append("Views:\n");
            describe(screen.getWindow().getDecorView(), "  ", out);
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("Dialog: ").append(dialog.getClass().getName()).append('\n');
                describe(dialog.getWindow().getDecorView(), "  ", out);
            }
        }
        out.append("WebView URL: ").append(webViewUrl()).append('\n');
        android.util.SparseArray<String> pending = ((LorleVikApplication) application).getSharedState().getPendingEvents();
        for (int i = 0; i < pending.size(); i++) {
            out.append("Queued for the page: ").append(pending.valueAt(i)).append('\n');
        }
        return out.toString();
    }

    private void describe(Fragment fragment, String indent, StringBuilder out) {
        out.append(indent).append("Fragment: ").append(fragment.getClass().getName())
                .append(" (").append(fragment.getLifecycle().getCurrentState()).append(")\n");
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                describe(child, indent + "  ", out);
            }
        }
    }

    private void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            out.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        out.append('\n');
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Tells the WebView's client the page has loaded, as the WebView would. */
    void finishPageLoad() {
        WebView webView = webView();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webViewUrl());
        idle();
    }

    /** Sends [type] from the page through the JavaScript bridge, with the page's bridge token. */
    void postFromPage(String type, String callbackId) throws Exception {
        String url = webViewUrl();
        String token = url.substring(url.indexOf('#') + 1);
        Object bridge = shadowOf(webView()).getJavascriptInterface("_LineAtNative");
        java.lang.reflect.Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class, String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, type, callbackId, "{\"bridgeToken\":\"" + token + "\"}");
    }

    /** Waits until the page was sent a script containing [text]; returns the last script sent. */
    String awaitScript(String text, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        String script = null;
        while (System.currentTimeMillis() < deadline) {
            idle();
            script = shadowOf(webView()).getLastEvaluatedJavascript();
            if (script != null && script.contains(text)) {
                return script;
            }
            Thread.sleep(20);
        }
        return script;
    }

    /** Draws the window into [file] as a PNG. */
    void savePng(File file) throws IOException {
        View decor = screen.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
