/*
 * Maps a permission type to the label the system shows for its permission, for the list in the
 * multi-permission denial dialog.
 */
package permissions;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionNameMapper extends Lambda<String> implements Function1<PermissionType, String> {
    public final MultiplePermissionsContract launcher;

    public PermissionNameMapper(MultiplePermissionsContract multiplePermissionsContract) {
        // Arity 1 for the Kotlin function type.
        super(1);
        this.launcher = multiplePermissionsContract;
    }

    @Override
    public final String invoke(PermissionType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PackageManager packageManager = this.launcher.activity.getPackageManager();
        try {
            return packageManager.getPermissionInfo(it.permissionName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package manager does not know the permission, the raw permission name is
            // listed instead of failing.
            return it.permissionName;
        }
    }
}
