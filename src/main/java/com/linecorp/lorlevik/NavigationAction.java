/*
 * Navigation outcomes that each start themselves from a Context: open an app with a prepared
 * Intent, open a URI in the in-app browser, or do nothing. Subclasses reach the private
 * constructor through the public constructor that takes the marker. The two actions that carry a
 * value compare, hash and print by that single field, which makes them usable as value objects.
 */
package com.linecorp.lorlevik;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationAction {
    private NavigationAction() {
    }

    public abstract void open(Context context);

    public NavigationAction(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class OpenAppAction extends NavigationAction {
        private final Intent intent;

        public final void open(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The stored intent is started exactly as built; any failure to start it comes from
            // startActivity and is not caught here.
            context.startActivity(this.intent);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof NavigationAction.OpenAppAction) {
                    NavigationAction.OpenAppAction other = (NavigationAction.OpenAppAction)obj;
                    // Intent does not override equals (filterEquals is a separate method), so two
                    // different Intent objects with the same contents still compare unequal here.
                    if (Intrinsics.areEqual(this.intent, other.intent)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            Intent intent = this.intent;
            return intent != null ? intent.hashCode() : 0;
        }

        public String toString() {
            return "OpenApp(intent=" + this.intent + ")";
        }

        public OpenAppAction(Intent intent) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }
    }

    public static final class OpenIabAction extends NavigationAction {
        private final Uri uri;

        public final void open(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The in-app browser intent for the stored URI is created when open is called, using
            // the context passed in.
            context.startActivity(InAppBrowserActivity.companion.createIntent(context, this.uri));
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof NavigationAction.OpenIabAction) {
                    NavigationAction.OpenIabAction other = (NavigationAction.OpenIabAction)obj;
                    // Uri equality compares string forms, so two URIs written the same way make
                    // equal actions.
                    if (Intrinsics.areEqual(this.uri, other.uri)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            Uri uri = this.uri;
            return uri != null ? uri.hashCode() : 0;
        }

        public String toString() {
            return "OpenIab(uri=" + this.uri + ")";
        }

        public OpenIabAction(Uri uri) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }
    }

    public static final class NoOpAction extends NavigationAction {
        /**
         * One shared instance serves every no-op result; open only checks that the context is not
         * null.
         */
        public static final NoOpAction INSTANCE;

        public void open(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        private NoOpAction() {
            super((DefaultConstructorMarker)null);
        }

        static {
            NoOpAction instance = new NoOpAction();
            INSTANCE = instance;
        }
    }
}
