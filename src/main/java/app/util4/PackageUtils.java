/*
 * Wraps PackageManager and install-source calls whose form changed across Android versions, and
 * picks the older or newer form by SDK_INT. getVersionName builds on getPackageInfoCompat.
 * getInstallerName uses getInstallerPackageName below API 30 (R) and the install-source info from
 * InstallSourceCompat from R onward. Failures of the package lookup go through rethrow unchanged.
 */
package app.util4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

import app.install.InstallSourceCompat;
import app.resolve.ResolveInfoFlagsCompat;
import app.voip.service.CompatUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PackageUtils {
    public static final PackageInfo getPackageInfoCompat(PackageManager manager, String packageName) {
        try {
            // The int-flag overload with 0 is used below TIRAMISU (API 33). From 33 on, the flags
            // come from CompatUtils. A package that is not installed raises
            // PackageManager.NameNotFoundException, which is a checked exception.
            PackageInfo packageInfo = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? manager.getPackageInfo(packageName, 0) : manager.getPackageInfo(packageName, CompatUtils.defaultPackageInfoFlags());
            Intrinsics.checkNotNull(packageInfo);
            return packageInfo;
        } catch (Throwable th) {
            // Because rethrow declares nothing, NameNotFoundException escapes a method with no
            // throws clause, and the compiler will not make callers catch it.
            throw rethrow(th);
        }
    }

    /** The installed package's version name (versionName of its PackageInfo). */
    public static final String getVersionName(PackageManager manager, String packageName) {
        return getPackageInfoCompat(manager, packageName).versionName;
    }

    public static final List<ResolveInfo> queryActivitiesCompat(PackageManager manager, Intent intent) {
        // MATCH_ALL turns off any filtering the platform would otherwise apply to the matching
        // activities.
        List<ResolveInfo> list = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? manager.queryIntentActivities(intent, PackageManager.MATCH_ALL) : manager.queryIntentActivities(intent, ResolveInfoFlagsCompat.resolveInfoFlagsAll());
        Intrinsics.checkNotNull(list);
        return list;
    }

    public static final String getInstallerName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Both branches can return null when the system records no installer for the package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String installerPackageName = context.getPackageManager().getInstallerPackageName("com.linecorp.lorlevik");
            return installerPackageName;
        }
        String installingPackageName = InstallSourceCompat.getInstallSourceInfo(context.getPackageManager()).getInstallingPackageName();
        return installingPackageName;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
