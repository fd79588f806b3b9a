/*
 * Actions that open a link or intent from a Context, each subclass choosing its own launch path in
 * perform. NoAction does nothing. OpenBrowsableOrCustomTab first tries to hand the URI to an app
 * other than a browser and otherwise opens it in a Custom Tab. OpenNativeIntent starts a prepared
 * intent as given. Every subclass defines equals and hashCode on its stored value, so two actions
 * for the same URI or intent compare equal.
 */
package app.util4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import editor.Strings;

import java.util.Set;

import logging.AppLog;

import kotlin.collections.CollectionsKt;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Starts whatever this action stands for; a missing handler is logged or reported inside perform
 * rather than thrown to the caller.
 */
public abstract class BrowserOpenAction {
    public abstract void perform(Context context);

    public static final class NoAction extends BrowserOpenAction {
        /**
         * Single shared instance; equals treats every NoAction as equal, so the constant hashCode
         * stays consistent with it.
         */
        public static final NoAction instance = new NoAction();

        @Override
        public final void perform(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoAction)) {
                return false;
            }
            NoAction noAction = (NoAction) other;
            return true;
        }

        @Override
        public final int hashCode() {
            return 1505990313;
        }

        @Override
        public final String toString() {
            return "None";
        }
    }

    public static final class OpenBrowsableOrCustomTab extends BrowserOpenAction {
        public final Uri networkUri;

        public OpenBrowsableOrCustomTab(Uri networkUri) {
            this.networkUri = networkUri;
        }

        @Override
        public final void perform(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Uri networkUri = this.networkUri;
            Intrinsics.checkNotNullParameter(networkUri, "networkUri");
            // From API 30 one launch attempt is made. If it succeeds the method returns; if it
            // fails the exception is logged and control drops to the Custom Tab fallback after the
            // if/else.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent browsableIntent = new Intent("android.intent.action.VIEW", networkUri).addCategory("android.intent.category.BROWSABLE");
                Intrinsics.checkNotNullExpressionValue(browsableIntent, "addCategory(...)");
                // With FLAG_ACTIVITY_REQUIRE_NON_BROWSER, startActivity throws
                // ActivityNotFoundException when only browsers could handle the link.
                Intent testIntent = browsableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                Intrinsics.checkNotNullExpressionValue(testIntent, "addFlags(...)");
                try {
                    context.startActivity(testIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppLog.logger.logException(e, "Activity not found");
                }
            } else {
                // Below API 30 the browsers are found by query instead. Packages that handle a
                // plain https VIEW/BROWSABLE intent count as browsers and are removed from the
                // packages that handle this URI, which leaves only apps that are not browsers.
                PackageManager packageManager = context.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                Intent httpsIntent = new Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("https", "", null));
                Intrinsics.checkNotNullExpressionValue(httpsIntent, "setData(...)");
                Set<String> resolvedHttpsComponentNames = ResolvedPackages.queryPackageNames(packageManager, httpsIntent);
                Intent intent = new Intent("android.intent.action.VIEW", networkUri).addCategory("android.intent.category.BROWSABLE");
                Intrinsics.checkNotNullExpressionValue(intent, "addCategory(...)");
                // Copied into a mutable set because removeAll changes it in place. Example: the
                // URI resolves to {browserA, appX} and https resolves to {browserA}, which leaves
                // {appX}.
                Set<String> resolvedNetworkUriComponentNames = CollectionsKt.toMutableSet(ResolvedPackages.queryPackageNames(packageManager, intent));
                resolvedNetworkUriComponentNames.removeAll(resolvedHttpsComponentNames);
                // An empty set means only browsers can open the link, so the code falls through to
                // the Custom Tab.
                if (!resolvedNetworkUriComponentNames.isEmpty()) {
                    // With two or more apps left, a chooser titled with open_with_otherapp is
                    // shown. With exactly one, the intent is started directly.
                    if (resolvedNetworkUriComponentNames.size() != 1) {
                        intent = Intent.createChooser(intent, context.getString(R.string.open_with_otherapp));
                    }
                    // NEW_TASK is added to whichever intent is started, the chooser wrapper
                    // included, because the context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
            // Custom Tab fallback: the URI is set on the builder's intent and started with its
            // animation bundle. NEW_TASK is added only when the context is not an Activity. If
            // nothing can show it, an error is logged and no exception escapes.
            try {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Intent intent2 = customTabsIntent.intent;
                intent2.setData(networkUri);
                if (!(context instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent2, customTabsIntent.startAnimationBundle);
            } catch (ActivityNotFoundException e) {
                AppLog.logger.logError("Both custom tab and external browser are not found");
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenBrowsableOrCustomTab)) {
                return false;
            }
            OpenBrowsableOrCustomTab openBrowsableOrCustomTab = (OpenBrowsableOrCustomTab) other;
            // Two actions are equal exactly when their URIs are equal; hashCode uses the same URI.
            if (!Intrinsics.areEqual(this.networkUri, openBrowsableOrCustomTab.networkUri)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.networkUri.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenBrowsableIntentOrIab(networkUri=" + this.networkUri + ")";
        }
    }

    public static final class OpenNativeIntent extends BrowserOpenAction {
        public final Intent intent;

        public OpenNativeIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public final void perform(Context context) {
            // The intent is started as stored, with no extra flags. Only ActivityNotFoundException
            // is caught, and it is reported together with the intent's scheme; any other exception
            // reaches the caller.
            Intent intent = this.intent;
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String scheme = intent.getScheme();
                AppLog.logger.reportException(e, Strings.concat("LATAND-1269 No Activity found: scheme=", scheme));
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenNativeIntent)) {
                return false;
            }
            OpenNativeIntent openNativeIntent = (OpenNativeIntent) other;
            if (!Intrinsics.areEqual(this.intent, openNativeIntent.intent)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.intent.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenNativeIntent(intent=" + this.intent + ")";
        }
    }
}
