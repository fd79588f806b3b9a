/*
 * Holds an activity and an analytics logger, together with a regex that captures the leading
 * digits of a version string and the two browser package names. The companion builds an Intent
 * that opens a package's Play Store details page.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import analytics2.AnalyticsLogger;
import com.linecorp.lorlevik.LorleVikWebviewActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Set;

public final class BrowserUpdateHelper {
    public final Activity activity;
    public final AnalyticsLogger browserUpdateListener;
    public static final PlayStoreCompanion Companion = new PlayStoreCompanion();
    /**
     * For "120.0.6099", group 1 is "120". The dot and the rest are optional, so "87" also matches
     * with group 1 "87".
     */
    public static final Regex versionPattern = new Regex("(\\d+)\\.?.*");
    public static final Set<String> browserPackages = kotlin.collections.SetsKt.setOf("com.android.chrome", "com.google.android.webview");

    public static final class PlayStoreCompanion {
        public static Intent buildPlayStoreIntent(String packageName, boolean playStoreOnly) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
            // With playStoreOnly set, the intent is pinned to the Play Store app. Otherwise any
            // app that handles the https link may open it.
            if (playStoreOnly) {
                intent.setPackage("com.android.vending");
            }
            return intent;
        }
    }

    public BrowserUpdateHelper(LorleVikWebviewActivity activity, AnalyticsLogger browserUpdateListener) {
        // Fails fast on a null activity; the logger is not checked.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.browserUpdateListener = browserUpdateListener;
    }
}
