/*
 * Lists the package names of activities that can handle an intent. It queries through
 * PackageUtils.queryActivitiesCompat, skips results that have no activity info or no package name,
 * and passes the names to ns.s_2.D1 in query order, repeats included.
 */
package app.util4;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Set;

public final class ResolvedPackages {

    public static Set queryPackageNames(PackageManager packageManager, Intent intent) {

        Iterable<ResolveInfo> activities = PackageUtils.queryActivitiesCompat(packageManager, intent);
        ArrayList packageNames = new ArrayList();

        for (ResolveInfo resolveInfo : activities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo != null ? activityInfo.packageName : null;
            if (packageName != null) packageNames.add(packageName);
        }

        return ns.s_2.D1(packageNames);
    }
}
