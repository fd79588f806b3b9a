/*
 * Opens a URL from the page's "openUrl" request, either through an external ACTION_VIEW intent or
 * through the app's UrlHandler. Unlike most handlers here, it does all its work on the calling
 * thread without switching to the main dispatcher, and it returns Unit directly.
 */
package app.webview2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.bridge.JsEventDispatcher;
import app.util4.UrlHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "openUrl";

    public final Context context;

    public OpenUrlEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        // optString returns an empty string for a missing key, so the null check below holds and
        // an absent "url" ends at the empty-string return.
        String url = json.optString("url");

        Intrinsics.checkNotNull(url);
        if (url.length() == 0) {
            return Unit.INSTANCE;
        }

        // The parsed Uri is used only by the external branch.
        Uri uri = Uri.parse(url);

        // A missing "external" reads as false, so the UrlHandler path is the default.
        boolean shouldUseBrowser = json.optBoolean("external");
        Context context = this.context;
        if (shouldUseBrowser) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The exception is passed to sv.a_2.a.a and not rethrown, so the handler still
                // returns Unit.
                sv.a_2.a.a(e, "Activity not found");
            }
        } else {
            UrlHandler.resolve(context, url).perform(context);
        }

        return Unit.INSTANCE;
    }
}
