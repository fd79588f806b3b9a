/*
 * Builds a tab-separated identification string from the app's version name and the Android
 * release. The constructor wraps an AppInfoSupplier in a Lazy, so the package lookup runs only
 * when appInfo is first read. The nested Companion class is empty.
 */
package app.voip.session;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LorleVikCallAppInfoProvider {
    public static final Companion Companion = new Companion();
    public final Lazy appInfo;
    public final Context context;

    public static final class Companion {
    }

    public LorleVikCallAppInfoProvider(Context context) {
        this.context = context;
        AppInfoSupplier appInfoSupplier = new AppInfoSupplier();
        // LazyKt.lazy with no mode argument is synchronized, so concurrent first reads still
        // compute the string only once.
        this.appInfo = LazyKt.lazy(appInfoSupplier);
    }

    public final class AppInfoSupplier extends Lambda implements Function0 {
        public AppInfoSupplier() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            Context appContext = LorleVikCallAppInfoProvider.this.context;
            String version = "unknown";
            try {
                // lets the checked exception be caught below
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                PackageManager pm = appContext.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
                String packageName = appContext.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                String versionName = pm.getPackageInfo(packageName, 0).versionName;
                if (versionName != null) {
                    // A limit of 2 keeps the text before the first hyphen; for example,
                    // "1.2.3-beta-x" gives "1.2.3".
                    version = StringsKt.split(versionName, new String[]{"-"}, false, 2).get(0);
                    if (version == null) {
                        version = "";
                    }
                } else {
                    // A null version name leaves the version field empty rather than "unknown".
                    version = "";
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // keeps "unknown" as the version
            }
            // After the first split this gives the same value back, and "unknown" and "" pass
            // through unchanged.
            String versionWithoutFlavor = StringsKt.split(version, new String[]{"-"}, false, 2).get(0);
            String release = Build.VERSION.RELEASE;
            Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
            // Tabs are stripped from the release so the four fields stay separable. For example,
            // version name "2.0-dev" and release "14" give SHIMANDROID, 2.0, Android OS and 14
            // joined by tabs.
            return "SHIMANDROID\t" + versionWithoutFlavor + "\tAndroid OS\t" + release.replace("\t", "");
        }
    }
}
