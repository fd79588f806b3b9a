/*
 * Turns an incoming intent into a JSON bridge message, puts it into a WebViewPayloadStore, then
 * invokes the notify callback. A "message_extra" PushMessage takes precedence over the data URI. A
 * URI whose host is one of the accepted hosts becomes an application-link message carrying the
 * full URI and its path, query and fragment. A URI with the app indexing scheme only opens the
 * open-source licenses screen, and only for the license path. The comparisons ignore case and read
 * their expected values from string resources.
 */
package com.linecorp.lorlevik;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.linecorp.lorlevik.notification.PushMessage;
import com.linecorp.lorlevik.webview.WebViewPayloadStore;

import java.util.List;

import app.jsbridge.BridgeMessage;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.AppLogger;

public final class IntentUrlHandler {
    public static final IntentSchemeMatcher Companion = new IntentSchemeMatcher(null);
    /**
     * Holds string resource ids rather than host names; each id is resolved through the context at
     * match time.
     */
    private static final Integer[] acceptedHostResIds = {R.string.lineat_intent_accepted_host_manager, R.string.lineat_intent_accepted_host_chat};
    private final Context context;
    private final WebViewPayloadStore javaScriptParametersBuffer;
    private final Function0<Unit> notifyBufferChanged;

    public IntentUrlHandler(Context context, WebViewPayloadStore lineAtJavaScriptParametersBuffer, Function0<Unit> notifyJavaScriptParametersBufferChanged) {
        this.context = context;
        this.javaScriptParametersBuffer = lineAtJavaScriptParametersBuffer;
        this.notifyBufferChanged = notifyJavaScriptParametersBufferChanged;
    }

    public static final Integer[] getAcceptedHostResIds() {
        return acceptedHostResIds;
    }

    /**
     * Returns null only when the extra is present but yields no PushMessage. Otherwise it returns
     * Unit.INSTANCE, even when a URL is ignored.
     */
    public final Unit handleIntent(Intent intent) {
        if (intent.hasExtra("message_extra")) {
            PushMessage pushMessage = (PushMessage) intent.getParcelableExtra("message_extra");
            if (pushMessage == null) {
                return null;
            }
            handlePushMessage(pushMessage);
        } else {
            handleUrlScheme(intent.getData());
        }
        return Unit.INSTANCE;
    }

    private final void handlePushMessage(PushMessage pushMessage) {
        AppLogger.INSTANCE.log("We got msg: " + pushMessage);
        String json = BridgeMessage.NotificationUserClickMessage.toJson$default(BridgeMessage.NotificationUserClickMessage.INSTANCE, null, pushMessage.getPushPayloadJsonObject(), 1, null);
        // Stored under PUSH_PAYLOAD, apart from URL_SCHEME. The callback runs after the put, so
        // anything it triggers sees the new payload.
        this.javaScriptParametersBuffer.put(WebViewPayloadStore.PayloadKey.PUSH_PAYLOAD, json);
        this.notifyBufferChanged.invoke();
    }

    private final void handleUrlScheme(Uri uri) {
        AppLogger.INSTANCE.log("Url schema: " + uri);
        if (uri == null) {
            return;
        }
        // The host is checked before the scheme, so a URI matching both becomes an application
        // link and never reaches the license check. A URI matching neither is only logged.
        if (IntentSchemeMatcher.isAcceptedHostUri(Companion, uri, this.context)) {
            handleIndexingUrl(uri);
        } else if (IntentSchemeMatcher.isAppIndexingUri(Companion, uri, this.context)) {
            openLicensePage(uri);
        }
    }

    private final void openLicensePage(Uri uri) {
        // Compares the part after "scheme:", so only the exact form "//setting/about/license"
        // opens the screen. Any added query or other path does nothing.
        if (Intrinsics.areEqual(uri.getSchemeSpecificPart(), "//setting/about/license")) {
            String string = this.context.getString(R.string.oa_accountsettings_button_opensource);
            OssLicensesMenuActivity.setActivityTitle(string);
            Intent intent = new Intent(this.context, OssLicensesMenuActivity.class);
            // Required because the activity is started from a plain Context, which need not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    private final void handleIndexingUrl(Uri uri) {
        String uriString = uri.toString();
        // A blank URI string leaves both the store and the callback untouched.
        String url = !StringsKt.isBlank(uriString) ? uriString : null;
        if (url == null) {
            return;
        }
        String buildPathWithQuery = Companion.buildPathWithQuery(uri);
        String json = BridgeMessage.OpenWithApplicationLinkMessage.toJson$default(BridgeMessage.OpenWithApplicationLinkMessage.INSTANCE, null, url, buildPathWithQuery, 1, null);
        this.javaScriptParametersBuffer.put(WebViewPayloadStore.PayloadKey.URL_SCHEME, json);
        this.notifyBufferChanged.invoke();
    }

    public static final class IntentSchemeMatcher {
        private IntentSchemeMatcher() {
        }

        public IntentSchemeMatcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final String prefixedOrEmpty(String str, String prefix) {
            // Null or empty parts become "", so buildPathWithQuery never emits a lone "?" or "#".
            if (str == null || str.length() == 0) {
                return "";
            }
            return prefix + str;
        }

        private final boolean matchesIndexingScheme(Uri uri, Context context) {
            String string = context.getString(R.string.lineat_app_indexing_scheme);
            // Case-insensitive comparison. A URI without a scheme gives null and never matches the
            // resource string.
            return StringsKt.equals(string, uri.getScheme(), true);
        }

        private final boolean matchesAcceptedHost(Uri uri, Context context) {
            boolean z;
            Integer[] acceptedHostResIds = IntentUrlHandler.getAcceptedHostResIds();
            int length = acceptedHostResIds.length;
            int i = 0;
            // z ends true at the first resource string equal to the URI host, ignoring case, and
            // false after the last one. A null host matches none.
            while (true) {
                z = true;
                if (i >= length) {
                    z = false;
                    break;
                }
                int intValue = acceptedHostResIds[i].intValue();
                i++;
                String string = context.getString(intValue);
                if (StringsKt.equals(string, uri.getHost(), true)) {
                    break;
                }
            }
            return z;
        }

        // Joins the encoded path, "?query" and "#fragment", skipping a missing path.
        public final String buildPathWithQuery(Uri uri) {
            String prefixedOrEmpty = prefixedOrEmpty(uri.getEncodedQuery(), "?");
            String prefixedOrEmpty2 = prefixedOrEmpty(uri.getEncodedFragment(), "#");
            // For example, a URI with encoded path /chat/room, query a=1 and fragment top gives
            // "/chat/room?a=1#top". Without the query it gives "/chat/room#top", and a null path
            // is dropped by filterNotNull, leaving "?a=1#top".
            List<String> parts = CollectionsKt.filterNotNull(CollectionsKt.listOf(new String[]{uri.getEncodedPath(), prefixedOrEmpty, prefixedOrEmpty2}));
            // Empty separator, prefix and postfix with no limit, so the parts are simply
            // concatenated.
            return CollectionsKt.joinToString(parts, "", "", "", -1, "...", null);
        }

        public static final boolean isAppIndexingUri(IntentSchemeMatcher intentSchemeMatcher, Uri uri, Context context) {
            return intentSchemeMatcher.matchesIndexingScheme(uri, context);
        }

        /**
         * Static entry points that take the matcher instance; handleUrlScheme calls them with
         * Companion.
         */
        public static final boolean isAcceptedHostUri(IntentSchemeMatcher intentSchemeMatcher, Uri uri, Context context) {
            return intentSchemeMatcher.matchesAcceptedHost(uri, context);
        }
    }
}
