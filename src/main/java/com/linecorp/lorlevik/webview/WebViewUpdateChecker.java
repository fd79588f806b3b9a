/*
 * Checks the installed WebView provider, taken from b3.a_2.a as a PackageInfo. It accepts only the
 * two package names in TRUSTED_PACKAGES. If the major version is below 80, it shows a dialog that
 * cannot be cancelled, whose one button opens the store listing for that package, and it logs that
 * screen through eventLogSender. An unexpected package name or an unparsable version is passed to
 * kp.a_2.a.n, and no dialog is shown.
 */
package com.linecorp.lorlevik.webview;

import an.h_2;
import an.j_2;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.analytics.EventLogSender;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.tracking.CallScreen;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Set;

import sm.g_2;

public final class WebViewUpdateChecker {
    /**
     * Group 1 captures the leading digits; the optional dot and the trailing .* accept the rest of
     * the version string.
     */
    private static final j_2 VERSION_PATTERN = new j_2("(\\d+)\\.?.*");
    /**
     * Any other provider package is reported and the version check is skipped.
     */
    private static final Set<String> TRUSTED_PACKAGES = SetsKt.setOf(new String[]{"com.android.chrome", "com.google.android.webview"});
    public static final StoreIntentFactory Companion = new StoreIntentFactory((g_2) null);
    private final Activity activity;
    private final EventLogSender eventLogSender;

    public WebViewUpdateChecker(Activity activity, EventLogSender eventLogSender) {
        this.activity = activity;
        this.eventLogSender = eventLogSender;
    }

    public static final class StoreIntentFactory {
        private StoreIntentFactory() {
        }

        /**
         * Static entry that takes the factory explicitly and delegates to the private builder.
         */
        public static final Intent createStoreIntent(StoreIntentFactory factory, String packageName, boolean preferMarket) {
            return factory.buildStoreIntent(packageName, preferMarket);
        }

        /**
         * Example: packageName "p" with preferMarket true gives a VIEW intent on the store details
         * URL with id=p, limited to the store app's package; with false the package is left unset,
         * so any app that handles the URL can open it.
         */
        private final Intent buildStoreIntent(String packageName, boolean preferMarket) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (preferMarket) {
                intent.setPackage("com.android.vending");
            }
            return intent;
        }

        public StoreIntentFactory(g_2 marker) {
            this();
        }
    }

    // A WebView whose major version is below 80 is treated as outdated.
    private final boolean isOutdatedVersion(String versionName) {
        List<String> groups;
        h_2 match = VERSION_PATTERN.d(versionName);
        String str = null;
        // Index 1 is the first capture group, the leading digits; no match or no group list leaves
        // str null.
        if (!(match == null || (groups = match.b()) == null)) {
            str = groups.get(1);
        }
        Integer i = null;
        if (str != null) {
            // toIntOrNull also returns null when the digits overflow an Int, for example a
            // 12-digit prefix, so that case is reported like a non-match.
            i = StringsKt.toIntOrNull(str);
        }
        boolean outdated = false;
        if (i == null) {
            kp.a_2.a.n("Unexpected WebView version: " + versionName);
        }
        // Example: "79.0.3945" gives 79, which is outdated; "80.0" gives 80, which is not; "abc"
        // has no leading digits, so it is reported and returns false.
        if (i != null) {
            if (i.intValue() < 80) {
                outdated = true;
            }
        }
        return outdated;
    }

    private final void showUpdateDialog(String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Cancelable is false and there is only a positive button, so tapping the store button is
        // the only way to close the dialog.
        builder.setMessage(R.string.oa_popup_desc_updateweb).setPositiveButton(R.string.oa_popup_button_store, (dialog, which) -> {
            openStore(this, packageName, dialog, which);
        }).setCancelable(false);
        builder.create().show();
        // Logged once for each dialog shown, right after show.
        this.eventLogSender.logScreen(CallScreen.WEBVIEW_UPDATE_DIALOG);
    }

    // Opens the Play Store app, falling back to any handler of the store URL.
    private static final void openStore(WebViewUpdateChecker checker, String packageName, DialogInterface dialog, int which) {
        try {
            checker.getActivity().startActivity(StoreIntentFactory.createStoreIntent(Companion, packageName, true));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the intent limited to the store package; the retry drops
            // that limit so any handler of the store URL can open it.
            checker.getActivity().startActivity(StoreIntentFactory.createStoreIntent(Companion, packageName, false));
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void checkWebViewVersion() {
        // The PackageInfo may be null, in which case packageName stays null and fails the check
        // below.
        PackageInfo packageInfo = b3.a_2.a(this.activity);
        String packageName = null;
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
        }
        // A null name fails here and appears as "null" in the reported message.
        if (packageName == null || !TRUSTED_PACKAGES.contains(packageName)) {
            kp.a_2.a.n("Unexpected WebView package name: " + packageName);
            return;
        }
        // packageInfo is non-null here, because a non-null packageName could only come from it.
        String versionName = packageInfo.versionName;
        if (isOutdatedVersion(versionName)) {
            showUpdateDialog(packageName);
        }
    }
}
