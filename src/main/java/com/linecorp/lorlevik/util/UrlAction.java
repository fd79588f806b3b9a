/*
 * Models the outcome of handling a URL as actions that each run themselves against a Context. The
 * actions are: do nothing, start a prepared intent, or offer a network URI to the browser launcher
 * and otherwise open it in the in-app browser. The two actions that carry data compare, hash and
 * print using their single field.
 */
package com.linecorp.lorlevik.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.lorlevik.InAppBrowserActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlAction {

    private UrlAction() {}

    public UrlAction(sm.g_2 marker) {
        this();
    }

    public abstract void execute(Context context);

    public static final class DoNothing extends UrlAction {

        /**
         * Single shared instance; execute only checks that the context is non-null.
         */
        public static final DoNothing INSTANCE = new DoNothing();

        private DoNothing() {
            super(null);
        }

        @Override
        public void execute(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class OpenNativeIntent extends UrlAction {

        private final Intent intent;

        public OpenNativeIntent(Intent intent) {
            super(null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        @Override
        public void execute(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // When no activity handles the intent, the exception is logged together with the
                // intent instead of being thrown; other exceptions still propagate.
                context.startActivity(this.intent);
            } catch (ActivityNotFoundException ex) {
                kp.a_2.a.o(ex, "LATAND-1269 No Activity found to handle Intent " + intent);
            }
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UrlAction.OpenNativeIntent)) {
                return false;
            } else {
                UrlAction.OpenNativeIntent _other = (UrlAction.OpenNativeIntent)other;
                // Intent does not override equals, so this compares intent identity: two
                // separately built intents with the same contents are not equal.
                return Intrinsics.areEqual(this.intent, _other.intent);
            }
        }

        public int hashCode() {
            return this.intent.hashCode();
        }

        public String toString() {
            return "OpenNativeIntent(intent=" + this.intent + ")";
        }
    }

    public static final class OpenBrowsableIntentOrIab extends UrlAction {

        private final Uri networkUri;

        public OpenBrowsableIntentOrIab(Uri networkUri) {
            super(null);
            Intrinsics.checkNotNullParameter(networkUri, "networkUri");
            this.networkUri = networkUri;
        }

        @Override
        public void execute(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // If the launcher reports that it opened the URI, nothing more happens; otherwise the
            // URI is opened in the in-app browser activity.
            if (this.openInNonBrowserApp(context)) {
            } else {
                context.startActivity(InAppBrowserActivity.Companion.createIntent(context, this.networkUri));
            }
        }

        public final boolean openInNonBrowserApp(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The result drives execute: true means the URI was handled here and the in-app
            // browser is skipped.
            return BrowserLauncher.INSTANCE.openUri(context, this.networkUri);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UrlAction.OpenBrowsableIntentOrIab)) {
                return false;
            } else {
                UrlAction.OpenBrowsableIntentOrIab _other = (UrlAction.OpenBrowsableIntentOrIab)other;
                return Intrinsics.areEqual(this.networkUri, _other.networkUri);
            }
        }

        public int hashCode() {
            return this.networkUri.hashCode();
        }

        public String toString() {
            return "OpenBrowsableIntentOrIab(networkUri=" + this.networkUri + ")";
        }
    }
}
