package ma;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * androidx.core's PermissionChecker under its shrunk name, with the member the call code uses.
 */
public final class a_2 {
    private a_2() {
    }

    /** Whether the given process may use the permission: 0 when granted. */
    public static int j(Context context, String permission, int pid, int uid, String packageName) {
        return PermissionChecker.checkPermission(context, permission, pid, uid, packageName);
    }
}
